/*
 * Casts its single argument to EmbeddingBackend and returns that same object; null passes through,
 * and any other type throws ClassCastException.
 */
package unnamed;

import androidx.window.embedding.EmbeddingBackend;

import kotlin.jvm.functions.Function1;

public final class BackendIdentityFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        EmbeddingBackend embeddingBackend = (EmbeddingBackend) obj;
        return embeddingBackend;
    }
}
