// Stand-in for kotlinx.serialization's lambda that gives the element classifier of a parametrized type (the first
// type argument's classifier), which SaveOrCreateFunction in unnamed creates under a renamed name.
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;

public final class TypeTokenImpl implements Function0<KClassifier> {
    private final List typeArguments;

    public TypeTokenImpl(List typeArguments) {
        this.typeArguments = typeArguments;
    }

    @Override
    public KClassifier invoke() {
        return ((KType) typeArguments.get(0)).getClassifier();
    }
}
