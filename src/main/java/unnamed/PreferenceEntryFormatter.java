/*
 * Formats one preference entry as an indented "name = value" line; byte arrays print as a
 * bracketed list of signed values rather than an array reference.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PreferenceEntryFormatter extends kotlin.jvm.internal.Lambda implements Function1 {
    /**
     * One shared stateless instance of arity one, as used by PreferencesImpl.toString.
     */
    public static final PreferenceEntryFormatter INSTANCE = new PreferenceEntryFormatter(1);

    public PreferenceEntryFormatter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object entry) {
        Map.Entry entry2 = (Map.Entry) entry;
        Object value = entry2.getValue();
        String text;
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            int count = 0;
            for (byte element : bytes) {
                // The separator goes before every element but the first, so bytes 1 and -2 give
                // "[1, -2]" and an empty array gives "[]".
                if (++count > 1) {
                    builder.append(", ");
                }
                builder.append(String.valueOf(element));
            }
            builder.append("]");
            text = builder.toString();
        } else {
            text = String.valueOf(entry2.getValue());
        }
        return StringAppender.appendAndGet(new StringBuilder("  "), ((PreferencesBase.Key) entry2.getKey()).name, " = ", text);
    }
}
