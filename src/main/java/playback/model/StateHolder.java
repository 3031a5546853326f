/*
 * Holds one PlaybackState, fixed at construction, as a ModelState subtype.
 */
package playback.model;

public final class StateHolder extends ModelState {
    public final PlaybackState content;

    public StateHolder(PlaybackState content) {
        this.content = content;
    }
}
