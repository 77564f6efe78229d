// Stand-in for kotlinx.serialization's internal PrimitiveArraySerializer under its shrunk name (re2) and shrunk member names,
// which BooleanArraySerializer in unnamed extends: the steps hand on to BasePrimitiveArraySerializer's, b is the descriptor.
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public abstract class re2 extends BasePrimitiveArraySerializer {
    public final SerialDescriptor b;

    public re2(KSerializer primitiveSerializer) {
        super(primitiveSerializer);
        this.b = descriptor;
    }

    /** toBuilder */
    public abstract Object i(Object array);

    /** collectionSize */
    public abstract int e(Object array);

    /** writeContent */
    public abstract void m(CompositeEncoder encoder, Object array, int size);

    /** readElement */
    public abstract void h(CompositeDecoder decoder, int index, Object builder);

    /** empty */
    public abstract Object l();

    @Override
    public final int collectionSize(Object array) {
        return e(array);
    }

    @Override
    public final Object empty() {
        return l();
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int index, Object builder) {
        h(decoder, index, builder);
    }

    @Override
    public final Object toBuilder(Object array) {
        return i(array);
    }

    @Override
    public final void writeContent(CompositeEncoder encoder, Object array, int size) {
        m(encoder, array, size);
    }
}
