/*
 * Holds one ReaderData, fixed at construction, as a DataBase subtype.
 */
package playback.model;

public final class ReaderHolder extends DataBase {
    public final ReaderData content;

    public ReaderHolder(ReaderData content) {
        this.content = content;
    }
}
