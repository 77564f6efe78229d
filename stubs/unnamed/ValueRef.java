// Stand-in for kotlin.jvm.internal.Ref.ObjectRef, which a fragment in unnamed uses under a renamed name.
package unnamed;

public final class ValueRef<T> {
    public T value;
}
