/*
 * One-argument function whose behaviour is chosen by kind. Kind 0 checks over a SQLite connection
 * whether a work spec has no prerequisites still outside state 2. Kind 1 builds a throwable from a
 * stored constructor and the argument. Any other kind looks up an entry's key in a stored table.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.lang.reflect.Constructor;

import kotlin.jvm.functions.Function1;

public final class DependencyCheckFunction implements Function1 {
    public final int kind;
    public final Object payload;

    public DependencyCheckFunction(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        boolean result;
        int i = this.kind;
        Object target = this.payload;
        switch (i) {
            case 0: {
                // true when the work spec has no unfinished prerequisites
                String workSpecId = (String) target;
                SQLiteConnection connection = (SQLiteConnection) arg;
                // COUNT(*)=0 yields 1 when no prerequisite matches, so a spec with no dependency
                // rows at all also gives true.
                SQLiteStatement statement = connection.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                try {
                    statement.bindText(1, workSpecId);
                    // If step returns no row the result is false.
                    result = statement.step() && (int) statement.getLong(0) != 0;
                } finally {
                    // The statement is closed even when binding or stepping throws.
                    statement.close();
                }
                return result;
            }
            case 1:
                return ThrowableUtils.construct((Constructor) target, (Throwable) arg);
            // Reached for every kind other than 0 and 1.
            default: {
                KeyedLookup lookup = (KeyedLookup) target;
                KeyedEntry entry = (KeyedEntry) arg;
                return lookup.table.find(entry.key);
            }
        }
    }
}
