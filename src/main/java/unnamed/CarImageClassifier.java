/*
 * Wraps TensorFlow Lite interpreters that score car photos, plus a static helper that crops a
 * photo to a detected car rectangle. The constructor records the runtime options, sets up two lazy
 * loaders and loads the CAR_COLOR model into mainInterpreter with its labels. setModelType then
 * swaps the loaded state. COMPREHENSIVE fills four separate interpreters, CAR_BRAND fills three,
 * and any other type reloads mainInterpreter, labels and inputSize through loadModel.
 * classifyBitmap is static and takes any interpreter and label list, so callers pair each
 * interpreter field with its matching label field. Labels come from JSON assets whose keys are
 * "0", "1", … in order.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.alrerex.carvision.recognition.model.ColorPrediction;
import com.alrerex.carvision.recognition.model.ModelType;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;

import org.json.JSONObject;
import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.Tensor;
import org.tensorflow.lite.gpu.CompatibilityList;
import org.tensorflow.lite.gpu.GpuDelegateFactory;

/**
 * Classifies car image based on trained TFLite model.
 */
public final class CarImageClassifier {
    public final Context context;
    /**
     * Holds the single-model interpreter used for types other than COMPREHENSIVE and CAR_BRAND;
     * loadModel assigns it.
     */
    public Interpreter mainInterpreter;
    public final int numThreads;
    public final boolean useXnnpack;
    public final boolean allowFp16;
    public final boolean useGpu;
    /**
     * Index i holds the value stored under JSON key "i" in the current type's labels asset; it
     * stays an empty list until a load succeeds.
     */
    public List<String> labels;
    /**
     * Side length in pixels of the main model's square input. It starts at 224 and is replaced by
     * index 1 of the input tensor shape once a model loads.
     */
    public int inputSize;

    // Model type management
    public ModelType modelType;

    // Interpreters for comprehensive recognition (multiple models)
    public Interpreter colorInterpreter;
    /**
     * These interpreters stay null until setModelType chooses COMPREHENSIVE or CAR_BRAND.
     */
    public Interpreter rotationInterpreter;
    public Interpreter brandFrontInterpreter;
    public Interpreter brandBackInterpreter;

    // Labels for comprehensive recognition
    public List<String> colorLabels;
    public List<String> rotationLabels;
    public List<String> brandFrontLabels;
    public List<String> brandBackLabels;

    /**
     * Both delegates are assigned in the constructor; their values are built only on the first
     * getValue call.
     */
    public final Lazy lazyLabelsLoader$delegate;
    public final Lazy modelLoader$delegate;

    /**
     * The label map (directions, Korean brand names), read from its asset on first use.
     */
    public final Lazy<CarLabelMap> getLazyLabelsLoader() {
        // Returns the Lazy wrapper without forcing it, so the label asset is read only when the
        // caller asks for its value.
        return lazyLabelsLoader$delegate;
    }

    public final TfliteModelLoader getModelLoader() {
        // The first call builds the loader; in practice that happens during the constructor's
        // loadModel call.
        return (TfliteModelLoader) modelLoader$delegate.getValue();
    }

    /**
     * Reads the whole asset as UTF-8 text, parses it as a JSON object and collects getString("0"),
     * getString("1"), … up to length()-1. For {"0":"red","1":"blue"} that gives [red, blue]. If a
     * key in that run is missing, for example with keys "1" and "2", getString throws. That error,
     * like any other failure here, is logged, and the method returns an empty list rather than
     * null.
     */
    public final List<String> readLabels(String modelFileName) {
        try {
            InputStream openInput = context.getAssets().open(modelFileName);
            InputStreamReader inputStreamReader = new InputStreamReader(openInput, Charsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            String readText;
            try {
                readText = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable t) {
                // Closes the reader while keeping the original throwable attached, then rethrows
                // it into the outer catch.
                CloseableKt.closeFinally(bufferedReader, t);
                throw t;
            }
            bufferedReader.close();
            JSONObject jSONObject = new JSONObject(readText);
            IntRange intRange = RangesKt.until(0, jSONObject.length());
            ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(intRange, 10));
            Iterator iterator = intRange.iterator();
            while (iterator.hasNext()) {
                arrayList.add(jSONObject.getString(String.valueOf(((IntIterator) iterator).nextInt())));
            }
            return arrayList;
        } catch (Exception e) {
            Log.e("CarImageClassifier", "Failed to load labels from " + modelFileName, e);
            return CollectionsKt.emptyList();
        }
    }

    /**
     * Parses the labels the same way as readLabels but uses type.getLabelsPath() and stores the
     * result in labels. On failure it only logs, so labels keeps whatever it held before.
     */
    public final void loadLabels(ModelType type) {
        try {
            InputStream open = context.getAssets().open(type.getLabelsPath());
            InputStreamReader inputStreamReader = new InputStreamReader(open, Charsets.UTF_8);
            BufferedReader bufferedReader2 = new BufferedReader(inputStreamReader, 8192);
            String readText;
            try {
                readText = TextStreamsKt.readText(bufferedReader2);
            } catch (Throwable t) {
                CloseableKt.closeFinally(bufferedReader2, t);
                throw t;
            }
            bufferedReader2.close();
            JSONObject jSONObject = new JSONObject(readText);
            IntRange intRange = RangesKt.until(0, jSONObject.length());
            ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(intRange, 10));
            Iterator iterator = intRange.iterator();
            while (iterator.hasNext()) {
                arrayList.add(jSONObject.getString(String.valueOf(((IntIterator) iterator).nextInt())));
            }
            labels = arrayList;
        } catch (Exception e) {
            Log.e("CarImageClassifier", "Failed to load labels", e);
        }
    }

    public CarImageClassifier(Context context, int numThreads, boolean useXnnpack, boolean allowFp16, boolean useGpu) {
        this.context = context;
        this.numThreads = numThreads;
        this.useXnnpack = useXnnpack;
        this.allowFp16 = allowFp16;
        this.useGpu = useGpu;
        List<String> emptyList = CollectionsKt.emptyList();
        labels = emptyList;
        inputSize = 224;
        // The starting type is both recorded and loaded here, so a later setModelType(CAR_COLOR)
        // returns without reloading.
        ModelType type = modelType = ModelType.CAR_COLOR;
        colorLabels = emptyList;
        rotationLabels = emptyList;
        brandFrontLabels = emptyList;
        brandBackLabels = emptyList;
        lazyLabelsLoader$delegate = LazyKt.lazy(new ClassifierInitializer(this, 0));
        // This assignment must come before loadModel below, because loadModel calls
        // getModelLoader, which reads this delegate.
        modelLoader$delegate = LazyKt.lazy(new ModelLoaderInitializer(this));
        loadModel(type);
    }

    /**
     * Builds a new Options object on each call, so every interpreter gets its own delegate
     * factory. The thread count is always set. The GPU path is tried only when useGpu is true and
     * the compatibility check passes.
     */
    public final org.tensorflow.lite.Interpreter.Options createInterpreterOptions() {
        // Try GPU first when enabled, fallback to CPU if not supported
        Interpreter.Options options = new Interpreter.Options();
        options.setNumThreads(numThreads);
        if (useGpu) {
            try {
                if (new CompatibilityList().isDelegateSupportedOnThisDevice()) {
                    GpuDelegateFactory.Options gpuOpts = new GpuDelegateFactory.Options();
                    gpuOpts.setPrecisionLossAllowed(allowFp16);
                    options.addDelegateFactory(new GpuDelegateFactory(gpuOpts));
                    Log.d("CarImageClassifier", "GPU delegate enabled via factory (precisionLossAllowed=" + allowFp16 + ")");
                    // Returning here skips the XNNPACK and CPU fp16 settings below, so on the GPU
                    // path allowFp16 acts only as the delegate's precision-loss flag.
                    return options;
                } else {
                    Log.w("CarImageClassifier", "GPU delegate not supported on this device, falling back to CPU");
                }
            } catch (Throwable e) {
                Log.e("CarImageClassifier", "Failed to add GPU delegate factory, falling back to CPU", e);
            }
        }

        options.setUseXNNPACK(useXnnpack);
        options.setAllowFp16PrecisionForFp32(allowFp16);
        return options;
    }

    /**
     * Maps the model file, builds mainInterpreter and loads the labels. It then takes index 1 of
     * the input shape as the square side; a shape of [1, 300, 300, 3] sets inputSize to 300. Any
     * exception is logged and not rethrown.
     */
    public final void loadModel(ModelType type) {
        try {
            TfliteModelLoader tfliteModelLoader = getModelLoader();
            MappedByteBuffer loadModel = tfliteModelLoader.loadModel(type.getModelPath());
            mainInterpreter = new Interpreter(loadModel, createInterpreterOptions());

            // Load labels
            loadLabels(type);

            Interpreter interpreter = mainInterpreter;
            // If there is no interpreter or input tensor, inputSize keeps its previous value.
            Tensor inputTensor = interpreter != null ? interpreter.getInputTensor(0) : null;
            int[] shape = inputTensor != null ? inputTensor.shape() : null;
            if (shape != null) {
                inputSize = shape[1];
            }
            Log.d("CarImageClassifier", "Model loaded: " + type.getDisplayName() + " (" + inputSize + "x" + inputSize + ")");
        } catch (Exception e) {
            Log.e("CarImageClassifier", "Failed to load model: " + type.getDisplayName(), e);
        }
    }

    public final void setModelType(ModelType newModelType) {
        // modelType is updated before any loading, so a repeat call with the same type returns at
        // once even if the loading below failed.
        if (modelType != newModelType) {
            modelType = newModelType;

            // Handle special model types
            if (newModelType == ModelType.COMPREHENSIVE) {
                // Closes whichever of the four interpreters exist, then loads color, rotation,
                // brand-front and brand-back in that order. An exception stops the sequence at the
                // model that threw and skips every later step.
                try {
                    // Close existing interpreters if any
                    if (colorInterpreter != null) {
                        colorInterpreter.close();
                    }
                    if (rotationInterpreter != null) {
                        rotationInterpreter.close();
                    }
                    if (brandFrontInterpreter != null) {
                        brandFrontInterpreter.close();
                    }
                    if (brandBackInterpreter != null) {
                        brandBackInterpreter.close();
                    }

                    // Load all 4 models
                    TfliteModelLoader tfliteModelLoader = getModelLoader();
                    // Color and rotation take their paths from ModelType; the brand models use the
                    // fixed asset paths written below.
                    MappedByteBuffer loadModel = tfliteModelLoader.loadModel(ModelType.CAR_COLOR.getModelPath());
                    colorInterpreter = new Interpreter(loadModel, createInterpreterOptions());
                    colorLabels = readLabels(ModelType.CAR_COLOR.getLabelsPath());

                    TfliteModelLoader tfliteModelLoader2 = getModelLoader();
                    MappedByteBuffer loadModel2 = tfliteModelLoader2.loadModel(ModelType.CAR_ROTATION.getModelPath());
                    rotationInterpreter = new Interpreter(loadModel2, createInterpreterOptions());
                    rotationLabels = readLabels(ModelType.CAR_ROTATION.getLabelsPath());

                    // Load brand models
                    TfliteModelLoader tfliteModelLoader3 = getModelLoader();
                    MappedByteBuffer loadModel3 = tfliteModelLoader3.loadModel("models/car_brand_front_fp16.tflite");
                    brandFrontInterpreter = new Interpreter(loadModel3, createInterpreterOptions());
                    brandFrontLabels = readLabels("models/car_brand_front.json");

                    TfliteModelLoader tfliteModelLoader4 = getModelLoader();
                    MappedByteBuffer loadModel4 = tfliteModelLoader4.loadModel("models/car_brand_back_fp16.tflite");
                    brandBackInterpreter = new Interpreter(loadModel4, createInterpreterOptions());
                    brandBackLabels = readLabels("models/car_brand_back.json");

                    Log.d("CarImageClassifier", "All models loaded for comprehensive recognition");
                } catch (Exception e) {
                    Log.e("CarImageClassifier", "Failed to load models for comprehensive recognition", e);
                }
            } else if (newModelType == ModelType.CAR_BRAND) {
                // Leaves colorInterpreter and colorLabels untouched and reloads only rotation,
                // brand-front and brand-back.
                try {
                    // Brand model uses rotation + brand_front + brand_back
                    // Close existing interpreters if any
                    if (rotationInterpreter != null) {
                        rotationInterpreter.close();
                    }
                    if (brandFrontInterpreter != null) {
                        brandFrontInterpreter.close();
                    }
                    if (brandBackInterpreter != null) {
                        brandBackInterpreter.close();
                    }

                    // Load required models for brand recognition
                    TfliteModelLoader tfliteModelLoader = getModelLoader();
                    MappedByteBuffer loadModel = tfliteModelLoader.loadModel(ModelType.CAR_ROTATION.getModelPath());
                    rotationInterpreter = new Interpreter(loadModel, createInterpreterOptions());
                    rotationLabels = readLabels(ModelType.CAR_ROTATION.getLabelsPath());

                    TfliteModelLoader tfliteModelLoader2 = getModelLoader();
                    MappedByteBuffer loadModel2 = tfliteModelLoader2.loadModel("models/car_brand_front_fp16.tflite");
                    brandFrontInterpreter = new Interpreter(loadModel2, createInterpreterOptions());
                    brandFrontLabels = readLabels("models/car_brand_front.json");

                    TfliteModelLoader tfliteModelLoader3 = getModelLoader();
                    MappedByteBuffer loadModel3 = tfliteModelLoader3.loadModel("models/car_brand_back_fp16.tflite");
                    brandBackInterpreter = new Interpreter(loadModel3, createInterpreterOptions());
                    brandBackLabels = readLabels("models/car_brand_back.json");

                    Log.d("CarImageClassifier", "Models loaded for brand recognition (rotation + front/back)");
                } catch (Exception e) {
                    Log.e("CarImageClassifier", "Failed to load models for brand recognition", e);
                }
            } else {
                // For other model types, close single interpreter and load model
                if (mainInterpreter != null) {
                    // The old interpreter is closed before loadModel replaces it, and loadModel
                    // also refreshes labels and inputSize.
                    mainInterpreter.close();
                }
                loadModel(newModelType);
            }
        }
    }

    // Classify car image. Returns top-K predictions with confidence scores
    public static List<ColorPrediction> classifyBitmap(Bitmap bitmap, Interpreter interpreter, List labels, int topK) {
        // Reads the side length from index 1 of this interpreter's input shape, not from the
        // inputSize field, so the method works with any of the interpreters.
        int[] shape = interpreter.getInputTensor(0).shape();
        int inputSize = shape[1];
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, inputSize, inputSize, true);

        // Four bytes per float times three channels per pixel. A side of 224 gives 224*4*224*3 =
        // 602,112 bytes. The buffer must use native byte order to match what the interpreter
        // reads.
        ByteBuffer inputBuffer = ByteBuffer.allocateDirect(inputSize * 4 * inputSize * 3);
        inputBuffer.order(ByteOrder.nativeOrder());

        // Extract pixels as RGB floats in [0, 255]
        int[] pixels = new int[inputSize * inputSize];
        resizedBitmap.getPixels(pixels, 0, inputSize, 0, 0, inputSize, inputSize);

        for (int pixel : pixels) {
            // Pixels are packed as ARGB ints; alpha is dropped. For 0xFF336699 this gives r=51,
            // g=102, b=153. Values are written unscaled, so the model must expect inputs in the
            // 0–255 range.
            int r = (pixel >> 16) & 0xFF;
            int g = (pixel >> 8) & 0xFF;
            int b = pixel & 0xFF;
            inputBuffer.putFloat(r);
            inputBuffer.putFloat(g);
            inputBuffer.putFloat(b);
        }

        ((Buffer) inputBuffer).rewind();

        // Prepare output buffer
        int numClasses = interpreter.getOutputTensor(0).shape()[1];
        ByteBuffer outputBuffer = ByteBuffer.allocateDirect(numClasses * 4);
        outputBuffer.order(ByteOrder.nativeOrder());

        // Run inference
        try {
            interpreter.run(inputBuffer, outputBuffer);
        } catch (Exception e) {
            Log.e("CarImageClassifier", "Inference failed", e);
            // An inference failure returns an empty list instead of throwing.
            return CollectionsKt.emptyList();
        }

        // Read output
        ((Buffer) outputBuffer).rewind();
        float[] output = new float[numClasses];
        outputBuffer.asFloatBuffer().get(output);

        // Process results and sort by confidence in descending order
        List predictions = new ArrayList(numClasses);
        int index = 0;
        for (float confidence : output) {
            int currentIndex = index++;
            // When the label list is shorter than the output, the missing names become "class_"
            // plus the index, for example "class_7".
            String label = currentIndex < labels.size() ? (String) labels.get(currentIndex) : ("class_" + currentIndex);
            predictions.add(new ColorPrediction(currentIndex, label, confidence));
        }

        // Return top-K predictions
        return CollectionsKt.take(
                CollectionsKt.sortedWith(predictions, new Comparator() {
                    @Override
                    public final int compare(Object obj, Object obj2) {
                        // The arguments are swapped (obj2 before obj) to sort by highest
                        // confidence first.
                        return Float.compare(((ColorPrediction) obj2).getConfidence(), ((ColorPrediction) obj).getConfidence());
                    }
                }),
                topK
        );
    }

    // Crop bitmap to car detection area
    public static Bitmap cropToCarArea(Bitmap bitmap, List detectArea, boolean centerCrop, boolean useDefaultIfEmpty) {
        List carAreaData;
        if (detectArea == null || detectArea.size() < 10) {
            if (useDefaultIfEmpty) {
                Log.d("CarImageClassifier", "No car area in detectArea, using full image as default");
                Integer zero = 0;
                carAreaData = java.util.Arrays.asList(new Integer[]{zero, zero, bitmap.getWidth(), bitmap.getHeight()});
            } else {
                Log.d("CarImageClassifier", "No car area in detectArea and defaultArea=false, returning null");
                return null;
            }
        } else {
            int left = ((Number) detectArea.get(6)).intValue();
            int top = ((Number) detectArea.get(7)).intValue();
            int right = ((Number) detectArea.get(8)).intValue();
            int bottom = ((Number) detectArea.get(9)).intValue();
            Log.d("CarImageClassifier", "Car area from detectArea[6-9]: (" + left + ", " + top + ") - (" + right + ", " + bottom + ")");
            Integer[] areaArray = new Integer[4];
            areaArray[0] = left;
            areaArray[1] = top;
            areaArray[2] = right;
            areaArray[3] = bottom;
            carAreaData = java.util.Arrays.asList(areaArray);
        }

        int areaLeft = ((Number) carAreaData.get(0)).intValue();
        int areaTop = ((Number) carAreaData.get(1)).intValue();
        int areaRight = ((Number) carAreaData.get(2)).intValue();
        int areaBottom = ((Number) carAreaData.get(3)).intValue();

        if (centerCrop) {
            // Moves each edge inward by a quarter of the box size, keeping the middle half. A box
            // spanning x 100–500 becomes 200–400.
            int insetX = (areaRight - areaLeft) / 4;
            int newLeft = areaLeft + insetX;
            int newRight = areaRight - insetX;
            int insetY = (areaBottom - areaTop) / 4;
            int newTop = areaTop + insetY;
            int newBottom = areaBottom - insetY;
            Log.d("CarImageClassifier", "Center crop applied: (" + areaLeft + "," + areaTop + ")-(" + areaRight + "," + areaBottom + ") → (" + newLeft + "," + newTop + ")-(" + newRight + "," + newBottom + ")");
            areaLeft = newLeft;
            areaTop = newTop;
            areaRight = newRight;
            areaBottom = newBottom;
        }

        // Clamps left and top into the bitmap, and right and bottom to at least one pixel past
        // them. For a 640-wide image, left -20 and right 700 become 0 and 640.
        int cropLeft = RangesKt.coerceIn(areaLeft, 0, bitmap.getWidth() - 1);
        int cropTop = RangesKt.coerceIn(areaTop, 0, bitmap.getHeight() - 1);
        int cropRight = RangesKt.coerceIn(areaRight, cropLeft + 1, bitmap.getWidth());
        int cropBottom = RangesKt.coerceIn(areaBottom, cropTop + 1, bitmap.getHeight());
        int cropWidth = cropRight - cropLeft;
        int cropHeight = cropBottom - cropTop;
        if (cropWidth <= 0 || cropHeight <= 0) {
            Log.w("CarImageClassifier", "Invalid crop dimensions: " + cropWidth + "x" + cropHeight);
            return useDefaultIfEmpty ? bitmap : null;
        }
        try {
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, cropLeft, cropTop, cropWidth, cropHeight);
            Log.d("CarImageClassifier", "Image cropped for recognition: " + bitmap.getWidth() + "x" + bitmap.getHeight() + " → " + createBitmap.getWidth() + "x" + createBitmap.getHeight());
            return createBitmap;
        } catch (Exception e) {
            Log.e("CarImageClassifier", "Failed to crop image", e);
            // If createBitmap throws, the caller gets the uncropped bitmap or null, depending on
            // useDefaultIfEmpty.
            return useDefaultIfEmpty ? bitmap : null;
        }
    }
}
