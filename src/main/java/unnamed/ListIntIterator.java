/*
 * Walks an IndexedList by position from index 0, returning each element through intAt. hasNext
 * compares against size on every call, so it sees changes to the list's length.
 */
package unnamed;

import kotlin.collections.IntIterator;

public final class ListIntIterator extends IntIterator {
    public int index;
    public final IndexedList<Object> list;

    public ListIntIterator(IndexedList<Object> list) {
        this.list = list;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.list.size();
    }

    @Override
    public final int nextInt() {
        IndexedList<Object> indexedList = this.list;
        int i = this.index;
        this.index = i + 1;

        return indexedList.intAt(i);
    }
}
