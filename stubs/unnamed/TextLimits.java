// Stand-in for Kotlin's String.take(n) (kotlin.text.StringsKt) that fragments in unnamed call under the renamed name
// TextLimits, count first.
package unnamed;

import kotlin.text.StringsKt;

public final class TextLimits {
    private TextLimits() {
    }

    /** The first count characters of text, or all of it when it is shorter. */
    public static String substring(int count, String text) {
        return StringsKt.take(text, count);
    }
}
