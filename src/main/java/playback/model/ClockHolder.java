/*
 * Holds one ClockData, fixed at construction, as a DataBase subtype.
 */
package playback.model;

public final class ClockHolder extends DataBase {
    public final ClockData content;

    public ClockHolder(ClockData content) {
        this.content = content;
    }
}
