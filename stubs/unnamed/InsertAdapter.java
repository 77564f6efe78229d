// Stand-in for room's EntityInsertAdapter as the fragments in unnamed extend it (public bind/createQuery over raw entities).
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public abstract class InsertAdapter extends EntityInsertAdapter<Object> {
    @Override
    public abstract String createQuery();

    @Override
    public abstract void bind(SQLiteStatement statement, Object entity);
}
