package playback.model;

/**
 * Base of the holders that extend ListenerBase.
 */
public abstract class ListenerBase {
}
