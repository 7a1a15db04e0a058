// Stand-in for AMap's RegeocodeRoad (the stand-in geocoder finds none).
package com.amap.api.services.geocoder;

public abstract class RegeocodeRoad {
    public abstract String getName();
}
