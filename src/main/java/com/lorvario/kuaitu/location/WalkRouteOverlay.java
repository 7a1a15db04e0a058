/*
 * Draws one walking path on an AMap map as a single polyline plus a marker at the start of each
 * step. The constructor converts the search's start and end points to map coordinates.
 * recycleBitmaps then builds the line from the start point, every step's points in order and the
 * end point. It adds the line and the step markers through the inherited overlay methods.
 */
package com.lorvario.kuaitu.location;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.lorvario.kuaitu.R;

import java.util.List;

/**
 * 步行路线图层类
 */
public class WalkRouteOverlay extends BaseOverlay {
    private WalkPath walkPath;
    private PolylineOptions polylineOptions;
    /**
     * Loaded from a drawable the first time initPolyline runs, then reused for every step marker.
     */
    private BitmapDescriptor markerIcon = null;

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path,
                            LatLonPoint start, LatLonPoint end) {
        super(context);
        map = amap;
        walkPath = path;
        startPoint = MapUtils.toLatLng(start);
        endPoint = MapUtils.toLatLng(end);
    }

    public void recycleBitmaps() {
        initPolyline();

        // A failure partway, such as a step with an empty point list, is printed and stops the
        // build. Markers already added remain, but the line is never added, because that happens
        // only after the loop.
        try {
            List<WalkStep> steps = walkPath.getSteps();
            polylineOptions.add(startPoint);
            for (int i = 0; i < steps.size(); i++) {
                WalkStep step = steps.get(i);
                // The marker for each step sits on the step's first point.
                LatLng latLng = MapUtils.toLatLng(step.getPolyline().get(0));
                addStepMarker(step, latLng);
                addStepPolyline(step);
            }
            polylineOptions.add(endPoint);
            addPolylineToMap();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private LatLonPoint getLastPoint(WalkStep step) {
        return step.getPolyline().get(step.getPolyline().size() - 1);
    }

    private LatLonPoint getFirstPoint(WalkStep step) {
        return step.getPolyline().get(0);
    }

    private void addSegment(LatLonPoint latLonPoint, LatLonPoint latLonPoint2) {
        addSegmentLatLng(MapUtils.toLatLng(latLonPoint),
                MapUtils.toLatLng(latLonPoint2));
    }

    private void addSegmentLatLng(LatLng latLng, LatLng latLng2) {
        polylineOptions.add(latLng, latLng2);
    }

    private void addStepPolyline(WalkStep step) {
        polylineOptions.addAll(MapUtils.toLatLngList(step.getPolyline()));
    }

    private void addStepMarker(WalkStep step, LatLng position) {
        // The title puts the step's action and road on two lines, the snippet holds the
        // instruction, and the icon is centred on the point. Visibility comes from the inherited
        // visible flag at the moment each marker is made.
        addMarker(new MarkerOptions()
                        .position(position)
                        .title("方向:" + step.getAction() + "\n道路:" + step.getRoad())
                        .snippet(step.getInstruction()).visible(visible)
                        .anchor(0.5f, 0.5f)
                        .icon(markerIcon)
        );
    }

    private void initPolyline() {
        if (markerIcon == null) {
            markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_man);
        }
        polylineOptions = null;
        // Each build starts from a fresh PolylineOptions, so points from an earlier call are not
        // carried over.
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getLineColor()).width(getLineWidth());
    }

    private void addPolylineToMap() {
        addPolyline(polylineOptions);
    }
}
