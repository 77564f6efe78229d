/*
 * Kotlin function whose behaviour is chosen by selector. Selector 0 passes the argument to
 * ConversionFunctions.apply, and 1 hands a NavDestination to NavControllerImpl.k. Any other value
 * counts the workspec rows that have non-empty content URI triggers and a state other than 2, 3 or
 * 5.
 */
package unnamed;

import androidx.navigation.NavDestination;
import androidx.navigation.internal.NavControllerImpl;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class PolymorphicInvoker implements Function1
{
    public final int selector;

    public PolymorphicInvoker(int selector)
    {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj)
    {
        switch (this.selector) {
            case 0:
                return ConversionFunctions.apply(obj);
            case 1:
                return NavControllerImpl.k((NavDestination) obj);
            default:
                final SQLiteConnection receiver = (SQLiteConnection) obj;
                int count = 0;
                final String sql = "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)";
                SQLiteStatement stmt = receiver.prepare(sql);
                try {
                    // COUNT(*) produces one row, but a false step still falls back to 0; the long
                    // result is narrowed to int.
                    count = stmt.step()? (int) stmt.getLong(0): 0;
                }
                finally {
                    stmt.close();
                }
                // The int is boxed to an Integer to serve as the Object result.
                return count;
        }
    }
}
