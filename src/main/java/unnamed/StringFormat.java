package unnamed;

import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads the view by the system bar insets and passes the insets on unconsumed.
 */
public final class StringFormat implements OnApplyWindowInsetsListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsetsCompat;
    }

    /** Joins prefix, value and suffix into one message. */
    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Throws IllegalArgumentException with the formatted message. */
    public static void d(String format, Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    /** Logs the formatted message as a warning. */
    public static void warn(String format, Object[] args) {
        Log.w("ThemeUtils", String.format(format, args));
    }
}
