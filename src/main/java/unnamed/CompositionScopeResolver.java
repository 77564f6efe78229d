/*
 * Turns a list of CompositionNode entries into a ScatterMap from each entry to the result of
 * androidx.compose.runtime.b.c, computed while a reader obtained from the held composition walks
 * its slots. collectChanged first drops entries whose scope fails composition.h and then orders
 * the rest by the key DependencyCheckFunction gives each entry. Only after that does it open the
 * reader, so entries are visited in ascending key order. skipToIndex is the shared loop used
 * between entries and at the end. The reader is closed through e, with true on success and false
 * when any step throws.
 */
package unnamed;

import androidx.compose.runtime.Applier;

public final class CompositionScopeResolver {
    public final androidx.compose.runtime.k composition;

    public CompositionScopeResolver(androidx.compose.runtime.k composition) {
        this.composition = composition;
    }

    /**
     * Repeats Q then j while reader.v is non-negative and reader.u is at most i; with
     * Integer.MAX_VALUE the second test always holds, so only v going negative ends the loop.
     */
    public static final void skipToIndex(androidx.compose.runtime.l reader, int i) {
        while (reader.v >= 0 && reader.u <= i) {
            reader.Q();
            reader.j();
        }
    }

    public final ScatterMap collectChanged(Applier applier, SlotList list) {
        Object[] items = list.items;
        int size = list.size;
        int index = 0;
        while (true) {
            androidx.compose.runtime.k composition = this.composition;
            // This loop only counts through entries that pass composition.h, and if every entry
            // passes, the original list is used unchanged. At the first failure the whole list is
            // refiltered from index 0 into a new vector. Either way control falls through and the
            // method returns on this first pass.
            if (index < size) {
                if (composition.h(((CompositionNode) items[index]).scope)) {
                    index++;
                    continue;
                }

                // Keep only the entries whose anchors this table still owns
                MutableVector newList = new MutableVector<>(null);
                Object[] oldItems = list.items;
                int oldSize = list.size;

                for (int i = 0; i < oldSize; i++) {
                    Object item = oldItems[i];
                    if (composition.h(((CompositionNode) item).scope)) {
                        newList.add(item);
                    }
                }
                list = newList;
            }

            // Keys are compared pairwise only until the first descent: for keys 3, 5, 4 the step 5
            // > 4 triggers a copy sorted to 3, 4, 5, while an already ordered list is kept as is.
            DependencyCheckFunction func = new DependencyCheckFunction(this, 2);
            if (list.size > 1) {
                Comparable lastFiltered = (Comparable) func.invoke(list.get(0));
                int size2 = list.size;

                for (int i = 1; i < size2; i++) {
                    Comparable filtered = (Comparable) func.invoke(list.get(i));
                    if (lastFiltered.compareTo(filtered) > 0) {
                        // Out of order: copy the list and sort it by key
                        MutableVector wrapper = new MutableVector<>(list.size);
                        Object[] wrapperItems = list.items;
                        int wrapperSize = list.size;

                        for (int j = 0; j < wrapperSize; j++) {
                            wrapper.add(wrapperItems[j]);
                        }

                        // The list view is created lazily and cached on the copy, so sortWith
                        // reorders the copy and not the caller's list.
                        MutableVector.ListView listView = wrapper.listView;
                        if (listView == null) {
                            listView = new MutableVector.ListView<>(wrapper);
                            wrapper.listView = listView;
                        }

                        if (listView.list.size > 1) {
                            ComparatorByKey comparator = new ComparatorByKey<>(func);
                            ScopeUtils.sortWith(listView, comparator);
                        }

                        list = wrapper;
                        break;
                    }
                    lastFiltered = filtered;
                }
            }

            // An empty input, or one where every entry was filtered out, returns the shared
            // EmptyScatter.emptyMap instead of a new map.
            if (list.isEmpty()) {
                ScatterMap emptyMap = EmptyScatter.emptyMap;
                emptyMap.getClass();
                return emptyMap;
            }

            long[] m = EmptyScatter.emptyGroup;

            ScatterMap map = new ScatterMap<>();
            androidx.compose.runtime.l reader = composition.g();

            try {
                Object[] invalidations = list.items;
                int count = list.size;

                for (int i = 0; i < count; i++) {
                    CompositionNode invalidation = (CompositionNode) invalidations[i];
                    int localPos = reader.c(invalidation.scope);
                    int endGroupLoc = reader.I(reader.b_3, localPos);
                    skipToIndex(reader, endGroupLoc);
                    skipToIndex(reader, endGroupLoc);

                    // Each step compares endGroupLoc with t + u(t): with t = 4 and u(4) = 6, an
                    // endGroupLoc of 7 lies inside and calls T, while 12 lies beyond and calls P.
                    while (reader.t != endGroupLoc && reader.t != reader.u) {
                        if (endGroupLoc < reader.t + reader.u(reader.t)) {
                            reader.T();
                        } else {
                            reader.P();
                        }
                    }

                    // Stopping at reader.u instead of endGroupLoc means the structure did not
                    // match, which is passed to b.a with a message.
                    if (reader.t != endGroupLoc) {
                        androidx.compose.runtime.b.a("Unexpected slot table structure");
                    }

                    reader.T();
                    reader.a(localPos - reader.t);

                    Object scopeResult = androidx.compose.runtime.b.c(invalidation.composition,
                            invalidation, reader, applier);
                    map.put(invalidation, scopeResult);
                }

                // After the last entry the reader is run to the end before e(true) closes it.
                skipToIndex(reader, Integer.MAX_VALUE);
            } catch (Throwable err) {
                reader.e(false);
                throw err;
            }
            reader.e(true);

            return map;
        }
    }
}
