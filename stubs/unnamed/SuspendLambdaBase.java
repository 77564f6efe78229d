// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda, which the fragments in unnamed extend under a renamed name.
// It extends ContinuationImpl directly so that subclasses may implement the raw FunctionN types.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendFunction;

public abstract class SuspendLambdaBase extends ContinuationImpl implements SuspendFunction {
    public final int arity;

    public SuspendLambdaBase(int arity, Continuation continuation) {
        super(continuation);
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
