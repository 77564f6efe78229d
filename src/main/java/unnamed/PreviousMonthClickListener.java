/*
 * Click handler that reads a position from the calendar's LinearLayoutManager and sets a field on
 * the adapter to 1. It then passes the calendar the adapter's result for the position one less.
 * Both objects are fixed when the listener is built.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.datepicker.MaterialCalendar;

public final class PreviousMonthClickListener implements View.OnClickListener {
   public final MaterialCalendar calendar;
   public final com.google.android.material.datepicker.f monthsAdapter;

   public PreviousMonthClickListener(MaterialCalendar calendar, com.google.android.material.datepicker.f monthsAdapter) {
      this.calendar = calendar;
      this.monthsAdapter = monthsAdapter;
   }

   @Override
   public final void onClick(View view) {
      MaterialCalendar calendar = this.calendar;
      int position = ((LinearLayoutManager)calendar.k.getLayoutManager()).L0();
      com.google.android.material.datepicker.f adapter = this.monthsAdapter;
      adapter.k = 1;
      calendar.d(adapter.e(position - 1));
   }
}
