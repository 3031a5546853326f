/*
 * Holds one ValueData, fixed at construction, as a ValueBase subtype.
 */
package playback.model;

public final class ValueHolder extends ValueBase {
    public final ValueData content;

    public ValueHolder(ValueData content) {
        this.content = content;
    }
}
