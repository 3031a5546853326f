// Stand-in for ExoPlayer's ThumbRating (obfuscated S1.Q0_2): unrated, or rated thumbs up / down.
package S1;

public final class Q0_2 extends K0_2 {
    public static final String g = "1", h = "2";
    public static final f_2 i = new playback.model.BundleCodec(16);

    public final boolean rated, thumbsUp;

    public Q0_2() {
        rated = false;
        thumbsUp = false;
    }

    public Q0_2(boolean thumbsUp) {
        rated = true;
        this.thumbsUp = thumbsUp;
    }
}
