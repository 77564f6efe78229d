package unnamed;

/**
 * A model file could not be read from the assets.
 */
public final class ModelLoadException extends Exception {
    public ModelLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
