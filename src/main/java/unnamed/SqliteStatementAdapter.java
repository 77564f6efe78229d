package unnamed;

import androidx.sqlite.SQLiteStatement;

/**
 * Declares no members of its own and adds nothing beyond the interface type.
 */
public final class SqliteStatementAdapter implements SQLiteStatement {
}
