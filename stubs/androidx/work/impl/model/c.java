// Stand-in for WorkManager's generated WorkSpecDao_Impl (Room 2.7) under the shrunk name c that the fragments in unnamed use; b loads the tags of work specs, a their progress.
package androidx.work.impl.model;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;
import java.util.Map;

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
            // The chunks share the lists of tagsById, so each fetch fills them in place.
            DatabaseMigrator fetch = new DatabaseMigrator(this, connection);
            ArrayMap<String, List<String>> chunk = new ArrayMap<>();
            for (Map.Entry<String, List<String>> entry : tagsById.entrySet()) {
                chunk.put(entry.getKey(), entry.getValue());
                if (chunk.size() == MAX_BIND_PARAMETER_CNT) {
                    fetch.invoke(chunk);
                    chunk = new ArrayMap<>();
                }
            }
            if (!chunk.isEmpty()) {
                fetch.invoke(chunk);
            }
            return;
        }
        StringBuilder sql = new StringBuilder("SELECT `tag`,`work_spec_id` FROM `WorkTag` WHERE `work_spec_id` IN (");
        for (int i = 0; i < tagsById.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        SQLiteStatement statement = connection.prepare(sql.toString());
        try {
            int index = 1;
            for (String workSpecId : tagsById.keySet()) {
                statement.bindText(index++, workSpecId);
            }
            while (statement.step()) {
                List<String> tags = tagsById.get(statement.getText(1));
                if (tags != null) {
                    tags.add(statement.getText(0));
                }
            }
        } finally {
            statement.close();
        }
    }

    /** Adds to the list of each work spec id in progressById the progress Data that WorkProgress holds for that id. */
    public void a(SQLiteConnection connection, Map<String, List<androidx.work.a>> progressById) {
        if (progressById.isEmpty()) {
            return;
        }
        if (progressById.size() > MAX_BIND_PARAMETER_CNT) {
            // The chunks share the lists of progressById, so each fetch fills them in place.
            ArrayMap<String, List<androidx.work.a>> chunk = new ArrayMap<>();
            for (Map.Entry<String, List<androidx.work.a>> entry : progressById.entrySet()) {
                chunk.put(entry.getKey(), entry.getValue());
                if (chunk.size() == MAX_BIND_PARAMETER_CNT) {
                    a(connection, chunk);
                    chunk = new ArrayMap<>();
                }
            }
            if (!chunk.isEmpty()) {
                a(connection, chunk);
            }
            return;
        }
        StringBuilder sql = new StringBuilder("SELECT `progress`,`work_spec_id` FROM `WorkProgress` WHERE `work_spec_id` IN (");
        for (int i = 0; i < progressById.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        SQLiteStatement statement = connection.prepare(sql.toString());
        try {
            int index = 1;
            for (String workSpecId : progressById.keySet()) {
                statement.bindText(index++, workSpecId);
            }
            while (statement.step()) {
                List<androidx.work.a> progress = progressById.get(statement.getText(1));
                if (progress != null) {
                    progress.add(androidx.work.a.b.a(statement.getBlob(0)));
                }
            }
        } finally {
            statement.close();
        }
    }
}
