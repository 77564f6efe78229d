package com.alrerex.carvision.recognition.model

/**
 * modelPath and labelsPath name the model and label assets; CAR_BRAND and COMPREHENSIVE load several
 * models and leave them empty.
 */
enum class ModelType(
    val displayName: String,
    val modelPath: String,
    val labelsPath: String
) {
    CAR_COLOR(
        "차량 색상 분류",
        "models/car_lp_color_8_fp16_softmax.tflite",
        "models/car_lp_color_8.json"
    ),
    CAR_ROTATION(
        "차량 촬영 방향",
        "models/car_rotation_fp16_softmax.tflite",
        "models/car_rotation.json"
    ),
    CAR_BRAND(
        "차량 브랜드",
        "",
        ""
    ),
    COMPREHENSIVE(
        "종합 인식 (색상+방향+브랜드+차종)",
        "",
        ""
    )
}
