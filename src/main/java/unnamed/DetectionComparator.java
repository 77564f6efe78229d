package unnamed;

import ai.velmelio.beyondalpr.lpr.tflite.Classifier;

import java.util.Comparator;

/**
 * Orders plate detections by confidence, highest first, so the surest plate is read.
 */
public final class DetectionComparator implements Comparator<Classifier.Recognition> {
    @Override
    public int compare(final Classifier.Recognition lhs, final Classifier.Recognition rhs) {
        return Float.compare(rhs.confidence, lhs.confidence);
    }
}
