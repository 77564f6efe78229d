// Stand-in for kotlinx.serialization's internal collection serializer base as LinkedHashSetSerializer in unnamed extends it, with the builder steps under their renamed names: reads a collection into a builder.
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

public abstract class BaseCollectionSerializer extends CollectionSerializer {
    public BaseCollectionSerializer(KSerializer elementSerializer) {
        super(elementSerializer);
    }

    public abstract Object createBuilder();

    public abstract int builderSize(Object builder);

    public abstract void checkBuilderCapacity(int size, Object builder);

    public abstract void insertElement(int index, Object builder, Object element);

    public abstract Object toBuilder(Object result);

    public abstract Object toResult(Object builder);

    @Override
    public Object deserialize(Decoder decoder) {
        Object builder = createBuilder();
        CollectionDecoding.readAll(decoder, getDescriptor(), builderSize(builder), size -> checkBuilderCapacity(size, builder),
                (composite, index) -> readElement(composite, index, builder));
        return toResult(builder);
    }

    private void readElement(CompositeDecoder composite, int index, Object builder) {
        insertElement(index, builder, composite.decodeSerializableElement(getDescriptor(), index, elementSerializer, null));
    }
}
