// Stand-in for the Kotlin stdlib's hex tables under the shrunk name FutureUtils in unnamed uses: "a" gives each byte its
// two lower-case hex digits (high digit in bits 8-15, low digit in bits 0-7), as Uuid's formatting reads them.
package unnamed;

import kotlin.text.HexExtensionsKt;

public final class r21 {
    private r21() {
    }

    public static final int[] a = HexExtensionsKt.getBYTE_TO_LOWER_CASE_HEX_DIGITS();
}
