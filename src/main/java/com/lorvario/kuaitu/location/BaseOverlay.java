/*
 * Base for map overlays that draw a route between a start point and an end point on an AMap.
 * Subclasses add markers and polylines through addMarker and addPolyline. Those helpers record
 * what the map returns, so clearOverlays can later remove all of it. Subclasses also fill
 * startPoint, endPoint and map before zoomToBounds is called. The camera fit comes from
 * computeBounds, which subclasses may widen, and line styling comes from the overridable
 * getLineWidth and getLineColor.
 */
package com.lorvario.kuaitu.location;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.lorvario.kuaitu.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseOverlay {
    protected Marker startMarker;
    protected Marker endMarker;
    private Context context;
    /**
     * Markers and polylines added through the helpers below; clearOverlays walks both lists to
     * take them off the map.
     */
    protected List<Marker> markers = new ArrayList<Marker>();
    protected List<Polyline> polylines = new ArrayList<Polyline>();
    private Bitmap iconBitmap1, iconBitmap2, iconBitmap3, iconBitmap4,
            iconBitmap5;
    protected LatLng startPoint;// 起点
    protected LatLng endPoint;// 终点
    protected AMap map;
    protected boolean visible = true;

    public BaseOverlay(Context context) {
        this.context = context;
    }

    /**
     * Adds to map and keeps the returned marker. Null options are ignored, and a null result from
     * the map is not stored. map must be set before this is called.
     */
    protected void addMarker(MarkerOptions options) {
        if (options == null) {
            return;
        }
        Marker marker = map.addMarker(options);
        if (marker != null) {
            markers.add(marker);
        }
    }

    protected void addPolyline(PolylineOptions options) {
        if (options == null) {
            return;
        }
        Polyline polyline = map.addPolyline(options);
        if (polyline != null) {
            polylines.add(polyline);
        }
    }

    /**
     * Default stroke width and colour for route lines; subclasses can override these to restyle
     * the route.
     */
    protected float getLineWidth() {
        return 10;
    }

    protected int getLineColor() {
        return Color.parseColor("#08aaf3");
    }


    /**
     * 清除removeFromMap
     */
    public void clearOverlays() {
        // Start and end markers are held apart from the markers list, so each one is removed on
        // its own here.
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }

        for (Polyline line : polylines) {
            line.remove();
        }

        // Bitmaps are recycled last, after every marker that might show them has been removed.
        recycleBitmaps();
    }


    /**
     * 回收对象
     */
    private void recycleBitmaps() {
        if (iconBitmap1 != null) {
            iconBitmap1.recycle();
            iconBitmap1 = null;
        }
        if (iconBitmap2 != null) {
            iconBitmap2.recycle();
            iconBitmap2 = null;
        }
        if (iconBitmap3 != null) {
            iconBitmap3.recycle();
            iconBitmap3 = null;
        }
        if (iconBitmap4 != null) {
            iconBitmap4.recycle();
            iconBitmap4 = null;
        }
        if (iconBitmap5 != null) {
            iconBitmap5.recycle();
            iconBitmap5 = null;
        }
    }

    public void zoomToBounds(boolean real) {
        // Nothing happens until both startPoint and map exist. endPoint is not checked here, so a
        // missing one fails inside computeBounds and the catch below swallows it.
        if (startPoint != null&&map!=null) {
            try {
                LatLngBounds bounds = computeBounds();

                // real leaves more room around the route: 100 dp left and right, 170 dp top and
                // 300 dp bottom, against 50 dp on every side otherwise. Both animate over 400 ms.
                if (real) {
                    map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds,
                            DensityUtil.dp2px(context, 100), DensityUtil.dp2px(context, 100), DensityUtil.dp2px(context, 170), DensityUtil.dp2px(context, 300)), 400, null);
                } else {
                    map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds,
                            DensityUtil.dp2px(context, 50), DensityUtil.dp2px(context, 50), DensityUtil.dp2px(context, 50), DensityUtil.dp2px(context, 50)), 400, null);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Smallest box that holds both start and end; if the two points are equal, the bounds collapse
     * to a single point.
     */
    protected LatLngBounds computeBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        return b.build();
    }


    public void setVisible2(boolean isVisible) {
        try {
            visible = isVisible;
            // Only markers in the list change visibility; startMarker, endMarker and the polylines
            // keep their state. visible records the last request.
            if (markers != null && markers.size() > 0) {
                for (int i = 0; i < markers.size(); i++) {
                    Marker marker = markers.get(i);
                    marker.setVisible(isVisible);
                }
            }

        } catch (Throwable e) {

            e.printStackTrace();
        }

    }

}
