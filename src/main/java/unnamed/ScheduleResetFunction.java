/*
 * Function used for two unrelated jobs, chosen by the kind fixed at construction. Kind 0 turns
 * each saved entry back into a Compose Locale and returns them in order. The other kind runs one
 * UPDATE on the given connection and returns the changed row count as an Integer.
 */
package unnamed;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.text.NonNullValueClassSaver;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 restores a LocaleList from a saved list. Any other kind sets schedule_requested_at to
 * -1 on work specs whose state is not 2, 3 or 5.
 */
public final class ScheduleResetFunction implements Function1 {
    public final int kind;

    public ScheduleResetFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        int kind;
        kind = this.kind;
        switch (kind) {
            case 0:
                // Null input throws NullPointerException before any work is done.
                p1.getClass();
                List list = (List) p1;
                // Sized to the list, so adding every entry never makes it grow.
                ArrayList<Locale> baseSelectedButtonsList = new ArrayList<>(list.size());
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Object obj = list.get(i);
                    Saver saver = SaversKt.getSaver(Locale.Companion);
                    boolean isFalse = kotlin.jvm.internal.Intrinsics.areEqual(obj, Boolean.FALSE);
                    Locale boxedValue = null;
                    // An entry is restored only when it is not null and is either not
                    // Boolean.FALSE or the saver is a NonNullValueClassSaver; otherwise boxedValue
                    // stays null.
                    if ((!isFalse || (Object) saver instanceof NonNullValueClassSaver) && obj != null) {
                        boxedValue = (Locale) saver.restore(obj);
                    }
                    // A null or skipped entry makes this throw NullPointerException, so every
                    // entry must restore to a Locale.
                    boxedValue.getClass();

                    baseSelectedButtonsList.add(boxedValue);
                }

                return new LocaleList(baseSelectedButtonsList);
            default:
                SQLiteConnection connection = (SQLiteConnection) p1;
                connection.getClass();

                // Rows in states 2, 3 and 5 are left unchanged, and every other row gets -1
                // whatever its current value.
                String sql = "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
                SQLiteStatement statement = connection.prepare(sql);
                int changeCount;
                try {
                    statement.step();
                    // The count is read right after step, before the statement is closed.
                    changeCount = SqliteUtils.getChangeCount(connection);
                } finally {
                    // Closing happens even when step throws.
                    statement.close();
                }
                return changeCount;
        }
    }
}
