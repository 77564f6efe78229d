/*
 * Holds one tracking device as plain public fields and offers four comparators for sorting lists
 * of them. Each comparator wraps its field in String.valueOf, so a null field compares as the text
 * "null" instead of throwing. Ordering is the case-sensitive lexicographic order of
 * String.compareTo. Being Serializable, an instance can be put in an Intent extra or Bundle.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

/**
 * One registered tracking device as listed on the device registration screen and edited in the
 * device dialog. DEVICE_ORDER sorts by name, DEVICE_COMPARATOR by type, LOCATION_ORDER by
 * location and GROUP_ORDER by tracking group.
 */
public class ComparatorHolder implements Serializable {
    public static final Comparator<ComparatorHolder> DEVICE_ORDER = new Comparator<ComparatorHolder>() {
        @Override
        public int compare(ComparatorHolder a, ComparatorHolder b) {
            // Example: names "B" and "a" put "B" first, since uppercase letters sort before
            // lowercase; a null name sorts as "null", after "nu" and before "nz".
            return String.valueOf(a.name).compareTo(String.valueOf(b.name));
        }
    };
    public static final Comparator<ComparatorHolder> DEVICE_COMPARATOR = new Comparator<ComparatorHolder>() {
        @Override
        public int compare(ComparatorHolder a, ComparatorHolder b) {
            // type is compared as text, so a type of "10" sorts before "9".
            return String.valueOf(a.type).compareTo(String.valueOf(b.type));
        }
    };
    public static final Comparator<ComparatorHolder> LOCATION_ORDER = new Comparator<ComparatorHolder>() {
        @Override
        public int compare(ComparatorHolder a, ComparatorHolder b) {
            return String.valueOf(a.location).compareTo(String.valueOf(b.location));
        }
    };

    public static final Comparator<ComparatorHolder> GROUP_ORDER = new Comparator<ComparatorHolder>() {
        @Override
        public int compare(ComparatorHolder a, ComparatorHolder b) {
            // An empty jobGroupType sorts before "A" and "W", so devices with no tracking group
            // come first.
            return String.valueOf(a.jobGroupType).compareTo(String.valueOf(b.jobGroupType));
        }
    };

    public int idx;
    public String name;
    public int refContractInfoIdx;
    public String serialNum;
    public String type;
    public String location;
    public String regEmployeeNo;
    /**
     * Coordinates, altitude and range are stored as strings, so parse them before any arithmetic.
     */
    public String latitude;
    public String longitude;
    public String altitude;
    public String description;
    public String range;
    /** Contract (work type) the device belongs to. */
    public String deviceType;
    /** Tracking group: A attendance, W rounds, empty for none. */
    public String jobGroupType;
    public String major;
    public String minor;

    /**
     * Copies each argument into the field of the same name with no checks; nulls are kept and only
     * the comparators cope with them.
     */
    public ComparatorHolder(int idx, String name, int refContractInfoIdx, String serialNum, String type, String location, String regEmployeeNo, String latitude, String longitude, String altitude, String description, String range, String deviceType, String jobGroupType, String major, String minor) {
        this.idx = idx;
        this.name = name;
        this.refContractInfoIdx = refContractInfoIdx;
        this.serialNum = serialNum;
        this.type = type;
        this.location = location;
        this.regEmployeeNo = regEmployeeNo;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.description = description;
        this.range = range;
        this.deviceType = deviceType;
        this.jobGroupType = jobGroupType;
        this.major = major;
        this.minor = minor;
    }
}
