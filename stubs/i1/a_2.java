// Stand-in for the CAS ad SDK's ad settings (CAS.settings; not served here): b is the interstitial interval in
// seconds, c the tagged audience, f the remote-configuration flags.
package i1;

public final class a_2 {
    public static final a_2 a = new a_2();
    public int b;
    public int c;
    public int f;
}
