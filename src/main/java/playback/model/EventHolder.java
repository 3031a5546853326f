/*
 * Holds one EventData, fixed at construction, as a ListenerBase subtype.
 */
package playback.model;

public final class EventHolder extends ListenerBase {
    public final EventData content;

    public EventHolder(EventData content) {
        this.content = content;
    }
}
