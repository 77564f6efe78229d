/*
 * Decides whether a map point lies inside a polygon given as its list of vertices, treating
 * latitude as y and longitude as x.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Point-in-polygon test on latitude/longitude pairs (ray casting, edges as straight lines in
 * degrees).
 */
public final class PolygonUtils {
    private PolygonUtils() {
    }

    public static boolean contains(LatLng point, List<LatLng> polygon) {
        int size = polygon.size();
        // Fewer than three vertices enclose no area.
        if (size < 3) {
            return false;
        }
        boolean inside = false;
        // j trails i by one and starts at the last vertex, so each pair is one edge, including the
        // closing edge.
        for (int i = 0, j = size - 1; i < size; j = i++) {
            LatLng a = polygon.get(i);
            LatLng b = polygon.get(j);
            // Toggles once for each edge that spans the point's latitude and crosses it east of
            // the point. For the square 0..2 and the point (1,1), only the edge at longitude 2
            // counts, which gives inside. The span test also skips flat edges, so the division
            // never divides by zero.
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
