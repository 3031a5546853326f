package playback.model;

/**
 * Base of the holders that extend ProcessorBase.
 */
public abstract class ProcessorBase {
}
