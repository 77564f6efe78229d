// Adapter for the stand-ins androidx.compose.ui.text.d and unnamed.TextSavers: the fragments in unnamed hand
// Compose's value classes (Color, TextUnit, TextAlign ...) over in renamed boxes; this boxes the raw value into
// the real value class (its box-impl) and hands it on to Compose's own saver, and unboxes what that restores.
package unnamed;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.NonNullValueClassSaver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Function;

public class ValueClassBoxSaver<B> implements Saver<B, Object> {
    private final Saver<Object, Object> saver;
    private final Method boxImpl;
    private final Method unboxImpl;
    private final Function<B, Object> raw;
    private final Function<Object, B> wrap;

    @SuppressWarnings("unchecked")
    public ValueClassBoxSaver(Saver<?, Object> saver, Class<?> valueClass, Function<B, Object> raw, Function<Object, B> wrap) {
        this.saver = (Saver<Object, Object>) saver;
        this.raw = raw;
        this.wrap = wrap;
        try {
            this.unboxImpl = valueClass.getMethod("unbox-impl");
            this.boxImpl = valueClass.getMethod("box-impl", this.unboxImpl.getReturnType());
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(valueClass + " is not a value class", e);
        }
    }

    @Override
    public Object save(SaverScope scope, B value) {
        return saver.save(scope, call(boxImpl, null, raw.apply(value)));
    }

    @Override
    public B restore(Object value) {
        Object restored = saver.restore(value);
        return restored == null ? null : wrap.apply(call(unboxImpl, restored));
    }

    private static Object call(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
    }

    /** For Compose's savers that are NonNullValueClassSaver: SaversKt.restore then restores a saved false too. */
    public static final class NonNull<B> extends ValueClassBoxSaver<B> implements NonNullValueClassSaver<B, Object> {
        public NonNull(Saver<?, Object> saver, Class<?> valueClass, Function<B, Object> raw, Function<Object, B> wrap) {
            super(saver, valueClass, raw, wrap);
        }
    }
}
