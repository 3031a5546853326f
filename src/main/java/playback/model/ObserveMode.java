/*
 * Four observe modes, each with a fixed label equal to its lowercased constant name.
 */
package playback.model;

public enum ObserveMode {
    NONE("none"),
    DATA_CHANGE("data_change"),
    STATE_CHANGE("state_change"),
    ANY_CHANGE("any_change");

    public final String label;

    private ObserveMode(String label) {
        this.label = label;
    }
}
