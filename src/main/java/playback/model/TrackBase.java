package playback.model;

/**
 * Base of the holders that extend TrackBase.
 */
public abstract class TrackBase {
}
