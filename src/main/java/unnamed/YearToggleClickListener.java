/*
 * Click handler that switches a MaterialCalendar between its YEAR and DAY values of calendar.h. It
 * passes the other value to calendar.e, and then always calls calendar.f with the calendar's view.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialCalendar;

public final class YearToggleClickListener implements View.OnClickListener {
   public final MaterialCalendar calendar;

   public YearToggleClickListener(MaterialCalendar materialCalendar) {
      this.calendar = materialCalendar;
   }

   @Override
   public final void onClick(View view) {
      MaterialCalendar calendar = this.calendar;
      // Only YEAR and DAY are toggled; any other value of h is left unchanged.
      if (calendar.h == MaterialCalendar.e.YEAR) {
         calendar.e(MaterialCalendar.e.DAY);
      } else if (calendar.h == MaterialCalendar.e.DAY) {
         calendar.e(MaterialCalendar.e.YEAR);
      }

      // This runs after every click, including when h matched neither value.
      calendar.f(calendar.getView());
   }
}
