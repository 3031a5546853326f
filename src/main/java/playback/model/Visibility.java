/*
 * Three visibility states, each labelled with its lowercased constant name.
 */
package playback.model;

public enum Visibility {
    VISIBLE("visible"),
    INVISIBLE("invisible"),
    GONE("gone");

    public final String label;

    private Visibility(String label) {
        this.label = label;
    }
}
