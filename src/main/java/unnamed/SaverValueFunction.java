/*
 * Two-argument function that ignores its first argument and returns the value field of the
 * SavedValue passed second.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class SaverValueFunction implements Function2 {
    @Override
    public final Object invoke(Object object, Object obj) {
        return ((SavedValue) obj).value;
    }
}
