package unnamed;

import com.weldazo.hrstudio.R;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

// Smooth-scrolls the calendar's list to the given position.
public final class SmoothScrollRunnable implements Runnable {
   public final MaterialCalendar calendar;
   public final int position;

   public SmoothScrollRunnable(MaterialCalendar calendar, int position) {
      this.calendar = calendar;
      this.position = position;
   }

   @Override
   public final void run() {
      RecyclerView recyclerView = this.calendar.requireView().findViewById(R.id.mtrl_calendar_months);
      // Nothing happens while the list's layout is suppressed. A missing layout manager is logged rather
      // than thrown, and no scroll takes place.
      if (!recyclerView.isLayoutSuppressed()) {
         RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
         if (layoutManager == null) {
            Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
         } else {
            recyclerView.smoothScrollToPosition(this.position);
         }
      }
   }
}
