// Stand-in for reflection helpers that fragments in unnamed call under the renamed name ReflectionHelper
// (here: androidx.window's return-type check).
package unnamed;

import java.lang.reflect.Method;

public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    /** True if the method returns the given type; the callers pass that type twice. */
    public static boolean hasReturnType(Class returnType, Method method, Class expected) {
        return method.getReturnType().equals(returnType) && returnType.equals(expected);
    }
}
