package unnamed;

import androidx.sqlite.SQLiteStatement;

/**
 * Declares no members of its own and adds nothing beyond the interface type.
 */
public abstract class SqliteStatementAdapter implements SQLiteStatement {
}
