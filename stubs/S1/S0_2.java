// Stand-in for ExoPlayer's Timeline.Period (obfuscated S1.S0_2): its values, set by h(..), and the
// Bundle keys (j .. n: window index, duration, position in window, placeholder flag, ad playback state).
package S1;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;

public final class S0_2 implements g_2 {
    public static final String j = "0", k = "1", l = "2", m = "3", n = "4";

    public Object id, uid;
    public int windowIndex;
    public long durationUs, positionInWindowUs;
    public AdPlaybackState adPlaybackState;
    public boolean isPlaceholder;

    public S0_2 h(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs,
            AdPlaybackState adPlaybackState, boolean isPlaceholder) {
        this.id = id;
        this.uid = uid;
        this.windowIndex = windowIndex;
        this.durationUs = durationUs;
        this.positionInWindowUs = positionInWindowUs;
        this.adPlaybackState = adPlaybackState;
        this.isPlaceholder = isPlaceholder;
        return this;
    }
}
