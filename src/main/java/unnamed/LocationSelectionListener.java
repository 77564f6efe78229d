/*
 * Shows the report screen's free-text location layout only while the spinner's last entry is
 * selected, and hides it for every other entry. After each selection it recolours the spinner's
 * displayed text with the theme colour.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.ReportRegistActivity;

/**
 * Location spinner of the report screen: the typed-location field shows only while the last
 * entry ("직접 입력") is selected.
 */
public final class LocationSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ReportRegistActivity activity;

    public LocationSelectionListener(ReportRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // With four location items, only position 3 shows the layout, so locationItems must line
        // up with the spinner's entries.
        activity.addLocationLayout.setVisibility(position == activity.locationItems.length - 1 ? View.VISIBLE : View.GONE);
        // Child 0 is the view the spinner shows; the instanceof test skips recolouring when it is
        // missing or is not a TextView.
        if (parent.getChildAt(0) instanceof TextView) {
            InsetsListener.applyThemeColor(activity, R.color.theme_textcolor, null, (TextView) parent.getChildAt(0));
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
