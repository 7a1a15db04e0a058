// Stand-in for AMap's AoiItem (the stand-in geocoder finds none).
package com.amap.api.services.geocoder;

public abstract class AoiItem {
    public abstract String getAoiName();
}
