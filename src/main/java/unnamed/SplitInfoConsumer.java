/*
 * Bridges a Consumer2 callback to an EmbeddingCallbackInterface. Each value accepted is taken as a
 * List and passed through join.b.d, and the result is delivered to onSplitInfoChanged.
 */
package unnamed;

import androidx.window.embedding.EmbeddingInterfaceCompat;
import androidx.window.reflection.Consumer2;

import java.util.List;

public final class SplitInfoConsumer implements Consumer2 {
    public final EmbeddingInterfaceCompat.EmbeddingCallbackInterface accept;
    public final androidx.window.embedding.g join;

    public SplitInfoConsumer(EmbeddingInterfaceCompat.EmbeddingCallbackInterface embeddingCallbackInterface, androidx.window.embedding.g embedding) {
        this.accept = embeddingCallbackInterface;
        this.join = embedding;
    }

    @Override // androidx.window.reflection.Consumer2
    public final void accept(Object obj) {
        EmbeddingInterfaceCompat.EmbeddingCallbackInterface embeddingCallbackInterface = this.accept;
        androidx.window.embedding.g embedding = this.join;
        List list = (List) obj;
        // getClass on a null list throws NullPointerException before anything is delivered, and a
        // non-List value has already failed the cast above.
        list.getClass();
        embeddingCallbackInterface.onSplitInfoChanged(embedding.b.d(list));
    }
}
