/*
 * Adapts one untyped delegate to three interfaces: a Calendar for week-day labels, a
 * RetainedValuesHolder for retained Compose values, or a CorruptionCallback for DataStore
 * corruption. The constructor that is called fixes the delegate's type. Each method casts the
 * delegate to the type its own role needs, so an instance serves only the role it was built for.
 */
package unnamed;

import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;

import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import java.util.Calendar;
import java.util.Locale;

import kotlin.coroutines.Continuation;

public final class CalendarWeekFormatter implements WeekDayFormatter, RetainedValuesStore, CorruptionHandler {
    public final Object delegate;

    public CalendarWeekFormatter(CorruptionCallback onCorruption) {
        this.delegate = onCorruption;
    }

    public CalendarWeekFormatter(Calendar calendar) {
        // Reading a field makes the Calendar compute its fields before it is kept; the returned
        // day is discarded.
        calendar.get(Calendar.DAY_OF_WEEK);
        this.delegate = calendar;
    }

    public CalendarWeekFormatter() {
        RetainedValuesHolder holder = new RetainedValuesHolder();
        // The holder is told here, once, that content entered composition, since this class's own
        // enter and exit callbacks do nothing.
        delegate = holder;
        ((RetainedValuesHolder) delegate).onContentEnteredComposition();
    }

    @Override
    public final Object consumeExitedValueOrDefault(Object obj, Object obj2) {
        return ((RetainedValuesHolder) this.delegate).consumeExitedValueOrDefault(obj, obj2);
    }

    @Override
    public final CharSequence format(int dayOfWeek) {
        Calendar calendar = (Calendar) this.delegate;
        // Changes the stored Calendar in place; with an English default locale,
        // format(Calendar.MONDAY) returns "Mon".
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }

    @Override
    public final Object handleCorruption(CorruptionException exception, Continuation continuation) {
        return ((CorruptionCallback) this.delegate).invoke(exception);
    }

    @Override
    public final void onContentEnteredComposition() {
    }

    @Override
    public final void onContentExitComposition() {
    }

    @Override
    public final void saveExitingValue(Object obj, Object obj2) {
        ((RetainedValuesHolder) this.delegate).saveExitingValue(obj, obj2);
    }
}
