/*
 * Holds one SegmentData, fixed at construction, as a ChunkBase subtype.
 */
package playback.model;

public final class SegmentHolder extends ChunkBase {
    public final SegmentData content;

    public SegmentHolder(SegmentData content) {
        this.content = content;
    }
}
