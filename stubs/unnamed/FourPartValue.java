// Stand-in for Compose's TextLinkStyles (style, focused, hovered and pressed SpanStyle), which SaverFunction in
// unnamed reads under a renamed name.
package unnamed;

import androidx.compose.ui.text.SpanStyle;

public final class FourPartValue {
    public final SpanStyle first;
    public final SpanStyle second;
    public final SpanStyle third;
    public final SpanStyle fourth;

    public FourPartValue(SpanStyle first, SpanStyle second, SpanStyle third, SpanStyle fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
