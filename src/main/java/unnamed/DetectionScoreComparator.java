/*
 * Sorts plate detections by confidence, highest first.
 */
package unnamed;

import ai.velmelio.beyondalpr.lpr.tflite.Classifier;

import java.util.Comparator;

/**
 * Orders detections by confidence, highest first.
 */
public final class DetectionScoreComparator implements Comparator<Classifier.Recognition> {
    @Override
    public int compare(final Classifier.Recognition lhs, final Classifier.Recognition rhs) {
        // The arguments are swapped for a descending order: 0.9 against 0.4 gives
        // Float.compare(0.4, 0.9) = -1, so 0.9 comes first.
        return Float.compare(rhs.confidence, lhs.confidence);
    }
}
