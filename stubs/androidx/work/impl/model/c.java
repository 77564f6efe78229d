// Stand-in for WorkManager's generated WorkSpecDao_Impl (Room 2.7) under the shrunk name c that the fragments in unnamed use; b loads the tags of work specs, a their progress.
package androidx.work.impl.model;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.ArrayMap;
import unnamed.DatabaseMigrator;

public final class c {
    /** Room binds at most this many ids in one IN list; larger maps are fetched in chunks of this size. */
    private static final int MAX_BIND_PARAMETER_CNT = 999;

    /** Adds to the list of each work spec id in tagsById the tags that WorkTag holds for that id. */
    public void b(SQLiteConnection connection, Map<String, List<String>> tagsById) {
        if (tagsById.isEmpty()) {
            return;
        }
        if (tagsById.size() > MAX_BIND_PARAMETER_CNT) {
            inChunks(tagsById, new DatabaseMigrator(this, connection));
            return;
        }
        select(connection, "SELECT `tag`,`work_spec_id` FROM `WorkTag`", tagsById, statement -> statement.getText(0));
    }

    /** Adds to the list of each work spec id in progressById the progress Data that WorkProgress holds for that id. */
    public void a(SQLiteConnection connection, Map<String, List<androidx.work.a>> progressById) {
        if (progressById.isEmpty()) {
            return;
        }
        if (progressById.size() > MAX_BIND_PARAMETER_CNT) {
            inChunks(progressById, chunk -> {
                a(connection, chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        select(connection, "SELECT `progress`,`work_spec_id` FROM `WorkProgress`", progressById,
                statement -> androidx.work.a.b.a(statement.getBlob(0)));
    }

    /** Hands byId to fetch in ArrayMaps of at most MAX_BIND_PARAMETER_CNT ids; they share byId's lists, so each fetch fills them in place. */
    private static <T> void inChunks(Map<String, List<T>> byId, Function1<? super ArrayMap<String, List<T>>, ?> fetch) {
        ArrayMap<String, List<T>> chunk = new ArrayMap<>();
        for (Map.Entry<String, List<T>> entry : byId.entrySet()) {
            chunk.put(entry.getKey(), entry.getValue());
            if (chunk.size() == MAX_BIND_PARAMETER_CNT) {
                fetch.invoke(chunk);
                chunk = new ArrayMap<>();
            }
        }
        if (!chunk.isEmpty()) {
            fetch.invoke(chunk);
        }
    }

    /** Adds to the list of each id in byId what read takes from each row of sqlHead (value, work_spec_id) for that id. */
    private static <T> void select(SQLiteConnection connection, String sqlHead, Map<String, List<T>> byId,
                                   Function<SQLiteStatement, T> read) {
        StringBuilder sql = new StringBuilder(sqlHead).append(" WHERE `work_spec_id` IN (");
        for (int i = 0; i < byId.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        SQLiteStatement statement = connection.prepare(sql.toString());
        try {
            int index = 1;
            for (String workSpecId : byId.keySet()) {
                statement.bindText(index++, workSpecId);
            }
            while (statement.step()) {
                List<T> values = byId.get(statement.getText(1));
                if (values != null) {
                    values.add(read.apply(statement));
                }
            }
        } finally {
            statement.close();
        }
    }
}
