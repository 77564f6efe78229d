package unnamed;

import java.util.ArrayList;

/**
 * A registered attendance point (Wi-Fi, Bluetooth beacon, NFC tag or GPS area) as sent by the
 * server's device list, with the last and the newly detected attendance status. Stored as JSON
 * (Gson) in the preferences. The callers read the same values under several getter names.
 */
public class TrackingDevice {
    public int idx;
    public String name;
    public String location;
    public String group;
    public String serial;
    public int batteryAlarm;
    public int period;
    public int range;
    public ArrayList<GeoArea> areas;
    public String lastStatus;
    public String newStatus;
    public String major;
    public String minor;
    public int battery;

    public TrackingDevice(int idx, String name, String location, String group, String serial, int batteryAlarm, int period, int range, ArrayList<GeoArea> areas, String lastStatus, String newStatus, String major, String minor) {
        this.idx = idx;
        this.name = name;
        this.location = location;
        this.group = group;
        this.serial = serial;
        this.batteryAlarm = batteryAlarm;
        this.period = period;
        this.range = range;
        this.areas = areas;
        this.lastStatus = lastStatus;
        this.newStatus = newStatus;
        this.major = major;
        this.minor = minor;
    }

    public int getIdx() {
        return idx;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationName() {
        return location;
    }

    /** TrackingGroup ("W" for the attendance points). */
    public String getGroup() {
        return group;
    }

    public String getType() {
        return group;
    }

    public String getUseType() {
        return group;
    }

    /** SerialNo: the Wi-Fi BSSID, the beacon MAC or the NFC tag id, upper-case hex. */
    public String getSerial() {
        return serial;
    }

    public String getSerialNo() {
        return serial;
    }

    public String getDeviceId() {
        return serial;
    }

    public String getMac() {
        return serial;
    }

    /** GPS points have no serial; they are named by their idx. */
    public String getGpsId() {
        return String.valueOf(idx);
    }

    public int getBatteryAlarm() {
        return batteryAlarm;
    }

    public int getPeriod() {
        return period;
    }

    public int getInterval() {
        return period;
    }

    public int getRange() {
        return range;
    }

    public ArrayList<GeoArea> getAreas() {
        return areas;
    }

    public ArrayList<GeoArea> getAreaList() {
        return areas;
    }

    public ArrayList<GeoArea> getGpsAreas() {
        return areas;
    }

    public String getKind() {
        return group;
    }

    public String getAddress() {
        return location;
    }

    public String getMajor() {
        return major;
    }

    public String getMinor() {
        return minor;
    }
}
