package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Centres a drop-down row's text with the given gravity and hands back the row's layout params,
 * made with the given height when the row has none yet.
 */
public final class LayoutParamsUtils {
    private LayoutParamsUtils() {
    }

    public static ViewGroup.LayoutParams createLayoutParams(TextView textView, int gravity, View row, int height) {
        textView.setGravity(gravity);
        ViewGroup.LayoutParams params = row.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        return params;
    }

    public static ViewGroup.LayoutParams applyGravity(TextView textView, int gravity, View row, int height) {
        return createLayoutParams(textView, gravity, row, height);
    }
}
