package unnamed;

/**
 * One employee's work-time totals of a month, all in minutes.
 */
public final class WorkTimeSummary {
    public int maxMinutes;
    public int minMinutes;
    public int nowWorkMinutes;
    public int addMinutes;
}
