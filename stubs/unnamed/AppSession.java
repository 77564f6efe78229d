// Stand-in for window's SafeActivityEmbeddingComponentProvider (the extensions class loader and the embedding component
// class it checks against), named as the fragments in unnamed name it.
package unnamed;

public final class AppSession {
    public final LoaderHolder loaderHolder;

    public AppSession(ClassLoader classLoader) {
        this.loaderHolder = new LoaderHolder(classLoader);
    }

    /** The extensions' ActivityEmbeddingComponent interface, loaded through the extensions class loader. */
    public Class<?> getEmbeddingComponentClass() throws ClassNotFoundException {
        return loaderHolder.classLoader.loadClass("androidx.window.extensions.embedding.ActivityEmbeddingComponent");
    }

    public static final class LoaderHolder {
        public final ClassLoader classLoader;

        public LoaderHolder(ClassLoader classLoader) {
            this.classLoader = classLoader;
        }
    }
}
