/*
 * Stand-in for org.tensorflow.lite.gpu.CompatibilityList (tensorflow-lite-gpu 2.16.1).
 * Why: the GPU delegate is native and Android-only; on the JVM there is no GPU delegate, so this list
 * reports the delegate as unsupported and the app falls back to its CPU path, as on such a device.
 */
package org.tensorflow.lite.gpu;

public class CompatibilityList implements AutoCloseable {
    public CompatibilityList() {
    }

    public boolean isDelegateSupportedOnThisDevice() {
        return false;
    }

    @Override
    public void close() {
    }
}
