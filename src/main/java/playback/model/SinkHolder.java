/*
 * Holds one SinkData, fixed at construction, as a DataBase subtype.
 */
package playback.model;

public final class SinkHolder extends DataBase {
    public final SinkData content;

    public SinkHolder(SinkData content) {
        this.content = content;
    }
}
