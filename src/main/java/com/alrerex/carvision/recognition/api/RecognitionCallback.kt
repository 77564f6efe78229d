/*
 * Receives a recognition result or the exception thrown while producing it.
 */
package com.alrerex.carvision.recognition.api

interface RecognitionCallback<T> {
    fun onSuccess(result: T)
    fun onError(error: Exception)
}
