/*
 * Finds result column positions in a SQLiteStatement by name, matching the exact name first and
 * then the name wrapped in backticks. The strict variant puts every available column name in its
 * error when neither form matches.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

public final class CursorColumns {
    public static final int getColumnIndex(SQLiteStatement statement, String name) {
        int index = findColumnIndex(statement, name);
        if (index >= 0) {
            return index;
        }

        // For name id this second pass looks for `id`, which matches columns that the statement
        // reports with backtick quoting.
        String quoted_name =  "`" + name + "`";
        index = findColumnIndex(statement, quoted_name);
        if (index >= 0) {
            return index;
        }

        return -1;
    }

    public static final int findColumnIndex(SQLiteStatement statement, String name) {
        int col_count = statement.getColumnCount();
        // A linear, case-sensitive scan that returns the first matching position, or -1 when none
        // matches, including when the statement has no columns.
        for (int ii = 0; ii < col_count; ii++) {
            if (name.equals(statement.getColumnName(ii))) {
                return ii;
            }
        }

        return -1;
    }

    public static final int getColumnIndexLenient(SQLiteStatement statement, String name) {
        return getColumnIndex(statement, name);
    }

    public static final int getColumnIndexOrThrow(SQLiteStatement statement, String name) {
        int index = getColumnIndex(statement, name);
        if (index >= 0) {
            return index;
        }

        // Column names are gathered only on this failure path and joined with comma separators,
        // with no truncation, for the error message.
        int col_count = statement.getColumnCount();
        ArrayList<String> cols_names = new ArrayList<>(col_count);
        for (int ii = 0; ii < col_count; ii++) {
            cols_names.add(statement.getColumnName(ii));
        }

        String col_names_str = kotlin.collections.CollectionsKt.joinToString(cols_names, ", ", "", "", -1, "...", null);
        ErrorBuilder.throwWith(93, "Column '", name, "' does not exist. Available columns: [", col_names_str);
        return 0;
    }
}
