/*
 * Requests a walking route between two coordinates from the AMap route service and draws the
 * result on a map. startWalkRoute stores the context, map, callback and marker flag, then starts
 * an asynchronous query. onWalkRouteSearched later replaces any drawn route with an overlay for
 * the first returned path and reports its distance and duration. clearRoute removes the drawing,
 * and isRouteShowing reports whether an overlay is held. All callers share one instance, so each
 * request overwrites the state of the one before it.
 */
package com.lorvario.kuaitu.location;

import android.content.Context;
import android.support.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;

/**
 * 步行路线管理器
 */
public class WalkRouteManager implements RouteSearch.OnRouteSearchListener {
    private static WalkRouteManager instance;
    private Context context;
    private RouteSearch routeSearch;
    private WalkRouteResult routeResult;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private RouteCallback callback;
    private AMap map;
    private WalkRouteOverlay overlay;
    private boolean markersVisible;
    private WalkPath walkPath;

    /**
     * Created on the first call, then the same object is returned to every caller.
     */
    public static WalkRouteManager getInstance() {
        if (instance == null) {
            instance = new WalkRouteManager();
        }
        return  instance;
    }

    public void startWalkRoute(Context context, AMap map, LatLng start, LatLng end, boolean markersVisible, @Nullable RouteCallback callback) {
        this.context = context;
        this.map = map;
        this.callback = callback;
        this.markersVisible = markersVisible;
        // A new RouteSearch is made for each request, with this object as its listener, so the
        // result arrives in onWalkRouteSearched.
        routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(this);

        startPoint = new LatLonPoint(start.latitude, start.longitude);
        endPoint = new LatLonPoint(end.latitude, end.longitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 1);
        routeSearch.calculateWalkRouteAsyn(query);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // The callback receives -1 for both values when the search fails or returns no path.
        int distance = -1;
        int duration = -1;
        // 1000 表示搜索成功
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                routeResult = result;
                // Removing the previous overlay first keeps an older route from staying on the map
                // beside the new one.
                if (overlay != null) {
                    overlay.clearOverlays();
                }
                // Only the first of the returned paths is drawn and measured.
                walkPath = routeResult.getPaths().get(0);
                overlay = new WalkRouteOverlay(context, map, walkPath,
                        routeResult.getStartPos(), routeResult.getTargetPos());
                overlay.clearOverlays();
                overlay.setVisible2(false);
                overlay.recycleBitmaps();
                // recycleBitmaps builds and adds the line and step markers; the markersVisible
                // flag from the request is passed on when zooming.
                overlay.zoomToBounds(markersVisible);
                distance = (int) walkPath.getDistance();
                // Distance is cast to an int; duration is divided by 60 with truncation, so 359
                // becomes 5.
                duration = (int) (walkPath.getDuration() / 60L);
            }
        }
        // On failure any earlier overlay stays drawn, and isRouteShowing keeps returning true.
        if (callback != null) {
            callback.onRouteResult(distance, duration);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    public void clearRoute() {
        if (overlay != null) {
            overlay.clearOverlays();
            // Dropping the reference makes isRouteShowing return false until a later search
            // succeeds.
            overlay = null;
        }
    }

    public boolean isRouteShowing() {
        return overlay != null;
    }

    public interface RouteCallback {
        /**
         * Both values are -1 when no route was found.
         */
        void onRouteResult(int distance, int duration);
    }
}
