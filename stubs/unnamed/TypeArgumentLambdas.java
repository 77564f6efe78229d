// Stand-in for the lambda { typeArguments[0].classifier } of kotlinx.serialization's serializer lookup (a shrunk, merged
// lambda class), which KTypeSerializerLookup in unnamed creates under a renamed name.
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class TypeArgumentLambdas implements Function0 {
    public final List typeArguments;
    /** Which of the merged lambdas this is; KTypeSerializerLookup uses 2. */
    public final int kind;

    public TypeArgumentLambdas(List typeArguments, int kind) {
        this.typeArguments = typeArguments;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return ((KType) typeArguments.get(0)).getClassifier();
    }
}
