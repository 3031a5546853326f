/*
 * Holds one DecoderData, fixed at construction, as a DataBase subtype.
 */
package playback.model;

public final class DecoderHolder extends DataBase {
    public final DecoderData content;

    public DecoderHolder(DecoderData content) {
        this.content = content;
    }
}
