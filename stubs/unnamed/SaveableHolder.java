// Stand-in for a Compose saveable holder whose entry a fragment in unnamed unwraps under a renamed name.
package unnamed;

public final class SaveableHolder {
    private SaveableHolder() {
    }

    public static final class Entry {
        public final Object value;

        public Entry(Object value) {
            this.value = value;
        }
    }
}
