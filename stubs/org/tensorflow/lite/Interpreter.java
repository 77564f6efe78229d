/*
 * Stand-in for org.tensorflow.lite.Interpreter (tensorflow-lite 2.16.1), with only the members the app calls.
 * Why: TensorFlow Lite's native runtime (libtensorflowlite_jni.so) is built for Android and does not load on
 * the JVM, and the app's models are not in the tree. This stand-in runs no model: it keeps the model buffer
 * it is given, and run / runForMultipleInputsOutputs leave the output arrays and buffers as the caller made
 * them (zeros: no detections, no class scores). The tensor shapes it reports are the ones set on it
 * (defaults: input [1, 224, 224, 3], output [1, 0]).
 */
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.util.Map;

public class Interpreter implements AutoCloseable {

    /** Options of the interpreter; the stand-in keeps them and runs on none. */
    public static class Options {
        public int numThreads = -1;
        public boolean useXNNPACK = true;
        public boolean allowFp16PrecisionForFp32;
        public final java.util.List<DelegateFactory> delegateFactories = new java.util.ArrayList<>();

        public Options() {
        }

        public Options setNumThreads(int numThreads) {
            this.numThreads = numThreads;
            return this;
        }

        public Options setUseXNNPACK(boolean useXNNPACK) {
            this.useXNNPACK = useXNNPACK;
            return this;
        }

        public Options setAllowFp16PrecisionForFp32(boolean allow) {
            this.allowFp16PrecisionForFp32 = allow;
            return this;
        }

        public Options addDelegateFactory(DelegateFactory delegateFactory) {
            delegateFactories.add(delegateFactory);
            return this;
        }
    }

    public final ByteBuffer model;
    public final Options options;
    public Tensor[] inputTensors = {new Tensor(DataType.FLOAT32, new int[] {1, 224, 224, 3})};
    public Tensor[] outputTensors = {new Tensor(DataType.FLOAT32, new int[] {1, 0})};
    private boolean closed;

    public Interpreter(ByteBuffer byteBuffer) {
        this(byteBuffer, new Options());
    }

    public Interpreter(ByteBuffer byteBuffer, Options options) {
        if (byteBuffer == null) {
            throw new IllegalArgumentException("Model ByteBuffer should be either a MappedByteBuffer of the model file, or a direct ByteBuffer using ByteOrder.nativeOrder() which contains bytes of model content.");
        }
        this.model = byteBuffer;
        this.options = options == null ? new Options() : options;
    }

    public void run(Object input, Object output) {
        checkNotClosed();
    }

    public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
        checkNotClosed();
        if (inputs == null || inputs.length == 0) {
            throw new IllegalArgumentException("Input error: Inputs should not be null or empty.");
        }
        if (outputs == null) {
            throw new IllegalArgumentException("Input error: Outputs should not be null.");
        }
    }

    public int getInputTensorCount() {
        return inputTensors.length;
    }

    public int getOutputTensorCount() {
        return outputTensors.length;
    }

    public Tensor getInputTensor(int inputIndex) {
        checkNotClosed();
        if (inputIndex < 0 || inputIndex >= inputTensors.length) {
            throw new IllegalArgumentException("Invalid input Tensor index: " + inputIndex);
        }
        return inputTensors[inputIndex];
    }

    public Tensor getOutputTensor(int outputIndex) {
        checkNotClosed();
        if (outputIndex < 0 || outputIndex >= outputTensors.length) {
            throw new IllegalArgumentException("Invalid output Tensor index: " + outputIndex);
        }
        return outputTensors[outputIndex];
    }

    @Override
    public void close() {
        closed = true;
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
    }
}
