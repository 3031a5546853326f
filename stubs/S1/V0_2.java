// Stand-in for ExoPlayer's Tracks.Group (obfuscated S1.V0_2): a track group with per-track support
// and selection, whether it is adaptive, and the Bundle keys (h .. k: group, support, selected, adaptive).
package S1;

public final class V0_2 implements g_2 {
    public static final String h = "0", i = "1", j = "2", k = "3";

    public final w2.d0_2 group;
    public final boolean adaptiveSupported;
    public final int[] trackSupport;
    public final boolean[] trackSelected;

    public V0_2(w2.d0_2 group, boolean adaptiveSupported, int[] trackSupport, boolean[] trackSelected) {
        this.group = group;
        this.adaptiveSupported = adaptiveSupported;
        this.trackSupport = trackSupport;
        this.trackSelected = trackSelected;
    }
}
