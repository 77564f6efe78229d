// Stand-in for androidx.datastore's Preferences (with its Key), which the fragments in unnamed extend under a renamed name.
package unnamed;

import java.util.Map;

public abstract class PreferencesBase {
    public abstract Map<Key<?>, Object> asMap();

    public abstract <T> T get(Key<T> key);

    public static class Key<T> {
        public final String name;

        public Key(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Key && name.equals(((Key) other).name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
