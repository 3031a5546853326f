/*
 * Two resize modes, each labelled with its lowercased constant name.
 */
package playback.model;

public enum ResizeMode {
    NONE("none"),
    AUTO("auto");

    public final String label;

    private ResizeMode(String label) {
        this.label = label;
    }
}
