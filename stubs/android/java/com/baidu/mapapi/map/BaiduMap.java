/*
 * STAND-IN for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served): the map controller.
 * There is no map engine: the status (target and zoom) is kept and changed at once, listeners hear
 * each change, overlays are kept in a list and drawn by the MapView, and a tap on the MapView goes
 * to the marker drawn under it.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        default void onMapStatusChangeStart(MapStatus status, int reason) {
            onMapStatusChangeStart(status);
        }

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12);
    private float maxZoom = 21;
    private float minZoom = 4;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private InfoWindow infoWindow;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapTouchListener touchListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        status = new MapStatus(status.target, clamp(status.zoom));
    }

    private float clamp(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    /**
     * Only the value is stored here and the drawing never changes, whereas the SDK switches the
     * base map between normal, satellite and blank.
     */
    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * Only stored here; no traffic layer is drawn, unlike the SDK, which overlays live traffic
     * when this is on.
     */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    /**
     * Only the map centre follows the fix here, and only outside NORMAL mode; no location marker
     * is drawn and the direction is ignored, whereas the SDK draws the my-location layer.
     */
    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        if (data != null && myLocationConfiguration != null
                && myLocationConfiguration.locationMode != MyLocationConfiguration.LocationMode.NORMAL) {
            setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude)));
        }
        view.postInvalidate();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        MapStatus next = update.applyTo(status);
        status = new MapStatus(next.target, clamp(next.zoom));
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
        view.postInvalidate();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Projection getProjection() {
        return new Projection(status, view.getWidth(), view.getHeight());
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        synchronized (overlays) {
            overlays.add(overlay);
        }
        view.postInvalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        synchronized (overlays) {
            overlays.remove(overlay);
        }
        overlay.map = null;
        view.postInvalidate();
    }

    /** The markers now on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<>();
        synchronized (overlays) {
            for (Overlay o : overlays) {
                if (o instanceof Marker) {
                    markers.add((Marker) o);
                }
            }
        }
        return markers;
    }

    public void clear() {
        List<Overlay> all;
        synchronized (overlays) {
            all = new ArrayList<>(overlays);
            overlays.clear();
        }
        for (Overlay o : all) {
            o.map = null;
            o.removed = true;
        }
        infoWindow = null;
        view.postInvalidate();
    }

    /**
     * The window is kept here, but MapView never draws it, whereas the SDK shows the window's view
     * over the map at its position.
     */
    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.postInvalidate();
    }

    void onTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    /** A tap at (x, y) of the view: the topmost marker whose image covers it hears it. */
    boolean onTap(float x, float y) {
        Projection projection = getProjection();
        List<Marker> markers = getMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            Point p = projection.toScreenLocation(m.getPosition());
            int w = 48;
            int h = 48;
            if (m.getIcon() != null && m.getIcon().getBitmap() != null) {
                w = m.getIcon().getBitmap().getWidth();
                h = m.getIcon().getBitmap().getHeight();
            }
            if (x >= p.x - w / 2f && x <= p.x + w / 2f && y >= p.y - h && y <= p.y) {
                return markerClickListener != null && markerClickListener.onMarkerClick(m);
            }
        }
        return false;
    }
}
