/*
 * Three update kinds, each with a fixed label equal to its lowercased constant name.
 */
package playback.model;

public enum UpdateKind {
    DATA_CHANGE("data_change"),
    STATE_CHANGE("state_change"),
    VISIBILITY_CHANGE("visibility_change");

    public final String label;

    private UpdateKind(String label) {
        this.label = label;
    }
}
