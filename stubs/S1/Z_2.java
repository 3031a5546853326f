// Stand-in for ExoPlayer's MediaItem.ClippingConfiguration (obfuscated S1.Z_2): the values of a
// clipping builder, the shared UNSET (h), the Bundle keys (i .. m) and its creator (n).
package S1;

public class Z_2 implements g_2 {
    public static final String i = "0", j = "1", k = "2", l = "3", m = "4";
    public static final f_2 n = new playback.model.BundleCodec(9);
    public static final Z_2 h = new Z_2(new Y());

    public final long b, c;
    public final boolean d, f, g;

    public Z_2(Y builder) {
        b = builder.a;
        c = builder.b;
        d = builder.c;
        f = builder.d;
        g = builder.e;
    }
}
