/*
 * Serializes boolean arrays one element at a time through the re2 base. It uses a cl builder while
 * decoding and an empty array as the starting value.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class BooleanArraySerializer extends re2 {
    public static final BooleanArraySerializer INSTANCE = new BooleanArraySerializer(fl.a_3);

    public BooleanArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }

    /**
     * Wraps the array in a cl builder whose count b starts at the full length, so decoded elements
     * are written after the existing ones. It then calls builder.b(10).
     */
    @Override
    public final Object i(Object obj) {
        boolean[] array = (boolean[]) obj;
        array.getClass();
        cl builder = new cl();
        builder.a = array;
        builder.b = array.length;
        builder.b(10);
        return builder;
    }

    @Override
    public final int e(Object obj) {
        boolean[] array = (boolean[]) obj;
        array.getClass();
        return array.length;
    }

    /**
     * Writes indexes 0 to size-1 with descriptor b. A size larger than the array length makes the
     * indexing throw ArrayIndexOutOfBoundsException.
     */
    @Override
    public final void m(CompositeEncoder compositeEncoder, Object obj, int size) {
        boolean[] content = (boolean[]) obj;
        compositeEncoder.getClass();
        content.getClass();
        for (int index = 0; index < size; index++) {
            compositeEncoder.encodeBooleanElement(b, index, content[index]);
        }
    }

    @Override
    public final void h(CompositeDecoder decoder, int index, Object obj) {
        // Each decoded element is stored at the builder's current count b, and b is then
        // incremented. pe2.c(builder) runs before the write.
        cl builder = (cl) obj;
        builder.getClass();
        boolean decodeBooleanElement = decoder.decodeBooleanElement(b, index);
        pe2.c(builder);
        builder.a[builder.b] = decodeBooleanElement;
        builder.b++;
    }

    @Override
    public final Object l() {
        return new boolean[0];
    }
}
