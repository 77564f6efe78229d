// Stand-in for a Compose value class that the saver fragments in unnamed unwrap under a renamed name.
package unnamed;

public final class SavedValue {
    public final Object value;

    public SavedValue(Object value) {
        this.value = value;
    }
}
