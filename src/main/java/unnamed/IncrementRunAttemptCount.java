/*
 * Function applied to an SQLite connection. It adds one to run_attempt_count of the work spec with
 * the held id, then returns the number of changed rows as an Integer.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class IncrementRunAttemptCount implements Function1 {
   public final String workSpecId;

   public IncrementRunAttemptCount(String workSpecId) {
      this.workSpecId = workSpecId;
   }

   @Override
   public final Object invoke(Object p1) {
      String workSpecId = this.workSpecId;
      SQLiteConnection connection = (SQLiteConnection)p1;
      // A null connection throws NullPointerException here, before any SQL is prepared.
      connection.getClass();

      String sql = "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
      SQLiteStatement statement = connection.prepare(sql);
      int result;
      try {
         statement.bindText(1, workSpecId);
         statement.step();
         result = SqliteUtils.getChangeCount(connection);
      } finally {
         statement.close();
      }
      return result;
   }
}
