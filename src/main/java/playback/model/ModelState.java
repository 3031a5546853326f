package playback.model;

/**
 * Base of the holders that extend ModelState.
 */
public abstract class ModelState {
}
