/*
 * Runs a TensorFlow Lite detector on a 416x416 bitmap and returns class-labelled boxes.
 * recognizeImage turns the pixels into normalised RGB floats, runs the interpreter into a box
 * output and a per-class score output, and keeps each entry whose best class score exceeds 0.5. It
 * then sorts the kept results with DetectionScoreComparator and drops overlapping boxes by
 * non-maximum suppression against iouThreshold. intersectionArea and overlapLength supply the
 * overlap area for that step. The public interpreter and labels fields must be assigned before
 * recognizeImage or close is called.
 */
package ai.velmelio.beyondalpr.lpr.tflite;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.tensorflow.lite.Interpreter;

import unnamed.DetectionScoreComparator;
import unnamed.Logger;

public final class TfLiteClassifier implements Classifier {
    // Selects which of the two output sizes below is read
    static private final boolean useLargeModel = true;

    /**
     * Entry counts per output: index 0 sizes the box output and index 1 the score output.
     */
    static final int[] outputCountsA = new int[] {2535, 2535};
    static final int[] outputCountsB = new int[] {10647, 10647};

    private final static Logger logger = new Logger();
    /**
     * A later-sorted box whose IoU with an earlier one is at or above this value is suppressed.
     */
    public float iouThreshold;

    public Interpreter interpreter;
    /**
     * One label per class. Its size sets the width of the score output, and the best-scoring class
     * index selects the label.
     */
    public Vector<String> labels;

    /**
     * Fixed detection threshold; a result is kept only when its best class score is strictly
     * greater than 0.5.
     */
    public float getObjThresh() {
        return (float) 0.5;
    }

    /**
     * Statistics, thread count, NNAPI and stat-logging settings are accepted but have no effect in
     * this class.
     */
    @Override public String getStatString() { return ""; }
    @Override public void close() {
        interpreter.close();
    }
    @Override public void setNumThreads(int num_threads) {}
    @Override public void setUseNNAPI(boolean isChecked) {}
    @Override public void enableStatLogging(final boolean logStats) {}

    @Override
    public List recognizeImage(Bitmap croppedBitmap) {
        final Vector<String> labels = this.labels;

        final int BYTES_PER_CHANNEL = 4;
        final int batchSize = 1;
        final int numBytesPerChannel = BYTES_PER_CHANNEL;
        final int intValues[] = new int[416 * 416];
        final int IMAGE_MEAN = 0;
        final float IMAGE_STD = 255.0f;

        // One float per channel: 1 * 416 * 416 * 3 * 4 = 2,076,672 bytes, in the platform's native
        // byte order.
        ByteBuffer imgData = ByteBuffer.allocateDirect(batchSize * 416 * 416 * 3 * numBytesPerChannel);
        imgData.order(ByteOrder.nativeOrder());

        // Preprocess the image data from 0-255 int to normalized float based
        // on the provided parameters.
        croppedBitmap.getPixels(intValues, 0, croppedBitmap.getWidth(), 0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight());
        int pixel = 0;
        for (int i = 0; i < 416; ++i) {
            for (int j = 0; j < 416; ++j) {
                // Alpha is dropped and each channel is divided by 255. For example, pixel
                // 0xFF804020 gives R 128/255 ≈ 0.502, G 64/255 ≈ 0.251 and B 32/255 ≈ 0.125.
                final int val = intValues[pixel++];
                imgData.putFloat((((val >> 16) & 0xFF) - IMAGE_MEAN) / IMAGE_STD);
                imgData.putFloat((((val >> 8) & 0xFF) - IMAGE_MEAN) / IMAGE_STD);
                imgData.putFloat(((val & 0xFF) - IMAGE_MEAN) / IMAGE_STD);
            }
        }

        List<TfLiteClassifier.DetectionResult> result_list = new ArrayList<>();
        Object[] inputArray = {imgData};

        if (useLargeModel) {
            result_list = new ArrayList<>();

            int class_num = 1;
            Map<Integer, Object> outputMap = new HashMap<>();
            // Output 0 holds x, y, w, h for each entry; output 1 holds one score per label for
            // each entry.
            outputMap.put(0, new float[1][outputCountsA[0]][4]);
            outputMap.put(1, new float[1][outputCountsA[1]][labels.size()]);

            // Run inference
            interpreter.runForMultipleInputsOutputs(inputArray, outputMap);

            // Retrieve outputs
            int numDetections = outputCountsA[class_num - 1];

            float[][][] output_locations = ((float[][][]) outputMap.get(0));
            float[][][] output_scores = ((float[][][]) outputMap.get(1));

            for (int i = 0; i < numDetections; ++i) {
                final float[] classScores = new float[labels.size()];
                for (int c = 0; c < labels.size(); ++c) {
                    classScores[c] = output_scores[0][i][c];
                }

                int detectedClass = -1;
                // The search starts at 0, so detectedClass stays -1 only when every score is at or
                // below 0. Such an entry fails the 0.5 check, so labels.get is never called with
                // -1.
                float maxClass = 0;
                for (int c = 0; c < labels. size(); ++c) {
                    if (classScores[c] > maxClass) {
                        detectedClass = c;
                        maxClass = classScores[c];
                    }
                }

                final float score = maxClass;

                if (score > getObjThresh()) {
                    final float[] xywh = output_locations[0][i];
                    final float x = xywh[0];
                    final float y = xywh[1];
                    final float w = xywh[2];
                    final float h = xywh[3];
                    // Converts centre and size to corners, clamped to the bitmap. For example,
                    // x=100, y=50, w=40, h=20 gives (80, 40, 120, 60), while x=10, w=40 gives a
                    // left edge of max(0, -10) = 0.
                    final RectF rect =
                            new RectF(
                                    Math.max(0, x - w / 2),
                                    Math.max(0, y - h / 2),
                                    Math.min(croppedBitmap.getWidth() - 1, x + w / 2),
                                    Math.min(croppedBitmap.getHeight() - 1, y + h / 2));
                    TfLiteClassifier.DetectionResult result =
                            new TfLiteClassifier.DetectionResult(
                                    i,
                                    labels.get(detectedClass),
                                    score,
                                    rect, detectedClass);
                    result_list.add(result);
                }
            }
        } else {
            // Same decoding as above, with sizes taken from outputCountsB.
            result_list = new ArrayList<>();

            int class_num = 1;
            Map<Integer, Object> outputMap = new HashMap<>();
            outputMap.put(0, new float[1][outputCountsB[0]][4]);
            outputMap.put(1, new float[1][outputCountsB[1]][labels.size()]);

            // Run inference
            interpreter.runForMultipleInputsOutputs(inputArray, outputMap);

            // Retrieve outputs
            int numDetections = outputCountsB[class_num - 1];

            float[][][] output_locations = ((float[][][]) outputMap.get(0));
            float[][][] output_scores = ((float[][][]) outputMap.get(1));

            for (int i = 0; i < numDetections; ++i) {
                final float[] classScores = new float[labels.size()];
                for (int c = 0; c < labels.size(); ++c) {
                    classScores[c] = output_scores[0][i][c];
                }

                int detectedClass = -1;
                float maxClass = 0;
                for (int c = 0; c < labels. size(); ++c) {
                    if (classScores[c] > maxClass) {
                        detectedClass = c;
                        maxClass = classScores[c];
                    }
                }

                final float score = maxClass;

                if (score > getObjThresh()) {
                    final float[] xywh = output_locations[0][i];
                    final float x = xywh[0];
                    final float y = xywh[1];
                    final float w = xywh[2];
                    final float h = xywh[3];
                    final RectF rect =
                            new RectF(
                                    Math.max(0, x - w / 2),
                                    Math.max(0, y - h / 2),
                                    Math.min(croppedBitmap.getWidth() - 1, x + w / 2),
                                    Math.min(croppedBitmap.getHeight() - 1, y + h / 2));
                    TfLiteClassifier.DetectionResult result =
                            new TfLiteClassifier.DetectionResult(
                                    i,
                                    labels.get(detectedClass),
                                    score,
                                    rect, detectedClass);
                    result_list.add(result);
                }
            }
        }

        // Suppression below keeps the earlier of two overlapping boxes, so this sort order decides
        // which box survives.
        Collections.sort(result_list, new DetectionScoreComparator());
        ArrayList<Integer> removeList = new ArrayList<Integer>();

        // Non Maximum Suppression Algorithm
        for (int i = 0; i < result_list.size(); i++) {
            TfLiteClassifier.DetectionResult detectionResultA = result_list.get(i);
            for (int j = 0; j < result_list.size(); j++) {
                TfLiteClassifier.DetectionResult detectionResultB = result_list.get(j);
                RectF boxA = detectionResultA.getLocation();
                RectF boxB = detectionResultB.getLocation();

                // IoU is intersection / (areaA + areaB - intersection). Two zero-area boxes give
                // 0/0 = NaN, which fails the >= test, so neither is removed.
                float boxAB =
                        intersectionArea(boxA, boxB) /
                                (boxA.width() * boxA.height() + boxB.width() * boxB.height()
                                        - intersectionArea(boxA, boxB));
                if (i < j &&
                        boxAB >= iouThreshold &&
                        !removeList.contains(i) && !removeList.contains(j)) {
                    removeList.add(j);
                }
            }
        }

        // Remove Duplicate Results
        Collections.sort(removeList, Collections.reverseOrder());
        for (Integer index : removeList) {
            result_list.remove(index.intValue());
        }

        return result_list;
    }

    /** Returns the area of intersection of two boxes, or 0 if they do not overlap. */
    private static float intersectionArea(RectF boxA, RectF boxB) {
        float boxAleft = boxA.left;
        float boxAright = boxA.right;
        float boxBleft = boxB.left;
        float boxBright = boxB.right;

        float areaWidth =
                overlapLength(((boxAleft + boxAright) / 2), (boxAright - boxAleft),
                            ((boxBleft + boxBright) / 2), (boxBright - boxBleft));

        float boxAtop = boxA.top;
        float boxAbottom = boxA.bottom;
        float boxBtop = boxB.top;
        float boxBbottom = boxB.bottom;

        float areaHeight =
                overlapLength(((boxAtop + boxAbottom) / 2), (boxAbottom - boxAtop),
                            ((boxBtop + boxBbottom) / 2), (boxBbottom - boxBtop));

        if (areaWidth < 0 || areaHeight < 0) {
            return 0;
        }

        return areaWidth * areaHeight;
    }

    /** Overlap of two segments given by center and length; negative when they are apart. */
    private static float overlapLength(float xA, float xB, float xC, float xD) {
        float lengthA = (xA - xB / 2);
        float lengthB = (xC - xD / 2);
        float lengthC = (xA + xB / 2);
        float lengthD = (xC + xD / 2);

        float overlapEnd = lengthC < lengthD ? lengthC : lengthD;
        float overlapStart = lengthA > lengthB ? lengthA : lengthB;

        return overlapEnd - overlapStart;
    }
}
