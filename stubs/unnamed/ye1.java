// Stand-in for kotlin.jvm.internal.Lambda under the shrunk name that fragments in unnamed extend.
package unnamed;

public abstract class ye1<R> extends kotlin.jvm.internal.Lambda<R> {
    public ye1(int arity) {
        super(arity);
    }
}
