// The reading loop that kotlinx.serialization's collection serializers share (AbstractCollectionSerializer.merge), for the
// stand-ins of those serializers in unnamed: element by element, in one run when the decoder reads sequentially.
package unnamed;

import java.util.function.IntConsumer;
import java.util.function.ObjIntConsumer;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

final class CollectionDecoding {
    private CollectionDecoding() {
    }

    static void readAll(Decoder decoder, SerialDescriptor descriptor, int startIndex, IntConsumer checkCapacity,
            ObjIntConsumer<CompositeDecoder> readElement) {
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        if (composite.decodeSequentially()) {
            int size = composite.decodeCollectionSize(descriptor);
            checkCapacity.accept(size);
            for (int index = 0; index < size; index++) {
                readElement.accept(composite, startIndex + index);
            }
        } else {
            while (true) {
                int index = composite.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    break;
                }
                readElement.accept(composite, startIndex + index);
            }
        }
        composite.endStructure(descriptor);
    }
}
