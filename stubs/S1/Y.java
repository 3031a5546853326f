// Stand-in for ExoPlayer's MediaItem.ClippingConfiguration.Builder (obfuscated S1.Y): start, end
// (Long.MIN_VALUE = end of source) and three flags (relative to live window, to default position, starts at
// key frame).
package S1;

public final class Y {
    public long a;
    public long b = Long.MIN_VALUE;
    public boolean c, d, e;
}
