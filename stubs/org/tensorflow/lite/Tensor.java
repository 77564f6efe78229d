/*
 * Stand-in for org.tensorflow.lite.Tensor (tensorflow-lite-api 2.16.1), with only the members the app calls.
 * Why: the real class is backed by the native runtime, which does not load on the JVM (see Interpreter).
 * It carries a data type and a shape and nothing else.
 */
package org.tensorflow.lite;

public class Tensor {
    private final DataType dataType;
    private final int[] shape;

    public Tensor(DataType dataType, int[] shape) {
        this.dataType = dataType;
        this.shape = shape.clone();
    }

    public DataType dataType() {
        return dataType;
    }

    public int[] shape() {
        return shape.clone();
    }

    public int numDimensions() {
        return shape.length;
    }

    public int numElements() {
        int n = 1;
        for (int d : shape) {
            n *= d;
        }
        return n;
    }
}
