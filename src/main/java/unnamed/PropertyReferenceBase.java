/*
 * Gives a Kotlin two-receiver property reference its KProperty2 behaviour: computeReflected
 * returns the reference itself, getDelegate and getGetter go through getReflected, and invoke
 * reads the value through get with both receivers, which a concrete subclass supplies.
 */
package unnamed;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty2;
import kotlin.jvm.internal.PropertyReference;

public abstract class PropertyReferenceBase extends PropertyReference implements KProperty2 {
    @Override
    public final KCallable computeReflected() {
        return this;
    }

    @Override
    public final Object getDelegate(Object first, Object second) {
        return ((KProperty2) this.getReflected()).getDelegate(first, second);
    }

    @Override
    public final KProperty2.Getter getGetter() {
        return ((KProperty2) this.getReflected()).getGetter();
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return this.get(first, second);
    }

    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
