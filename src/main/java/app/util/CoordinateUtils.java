/*
 * Copies an AMap search point's latitude and longitude unchanged into a new map LatLng, and turns
 * a null point into null.
 */
package app.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Converts between AMap search points and map points (both in AMap's GCJ-02 coordinates).
 */
public class CoordinateUtils {

    private CoordinateUtils() {
    }

    public static LatLng toLatLng(LatLonPoint point) {
        if (point == null) {
            return null;
        }
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
