package playback.model;

/**
 * Base of the holders that extend ComponentBase.
 */
public abstract class ComponentBase {
}
