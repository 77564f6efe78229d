// Stand-in for androidx.datastore's Preferences under a second renamed name used by a fragment in unnamed.
package unnamed;

public abstract class PreferenceMap extends PreferencesBase {
    public static final class Key<T> extends PreferencesBase.Key<T> {
        public Key(String name) {
            super(name);
        }
    }
}
