/*
 * Mixes static helpers with one instance role. The helpers are exception throwers, a text colour
 * setter, a hash step and a one-based index conversion. An instance serves both as a Predicate
 * that is true only for null and as a DoubleFunction that evaluates ColorTransferUtils.params at
 * its input.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.core.util.Predicate;

import java.util.NoSuchElementException;

public final class TransferFunctionHelper implements DoubleFunction, Predicate {
    public static final int[] sequence = {1, 2, 3, 4, 5, 6};

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /**
     * The message is whatever the caller's builder already holds with obj appended, so a builder
     * holding "bad: " and obj 5 gives "bad: 5".
     */
    public static void throwIllegalArgument(Object obj, StringBuilder sb) {
        sb.append(obj);
        String string = sb.toString();
        throw new IllegalArgumentException(string);
    }

    public static void throwNullPointer(String str) {
        throw new NullPointerException(str);
    }

    public static void fail(String str) {
        throwNullPointer(str);
    }

    public static void throwError(String str) {
        throwNullPointer(str);
    }

    /**
     * Sets the text colour of textView to the colour resource colorRes, resolved with theme.
     */
    public static void setTextColor(android.content.Context context, int colorRes, android.content.res.Resources.Theme theme, android.widget.TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes, theme));
    }

    /**
     * Integer.hashCode(i) equals i, so hashStep(3, 4, 31) is (3 + 4) * 31 = 217.
     */
    public static int hashStep(int i, int i2, int i3) {
        return (Integer.hashCode(i) + i2) * i3;
    }

    // Converts a one-based ordinal to a zero-based index; zero is rejected
    public static int toIndex(int i) {
        if (i != 0) {
            return i - 1;
        }
        // Throwing null raises a NullPointerException, so toIndex(1) returns 0 while toIndex(0)
        // throws.
        throw null;
    }

    @Override // androidx.core.util.Predicate
    public boolean test(Object obj) {
        return java.util.Objects.isNull(obj);
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double value) {
        float[] values = ColorTransferUtils.matrix;
        return ColorTransferUtils.evaluate(ColorTransferUtils.params, value);
    }
}
