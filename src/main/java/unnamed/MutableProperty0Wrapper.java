/*
 * Base for Kotlin mutable property references to a zero-argument property, where subclasses supply
 * get and set. Reflection lookups resolve against this object itself, because computeReflected
 * returns this.
 */
package unnamed;

import kotlin.reflect.KCallable;
import kotlin.reflect.KMutableProperty0;
import kotlin.reflect.KProperty0;

public abstract class MutableProperty0Wrapper extends kotlin.jvm.internal.MutablePropertyReference implements KMutableProperty0 {
    @Override
    public final KCallable computeReflected() {
        ClassReferences.instance.getClass();
        return this;
    }

    @Override // kotlin.reflect.KProperty0
    public final Object getDelegate() {
        // getDelegate, getGetter and getSetter all forward to getReflected() cast to
        // KMutableProperty0, which comes from computeReflected above.
        return ((KMutableProperty0) getReflected()).getDelegate();
    }

    @Override // kotlin.reflect.KProperty0
    public final KProperty0.Getter getGetter() {
        return ((KMutableProperty0) getReflected()).getGetter();
    }

    @Override // kotlin.reflect.KMutableProperty0
    public final KMutableProperty0.Setter getSetter() {
        return ((KMutableProperty0) getReflected()).getSetter();
    }

    /**
     * Lets the reference be called as a Function0 that reads the current value through get().
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return get();
    }

    public MutableProperty0Wrapper(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }
}
