// Stand-in for kotlin.collections' joinToString$default, which EnumSerialDescriptor in unnamed calls under a renamed name.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class Call {
    private Call() {
    }

    /** Kotlin's joinToString$default with the same mask bits as CollectionJoiner.joinToString. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
                                      CharSequence postfix, Function1 transform, int mask) {
        return CollectionJoiner.joinToString(items, separator, prefix, postfix, transform, mask);
    }
}
