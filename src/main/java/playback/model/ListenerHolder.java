/*
 * Holds one ListenerData, fixed at construction, as a ListenerBase subtype.
 */
package playback.model;

public final class ListenerHolder extends ListenerBase {
    public final ListenerData content;

    public ListenerHolder(ListenerData content) {
        this.content = content;
    }
}
