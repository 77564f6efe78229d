/*
 * Error type whose label and message go unchanged to BaseError2.
 */
package unnamed;

public final class LabeledError extends BaseError2 {

    public LabeledError(String label, String errorMessage) {
        super(label, errorMessage);
    }
}
