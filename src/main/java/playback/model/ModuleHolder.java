/*
 * Holds one ModuleData, fixed at construction, as a ComponentBase subtype.
 */
package playback.model;

public final class ModuleHolder extends ComponentBase {
    public final ModuleData content;

    public ModuleHolder(ModuleData content) {
        this.content = content;
    }
}
