/*
 * Holds one ParserData, fixed at construction, as a ProcessorBase subtype.
 */
package playback.model;

public final class ParserHolder extends ProcessorBase {
    public final ParserData content;

    public ParserHolder(ParserData content) {
        this.content = content;
    }
}
