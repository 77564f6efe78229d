// Stand-in for kotlinx.serialization's internal collection serializer base as LinkedHashSetSerializer in unnamed extends it, with the builder steps under their renamed names: reads a collection into a builder.
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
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
        int startIndex = builderSize(builder);
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        if (composite.decodeSequentially()) {
            int size = composite.decodeCollectionSize(descriptor);
            checkBuilderCapacity(size, builder);
            for (int index = 0; index < size; index++) {
                readElement(composite, startIndex + index, builder);
            }
        } else {
            while (true) {
                int index = composite.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    break;
                }
                readElement(composite, startIndex + index, builder);
            }
        }
        composite.endStructure(descriptor);
        return toResult(builder);
    }

    private void readElement(CompositeDecoder composite, int index, Object builder) {
        insertElement(index, builder, composite.decodeSerializableElement(getDescriptor(), index, elementSerializer, null));
    }
}
