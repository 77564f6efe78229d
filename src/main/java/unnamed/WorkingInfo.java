package unnamed;

import java.util.ArrayList;

/**
 * The days of the month shown in the work calendar.
 */
public final class WorkingInfo {
    public ArrayList<WorkingDay> workingDates = new ArrayList<>();
}
