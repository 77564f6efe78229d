/*
 * Kotlin function whose behaviour is fixed by the kind given at construction. Kind 0 passes a
 * Context to NavDeepLinkBuilder.b. Kind 1 wraps a non-null String in a TextKey. Any other kind
 * runs a query on a SQLite connection and returns a list of the distinct work spec ids stored in
 * SystemIdInfo.
 */
package unnamed;

import android.content.Context;

import androidx.navigation.NavDeepLinkBuilder;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class ContextQueryFunction implements Function1
{
    public final int kind;

    public ContextQueryFunction(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj)
    {
        switch (this.kind) {
            case 0:
                return NavDeepLinkBuilder.b((Context)obj);
            case 1:
                // A null argument makes requireNonNull throw a NullPointerException before any
                // TextKey is created.
                TextKey textKey = new TextKey(Objects.requireNonNull(obj != null? (String) obj: null));
                return textKey;
            default:
                SQLiteConnection receiver = (SQLiteConnection) obj;
                int columnIndex = 0;
                SQLiteStatement statement = receiver.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                try {
                    ArrayList list = new ArrayList();
                        // step() returns false once the rows run out, so an empty table yields an
                        // empty list rather than null.
                        while(statement.step()) {
                            String workSpecId = statement.getText(columnIndex);
                            list.add(workSpecId);
                        }
                    return list;
                } finally {
                    // The statement is closed even when stepping or reading a column throws.
                    statement.close();
                }
        }
    }
}
