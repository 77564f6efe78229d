/*
 * Comparator that orders DetectionResult objects by the left edge of their location, smallest
 * first, so detections sort left to right.
 */
package unnamed;

import ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult;

import java.util.Comparator;

public final class ClassifierLeftComparator implements Comparator {

    @Override
    public int compare(final Object first, final Object second) {
        // As a raw Comparator, any other argument type fails here with ClassCastException, and a
        // NaN left edge compares equal to everything.
        DetectionResult lhs = (DetectionResult) first;
        DetectionResult rhs = (DetectionResult) second;
        // Orders results from left to right by their location.
        if (lhs.getLocation().left > rhs.getLocation().left) {
            return 1;
        } else if (lhs.getLocation().left < rhs.getLocation().left) {
            return -1;
        } else {
            return 0;
        }

    }
}
