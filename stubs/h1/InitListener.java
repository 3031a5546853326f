// Stand-in for the CAS ad SDK's initialization listener (not served here).
package h1;

public interface InitListener {
    void onInitialized(Object config);
}
