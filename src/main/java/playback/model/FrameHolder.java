/*
 * Holds one FrameData, fixed at construction, as a FrameBase subtype.
 */
package playback.model;

public final class FrameHolder extends FrameBase {
    public final FrameData content;

    public FrameHolder(FrameData content) {
        this.content = content;
    }
}
