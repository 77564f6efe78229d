/*
 * One-argument function whose kind selects how the captured value is used. Kind 0 merges a line
 * into a captured string. Kind 1 deletes a work spec's worktag rows through an SQLite connection.
 * Any other kind prunes date-keyed set preferences in a PreferencesImpl edit and records how many
 * remain under the capacities key.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class SwitchLambda implements Function1 {
    public final int kind;
    public final Object captured;

    public SwitchLambda(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object captured = this.captured;
        switch (kind) {
            case 0: {
                String result = (String) captured;
                String line = (String) arg;
                // Matching lines replace the result only when they are at least as long
                if (StringChecks.matches(line)) {
                    if (line.length() >= result.length()) {
                        result = line;
                    }
                } else {
                    // Non-matching lines are appended whatever their length; for example, "ab"
                    // with a non-matching "c" gives "abc".
                    result = result.concat(line);
                }
                return result;
            }
            case 1: {
                String workSpecId = (String) captured;
                SQLiteConnection connection = (SQLiteConnection) arg;
                // Deletes every worktag row for the captured id and returns Unit. The statement is
                // closed in finally even if binding or stepping throws.
                SQLiteStatement prepare = connection.prepare("DELETE FROM worktag WHERE work_spec_id=?");
                try {
                    prepare.bindText(1, workSpecId);
                    prepare.step();
                } finally {
                    prepare.close();
                }
                return Unit.INSTANCE;
            }
            default: {
                CapacityStore store = (CapacityStore) captured;
                PreferencesImpl edit = (PreferencesImpl) arg;
                PreferenceTypes.Key mutableCapacitiesKey = CapacityStore.CAPACITIES_KEY;
                Map entries = edit.asMap();
                Map preferencesMap = edit.preferencesMap;
                long count = 0;
                // Every preference whose value is a Set is treated as a set of date strings. A set
                // that contains today is kept but reduced to today's date alone, and any other set
                // is removed. Entries that are not sets are left alone.
                for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                    if (entry.getValue() instanceof Set) {
                        PreferenceTypes.Key key = (PreferenceTypes.Key) entry.getKey();
                        Set set = (Set) entry.getValue();
                        // today is recomputed for each set from the current time through
                        // store.formatDate.
                        String today = store.formatDate(System.currentTimeMillis());
                        if (set.contains(today)) {
                            // Keep only today's entry in the set
                            HashSet retained = new HashSet(1);
                            Objects.requireNonNull(today);
                            if (!retained.add(today)) {
                                ArgumentErrors.fail(today, "duplicate element: ");
                                return null;
                            }
                            edit.set(key, Collections.unmodifiableSet(retained));
                            count++;
                        } else {
                            // checkMutable is called before the raw preferences map is written
                            // directly.
                            edit.checkMutable();
                            preferencesMap.remove(key);
                        }
                    }
                }
                // count is the number of sets kept. Zero removes the capacities key, and any other
                // count is stored there as a Long. Example: three sets, two of which contain
                // today, store 2.
                if (count == 0) {
                    edit.checkMutable();
                    preferencesMap.remove(mutableCapacitiesKey);
                } else {
                    edit.set(mutableCapacitiesKey, Long.valueOf(count));
                }
                return null;
            }
        }
    }
}
