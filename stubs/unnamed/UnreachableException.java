// Stand-in for kotlin.KotlinNothingValueException, which a fragment in unnamed throws after a call that never returns.
package unnamed;

public final class UnreachableException extends RuntimeException {
}
