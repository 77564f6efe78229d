package unnamed;

import java.util.ArrayList;

/**
 * One GPS area of a tracking point: its type (GPSType), the point count and the points.
 */
public class GeoArea {
    public int count;
    public String gpsType;
    public ArrayList<GeoPoint> points;

    public GeoArea(int count, String gpsType, ArrayList<GeoPoint> points) {
        this.count = count;
        this.gpsType = gpsType;
        this.points = points != null ? points : new ArrayList<GeoPoint>();
    }
}
