// Stand-in for AMap's Polygon: the points it was made with; the map that made it removes it.
package com.amap.api.maps.model;

import java.util.List;

public abstract class Polygon {
    private final List<LatLng> points;

    protected Polygon(PolygonOptions options) {
        points = options.points;
    }

    public abstract void remove();
}
