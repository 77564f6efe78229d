/*
 * Query function for an SQLiteConnection that loads the SystemIdInfo row for one work spec id and
 * generation, returning null when no row matches.
 */
package unnamed;

import androidx.work.impl.model.SystemIdInfo;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class SystemIdInfoQuery implements Function1 {
    public final int generation;
    public final String workSpecId;

    public SystemIdInfoQuery(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final Object invoke(Object arg) {
        String workSpecId = this.workSpecId;
        int generation = this.generation;
        SQLiteConnection _connection = (SQLiteConnection) arg;

        SQLiteStatement stmt = _connection.prepare("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?");
        try {
            stmt.bindText(1, workSpecId);
            stmt.bindLong(2, generation);

            // Column indexes are looked up by name through CursorColumns.getColumnIndexOrThrow
            // before stepping, so the reads below do not rely on the column order of SELECT *.
            int workSpecIdCol = CursorColumns.getColumnIndexOrThrow(stmt, "work_spec_id");
            int generationCol = CursorColumns.getColumnIndexOrThrow(stmt, "generation");
            int systemIdCol = CursorColumns.getColumnIndexOrThrow(stmt, "system_id");


            SystemIdInfo systemIdInfo = null;
            // Only the first row is read. Generation and system id are read as long values and
            // cast to int, so a value outside int range would wrap.
            if (stmt.step()) {
                String _tmpWorkSpecId = stmt.getText(workSpecIdCol);
                int _tmpGeneration = (int)stmt.getLong(generationCol);
                int _tmpSystemId = (int)stmt.getLong(systemIdCol);

                systemIdInfo = new SystemIdInfo(_tmpWorkSpecId, _tmpGeneration, _tmpSystemId);
            }
            return systemIdInfo;
        } finally {
            // Closing in finally releases the statement whether the read succeeds, finds no row,
            // or throws.
            stmt.close();
        }
    }
}
