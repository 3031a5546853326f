/*
 * Holds one FilterData, fixed at construction, as a ComponentBase subtype.
 */
package playback.model;

public final class FilterHolder extends ComponentBase {
    public final FilterData content;

    public FilterHolder(FilterData content) {
        this.content = content;
    }
}
