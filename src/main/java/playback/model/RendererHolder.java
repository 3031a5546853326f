/*
 * Holds one RendererData, fixed at construction, as a DataBase subtype.
 */
package playback.model;

public final class RendererHolder extends DataBase {
    public final RendererData content;

    public RendererHolder(RendererData content) {
        this.content = content;
    }
}
