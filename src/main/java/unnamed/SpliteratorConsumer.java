/*
 * Each accepted item is mapped by source to a Spliterator that replaces holder.spliterator, so
 * only the last item's result stays.
 */
package unnamed;

import java.util.Spliterator;
import java.util.function.Consumer;

public final class SpliteratorConsumer implements Consumer {

    public final SpliteratorHolder holder;

    public final SpliteratorSource source;

    public SpliteratorConsumer(SpliteratorHolder holder, SpliteratorSource source) {
        this.holder = holder;
        this.source = source;
    }

    @Override
    public final void accept(Object item) {
        // A result that is not a Spliterator fails here with a ClassCastException.
        Spliterator spliterator = (Spliterator)this.source.apply(item);
        this.holder.spliterator = spliterator;
    }
}
