// Stand-in for Gson's ObjectInputStream-based allocator (older Android), which ObjectInstantiator in unnamed creates under a renamed name.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ObjectInputStreamInstantiator extends ObjectInstantiator {
    private final Method newInstance;

    public ObjectInputStreamInstantiator(Method newInstance) {
        this.newInstance = newInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T newInstance(Class<T> type) throws IllegalAccessException, InvocationTargetException {
        return (T) newInstance.invoke(null, type, Object.class);
    }
}
