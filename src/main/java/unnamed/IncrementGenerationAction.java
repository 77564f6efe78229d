/*
 * Adds one to the generation column of the workspec row whose id is the stored string, using the
 * SQLiteConnection passed to invoke, and returns Unit; an unknown id changes no row.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class IncrementGenerationAction implements Function1 {

    public final String value;

    public IncrementGenerationAction(String value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object connection) {
        String workSpecId = this.value;
        String sql = "UPDATE workspec SET generation=generation+1 WHERE id=?";
        connection.getClass();
        SQLiteStatement statement = ((SQLiteConnection)connection).prepare(sql);

        try {
            statement.bindText(1, workSpecId);
            statement.step();
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws.
            statement.close();
        }

        return kotlin.Unit.INSTANCE;
    }
}
