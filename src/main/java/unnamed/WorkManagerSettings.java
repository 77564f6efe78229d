/*
 * Holds one work record of a day as plain public fields, filled through the two constructors and
 * then read or changed directly by callers. The shorter constructor leaves the date, time-info and
 * trigger detail fields empty. The longer one sets every field except changed.
 */
package unnamed;

/**
 * One work record of a day (start/end, break, outside work, leave) as the server reports it;
 * the modify fields are filled only by the detail request.
 */
public final class WorkManagerSettings {
    /**
     * Record number as given to the constructor; nothing here checks it for range or uniqueness.
     */
    public int idx;
    public String attendStatusCode;
    public String attendStatusName;
    public String working;
    public boolean statusTardy;
    public boolean statusLeave;
    /**
     * changedRecord and deleteRecord are set from constructor arguments, unlike changed, which
     * neither constructor touches.
     */
    public boolean changedRecord;
    public boolean deleteRecord;
    public String triggerTimeStart;
    public String triggerTimeEnd;
    /**
     * A plain flag taken as given; no time field here is parsed or compared with it.
     */
    public boolean endTimeDay;
    public String modifyAvailableTimeStart;
    public String modifyAvailableTimeEnd;
    public String attendNote;
    public int approveIdx;
    public String timeInfo;
    public String modifyAvailableDateStart;
    public String modifyAvailableDateEnd;
    public String triggerStart;
    public String triggerEnd;
    /** Set when the worker has edited this record in the request screen. */
    public boolean changed;

    /**
     * For records without detail. It delegates to the full constructor with empty strings for
     * timeInfo, modifyAvailableDateStart, modifyAvailableDateEnd, triggerStart and triggerEnd, so
     * those five are never null after it.
     */
    public WorkManagerSettings(int idx, String attendStatusCode, String attendStatusName, String working,
                               boolean statusTardy, boolean statusLeave, boolean changedRecord, boolean deleteRecord,
                               String triggerTimeStart, String triggerTimeEnd, boolean endTimeDay,
                               String modifyAvailableTimeStart, String modifyAvailableTimeEnd,
                               String attendNote, int approveIdx) {
        this(idx, attendStatusCode, attendStatusName, working, statusTardy, statusLeave, changedRecord, deleteRecord,
                triggerTimeStart, triggerTimeEnd, endTimeDay, modifyAvailableTimeStart, modifyAvailableTimeEnd,
                attendNote, approveIdx, "", "", "", "", "");
    }

    /**
     * Copies each argument into its field as given, without checks, so nulls passed in stay null.
     * changed is not a parameter and starts false in both constructors.
     */
    public WorkManagerSettings(int idx, String attendStatusCode, String attendStatusName, String working,
                               boolean statusTardy, boolean statusLeave, boolean changedRecord, boolean deleteRecord,
                               String triggerTimeStart, String triggerTimeEnd, boolean endTimeDay,
                               String modifyAvailableTimeStart, String modifyAvailableTimeEnd,
                               String attendNote, int approveIdx, String timeInfo,
                               String modifyAvailableDateStart, String modifyAvailableDateEnd,
                               String triggerStart, String triggerEnd) {
        this.idx = idx;
        this.attendStatusCode = attendStatusCode;
        this.attendStatusName = attendStatusName;
        this.working = working;
        this.statusTardy = statusTardy;
        this.statusLeave = statusLeave;
        this.changedRecord = changedRecord;
        this.deleteRecord = deleteRecord;
        this.triggerTimeStart = triggerTimeStart;
        this.triggerTimeEnd = triggerTimeEnd;
        this.endTimeDay = endTimeDay;
        this.modifyAvailableTimeStart = modifyAvailableTimeStart;
        this.modifyAvailableTimeEnd = modifyAvailableTimeEnd;
        this.attendNote = attendNote;
        this.approveIdx = approveIdx;
        this.timeInfo = timeInfo;
        this.modifyAvailableDateStart = modifyAvailableDateStart;
        this.modifyAvailableDateEnd = modifyAvailableDateEnd;
        this.triggerStart = triggerStart;
        this.triggerEnd = triggerEnd;
    }
}
