/*
 * Marks a view's content sensitive; 1 is View.CONTENT_SENSITIVITY_SENSITIVE, which needs API 35.
 */
package unnamed;

import android.view.View;

public final class ViewSensitivityCompat {
    public static void markContentSensitive(View view) {
        view.setContentSensitivity(1);
    }
}
