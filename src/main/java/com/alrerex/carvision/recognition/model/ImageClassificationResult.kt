/*
 * Pairs an image path with the predictions one classifier produced for it.
 */
package com.alrerex.carvision.recognition.model

data class ImageClassificationResult(
    val imagePath: String,
    val predictions: List<ColorPrediction>
)
