// Stand-in for ExoPlayer's MediaItem.ClippingProperties (obfuscated S1.a0_2), with its shared UNSET (o).
package S1;

public final class a0_2 extends Z_2 {
    public static final a0_2 o = new a0_2(new Y());

    public a0_2(Y builder) {
        super(builder);
    }
}
