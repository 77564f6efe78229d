// Stand-in for lambda bodies of WorkManager's generated DAO code (Room 2.7) that R8 merged under the renamed name
// KindLookupFunction; kind 1 is WorkNameDao_Impl.getNamesForWorkSpecId, the only kind the fragments in unnamed make.
package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class KindLookupFunction implements Function1 {
    public final String value;
    public final int kind;

    public KindLookupFunction(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        if (kind != 1) {
            throw new UnsupportedOperationException("lookup kind " + kind);
        }
        return WorkSpecIdsQuery.texts((SQLiteConnection) connection, "SELECT name FROM workname WHERE work_spec_id=?", value);
    }
}
