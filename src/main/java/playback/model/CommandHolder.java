/*
 * Holds one CommandData, fixed at construction, as a CommandBase subtype.
 */
package playback.model;

public final class CommandHolder extends CommandBase {
    public final CommandData content;

    public CommandHolder(CommandData content) {
        this.content = content;
    }
}
