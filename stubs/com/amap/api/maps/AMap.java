// Stand-in for AMap's map controller: keeps markers, overlays and camera (Web Mercator, 256 px tiles) and calls the listeners set on it.
package com.amap.api.maps;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NAVI = 4;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Object> overlays = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoMarker;
    private View infoView;

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options) {
            @Override
            public void remove() {
                hideInfoWindow();
                markers.remove(this);
            }

            @Override
            public void showInfoWindow() {
                showInfo(this);
            }

            @Override
            public void hideInfoWindow() {
                if (infoMarker == this) {
                    view.removeView(infoView);
                    infoMarker = null;
                    infoView = null;
                }
            }
        };
        markers.add(marker);
        return marker;
    }

    /**
     * moveToCenter is ignored here, unlike AMap, which moves the camera to take in the new markers
     * when it is true.
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        for (MarkerOptions o : options) {
            added.add(addMarker(o));
        }
        return added;
    }

    public Polygon addPolygon(PolygonOptions options) {
        return keep(new Polygon(options) {
            @Override
            public void remove() {
                overlays.remove(this);
            }
        });
    }

    public Polyline addPolyline(PolylineOptions options) {
        return keep(new Polyline(options) {
            @Override
            public void remove() {
                overlays.remove(this);
            }
        });
    }

    public Circle addCircle(CircleOptions options) {
        return keep(new Circle(options) {
            @Override
            public void remove() {
                overlays.remove(this);
            }
        });
    }

    private <T> T keep(T overlay) {
        overlays.add(overlay);
        return overlay;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * The camera jumps at once and onFinish is called before this returns, with the duration
     * ignored, unlike AMap, which animates over the duration and calls back when done.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The map type is ignored in this stub, unlike AMap, which changes the map's style.
     */
    public void setMapType(int type) {
    }

    /**
     * This does nothing in this stub, unlike AMap, which shows the user's location layer.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    private void showInfo(Marker marker) {
        if (infoMarker != null) {
            infoMarker.hideInfoWindow();
        }
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null && infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoContents(marker);
        }
        // With no adapter, or one that returns null from both calls, this stub shows nothing,
        // unlike AMap, which shows its default window with title and snippet.
        if (window == null) {
            return;
        }
        if (window.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        float[] p = toScreen(marker.getPosition());
        window.setTranslationX(p[0]);
        window.setTranslationY(p[1]);
        view.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        infoMarker = marker;
        infoView = window;
    }

    /** A tap dx, dy pixels from the view centre: the nearest visible marker within radius, else the map. */
    void click(float dx, float dy, float radius) {
        Marker hit = null;
        double best = radius;
        for (Marker m : markers) {
            float[] p = toScreen(m.getPosition());
            double d = Math.hypot(p[0] - dx, p[1] - dy);
            if (m.isVisible() && m.isClickable() && d <= best) {
                hit = m;
                best = d;
            }
        }
        if (hit != null) {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(hit)) {
                hit.showInfoWindow();
            }
        } else if (mapClickListener != null) {
            double s = scale(camera.zoom);
            mapClickListener.onMapClick(new LatLng(latitude(mercator(camera.target.latitude) - dy / s),
                    camera.target.longitude + dx / s));
        }
    }

    private float[] toScreen(LatLng p) {
        double s = scale(camera.zoom);
        return new float[]{(float) ((p.longitude - camera.target.longitude) * s),
                (float) ((mercator(camera.target.latitude) - mercator(p.latitude)) * s)};
    }

    /** Pixels per degree of longitude. */
    static double scale(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    /** Mercator y of a latitude, in degrees. */
    static double mercator(double latitude) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)));
    }

    static double latitude(double mercatorY) {
        return Math.toDegrees(2 * Math.atan(Math.exp(Math.toRadians(mercatorY))) - Math.PI / 2);
    }
}
