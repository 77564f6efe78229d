/*
 * Reports, as a boxed Boolean, whether the window extensions class reached through the session's
 * class loader has a public getActivityEmbeddingComponent method whose return type is exactly the
 * session's embedding component class.
 */
package unnamed;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

public final class ActivityEmbeddingSupportCheck implements Function0 {
    public final AppSession extensionsProvider;

    public ActivityEmbeddingSupportCheck(AppSession appSession) {
        this.extensionsProvider = appSession;
    }

    @Override
    public final Object invoke() {
        try {
            ClassLoader classLoader = this.extensionsProvider.loaderHolder.classLoader;

            Class<?> loadedClass = classLoader.loadClass("androidx.window.extensions.WindowExtensions");

            // getMethod sees only public methods; if the method is absent it throws
            // NoSuchMethodException, which is rethrown below and does not become false.
            Method declaredMethod = loadedClass.getMethod("getActivityEmbeddingComponent");
            Class<?> returnType = this.extensionsProvider.getEmbeddingComponentClass();

            if (MiscHelpers.isPublic(declaredMethod) && declaredMethod.getReturnType().equals(returnType)) {
                return true;
            }
            return false;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
