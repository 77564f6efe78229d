package unnamed;

/**
 * One pending car record that the server has taken from the batch and given its idx.
 */
public final class SentCarInfo {
}
