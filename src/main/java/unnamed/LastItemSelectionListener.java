/*
 * Spinner selection listener for ReportRegistActivity. It shows addContentLayout only when the
 * last entry of detailItems is chosen and hides it otherwise. After that it recolors the spinner's
 * first child with the theme text color.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.ReportRegistActivity;

public final class LastItemSelectionListener implements AdapterView.OnItemSelectedListener {
   public final ReportRegistActivity activity;

   public LastItemSelectionListener(ReportRegistActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      ReportRegistActivity activity = this.activity;
      // With 5 detailItems, only position 4 shows the layout; GONE also removes it from layout
      // instead of just hiding it.
      int lastIndex = activity.detailItems.length - 1;
      View contentLayout = activity.addContentLayout;
      int visibility;
      // the extra content layout is only shown when the last item is selected
      if (position == lastIndex) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      contentLayout.setVisibility(visibility);
      // Child 0 is cast to TextView, so the spinner's item view must be a TextView or this throws
      // ClassCastException.
      InsetsListener.applyThemeColor(activity, R.color.theme_textcolor, null, (TextView)parent.getChildAt(0));
   }

   @Override
   public final void onNothingSelected(AdapterView<?> parent) {
   }
}
