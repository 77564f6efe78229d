package unnamed;

/**
 * Companion of LicensePlateRecognizer; holds nothing of its own.
 */
public final class LicensePlateRecognizerCompanion {
}
