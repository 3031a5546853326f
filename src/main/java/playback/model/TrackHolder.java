/*
 * Holds one TrackData, fixed at construction, as a TrackBase subtype.
 */
package playback.model;

public final class TrackHolder extends TrackBase {
    public final TrackData content;

    public TrackHolder(TrackData content) {
        this.content = content;
    }
}
