// Stand-in for the Kotlin stdlib internal that IndexedValue in unnamed extends under its shrunk name: holds the index.
package unnamed;

public abstract class i83<T> {
    public final int index;

    public i83(int index) {
        this.index = index;
    }
}
