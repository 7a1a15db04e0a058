// Stand-in for AMap's Polyline: the points it was made with; the map that made it removes it.
package com.amap.api.maps.model;

import java.util.List;

public abstract class Polyline {
    private final List<LatLng> points;

    protected Polyline(PolylineOptions options) {
        points = options.points;
    }

    public abstract void remove();
}
