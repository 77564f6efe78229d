/*
 * Binds a work name's name and work spec id to the two placeholders of an insert that SQLite skips
 * when the row would break a constraint, such as a duplicate key.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;
import androidx.work.impl.model.WorkName;

public final class WorkNameInsertAdapter extends InsertAdapter {
    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        WorkName workName = (WorkName) entity;
        statement.bindText(1, workName.getName());
        statement.bindText(2, workName.getWorkSpecId());
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
    }
}
