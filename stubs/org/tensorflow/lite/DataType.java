/*
 * Stand-in for org.tensorflow.lite.DataType (tensorflow-lite-api 2.16.1), used by the Tensor stand-in.
 * Why: the TFLite runtime does not load on the JVM (see Interpreter).
 */
package org.tensorflow.lite;

public enum DataType {
    FLOAT32, INT32, UINT8, INT64, STRING, BOOL, INT16, INT8
}
