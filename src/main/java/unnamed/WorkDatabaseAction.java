/*
 * One function object for three actions, chosen by kind: 0 deletes a work spec's progress rows, 1
 * reads a work spec's state and converts it to WorkInfoState, and any other kind builds a
 * one-element list holding a PreferencesMigration for a Context. The payload and argument types
 * depend on kind, so a mismatch fails with ClassCastException.
 */
package unnamed;

import android.content.Context;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;

public final class WorkDatabaseAction implements Function1
{
   public final int kind;
   public final Object payload;

   public WorkDatabaseAction(Object payload, int kind)
   {
      this.kind = kind;
      this.payload = payload;
   }

   @Override // kotlin.jvm.functions.Function1
   public final Object invoke(Object value)
   {
      int i = this.kind;
      Object obj = this.payload;
      WorkInfoState workInfoState = null;
      switch (i)
      {
         case 0:
         {
            String workSpecId = (String) obj;
            SQLiteConnection connection = (SQLiteConnection) value;
            // getClass() only forces a NullPointerException when the connection is null.
            connection.getClass();
            SQLiteStatement statement = connection.prepare("DELETE from WorkProgress where work_spec_id=?");
            try
            {
               statement.bindText(1, workSpecId);
               statement.step();
               return Unit.a;
            }
            finally
            {
               // Closed in finally, so the statement is released even when binding or stepping
               // throws.
               statement.close();
            }
         }
         case 1:
         {
            String workSpecId = (String) obj;
            SQLiteConnection connection = (SQLiteConnection) value;
            connection.getClass();
            SQLiteStatement prepare = connection.prepare("SELECT state FROM workspec WHERE id=?");
            try
            {
               prepare.bindText(1, workSpecId);
               // No row, or a NULL state column, leaves the result null; for example, an unknown
               // id returns null rather than throwing.
               if (prepare.step())
               {
                  Integer state;
                  if (prepare.isNull(0))
                  {
                     state = null;
                  }
                  else
                  {
                     // The stored long is narrowed to int before conversion.
                     state = (int) prepare.getLong(0);
                  }
                  if (state != null)
                  {
                     workInfoState = WorkTypeConverters.intToState(state);
                  }
               }
            }
            finally
            {
               prepare.close();
            }
            return workInfoState;
         }
         default:
         {
            // Default branch: the payload is a PreferencesSpec whose name becomes the file name,
            // and the migration uses the MigrationKeys set and a KeyFilter over FilterKeys.
            PreferencesSpec spec = (PreferencesSpec) obj;
            Context context = (Context) value;
            context.getClass();
            String fileName = spec.name;
            LinkedHashSet filterKeys = FilterKeys.keys;
            filterKeys.getClass();
            KeyFilter keyFilter = new KeyFilter(filterKeys, null);
            PreferencesSnapshotLambda preferencesSnapshotLambda = new PreferencesSnapshotLambda(3, null);
            LinkedHashSet migrationKeys = MigrationKeys.keys;
            return Utils.singletonListOf(new PreferencesMigration<>(context, fileName, migrationKeys, keyFilter, preferencesSnapshotLambda));
         }
      }
   }
}
