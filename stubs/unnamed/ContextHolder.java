// Stand-in for transport-runtime's dagger InstanceFactory as the datatransport fragments in unnamed name it: it provides one instance.
package unnamed;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class ContextHolder<T> implements Factory<T> {
    public final T instance;

    public ContextHolder(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
