package playback.model;

/**
 * Base of the holders that extend ChunkBase.
 */
public abstract class ChunkBase {
}
