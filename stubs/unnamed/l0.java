// Stand-in for the Kotlin stdlib list base that ImmutableListView in unnamed extends under its shrunk name: a read-only view over a backing list.
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

public class l0<T> extends AbstractList<T> {
    public List<T> items = Collections.emptyList();

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
