/*
 * Serves two unrelated roles through one stored value. As a Gson object constructor it treats the
 * value as a Type and builds an empty EnumSet, and as a Sentry lazy evaluator it returns the value
 * cast to SessionSnapshot.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import io.sentry.android.core.SentryPerformanceProvider;
import io.sentry.util.LazyEvaluator;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public final class TypeSetFactory implements ObjectConstructor, LazyEvaluator.Evaluator {
    public final Object value;

    public TypeSetFactory(Object obj) {
        this.value = obj;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        Type type = (Type) this.value;
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            // For EnumSet<TimeUnit>, the first argument is TimeUnit.class, which gives an empty
            // EnumSet of that enum; a type variable or wildcard argument is not a Class and is
            // reported instead.
            Type type2 = parameterizedType.getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                return EnumSet.noneOf((Class) type2);
            }
            TypeErrors.reportInvalid(parameterizedType, "Invalid EnumSet type: ");
            return null;
        }
        // A raw, non-parameterized type has no element type to read, so it is reported and null is
        // returned.
        TypeErrors.reportInvalid(type, "Invalid EnumSet type: ");
        return null;
    }

    @Override // io.sentry.util.LazyEvaluator.Evaluator
    public Object evaluate() {
        SessionSnapshot sessionSnapshot = (SessionSnapshot) this.value;
        return sessionSnapshot;
    }
}
