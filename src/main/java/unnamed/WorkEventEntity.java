package unnamed;

/**
 * One row of the work_event table: a device work event kept until WorkEventWorker has sent it.
 */
public class WorkEventEntity {
    public long id;
    public String serial;
    public String type;
    public String trackingGroup;
    public String trackingName;
    public String newStatus;
    public String lastStatus;
    public boolean isLstatus;
    public String battery;
    public String lat;
    public String lon;
    public String alt;
    public String dateTime;
    public long createdAt;
}
