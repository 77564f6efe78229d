// Stand-in for Gson's ObjectStreamClass-based allocator (Android after Gingerbread), which ObjectInstantiator in unnamed creates under a renamed name.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ObjectStreamClassInstantiator extends ObjectInstantiator {
    private final int constructorId;
    private final Method newInstance;

    public ObjectStreamClassInstantiator(int constructorId, Method newInstance) {
        this.constructorId = constructorId;
        this.newInstance = newInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T newInstance(Class<T> type) throws IllegalAccessException, InvocationTargetException {
        return (T) newInstance.invoke(null, type, constructorId);
    }
}
