/*
 * Kotlin Function0 that runs one of three actions, chosen by kind. Kind 0 returns the result of
 * e() on the target, and kind 1 calls J() and returns Unit. Any other kind treats the target as an
 * ExtensionLoader. It then checks by reflection that the DisplayFoldFeature class loaded by the
 * loader's class loader has getType, hasProperty(int) and hasProperties(int[]), each public with
 * the expected int or boolean return type. Every throwable is passed to the caller unchecked.
 */
package unnamed;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

public final class FoldFeatureCheckFunction implements Function0 {
    /**
     * Any value other than 0 or 1 selects the reflection check.
     */
    public final int kind;

    public final Object target;

    public FoldFeatureCheckFunction(final Object target,
                                    final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        try {
            final int kind_ = kind;
            final Object target_ = target;
            switch (kind_) {
                case 0:
                    return ((androidx.compose.runtime.a)target_).e();
                case 1:
                    ((androidx.compose.runtime.g)target_).J();

                    // Returns Unit so the caller always gets a non-null result, as a Kotlin
                    // function returning Unit would.
                    return kotlin.Unit.INSTANCE;
                default:
                    final ExtensionLoader loader = (ExtensionLoader)target_;
                    final Class foldFeatureClass = loader.classLoader
                            .loadClass("androidx.window.extensions.layout.DisplayFoldFeature");

                    foldFeatureClass.getClass();

                    final Method getType = ((Class<?>)foldFeatureClass).getMethod("getType");

                    final Class intClass = int.class;
                    final Class[] paramTypes = new Class[1];
                    paramTypes[0] = intClass;
                    final Method hasProperty = foldFeatureClass.getMethod("hasProperty", paramTypes);
                    final Method hasProperties = foldFeatureClass.getMethod("hasProperties",
                            int[].class);

                    // The checks short-circuit, so the first one that fails gives false. A method
                    // that does not exist throws NoSuchMethodException earlier, which reaches the
                    // caller as an exception, not as false.
                    return MiscHelpers.isPublic(getType) &&
                            ReflectionHelper.hasReturnType(intClass, getType, intClass) &&
                            MiscHelpers.isPublic(hasProperty) &&
                            ReflectionHelper.hasReturnType(Boolean.TYPE, hasProperty, Boolean.TYPE) &&
                            MiscHelpers.isPublic(hasProperties) &&
                            hasProperties.getReturnType().equals(Boolean.TYPE);
            }
        } catch (final Throwable t) {
            // This also catches ClassNotFoundException when the loader lacks the class, and it
            // reaches the caller through invoke unchanged.
            throw sneakyThrow(t);
        }
    }

    // rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // Generic erasure makes this cast a no-op, so the original throwable is thrown as it is.
        // The return type only lets the caller write throw.
        throw (T) thrown;
    }
}
