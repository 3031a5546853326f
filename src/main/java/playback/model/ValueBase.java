package playback.model;

/**
 * Base of the holders that extend ValueBase.
 */
public abstract class ValueBase {
}
