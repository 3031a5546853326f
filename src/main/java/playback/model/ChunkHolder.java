/*
 * Holds one ChunkData, fixed at construction, as a ChunkBase subtype.
 */
package playback.model;

public final class ChunkHolder extends ChunkBase {
    public final ChunkData content;

    public ChunkHolder(ChunkData content) {
        this.content = content;
    }
}
