/*
 * Tracks the objects one route draws on an AMap map so they can be shown, hidden, framed and
 * removed together. A caller sets map, startPoint and endPoint, then adds start and end markers,
 * extra markers and polylines. Extra markers and polylines are kept in lists, so clear can remove
 * them along with the start and end markers, and setVisible can toggle the extra markers.
 * moveCameraToBounds frames the two endpoints. The getters supply the icon descriptors, colors,
 * zoom and line width used for drawing.
 */
package f.n.a.route;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.welvevio.kqcj.R;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlay {

	// 高德地图
	public AMap map;
	private Context context;

	/**
	 * Released by recycleBitmaps when clear runs.
	 */
	private Bitmap startIcon, endIcon, busIcon, manIcon, carIcon;

	public Marker startMarker;
	public Marker endMarker;
	public LatLng startPoint;
	public LatLng endPoint;
	/**
	 * Only objects added through addMarker and addPolyline land here, which is what lets clear and
	 * setVisible reach them.
	 */
	public List<Marker> markers = new ArrayList();
	public List<Polyline> polylines = new ArrayList();
	public boolean visible = true;

	public RouteOverlay(Context context) {
		this.context = context;
	}

	/**
	 * Each icon is recycled only when non-null and then set to null, so a repeated call does
	 * nothing further.
	 */
	private void recycleBitmaps() {
		if (this.busIcon != null) {
			this.busIcon.recycle();
			this.busIcon = null;
		}
		if (this.carIcon != null) {
			this.carIcon.recycle();
			this.carIcon = null;
		}
		if (this.endIcon != null) {
			this.endIcon.recycle();
			this.endIcon = null;
		}
		if (this.manIcon != null) {
			this.manIcon.recycle();
			this.manIcon = null;
		}
		if (this.startIcon != null) {
			this.startIcon.recycle();
			this.startIcon = null;
		}
	}

	/**
	 * Needs map to be set. Null options are ignored, and only a non-null returned Polyline is
	 * tracked.
	 */
	public void addPolyline(PolylineOptions options) {
		if (options == null)
			return;
		Polyline polyline = this.map.addPolyline(options);
		if (polyline != null)
			this.polylines.add(polyline);
	}
	/**
	 * Needs map, startPoint and endPoint set. These two markers live in their own fields, not in
	 * markers, so setVisible does not reach them.
	 */
	public void addStartEndMarkers() {
		this.startMarker = this.map.addMarker(new MarkerOptions().position(this.startPoint).title("起点"));
		this.endMarker = this.map.addMarker(new MarkerOptions().position(this.endPoint).title("终点"));
	}

	public void addMarker(MarkerOptions options) {
		if (options == null)
			return;
		// Same rules as addPolyline: map must be set, and only a non-null returned Marker is
		// tracked.
		Marker marker = this.map.addMarker(options);
		if (marker != null) {
			this.markers.add(marker);
		}
	}

	public BitmapDescriptor getBusIcon() {
		// Each icon getter builds a new descriptor from its drawable resource on every call.
		return BitmapDescriptorFactory.fromResource(R.drawable.amap_bus);
	}

	public int getRouteColor() {
		return Color.parseColor("#537edc");
	}

	public BitmapDescriptor getCarIcon() {
		return BitmapDescriptorFactory.fromResource(R.drawable.amap_car);
	}

	/**
	 * The bus and walk colors are the same value, and both differ from the default route color.
	 */
	public int getBusRouteColor() {
		return Color.parseColor("#3C992E");
	}

	public BitmapDescriptor getEndIcon() {
		return BitmapDescriptorFactory.fromResource(R.drawable.amap_end);
	}

	/**
	 * Needs both startPoint and endPoint non-null. The builder spans exactly these two points, so
	 * the bounds are the rectangle with them at opposite corners.
	 */
	public LatLngBounds getBounds() {
		LatLngBounds.Builder builder = LatLngBounds.builder();
		builder.include(new LatLng(this.startPoint.latitude, this.startPoint.longitude));
		builder.include(new LatLng(this.endPoint.latitude, this.endPoint.longitude));
		return builder.build();
	}

	public BitmapDescriptor getStartIcon() {
		return BitmapDescriptorFactory.fromResource(R.drawable.amap_start);
	}

	public BitmapDescriptor getManIcon() {
		return BitmapDescriptorFactory.fromResource(R.drawable.amap_man);
	}

	public int getWalkRouteColor() {
		return Color.parseColor("#3C992E");
	}

	/**
	 * Removes the start and end markers and every tracked marker and polyline, then recycles the
	 * icons. The lists are not emptied, so they still reference the removed objects.
	 */
	public void clear() {
		if (this.startMarker != null)
			this.startMarker.remove();
		if (this.endMarker != null)
			this.endMarker.remove();
		for (Marker marker : this.markers) {
			marker.remove();
		}
		for (Polyline polyline : this.polylines) {
			polyline.remove();
		}
		recycleBitmaps();
	}

	/**
	 * Only tracked markers change; polylines and the start and end markers keep their current
	 * state, while the visible field records the requested value.
	 */
	public void setVisible(boolean visible) {
		try {
			this.visible = visible;
			if ((this.markers != null) && (this.markers.size() > 0)) {
				for (int i = 0; i < this.markers.size(); i++)
					this.markers.get(i).setVisible(visible);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void moveCameraToBounds() {
		// Only startPoint and map are checked. A null endPoint makes getBounds throw, and the
		// catch turns that into a printed stack trace with no camera move.
		if ((this.startPoint != null) && (this.map != null)) {
			try {
				// Animates the camera to fit both points, with 100 as the padding argument to
				// newLatLngBounds.
				this.map.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), 100));
				return;
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	public float getDefaultZoom() {
		return 18.0f;
	}

	public int getLineWidth() {
		return 5;
	}
}
