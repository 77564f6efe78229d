/*
 * The constructor reads the label file and memory-maps the model, and only then creates the
 * interpreter. recognizeImage turns a bitmap into normalised RGB floats, runs the model once and
 * passes its single output batch to decode. decode keeps anchors above the score threshold, maps
 * them to the caller's width and height, and keeps only the best box per class where boxes
 * overlap. The output array is shaped from the label count, so the label file must list exactly as
 * many classes as the model outputs.
 */
package ai.velmelio.beyondalpr.lpr.tflite;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.tensorflow.lite.Interpreter;

import unnamed.DetectionScoreComparator;

/**
 * Plate and car detector (YOLO11n, 640x640, 6 classes: plate types 0 to 4 and "CAR"). The source
 * bitmap is scaled to the model input; the output [1, 4 + classes, 8400] holds per anchor the
 * centre x, centre y, width and height (relative to the input) and the class scores. Boxes are
 * returned in the source bitmap's pixels, overlapping boxes of one class reduced to the best.
 */
public final class PlateDetector implements Classifier {
    public static final String MODEL_FILE = "lp_car_yolo11n_640x640_class_6-fp16.tflite";
    public static final String LABEL_FILE = "lp_car.names";
    public static final int INPUT_SIZE = 640;
    public static final int NUM_ANCHORS = 8400;
    /**
     * A box is kept only when its best class score is strictly greater than this.
     */
    public float scoreThreshold = 0.25f;
    /**
     * A box is dropped when its IoU with a kept box of the same class reaches this value.
     */
    public float iouThreshold = 0.45f;

    /**
     * Labels in file order, with blank lines skipped and whitespace trimmed; index c names model
     * class c.
     */
    public final Vector<String> labels = new Vector<>();
    public Interpreter interpreter;

    public PlateDetector(AssetManager assetManager) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(LABEL_FILE)));
        String line;
        while ((line = reader.readLine()) != null) {
            if (!line.trim().isEmpty()) {
                labels.add(line.trim());
            }
        }
        reader.close();
        AssetFileDescriptor fileDescriptor = assetManager.openFd(MODEL_FILE);
        FileChannel channel = new FileInputStream(fileDescriptor.getFileDescriptor()).getChannel();
        // Maps only the asset's own byte range, since it may sit at an offset inside the package;
        // the mapping stays valid after the channel closes.
        MappedByteBuffer model = channel.map(FileChannel.MapMode.READ_ONLY, fileDescriptor.getStartOffset(), fileDescriptor.getDeclaredLength());
        channel.close();
        fileDescriptor.close();
        Interpreter.Options options = new Interpreter.Options();
        options.setNumThreads(4);
        interpreter = new Interpreter(model, options);
    }

    @Override
    public List recognizeImage(Bitmap bitmap) {
        // The bitmap is stretched to 640x640 without keeping its aspect ratio; decode undoes this
        // by scaling x and y separately.
        Bitmap input = Bitmap.createScaledBitmap(bitmap, INPUT_SIZE, INPUT_SIZE, true);
        int[] pixels = new int[INPUT_SIZE * INPUT_SIZE];
        input.getPixels(pixels, 0, INPUT_SIZE, 0, 0, INPUT_SIZE, INPUT_SIZE);
        // 640 * 640 pixels * 3 channels * 4 bytes each gives 4915200 bytes, in native byte order.
        ByteBuffer imgData = ByteBuffer.allocateDirect(INPUT_SIZE * INPUT_SIZE * 3 * 4);
        imgData.order(ByteOrder.nativeOrder());
        for (int pixel : pixels) {
            // Each pixel is written as R, G, B in 0..1 and its alpha is dropped; for example
            // 0xFF804020 becomes 0.502, 0.251, 0.125.
            imgData.putFloat(((pixel >> 16) & 0xFF) / 255.0f);
            imgData.putFloat(((pixel >> 8) & 0xFF) / 255.0f);
            imgData.putFloat((pixel & 0xFF) / 255.0f);
        }
        // Rewound so the interpreter reads from the first float.
        imgData.rewind();

        // With six labels this gives 10 rows of 8400 values each.
        float[][][] output = new float[1][4 + labels.size()][NUM_ANCHORS];
        interpreter.run(imgData, output);
        return decode(output[0], bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Turns the model output [4 + classes][anchors] into boxes in a width x height image.
     */
    public List<DetectionResult> decode(float[][] output, int width, int height) {
        ArrayList<DetectionResult> results = new ArrayList<>();
        int anchors = output[0].length;
        for (int i = 0; i < anchors; i++) {
            int detectedClass = -1;
            // Starting at 0 means an anchor with no positive score keeps class -1 and is skipped.
            float maxScore = 0;
            for (int c = 0; c < labels.size(); c++) {
                float score = output[4 + c][i];
                if (score > maxScore) {
                    maxScore = score;
                    detectedClass = c;
                }
            }
            if (detectedClass < 0 || maxScore <= scoreThreshold) {
                continue;
            }
            // Values are fractions of the input, so they scale straight to the source size: cx 0.5
            // and w 0.1 in a 1280-wide bitmap give left 576 and right 704.
            float cx = output[0][i] * width;
            float cy = output[1][i] * height;
            float w = output[2][i] * width;
            float h = output[3][i] * height;
            RectF rect = new RectF(Math.max(0, cx - w / 2), Math.max(0, cy - h / 2),
                    Math.min(width - 1, cx + w / 2), Math.min(height - 1, cy + h / 2));
            results.add(new DetectionResult(i, labels.get(detectedClass), maxScore, rect, detectedClass));
        }
        // The greedy pass below keeps whichever box of an overlapping pair comes first in this
        // comparator's order.
        Collections.sort(results, new DetectionScoreComparator());
        ArrayList<DetectionResult> kept = new ArrayList<>();
        // Boxes of different classes never suppress each other, so a plate inside a car box
        // survives.
        for (DetectionResult candidate : results) {
            boolean overlaps = false;
            for (DetectionResult best : kept) {
                if (best.classId == candidate.classId && iou(best.getLocation(), candidate.getLocation()) >= iouThreshold) {
                    overlaps = true;
                    break;
                }
            }
            if (!overlaps) {
                kept.add(candidate);
            }
        }
        Log.d("PlateDetector", "detections: " + kept.size() + " / " + results.size());
        return kept;
    }

    /**
     * Boxes that are disjoint or only touch give 0. Two 10x10 boxes offset by 5 horizontally give
     * 50 / (100 + 100 - 50) = 0.333.
     */
    private static float iou(RectF a, RectF b) {
        float left = Math.max(a.left, b.left);
        float top = Math.max(a.top, b.top);
        float right = Math.min(a.right, b.right);
        float bottom = Math.min(a.bottom, b.bottom);
        if (right <= left || bottom <= top) {
            return 0;
        }
        float intersection = (right - left) * (bottom - top);
        return intersection / (a.width() * a.height() + b.width() * b.height() - intersection);
    }

    @Override
    public void enableStatLogging(boolean debug) {
    }

    @Override
    public String getStatString() {
        return "";
    }

    @Override
    public void close() {
        // recognizeImage cannot run after this, because the interpreter is released.
        interpreter.close();
    }

    @Override
    public void setNumThreads(int numThreads) {
    }

    @Override
    public void setUseNNAPI(boolean isChecked) {
    }
}
