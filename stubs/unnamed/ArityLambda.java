// Stand-in for kotlin.jvm.internal.Lambda under a third renamed name that a fragment in unnamed extends.
package unnamed;

public abstract class ArityLambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public ArityLambda(int arity) {
        super(arity);
    }
}
