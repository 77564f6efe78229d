/*
 * Holds interpreter settings for the classifier; defaults match Builder's.
 */
package com.alrerex.carvision.recognition.api

data class RecognitionConfig(
    val threadCount: Int = 4,
    val enableXNNPACK: Boolean = true,
    val enableFp16: Boolean = true,
    val enableGpu: Boolean = false
)
