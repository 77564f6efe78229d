/*
 * Runs car image classification through a shared CarImageClassifier, either for one chosen
 * ModelType or as a combined color, direction and brand pass. Builder collects thread and delegate
 * flags into a RecognitionConfig, which the private constructor passes to the classifier. Both
 * blocking entry points are synchronized on the engine, because each switches the classifier's
 * model type and then reads its interpreters. The callback and coroutine variants only move those
 * calls onto another thread. close releases and nulls every interpreter the recognition methods
 * read.
 */
package com.alrerex.carvision.recognition.api

import android.graphics.Bitmap
import com.alrerex.carvision.recognition.model.ColorPrediction
import com.alrerex.carvision.recognition.model.ComprehensiveCarRecognition
import com.alrerex.carvision.recognition.model.ModelType
import java.io.Closeable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CarImageClassifier
import unnamed.CarLabelMap

/**
 * Only Builder can create an instance. The context is not stored; only its application context
 * reaches the classifier.
 */
class CarRecognitionEngine private constructor(
    config: RecognitionConfig,
    context: android.content.Context
) : Closeable {
    
    /**
     * Holds the interpreters and label lists that every recognition method reads, and receives
     * each model type switch.
     */
    private val classifier = CarImageClassifier(
        context.applicationContext,
        config.threadCount,
        config.enableXNNPACK,
        config.enableFp16,
        config.enableGpu
    )
    
    // Kotlin-friendly builder
    class Builder(private val context: android.content.Context) {
        // These defaults match RecognitionConfig's own defaults.
        private var threadCount = 4
        private var enableXNNPACK = true
        private var enableFp16 = true
        private var enableGpu = false
        
        fun setThreadCount(count: Int) = apply {
            // A value such as 0 or 9 throws IllegalArgumentException and leaves the previous count
            // in place.
            require(count in 1..8) { "Thread count must be between 1 and 8" }
            threadCount = count
        }
        
        fun enableXNNPACK(enable: Boolean) = apply { enableXNNPACK = enable }
        fun enableFp16(enable: Boolean) = apply { enableFp16 = enable }
        fun enableGpu(enable: Boolean) = apply { enableGpu = enable }
        
        // Each build call creates a new engine with its own classifier.
        fun build(): CarRecognitionEngine = CarRecognitionEngine(
            RecognitionConfig(
                threadCount = threadCount,
                enableXNNPACK = enableXNNPACK,
                enableFp16 = enableFp16,
                enableGpu = enableGpu
            ),
            context
        )
    }
    
    // Synchronous API
    @Synchronized
    fun recognize(
        bitmap: Bitmap,
        modelType: ModelType,
        topK: Int = 3
    ): List<ColorPrediction> {
        
        // The shared classifier is switched first, and the when below reads the model type back
        // from it rather than from the parameter.
        classifier.setModelType(modelType)
        
        return when (classifier.modelType) {
            ModelType.CAR_BRAND -> {
                // 2-stage pipeline for brand recognition
                if (classifier.rotationInterpreter == null ||
                    classifier.brandFrontInterpreter == null ||
                    classifier.brandBackInterpreter == null
                ) {
                    // Brand mode needs all three interpreters; if any is missing the caller gets
                    // an empty list rather than an exception.
                    android.util.Log.e("CarImageClassifier", "Brand recognition models not loaded")
                    return emptyList()
                }
                
                // Step 1: Detect rotation (front/back)
                val rotationPred = CarImageClassifier.classifyBitmap(
                    bitmap,
                    classifier.rotationInterpreter!!,
                    classifier.rotationLabels,
                    1
                )
                
                // When there is no rotation prediction, the empty name is passed to directionOf
                // unchanged.
                val rotationName = rotationPred.firstOrNull()?.colorName ?: ""
                // Only FRONT counts as front here.
                val isFront = classifier.lazyLabelsLoader.value.directionOf(rotationName) == CarLabelMap.CarDirection.FRONT
                
                android.util.Log.d("CarImageClassifier", 
                    "Rotation: $rotationName → Direction: ${if (isFront) "front" else "back"}")
                
                // Step 2: Classify brand + color using direction-specific model
                if (isFront) {
                    CarImageClassifier.classifyBitmap(
                        bitmap,
                        classifier.brandFrontInterpreter!!,
                        classifier.brandFrontLabels,
                        topK
                    )
                } else {
                    // BACK and every other direction, including UNKNOWN, use the back model.
                    CarImageClassifier.classifyBitmap(
                        bitmap,
                        classifier.brandBackInterpreter!!,
                        classifier.brandBackLabels,
                        topK
                    )
                }
            }
            else -> {
                // Single-model inference for the remaining model types
                if (classifier.mainInterpreter == null) return emptyList()
                
                // Both sides are resized to inputSize whatever the aspect ratio, so the image may
                // be stretched.
                val scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap, classifier.inputSize, classifier.inputSize, true
                )
                
                // The buffer holds 4 bytes per float and 3 channels per pixel; an inputSize of 224
                // gives 224*224*3*4 = 602,112 bytes.
                val inputBuffer = ByteBuffer.allocateDirect(4 * classifier.inputSize * classifier.inputSize * 3)
                inputBuffer.order(ByteOrder.nativeOrder())
                
                val pixels = IntArray(classifier.inputSize * classifier.inputSize)
                scaledBitmap.getPixels(pixels, 0, classifier.inputSize, 0, 0, 
                    classifier.inputSize, classifier.inputSize)
                
                for (pixel in pixels) {
                    // Pixels are packed ARGB ints, so 0xFF336699 gives r 51, g 102 and b 153.
                    // Alpha is dropped, and the values stay in the 0..255 range without scaling.
                    val r = ((pixel shr 16) and 0xFF).toFloat()
                    val g = ((pixel shr 8) and 0xFF).toFloat()
                    val b = (pixel and 0xFF).toFloat()
                    inputBuffer.putFloat(r)
                    inputBuffer.putFloat(g)
                    inputBuffer.putFloat(b)
                }
                
                // The puts leave the position at the end, so the buffer is rewound for the
                // interpreter to read from the start.
                inputBuffer.rewind()
                
                // The second dimension of output tensor 0 is taken as the class count, so the
                // output is read as one row of N floats.
                val outputSize = classifier.mainInterpreter!!.getOutputTensor(0).shape()[1]
                val outputBuffer = ByteBuffer.allocateDirect(4 * outputSize)
                outputBuffer.order(ByteOrder.nativeOrder())
                
                try {
                    // Any exception from run is logged and turned into an empty list.
                    classifier.mainInterpreter?.run(inputBuffer, outputBuffer)
                } catch (e: Exception) {
                    android.util.Log.e("CarImageClassifier", "Inference failed", e)
                    return emptyList()
                }
                
                // The buffer is rewound so the float view starts at the first score.
                outputBuffer.rewind()
                val floats = FloatArray(outputSize)
                outputBuffer.asFloatBuffer().get(floats)
                
                // Scores beyond the label list are named "class_<index>". Results are sorted
                // highest first and cut to topK. A topK of 0 gives an empty list, and a negative
                // topK makes take throw.
                val predictions = floats.mapIndexed { index, confidence ->
                    ColorPrediction(index, if (index < classifier.labels.size) classifier.labels[index] else "class_$index", confidence)
                }.sortedWith(compareByDescending { it.confidence }).take(topK)
                
                // The logged percentage is truncated, so a confidence of 0.876 logs as 87%.
                predictions.firstOrNull()?.let {
                    android.util.Log.d("CarImageClassifier", 
                        "Top prediction: ${it.colorName} (${(it.confidence * 100).toInt()}%)")
                }
                
                predictions
            }
        }
    }
    
    // Callback-based async API
    fun recognizeAsync(
        bitmap: Bitmap,
        modelType: ModelType,
        topK: Int = 3,
        callback: RecognitionCallback<List<ColorPrediction>>
    ) {
        // Each call starts a new thread, and the callback runs on that background thread. Only
        // Exception subclasses reach onError.
        Thread {
            try {
                val result = recognize(bitmap, modelType, topK)
                callback.onSuccess(result)
            } catch (e: Exception) {
                callback.onError(e)
            }
        }.start()
    }
    
    // Coroutine-based async API
    suspend fun recognizeAsync(
        bitmap: Bitmap,
        modelType: ModelType,
        topK: Int = 3
    ): List<ColorPrediction> = withContext(Dispatchers.Default) {
        // A Default worker stays blocked for the whole call, including any wait for the engine
        // lock.
        recognize(bitmap, modelType, topK)
    }
    
    /**
     * Comprehensive car recognition: Returns Color + Rotation + Brand in one call
     * 
     * @param detectArea Optional area used to crop the car.
     *                   If null or cropping fails, the full bitmap is used.
     */
    @Synchronized
    fun recognizeCarComprehensive(
        bitmap: Bitmap,
        topK: Int = 3,
        detectArea: List<Int>? = null
    ): ComprehensiveCarRecognition? {
        
        // Set to comprehensive mode
        classifier.setModelType(ModelType.COMPREHENSIVE)
        
        // Check if all models are loaded
        if (classifier.colorInterpreter == null || 
            classifier.rotationInterpreter == null ||
            classifier.brandFrontInterpreter == null ||
            classifier.brandBackInterpreter == null) {
            // All four interpreters must be loaded; otherwise the combined result is null.
            android.util.Log.e("CarImageClassifier", "Models not loaded for comprehensive recognition")
            return null
        }
        
        // Crop image to car area if detectArea is provided
        val croppedForColor = CarImageClassifier.cropToCarArea(bitmap, detectArea, true, false)
                ?: bitmap  // Fallback to full image
        
        // Step 1: Color classification
        val colorPredictions = CarImageClassifier.classifyBitmap(
            croppedForColor,
            classifier.colorInterpreter!!,
            classifier.colorLabels,
            topK
        )
        val colorName = ""
        
        
        // Crop for rotation and brand classification
        val croppedForRotation = CarImageClassifier.cropToCarArea(bitmap, detectArea, false, true)
            ?: bitmap  // Fallback to full image
        
        // Step 2: Rotation classification to determine direction (front/back)
        val rotationPredictions = CarImageClassifier.classifyBitmap(
            croppedForRotation,
            classifier.rotationInterpreter!!,
            classifier.rotationLabels,
            topK
        )
        // Only the top rotation prediction decides the direction, although all topK rotation
        // predictions are returned.
        val rotationName = rotationPredictions.firstOrNull()?.colorName ?: ""
        
        // Determine direction (front/back) from rotation label
        val direction = classifier.lazyLabelsLoader.value.directionOf(rotationName)
        // Each of the three directions maps to a fixed label string that is stored in the result.
        val directionEN = when (direction) {
            CarLabelMap.CarDirection.FRONT -> "전면"
            CarLabelMap.CarDirection.BACK -> "후면"
            CarLabelMap.CarDirection.UNKNOWN -> "알 수 없음"
        }
        
        // Step 3: Brand classification using direction-specific model (same as brand mode)
        // Use the same croppedForRotation image and appropriate direction-specific model
        val brandPredictions = if (direction == CarLabelMap.CarDirection.FRONT) {
            CarImageClassifier.classifyBitmap(
                croppedForRotation,
                classifier.brandFrontInterpreter!!,
                classifier.brandFrontLabels,
                topK
            )
        } else {
            // BACK and UNKNOWN both use the back model, the same choice recognize makes.
            CarImageClassifier.classifyBitmap(
                croppedForRotation,
                classifier.brandBackInterpreter!!,
                classifier.brandBackLabels,
                topK
            )
        }
        
        // This is the top brand label, or empty when the brand model returns nothing.
        val brandName = brandPredictions.firstOrNull()?.colorName ?: ""
        // Get Korean name from label map (lazy loaded on first access)
        val labelMap = classifier.lazyLabelsLoader.value.labelMap
        // For brand "x_yz_w" the key tried first is "x_yz". If that key is absent, the first entry
        // in the map's iteration order whose key starts with "x_" and whose second part is
        // contained in "yz" is used, such as "x_y".
        val koreanName = run {
            // Look up by the first two label parts, then by a matching prefix
            val parts = brandName.split("_")
            // A name with fewer than two parts, including the empty name, gives null.
            if (parts.size >= 2) {
                val key = "${parts[0]}_${parts[1]}"
                // The startsWith check guarantees an underscore in the entry key, so split always
                // yields a second element.
                labelMap[key] ?: labelMap.entries
                    .firstOrNull { e -> e.key.startsWith("${parts[0]}_") && parts[1].contains(e.key.split("_")[1]) }
                    ?.value
            } else null
        }
        
        // The combined result keeps the full prediction lists for color, rotation and brand
        // alongside the derived direction label and mapped name.
        return ComprehensiveCarRecognition(
            colorName,
            colorPredictions,
            rotationPredictions,
            directionEN,
            brandPredictions,
            koreanName
        )
    }
    
    // Callback-based comprehensive async API
    fun recognizeCarComprehensiveAsync(
        bitmap: Bitmap,
        topK: Int = 3,
        detectArea: List<Int>? = null,
        callback: RecognitionCallback<ComprehensiveCarRecognition?>
    ) {
        // As with recognizeAsync, the callback runs on a fresh background thread.
        Thread {
            try {
                val result = recognizeCarComprehensive(bitmap, topK, detectArea)
                callback.onSuccess(result)
            } catch (e: Exception) {
                callback.onError(e)
            }
        }.start()
    }
    
    // Coroutine-based comprehensive async API
    suspend fun recognizeCarComprehensiveAsync(
        bitmap: Bitmap,
        topK: Int = 3,
        detectArea: List<Int>? = null
    ): ComprehensiveCarRecognition? = withContext(Dispatchers.Default) {
        recognizeCarComprehensive(bitmap, topK, detectArea)
    }
    
    // Closeable support
    override fun close() {
        // Each interpreter is closed and then nulled, so a repeated close finds only nulls and
        // does nothing.
        classifier.mainInterpreter?.close()
        classifier.mainInterpreter = null
        classifier.colorInterpreter?.close()
        classifier.rotationInterpreter?.close()
        classifier.brandFrontInterpreter?.close()
        classifier.brandBackInterpreter?.close()
        classifier.colorInterpreter = null
        classifier.rotationInterpreter = null
        classifier.brandFrontInterpreter = null
        classifier.brandBackInterpreter = null
    }
    
    /**
     * Alias for close.
     */
    fun release() = close()
}
