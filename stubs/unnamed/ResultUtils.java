// Stand-in for kotlin.ResultKt, whose throwOnFailure fragments in unnamed call under a renamed name.
package unnamed;

import kotlin.ResultKt;

public final class ResultUtils {
    private ResultUtils() {
    }

    /** Throws the exception a failed Result holds; a success value passes. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
