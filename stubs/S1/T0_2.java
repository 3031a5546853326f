// Stand-in for ExoPlayer's Timeline.Window (obfuscated S1.T0_2): its values, set by b(..) (which
// clears the placeholder flag n), the single-window uid (u) and the Bundle keys (w .. I: media item,
// presentation start, window start, epoch offset, seekable, dynamic, live configuration, placeholder, default
// position, duration, first and last period index, position in first period).
package S1;

public final class T0_2 implements g_2 {
    public static final Object u = new Object();
    public static final String w = "1", x = "2", y = "3", z = "4", A = "5", B = "6", C = "7", D = "8", E = "9",
            F = "a", G = "b", H = "c", I = "d";

    public Object uid, manifest;
    public i0_2 mediaItem;
    public long presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs;
    public boolean isSeekable, isDynamic, n;
    public e0_2 liveConfiguration;
    public long defaultPositionUs, durationUs, positionInFirstPeriodUs;
    public int firstPeriodIndex, lastPeriodIndex;

    public T0_2 b(Object uid, i0_2 mediaItem, Object manifest, long presentationStartTimeMs,
            long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic,
            e0_2 liveConfiguration, long defaultPositionUs, long durationUs, int firstPeriodIndex,
            int lastPeriodIndex, long positionInFirstPeriodUs) {
        this.uid = uid;
        this.mediaItem = mediaItem;
        this.manifest = manifest;
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.liveConfiguration = liveConfiguration;
        this.defaultPositionUs = defaultPositionUs;
        this.durationUs = durationUs;
        this.firstPeriodIndex = firstPeriodIndex;
        this.lastPeriodIndex = lastPeriodIndex;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        this.n = false;
        return this;
    }
}
