// Stand-in for a Kotlin string-builder helper that the Compose fragments in unnamed call under its shrunk name.
package unnamed;

public final class qi {
    private qi() {
    }

    /** Appends the int and the closing char, and returns the whole text. */
    public static String a(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
