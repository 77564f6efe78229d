/*
 * Groups several helpers in one class. A Sentry lazy evaluator yields an empty SentryOptions, and
 * a window-insets listener turns the insets selected by mask 519 into view padding. Static methods
 * throw IllegalArgumentException with a concatenated message, or hand failure to
 * InsetsAndKeyParser.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.weldazo.hrstudio.activity.ShowReportActivity;

import io.sentry.SentryOptions;
import io.sentry.util.LazyEvaluator;

public final class ShowReportInsetsListener implements LazyEvaluator.Evaluator, androidx.core.view.OnApplyWindowInsetsListener {
    @Override // io.sentry.util.LazyEvaluator.Evaluator
    public final Object evaluate() {
        return SentryOptions.empty();
    }

    // Pads the view by the system bar and cutout insets.
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int i = ShowReportActivity.defaultValue;
        androidx.core.graphics.Insets insets = windowInsetsCompat.getInsets(519);
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsetsCompat;
    }

    public static void throwWithMessage(String str) {
        throw new IllegalArgumentException(str);
    }

    public static void throwWithIntAndObject(String str, int i, Object obj) {
        // The parts are joined with no separator: "bad ", 3, "x" gives "bad 3x".
        throw new IllegalArgumentException(str + i + obj);
    }

    public static void throwWithTwoObjects(String str, Object obj, Object obj2) {
        throw new IllegalArgumentException(str + obj + obj2);
    }

    /**
     * Rejects a key in a Tink parser; throws the GeneralSecurityException unchecked.
     */
    public static void fail(String message) {
        InsetsAndKeyParser.fail(message);
    }
}
