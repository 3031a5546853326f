// Stand-in for ExoPlayer's PercentageRating (obfuscated S1.x0_2): unrated (-1) or a percentage.
package S1;

public final class x0_2 extends K0_2 {
    public static final String f = "1";
    public static final f_2 g = new playback.model.BundleCodec(13);

    public final float percent;

    public x0_2() {
        percent = -1f;
    }

    public x0_2(float percent) {
        this.percent = percent;
    }
}
