/*
 * Stand-in for org.tensorflow.lite.DelegateFactory (tensorflow-lite-api 2.16.1): the type that
 * Interpreter.Options.addDelegateFactory takes. Why: the TFLite runtime does not load on the JVM (see Interpreter).
 */
package org.tensorflow.lite;

public interface DelegateFactory {
}
