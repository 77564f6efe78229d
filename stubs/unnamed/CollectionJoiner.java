// Stand-in for kotlin.collections' joinToString/toSet/toList, which the library fragments in unnamed call under a shrunk name.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class CollectionJoiner {
    private CollectionJoiner() {
    }

    /**
     * Kotlin's joinToString$default: bit 1 of mask defaults the separator (", "), bit 2 the prefix (""),
     * bit 4 the postfix (""), bit 32 the transform (none); there is no limit.
     */
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix,
                                      CharSequence postfix, Function1 transform, int mask) {
        if ((mask & 1) != 0) separator = ", ";
        if ((mask & 2) != 0) prefix = "";
        if ((mask & 4) != 0) postfix = "";
        if ((mask & 32) != 0) transform = null;
        StringBuilder sb = new StringBuilder(prefix);
        int count = 0;
        for (Object item : items) {
            if (++count > 1) sb.append(separator);
            if (transform != null) {
                sb.append((CharSequence) transform.invoke(item));
            } else if (item instanceof CharSequence) {
                sb.append((CharSequence) item);
            } else if (item instanceof Character) {
                sb.append(((Character) item).charValue());
            } else {
                sb.append(String.valueOf(item));
            }
        }
        return sb.append(postfix).toString();
    }

    public static Set toSet(Iterable items) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object item : items) set.add(item);
        return set;
    }

    public static List toList(Collection items) {
        return new ArrayList(items);
    }
}
