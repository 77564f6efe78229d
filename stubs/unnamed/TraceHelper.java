// Stand-in for Glide's GlideTrace tag helper as the Glide fragments in unnamed call it: a trace section name cut to the 127 characters Trace accepts.
package unnamed;

public final class TraceHelper {
    private static final int MAX_LENGTH = 127;

    private TraceHelper() {
    }

    public static String sectionName(String tag) {
        return tag.length() > MAX_LENGTH ? tag.substring(0, MAX_LENGTH - 1) : tag;
    }
}
