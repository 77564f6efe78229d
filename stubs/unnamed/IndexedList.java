// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed name (a list of ints read by index, which ListIntIterator walks).
package unnamed;

public interface IndexedList<T> {
    int size();

    int intAt(int index);
}
