// Stand-in for Kotlin's CharSequence.split(vararg delimiters) with its defaults (split$default) that fragments in
// unnamed call under the renamed name StringSplitter; it hands on to kotlin.text.StringsKt.
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

public final class StringSplitter {
    private StringSplitter() {
    }

    /**
     * defaults marks the parameters left at their defaults (bit 1 ignoreCase, bit 2 limit); neither is passed, so the
     * split is case-sensitive and unlimited.
     */
    public static List<String> split(CharSequence text, String[] delimiters, int defaults) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
