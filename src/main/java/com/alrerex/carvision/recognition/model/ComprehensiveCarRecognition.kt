/*
 * Gathers one image's color, rotation and brand predictions with its direction and an optional car
 * type.
 */
package com.alrerex.carvision.recognition.model

data class ComprehensiveCarRecognition(
    val imagePath: String,
    val color: List<ColorPrediction>,
    val rotation: List<ColorPrediction>,
    val direction: String,
    val brand: List<ColorPrediction>,
    val carType: String?
)
