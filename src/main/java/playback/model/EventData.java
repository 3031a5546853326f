package playback.model;

/**
 * The data one holder wraps.
 */
public class EventData {
}
