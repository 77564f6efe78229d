/*
 * Wraps a non-null reflective Field, and its string form is the field's own.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.Objects;

public final class FieldHandle {
    public final Field field;

    public FieldHandle(Field field) {
        Objects.requireNonNull(field);
        this.field = field;
    }

    @Override
    public final String toString() {
        return field.toString();
    }
}
