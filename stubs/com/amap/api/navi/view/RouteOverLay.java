// Stand-in for AMap navigation's RouteOverLay: draws the path as one polyline on the map and fits the camera to it.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

public class RouteOverLay {
    private final AMap map;
    private AMapNaviPath path;
    private Polyline line;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    public void setAMapNaviPath(AMapNaviPath path) {
        this.path = path;
    }

    public void addToMap() {
        if (path == null) {
            return;
        }
        // This draws one plain blue line of width 10; the SDK overlay also adds start and end
        // markers.
        PolylineOptions options = new PolylineOptions().color(Color.BLUE).width(10);
        for (NaviLatLng p : path.getCoordList()) {
            options.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        line = map.addPolyline(options);
    }

    public void removeFromMap() {
        if (line != null) {
            line.remove();
            line = null;
        }
    }

    public void zoomToSpan() {
        if (path == null) {
            return;
        }
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (NaviLatLng p : path.getCoordList()) {
            bounds.include(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds.build(), 50, 50, 50, 50));
    }
}
