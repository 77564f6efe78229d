package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads the view by the system bar insets and passes the insets on unconsumed.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsetsCompat;
    }

    /**
     * Sets the text colour of textView to the colour resource colorRes, resolved with theme.
     */
    public static void setTextColor(Context context, int colorRes, Resources.Theme theme, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes, theme));
    }

    public static void applyThemeColor(Context context, int colorRes, Resources.Theme theme, TextView textView) {
        setTextColor(context, colorRes, theme, textView);
    }
}
