/*
 * Two trigger types, each labelled with its lowercased constant name.
 */
package playback.model;

public enum TriggerType {
    ON_CONDITION("on_condition"),
    ON_VARIABLE("on_variable");

    public final String label;

    private TriggerType(String label) {
        this.label = label;
    }
}
