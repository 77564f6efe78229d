// Stand-in for the Kotlin stdlib's appendElement (internal there), which ArrayUtils in unnamed calls under a renamed name.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class AppendableUtils {
    private AppendableUtils() {
    }

    /** Appends the element: through transform when given, else as text (null as "null", a Character as itself). */
    public static void appendElement(StringBuilder buffer, Object element, Function1 transform) {
        if (transform != null) {
            buffer.append((CharSequence) transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            buffer.append((CharSequence) element);
        } else if (element instanceof Character) {
            buffer.append(((Character) element).charValue());
        } else {
            buffer.append(element.toString());
        }
    }
}
