/*
 * Callback applied to a SQLiteConnection. It runs the stored migration spec on that connection
 * through the owner's MigrationHolder, then returns the shared VoidResult.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class MigrationRunner implements Function1 {
    public final MigrationOwner owner;
    public final MigrationSpec spec;

    public MigrationRunner(MigrationOwner owner, MigrationSpec migrationSpec) {
        this.owner = owner;
        this.spec = migrationSpec;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // A null connection throws NullPointerException here, before any migration work starts.
        connection.getClass();
        MigrationHolder holder = this.owner.context;
        holder.execute(connection, this.spec);
        return VoidResult.instance;
    }
}
