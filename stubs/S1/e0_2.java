// Stand-in for ExoPlayer's MediaItem.LiveConfiguration (obfuscated S1.e0_2): target/min/max offsets
// and playback speeds, the shared UNSET (h), the Bundle keys (i .. m) and its creator (n).
package S1;

public final class e0_2 implements g_2 {
    public static final String i = "0", j = "1", k = "2", l = "3", m = "4";
    public static final f_2 n = new playback.model.BundleCodec(10);
    public static final e0_2 h = new e0_2(-9223372036854775807L, -9223372036854775807L,
            -9223372036854775807L, -3.4028235E38F, -3.4028235E38F);

    public final long targetOffsetMs, minOffsetMs, maxOffsetMs;
    public final float minPlaybackSpeed, maxPlaybackSpeed;

    public e0_2(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed,
            float maxPlaybackSpeed) {
        this.targetOffsetMs = targetOffsetMs;
        this.minOffsetMs = minOffsetMs;
        this.maxOffsetMs = maxOffsetMs;
        this.minPlaybackSpeed = minPlaybackSpeed;
        this.maxPlaybackSpeed = maxPlaybackSpeed;
    }
}
