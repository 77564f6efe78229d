// Stand-in for the body of WorkManager's generated WorkNameDao_Impl.getWorkSpecIdsWithName (Room 2.7) under the renamed
// name WorkSpecIdsQuery that WorkNameDaoImpl runs on a connection.
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WorkSpecIdsQuery implements Function1 {
    public final String name;

    public WorkSpecIdsQuery(String name) {
        this.name = name;
    }

    @Override
    public Object invoke(Object connection) {
        return texts((SQLiteConnection) connection, "SELECT work_spec_id FROM workname WHERE name=?", name);
    }

    /** The first column of every row that sql, with value bound to its one parameter, selects. */
    static List<String> texts(SQLiteConnection connection, String sql, String value) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindText(1, value);
            List<String> result = new ArrayList<>();
            while (statement.step()) {
                result.add(statement.getText(0));
            }
            return result;
        } finally {
            statement.close();
        }
    }
}
