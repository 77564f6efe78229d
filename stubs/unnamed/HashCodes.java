// Stand-in for the Kotlin-generated hash step that the Compose fragments in unnamed call under a renamed name.
package unnamed;

public final class HashCodes {
    private HashCodes() {
    }

    /** Adds the long's hash to the running hash and multiplies by the factor. */
    public static int combine(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }
}
