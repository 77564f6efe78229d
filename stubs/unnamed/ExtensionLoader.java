// Stand-in for androidx.window's SafeWindowLayoutComponentProvider, which the fragments in unnamed name ExtensionLoader (its class loader is read as loader and as classLoader).
package unnamed;

import androidx.window.core.ConsumerAdapter;

public final class ExtensionLoader {
    public final ClassLoader loader;
    public final ClassLoader classLoader;
    public final ConsumerAdapter consumerAdapter;

    public ExtensionLoader(ClassLoader loader, ConsumerAdapter consumerAdapter) {
        this.loader = loader;
        this.classLoader = loader;
        this.consumerAdapter = consumerAdapter;
    }

    /** The platform consumer class that consumerAdapter loads; throws ClassNotFoundException where it is missing. */
    public static Class<?> consumerClass(ConsumerAdapter consumerAdapter) throws ClassNotFoundException {
        Class<?> consumerClass = consumerAdapter.consumerClassOrNull$window_release();
        if (consumerClass == null) {
            throw new ClassNotFoundException("java.util.function.Consumer");
        }
        return consumerClass;
    }
}
