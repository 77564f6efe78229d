// Stand-in for a Compose value class that the saver fragments in unnamed unwrap under a renamed name.
package unnamed;

public final class SaveableValue {
    public final Object value;

    public SaveableValue(Object value) {
        this.value = value;
    }
}
