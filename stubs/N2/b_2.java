// Stand-in for ExoPlayer's ColorInfo (obfuscated N2.b_2): colour space, range, transfer and HDR
// static info (-1 = unset), its Bundle keys and its creator (l).
package N2;

public final class b_2 implements S1.g_2 {
    public static final String SPACE = "0", RANGE = "1", TRANSFER = "2", HDR_INFO = "3";
    public static final S1.f_2 l = bundle -> new b_2(bundle.getInt(SPACE, -1), bundle.getInt(RANGE, -1),
            bundle.getInt(TRANSFER, -1), bundle.getByteArray(HDR_INFO));

    public final int colorSpace, colorRange, colorTransfer;
    public final byte[] hdrStaticInfo;

    public b_2(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }
}
