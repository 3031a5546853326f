package playback.model;

/**
 * Base of the holders that extend CommandBase.
 */
public abstract class CommandBase {
}
