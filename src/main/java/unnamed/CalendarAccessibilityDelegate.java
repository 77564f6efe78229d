/*
 * Labels the calendar header's click action for accessibility services with the mode it switches
 * to. While the day selector frame is visible, the label offers year selection; otherwise it
 * offers day selection. The label is rebuilt each time the node info is initialized, so it follows
 * the current mode.
 */
package unnamed;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.datepicker.MaterialCalendar;
import com.weldazo.hrstudio.R;

public final class CalendarAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final MaterialCalendar calendar;

    public CalendarAccessibilityDelegate(MaterialCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        String selectionHelperActivatedDesc;
        super.onInitializeAccessibilityNodeInfo(host, info);
        // The label depends only on whether the calendar's day frame is visible.
        if (this.calendar.requireView().findViewById(R.id.mtrl_calendar_day_selector_frame).getVisibility() == View.VISIBLE) {
            selectionHelperActivatedDesc = this.calendar.getString(R.string.mtrl_picker_toggle_to_year_selection);
        } else {
            selectionHelperActivatedDesc = this.calendar.getString(R.string.mtrl_picker_toggle_to_day_selection);
        }
        // Action id 16 is the platform's click action, so this sets the spoken hint for tapping
        // the host.
        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, selectionHelperActivatedDesc));
    }
}
