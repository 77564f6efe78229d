// Stand-in for Compose ui-text's ParagraphStyle under the shrunk name "c" that TextStyleSaverFunction in unnamed reads:
// the fields it saves, value classes as their raw int or long.
package androidx.compose.ui.text;

import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.text.style.TextMotion;

public final class c {
    /** textAlign */
    public int a;
    /** textDirection */
    public int b;
    /** lineHeight (a packed TextUnit) */
    public long c;
    public TextIndent d;
    public PlatformParagraphStyle e;
    public LineHeightStyle f;
    /** lineBreak */
    public int g;
    /** hyphens */
    public int h;
    public TextMotion i;
}
