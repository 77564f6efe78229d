/*
 * Stand-in for org.tensorflow.lite.gpu.GpuDelegateFactory (tensorflow-lite-gpu-api 2.16.1), only the members
 * the app calls. Why: the GPU delegate is native and Android-only (see CompatibilityList, which reports it
 * unsupported here); this factory only keeps its options.
 */
package org.tensorflow.lite.gpu;

import org.tensorflow.lite.DelegateFactory;

public class GpuDelegateFactory implements DelegateFactory {

    public static class Options {
        public boolean precisionLossAllowed = true;

        public Options() {
        }

        public Options setPrecisionLossAllowed(boolean precisionLossAllowed) {
            this.precisionLossAllowed = precisionLossAllowed;
            return this;
        }
    }

    public final Options options;

    public GpuDelegateFactory() {
        this(new Options());
    }

    public GpuDelegateFactory(Options options) {
        this.options = options;
    }
}
