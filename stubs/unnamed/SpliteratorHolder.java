// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed name (the slot SpliteratorConsumer stores the current spliterator in).
package unnamed;

import java.util.Spliterator;

public final class SpliteratorHolder {
    public Spliterator spliterator;
}
