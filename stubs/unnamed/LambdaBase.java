// Stand-in for kotlin.jvm.internal.Lambda under a second renamed name that fragments in unnamed extend.
package unnamed;

public abstract class LambdaBase<R> extends kotlin.jvm.internal.Lambda<R> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
