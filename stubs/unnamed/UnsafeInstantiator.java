// Stand-in for Gson's Unsafe-based allocator, which ObjectInstantiator in unnamed creates under a renamed name: allocates without running a constructor.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class UnsafeInstantiator extends ObjectInstantiator {
    private final Method allocateInstance;
    private final Object unsafe;

    public UnsafeInstantiator(Method allocateInstance, Object unsafe) {
        this.allocateInstance = allocateInstance;
        this.unsafe = unsafe;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T newInstance(Class<T> type) throws IllegalAccessException, InvocationTargetException {
        return (T) allocateInstance.invoke(unsafe, type);
    }
}
