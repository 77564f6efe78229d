package unnamed;

/**
 * One point of a GPS work area: centre latitude/longitude and its radius in metres.
 */
public class GeoPoint {
    public int radius;
    public double latitude;
    public double longitude;

    public GeoPoint(int radius, double latitude, double longitude) {
        this.radius = radius;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
