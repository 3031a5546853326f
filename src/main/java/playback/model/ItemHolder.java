/*
 * Holds one ItemData, fixed at construction, as a ValueBase subtype.
 */
package playback.model;

public final class ItemHolder extends ValueBase {
    public final ItemData content;

    public ItemHolder(ItemData content) {
        this.content = content;
    }
}
