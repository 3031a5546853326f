/*
 * Holds one OutputData, fixed at construction, as a ProcessorBase subtype.
 */
package playback.model;

public final class OutputHolder extends ProcessorBase {
    public final OutputData content;

    public OutputHolder(OutputData content) {
        this.content = content;
    }
}
