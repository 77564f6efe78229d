// Stand-in for kotlin.text's CharSequence.indexOf(String, startIndex, ignoreCase) default-argument bridge, which a fragment in unnamed calls under a renamed name.
package unnamed;

public final class StringSearch {
    private StringSearch() {
    }

    /** The index of the first match at or after startIndex, or -1; the caller passes the defaults it means in full, so the mask is not read. */
    public static int indexOf(String text, String other, int startIndex, boolean ignoreCase, int mask) {
        if (!ignoreCase) {
            return text.indexOf(other, startIndex);
        }
        for (int i = Math.max(startIndex, 0); i + other.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, other, 0, other.length())) {
                return i;
            }
        }
        return -1;
    }
}
