package unnamed;

import android.text.style.ForegroundColorSpan;

/**
 * Colours the number of a calendar day.
 */
public final class DayColorSpan extends ForegroundColorSpan {
    public DayColorSpan(int color) {
        super(color);
    }
}
