// Stand-in for kotlinx.coroutines' ExceptionsConstructor lambda (copies an exception through its (Throwable) constructor), which a fragment in unnamed calls under a renamed name.
package unnamed;

import java.lang.reflect.Constructor;

public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    /** A new exception of the constructor's class, made with the given exception as its cause. */
    public static Throwable construct(Constructor constructor, Throwable cause) {
        try {
            return (Throwable) constructor.newInstance(cause);
        } catch (ReflectiveOperationException e) {
            throw ThrowableUtils.<RuntimeException>sneakyThrow(e);
        }
    }

    // Lets the constructor's exception through unchanged, as the Kotlin original does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
