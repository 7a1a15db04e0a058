// Stand-in for AMap's CameraUpdate: a new camera position, or bounds fitted into the padded map view.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int left, right, top, bottom;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int left, int right, int top, int bottom) {
        this.position = position;
        this.bounds = bounds;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    CameraPosition apply(CameraPosition current, int width, int height) {
        if (position != null) {
            return position;
        }
        double south = AMap.mercator(bounds.southwest.latitude), north = AMap.mercator(bounds.northeast.latitude);
        double west = bounds.southwest.longitude, east = bounds.northeast.longitude;
        int w = width - left - right, h = height - top - bottom;
        float zoom = current.zoom;
        if (w > 0 && h > 0) {
            double fit = Math.min(w * 360 / 256.0 / Math.max(east - west, 1e-9), h * 360 / 256.0 / Math.max(north - south, 1e-9));
            zoom = (float) Math.max(3, Math.min(20, Math.log(fit) / Math.log(2)));
        }
        // The bounds' centre sits at the centre of the padded rectangle.
        double s = AMap.scale(zoom);
        return new CameraPosition(new LatLng(AMap.latitude((south + north) / 2 + (top - bottom) / 2.0 / s),
                (west + east) / 2 - (left - right) / 2.0 / s), zoom, 0, 0);
    }
}
