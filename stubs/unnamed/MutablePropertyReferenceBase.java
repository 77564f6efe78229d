// Stand-in for kotlin.jvm.internal.MutablePropertyReference, which MutableProperty0Wrapper in unnamed extends under a renamed name.
package unnamed;

public abstract class MutablePropertyReferenceBase extends kotlin.jvm.internal.MutablePropertyReference {
    public MutablePropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
