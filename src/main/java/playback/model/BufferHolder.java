/*
 * Holds one BufferData, fixed at construction, as a FrameBase subtype.
 */
package playback.model;

public final class BufferHolder extends FrameBase {
    public final BufferData content;

    public BufferHolder(BufferData content) {
        this.content = content;
    }
}
