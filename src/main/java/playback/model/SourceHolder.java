/*
 * Holds one SourceData, fixed at construction, as a TrackBase subtype.
 */
package playback.model;

public final class SourceHolder extends TrackBase {
    public final SourceData content;

    public SourceHolder(SourceData content) {
        this.content = content;
    }
}
