// Stand-in for kotlin.jvm.internal.Lambda, which the fragments in unnamed extend under a renamed name.
package unnamed;

public abstract class FunctionBase<R> extends kotlin.jvm.internal.Lambda<R> {
    public FunctionBase(int arity) {
        super(arity);
    }
}
