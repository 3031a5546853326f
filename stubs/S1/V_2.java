// Stand-in for ExoPlayer's HeartRating (obfuscated S1.V_2): unrated, or rated heart / no heart.
package S1;

public final class V_2 extends K0_2 {
    public static final String g = "1", h = "2";
    public static final f_2 i = new playback.model.BundleCodec(7);

    public final boolean rated, heart;

    public V_2() {
        rated = false;
        heart = false;
    }

    public V_2(boolean heart) {
        rated = true;
        this.heart = heart;
    }
}
