/*
 * Turns one driving path into map overlays in a single addToMap pass. It walks the steps, puts a
 * marker at each step's first point and gathers the route points with one colour per point. It
 * then draws them as one polyline and adds through-point and start and end markers. The map,
 * endpoints, markers and polyline lists are inherited from RouteOverlay. Both flags are read only
 * while drawing, so set them before addToMap; removeFromMap takes a drawing down.
 */
package f.n.a.route;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

import static app.util.CoordinateUtils.toLatLng;

/**
 * Draws one AMap driving route: start and end markers, a marker at each step with its instruction
 * (node icons, on by default), the through points, and the route as a polyline, plain or coloured
 * by the traffic state of each stretch.
 */
public class DrivingRouteOverlay extends RouteOverlay {

    private final DrivePath drivePath;
    private final List<LatLonPoint> throughPoints;
    /**
     * Holds the points of the latest addToMap call, which clears it first, and zoomToSpan frames
     * these points.
     */
    private final List<LatLng> routePoints = new ArrayList<>();
    private boolean nodeIconVisible = true;
    private boolean colorfulLine = true;

    public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        super(context);
        this.map = map;
        this.drivePath = path;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        this.throughPoints = throughPoints;
    }

    public void setNodeIconVisible(boolean visible) {
        this.nodeIconVisible = visible;
    }

    /**
     * true draws each stretch in the colour of its traffic state, false draws the route in one
     * colour.
     */
    public void setColorfulLine(boolean colorful) {
        this.colorfulLine = colorful;
    }

    /**
     * Same as setNodeIconVisible; the through-point markers follow this flag as well as the step
     * markers.
     */
    public void setNodeMarkersVisible(boolean visible) {
        setNodeIconVisible(visible);
    }

    public void setTrafficColorEnabled(boolean enabled) {
        setColorfulLine(enabled);
    }

    public void addToMap() {
        if (map == null || drivePath == null || drivePath.getSteps() == null) {
            return;
        }
        routePoints.clear();
        List<LatLng> points = new ArrayList<>();
        // Kept index-aligned with points: every add to one list has a matching add to the other,
        // which colorValues relies on.
        List<Integer> colors = new ArrayList<>();
        if (startPoint != null) {
            points.add(startPoint);
            colors.add(getRouteColor());
        }
        for (DriveStep step : drivePath.getSteps()) {
            List<LatLonPoint> polyline = step.getPolyline();
            // A step with no polyline points gets neither a marker nor any route points.
            if (polyline == null || polyline.isEmpty()) {
                continue;
            }
            addMarker(new MarkerOptions()
                    .position(toLatLng(polyline.get(0)))
                    .title(step.getRoad())
                    .snippet(step.getInstruction())
                    .visible(nodeIconVisible)
                    .anchor(0.5f, 0.5f)
                    .icon(getCarIcon()));
            // With traffic data, the step's points come from its TMC stretches instead of its own
            // polyline, and each point takes its stretch's colour; for example a stretch with
            // status 缓行 and 4 points adds 4 yellow entries.
            if (colorfulLine && step.getTMCs() != null && !step.getTMCs().isEmpty()) {
                for (TMC tmc : step.getTMCs()) {
                    int color = trafficColor(tmc.getStatus());
                    for (LatLonPoint point : tmc.getPolyline()) {
                        points.add(toLatLng(point));
                        colors.add(color);
                    }
                }
            } else {
                for (LatLonPoint point : polyline) {
                    points.add(toLatLng(point));
                    colors.add(getRouteColor());
                }
            }
        }
        if (endPoint != null) {
            points.add(endPoint);
            colors.add(getRouteColor());
        }
        routePoints.addAll(points);
        PolylineOptions options = new PolylineOptions().addAll(points).width(getLineWidth());
        // With colouring off, the colors list is built but not used.
        if (colorfulLine) {
            options.colorValues(colors);
        } else {
            options.color(getRouteColor());
        }
        addPolyline(options);
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                addMarker(new MarkerOptions().position(toLatLng(point)).title("途经点")
                        .visible(nodeIconVisible));
            }
        }
        // Start and end markers are drawn only when both points exist, and addStartEndMarkers must
        // leave startMarker and endMarker non-null for the icon calls that follow.
        if (startPoint != null && endPoint != null) {
            addStartEndMarkers();
            startMarker.setIcon(getStartIcon());
            endMarker.setIcon(getEndIcon());
        }
    }

    /**
     * Takes everything this overlay drew off the map, so addToMap can draw it again afresh.
     */
    public void removeFromMap() {
        // After clear(), the lists and marker fields are reset. routePoints is left as it is, so
        // zoomToSpan still frames the last drawn route.
        clear();
        markers.clear();
        polylines.clear();
        startMarker = null;
        endMarker = null;
    }

    /**
     * Moves the camera so the whole route fits on screen.
     */
    public void zoomToSpan() {
        if (map == null || startPoint == null || endPoint == null) {
            return;
        }
        // Before any addToMap the bounds cover only the start and end points; 100 is the padding
        // in pixels around them.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        for (LatLng point : routePoints) {
            builder.include(point);
        }
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    private static int trafficColor(String status) {
        // Putting the constant first in equals makes a null status fall through to the default
        // colour, as any unlisted status does.
        if ("畅通".equals(status)) {
            return Color.GREEN;
        } else if ("缓行".equals(status)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(status)) {
            return Color.RED;
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#990033");
        }
        return Color.parseColor("#537edc");
    }
}
