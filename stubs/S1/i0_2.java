// Stand-in for ExoPlayer's MediaItem (obfuscated S1.i0_2): id and parts, the shared EMPTY item (i),
// the Bundle keys of its parts (j .. n) and its creator (o).
package S1;

public final class i0_2 implements g_2 {
    public static final String j = "0", k = "1", l = "2", m = "3", n = "4";
    public static final f_2 o = new playback.model.BundleCodec(8);
    public static final i0_2 i = new i0_2("", a0_2.o, null, e0_2.h, k0_2.K, g0_2.d);

    public final String mediaId;
    public final a0_2 clipping;
    public final Object localConfiguration;
    public final e0_2 liveConfiguration;
    public final k0_2 mediaMetadata;
    public final g0_2 requestMetadata;

    public i0_2(String mediaId, a0_2 clipping, Object localConfiguration, e0_2 liveConfiguration,
            k0_2 mediaMetadata, g0_2 requestMetadata) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }
}
