/*
 * Plans walking routes with the AMap navigation SDK and draws the result on a map. planWalkRoute
 * registers this singleton as listener on the shared AMapNavi, replaces any drawn route with a
 * fresh RouteOverLay and starts the calculation. The outcome arrives later in
 * onCalculateRouteSuccess, which draws the path, zooms to it and posts a RouteEvent with length
 * and whole minutes over EventBus. The overlay and navi fields link these two steps, so the
 * success callback only works after planWalkRoute has run. All other listener callbacks do
 * nothing.
 */
package com.lorvario.kuaitu.location;

import android.content.Context;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.autonavi.tbt.NaviStaticInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.lorvario.kuaitu.bean.RouteEvent;
import com.lorvario.kuaitu.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 导航路线管理类
 */

public class NaviRouteManager implements AMapNaviListener {
    /**
     * One shared instance, created on the first call to getInstance.
     */
    private static NaviRouteManager instance;
    private AMapNavi navi;
    private RouteOverLay routeOverlay;
    private NaviLatLng startPoint;
    private NaviLatLng endPoint;

    public static NaviRouteManager getInstance() {
        if (instance == null) {
            instance = new NaviRouteManager();
        }
        return instance;
    }

    /**
     * 规划步行路线
     */
    public void planWalkRoute(Context context, AMap aMap, LatLng start, LatLng end) {
        // The listener is added on every call, onto the AMapNavi instance obtained for this
        // context.
        navi = AMapNavi.getInstance(context);
        navi.addAMapNaviListener(this);
        // Any route drawn by an earlier call is taken off the map before a new overlay replaces
        // it.
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
        routeOverlay = new RouteOverLay(aMap, null, context);
        startPoint = new NaviLatLng(start.latitude, start.longitude);
        endPoint = new NaviLatLng(end.latitude, end.longitude);
        // calculateWalkRoute only reports whether the request started. false shows a toast at
        // once, while the route itself comes back through onCalculateRouteSuccess.
        boolean result = navi.calculateWalkRoute(startPoint, endPoint);
        if (!result) ToastUtil.makeText(context, "路线计算失败", Toast.LENGTH_SHORT).show();
    }

    public void clearRoute(Context context, AMap aMap) {
        // Removes the overlay held from planWalkRoute, if one was made.
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
    }

    /**
     * Callbacks from here on are left empty. A calculation that starts but later fails reaches
     * onCalculateRouteFailure and changes nothing on the map.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArriveDestination(NaviStaticInfo naviStaticInfo) {

    }

    @Override
    public void onArriveDestination(AMapNaviStaticInfo aMapNaviStaticInfo) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }


    @Override
    public void onCalculateRouteSuccess() {
        // Clears whatever the overlay showed before loading the new path into it, then fits the
        // camera to that path.
        routeOverlay.removeFromMap();
        AMapNaviPath naviPath = navi.getNaviPath();
        routeOverlay.setAMapNaviPath(naviPath);
        routeOverlay.addToMap();
        routeOverlay.zoomToSpan();
        // getAllTime is in seconds, and integer division drops the remainder: 754 s gives 12
        // minutes, and anything under 60 s gives 0.
        int minutes = naviPath.getAllTime() / 60;
        int length = naviPath.getAllLength();
        // Length and minutes are passed to subscribers on the default EventBus; this class keeps
        // no copy of them.
        EventBus.getDefault().post(new RouteEvent(length, minutes));
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo arg0) {

    }

    @Override
    public void showCross(AMapNaviCross arg0) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo,
                             byte[] laneRecommendedInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] arg0) {

    }


    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }
}
