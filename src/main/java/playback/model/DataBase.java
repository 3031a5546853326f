package playback.model;

/**
 * Base of the holders that extend DataBase.
 */
public abstract class DataBase {
}
