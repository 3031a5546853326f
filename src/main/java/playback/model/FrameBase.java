package playback.model;

/**
 * Base of the holders that extend FrameBase.
 */
public abstract class FrameBase {
}
