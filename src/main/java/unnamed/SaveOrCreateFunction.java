/*
 * Two-argument Kotlin function chosen by type. Type 0 packs a compose text value into a
 * two-element mutable list for state saving. Any other type looks up a parametrized kotlinx
 * serializer for a class and its type arguments.
 */
package unnamed;

import androidx.compose.runtime.saveable.SaverScope;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

public final class SaveOrCreateFunction implements Function2
{
    public final int type;

    public SaveOrCreateFunction(int type)
    {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        switch (this.type) {
            case 0:
                Object[] values = new Object[2];
                SaverScope saverScope = (SaverScope)obj;
                androidx.compose.ui.text.b.a aVar = (androidx.compose.ui.text.b.a)obj2;
                // The first element is stored unchanged; the second is the result of d.a applied
                // to aVar.b with d.i and the saver scope.
                values[0] = aVar.a;
                values[1] = androidx.compose.ui.text.d.a(aVar.b, androidx.compose.ui.text.d.i, saverScope);
                return kotlin.collections.CollectionsKt.mutableListOf(values);
            default:
                KClass toType = (KClass)obj;
                List typeArguments = (List)obj2;
                toType.getClass();
                typeArguments.getClass();
                // Serializers for the type arguments are resolved against an empty serializers
                // module, so no contextual registrations take part.
                ArrayList types = ComposeStateFactory.serializersFor(kotlinx.serialization.modules.SerializersModuleKt.getEmptySerializersModule(), typeArguments, true);
                types.getClass();
                // parametrizedSerializerOrNull returns null instead of throwing when no serializer
                // matches the class and its argument serializers.
                return kotlinx.serialization.SerializersKt.parametrizedSerializerOrNull(toType, types, new TypeTokenImpl(typeArguments));
        }
    }
}
