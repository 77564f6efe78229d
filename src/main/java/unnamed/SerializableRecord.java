package unnamed;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed stream identifier.
 */
public final class SerializableRecord implements Serializable {

    public int id;

    public String name;

    public String email;

    public String phone;

    public String address;

    public int level;

    /** Work record of the diary list: its index, tracking type, name and location, time and report count. */
    public int idx;

    public String trackingType;

    public String trackingName;

    public String trackingLocation;

    public String triggerTime;

    public int attachReport;
}
