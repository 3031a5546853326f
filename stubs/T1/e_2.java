// Stand-in for ExoPlayer's DefaultAnalyticsCollector (obfuscated T1.e_2): built on a clock.
package T1;

public final class e_2 {
    public final M2.E_2 clock;

    public e_2(M2.E_2 clock) {
        this.clock = clock;
    }
}
