// Stand-in for kotlin.ResultKt.throwOnFailure, which the fragments in unnamed call under a renamed name.
package unnamed;

public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwIfFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
