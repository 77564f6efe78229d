// Stand-in for Compose helpers that the fragments in unnamed call under one renamed name (here: TextRange's coerceIn),
// and for kotlinx.serialization's serializersForParameters, called under the same name.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.modules.SerializersModule;

public final class ComposeStateFactory {
    private ComposeStateFactory() {
    }

    /** Clamps both ends of a packed text range (start high, end low 32 bits) into [0, length]. */
    public static long constrain(int length, long range) {
        int start = (int) (range >> 32);
        int end = (int) (range & 0xFFFFFFFFL);
        int newStart = Math.min(Math.max(start, 0), length);
        int newEnd = Math.min(Math.max(end, 0), length);
        if (newStart == start && newEnd == end) {
            return range;
        }
        return TextSelection.pack(newStart, newEnd);
    }

    /** The serializers of the type arguments in the module; null when one is missing and failOnMissing is false. */
    public static ArrayList serializersFor(SerializersModule module, List typeArguments, boolean failOnMissing) {
        List serializers = SerializersKt.serializersForParameters(module, typeArguments, failOnMissing);
        return serializers == null ? null : new ArrayList(serializers);
    }
}
