package unnamed;

import androidx.compose.ui.text.NonNullValueClassSaver;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 restores a SelectionGroup from a saved list. Any other kind sets schedule_requested_at to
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
                // getClass() serves as a null check and throws NullPointerException when p1 is
                // null.
                p1.getClass();
                List list = (List) p1;
                ArrayList<SelectedButtonsList> baseSelectedButtonsList = new ArrayList<>(list.size());
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Object obj = list.get(i);
                    LambdaSaver saver = androidx.compose.ui.text.d.z;
                    boolean isFalse = ObjectUtils.areEqual(obj, Boolean.FALSE);
                    SelectedButtonsList boxedValue = null;
                    // A FALSE entry is restored only when the saver is a NonNullValueClassSaver. A
                    // null entry is never restored.
                    if ((!isFalse || (Object) saver instanceof NonNullValueClassSaver) && obj != null) {
                        boxedValue = (SelectedButtonsList) ((Function1) saver.restore).invoke(obj);
                    }
                    // Throws when an entry was not restored, so the group never holds null.
                    boxedValue.getClass();

                    baseSelectedButtonsList.add(boxedValue);
                }

                return new SelectionGroup(baseSelectedButtonsList);
            default:
                SQLiteConnection connection = (SQLiteConnection) p1;
                connection.getClass();

                String sql = "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
                SQLiteStatement statement = connection.prepare(sql);
                int changeCount;
                try {
                    statement.step();
                    // The change count comes from the connection and is read after step but before
                    // close.
                    changeCount = SqliteUtils.getChangeCount(connection);
                } finally {
                    // Closes the statement even when step throws.
                    statement.close();
                }
                return changeCount;
        }
    }
}
