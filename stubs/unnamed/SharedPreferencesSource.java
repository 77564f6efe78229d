// Stand-in for datastore's SharedPreferencesView (the prefs and the keys to migrate) that a fragment in unnamed reads under a renamed name.
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public final class SharedPreferencesSource {
    public final SharedPreferences sharedPreferences;
    /** The keys to read, or null for all of them. */
    public final Set<String> keys;

    public SharedPreferencesSource(SharedPreferences sharedPreferences, Set<String> keys) {
        this.sharedPreferences = sharedPreferences;
        this.keys = keys;
    }
}
