/*
 * Holds one day's times, its work time and its work records.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One day of the monthly attendance reply.
 */
public final class WorkingDay {
    public String workingDate;
    public String timeToWork;
    public String timeToHome;
    public int workingTime;
    public boolean dayOff;
    public ArrayList<WorkManagerSettings> workingData;

    /**
     * Only workingTime is set here. workingData starts as an empty list, the strings stay null and
     * dayOff stays false.
     */
    public WorkingDay(int workingTime) {
        this.workingTime = workingTime;
        this.workingData = new ArrayList<>();
    }
}
