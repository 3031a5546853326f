/*
 * Holds one ConfigData, fixed at construction, as a ComponentBase subtype.
 */
package playback.model;

public final class ConfigHolder extends ComponentBase {
    public final ConfigData content;

    public ConfigHolder(ConfigData content) {
        this.content = content;
    }
}
