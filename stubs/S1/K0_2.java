// Stand-in for ExoPlayer's Rating (obfuscated S1.K0_2): the Bundle key of the rating-type tag (b) and
// the creator that picks the rating by that tag (c).
package S1;

public abstract class K0_2 implements g_2 {
    public static final String b = "0";
    public static final f_2 c = new playback.model.BundleCodec(14);
}
