/*
 * Holds one ErrorData, fixed at construction, as a ComponentBase subtype.
 */
package playback.model;

public final class ErrorHolder extends ComponentBase {
    public final ErrorData content;

    public ErrorHolder(ErrorData content) {
        this.content = content;
    }
}
