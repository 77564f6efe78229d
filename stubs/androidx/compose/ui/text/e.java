// Stand-in for Compose ui-text's SpanStyle under the shrunk name "e" that StateSaver in unnamed reads: the fields it
// saves, value classes as their raw long.
package androidx.compose.ui.text;

import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;

public final class e {
    public ForegroundStyle a_3;
    /** fontSize (a packed TextUnit) */
    public long b;
    public FontWeight c;
    public FontStyle d;
    public FontSynthesis e;
    /** fontFeatureSettings */
    public String g;
    /** letterSpacing (a packed TextUnit) */
    public long h;
    public BaselineShift i;
    public TextGeometricTransform j;
    public LocaleList k;
    /** background (a packed Color) */
    public long l;
    public TextDecoration m;
    public Shadow n;

    /** The text's foreground (Compose's TextForegroundStyle), whose colour getter Java reaches only under this name. */
    public interface ForegroundStyle {
        long getColor_0d7_KjU();
    }
}
