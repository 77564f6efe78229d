// Stand-in for datatransport's SchedulerConfig (its getters are package-private there) as the datatransport fragments in unnamed extend it: a clock and the scheduling values per priority.
package unnamed;

import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;

public abstract class SchedulerConfigBase {
    public abstract Clock getClock();

    public abstract Map<TaskPriority, Entry> getValues();

    /** The scheduling values of one priority. */
    public abstract static class Entry {
    }
}
