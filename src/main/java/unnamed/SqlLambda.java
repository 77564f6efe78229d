/*
 * A Function1 whose value picks one of two jobs. Zero packs a two-float list into a PackedOffset.
 * Any other value runs a delete on the SQLiteConnection passed in and returns Unit.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SqlLambda implements Function1 {

    public final int value;

    public SqlLambda(int value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object input) {
        Object result;
        switch(this.value) {
            case 0: {
                long packed;
                if (kotlin.jvm.internal.Intrinsics.areEqual(input, Boolean.FALSE)) {
                    // Boolean.FALSE maps to a fixed packed value instead of being read as a list.
                    packed = 9205357640488583168L;
                } else {
                    input.getClass();
                    List list = (List)input;
                    Object firstItem = list.get(0);
                    Float xValue;
                    if (firstItem != null) {
                        xValue = (Float)firstItem;
                    } else {
                        xValue = null;
                    }

                    // A null first or second element throws NullPointerException here.
                    xValue.getClass();
                    float x = xValue.floatValue();
                    Object secondItem = list.get(1);
                    Float yValue = null;
                    if (secondItem != null) {
                        yValue = (Float)secondItem;
                    }

                    yValue.getClass();
                    float y = yValue.floatValue();
                    // x in the high 32 bits, y in the low 32 bits
                    packed = (long)Float.floatToRawIntBits(x) << 32 | (long)Float.floatToRawIntBits(y) & 4294967295L;
                }

                return new PackedOffset(packed);
            }
            default:
                // Deletes workspec rows in state 2, 3 or 5, unless some dependency row names them
                // as the prerequisite of a workspec outside those states.
                String sql = "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
                input.getClass();
                SQLiteStatement statement = ((SQLiteConnection)input).prepare(sql);

                try {
                    statement.step();
                } finally {
                    // Closing in finally means a failing step still releases the statement.
                    statement.close();
                }

                result = kotlin.Unit.INSTANCE;
        }

        return result;
    }
}
