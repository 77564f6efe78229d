/*
 * A calendar pager view built on the library base class. It fills its day list with six rows of
 * seven calls to the inherited a method, treats a day as part of the page when its month equals
 * the first visible day's month, and reports seven rows.
 */
package unnamed;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Calendar;

public final class WeekCalendarPagerView extends com.prolificinteractive.materialcalendarview.b {
    public WeekCalendarPagerView(MaterialCalendarView materialCalendarView, CalendarDay calendarDay, int i) {
        super(materialCalendarView, calendarDay, i);
    }

    @Override
    public final void b(ArrayList arrayList, Calendar calendar) {
        for (int i = 0; i < 6; i++) {
            for (int i2 = 0; i2 < 7; i2++) {
                a(arrayList, calendar);
            }
        }
    }

    @Override
    public final boolean c(CalendarDay calendarDay) {
        return calendarDay.month == getFirstViewDay().month;
    }

    @Override
    public final int getRows() {
        return 7;
    }
}
