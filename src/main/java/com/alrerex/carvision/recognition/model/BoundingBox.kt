/*
 * Holds a detection box as pixel corners plus the size of its source image, built from a six-value
 * list and rejected when it leaves that image.
 */
package com.alrerex.carvision.recognition.model

data class BoundingBox(
    val imgWidth: Int,
    val imgHeight: Int,
    val x1: Int,
    val y1: Int,
    val x2: Int,
    val y2: Int
) {
    companion object {
        fun fromList(detectArea: List<Int>?): BoundingBox? {
            // Order is imgWidth, imgHeight, x1, y1, x2, y2; a box failing isValid, such as one
            // with x2 equal to x1, also yields null.
            if (detectArea == null || detectArea.size != 6) return null
            return try {
                BoundingBox(
                    imgWidth = detectArea[0],
                    imgHeight = detectArea[1],
                    x1 = detectArea[2],
                    y1 = detectArea[3],
                    x2 = detectArea[4],
                    y2 = detectArea[5]
                ).takeIf { it.isValid() }
            } catch (_: Exception) {
                null
            }
        }
    }
    /**
     * Integer division truncates, so x1 3 and x2 6 give 4.
     */
    val centerX: Int get() = (x1 + x2) / 2
    val centerY: Int get() = (y1 + y2) / 2
    val width: Int get() = x2 - x1
    val height: Int get() = y2 - y1

    fun isValid(): Boolean {
        return imgWidth > 0 && imgHeight > 0 &&
                x1 >= 0 && y1 >= 0 && x2 > x1 && y2 > y1 &&
                x2 <= imgWidth && y2 <= imgHeight &&
                width > 0 && height > 0
    }
}
