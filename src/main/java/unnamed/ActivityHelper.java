package unnamed;

import android.app.Activity;
import android.util.TypedValue;

/**
 * Holds the detector screen's activity and the text size, in pixels, of its result labels.
 */
public final class ActivityHelper {
    private static final float TEXT_SIZE_DIP = 18;
    public final Activity activity;
    public final float textSizePx;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
        this.textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_DIP, activity.getResources().getDisplayMetrics());
    }
}
