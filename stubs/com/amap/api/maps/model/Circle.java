// Stand-in for AMap's Circle: centre and radius it was made with; the map that made it removes it.
package com.amap.api.maps.model;

public abstract class Circle {
    private final LatLng center;
    private final double radius;

    protected Circle(CircleOptions options) {
        center = options.center;
        radius = options.radius;
    }

    public abstract void remove();
}
