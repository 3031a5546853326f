// Stand-in for ExoPlayer's StarRating (obfuscated S1.O0_2): a maximum star count, unrated (-1) or a
// star rating.
package S1;

public final class O0_2 extends K0_2 {
    public static final String g = "1", h = "2";
    public static final f_2 i = new playback.model.BundleCodec(15);

    public final int maxStars;
    public final float stars;

    public O0_2(int maxStars) {
        this(maxStars, -1f);
    }

    public O0_2(int maxStars, float stars) {
        this.maxStars = maxStars;
        this.stars = stars;
    }
}
