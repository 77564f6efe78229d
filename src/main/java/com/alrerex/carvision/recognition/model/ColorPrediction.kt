/*
 * One scored class from a classifier: its index, label and confidence.
 */
package com.alrerex.carvision.recognition.model

data class ColorPrediction(
    val classIndex: Int,
    val colorName: String,
    val confidence: Float
)
