// Stand-in for ExoPlayer's ListenerSet.Event (obfuscated M2.n_2): one event delivered to a listener.
package M2;

public interface n_2 {
    void invoke(Object listener);
}
