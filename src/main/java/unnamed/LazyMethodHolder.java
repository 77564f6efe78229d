/*
 * Static holders for a method found by reflection, a flag recording whether the lookup has run,
 * and a lock object; the class has no methods.
 */
package unnamed;

import java.lang.reflect.Method;

public final class LazyMethodHolder {
   public static Method sGetWrapperMethod;
   public static boolean sGetWrapperMethodInitialized;
   public static final Object lock = new Object();
}
