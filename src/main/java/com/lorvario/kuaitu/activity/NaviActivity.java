/*
 * Runs turn-by-turn driving navigation with spoken guidance, using the AMap navigation SDK,
 * between two points passed in the launching intent. onCreate sets up the speech manager and the
 * shared AMapNavi instance, registers both this activity and the speech manager as navigation
 * listeners, wires the map view and reads the coordinates into startList and endList. When the SDK
 * reports that initialisation succeeded, a drive route is requested from those lists, and once
 * that route is calculated, navigation and speech start. The lifecycle methods forward to the map
 * view, navigation and speech in turn, and each resume checks that GPS is on, offering the
 * location settings if it is off.
 */
package com.lorvario.kuaitu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.NaviStaticInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.NaviSpeechManager;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Only initialisation success, route success and cancel act, and onNaviBackClick only returns
 * false; every other listener callback has an empty body.
 */
public class NaviActivity extends Activity implements AMapNaviListener, AMapNaviViewListener {

    /**
     * parseRouteIntent adds one point to each list, and onInitNaviSuccess passes them unchanged to
     * calculateDriveRoute.
     */
    protected final List<NaviLatLng> startList = new ArrayList<>();
    protected final List<NaviLatLng> endList = new ArrayList<>();
    protected NaviLatLng startLatLng;
    protected NaviLatLng endLatLng;
    //途经点坐标集合
    protected List<NaviLatLng> wayPoints;
    private AMapNaviView naviView;
    private AMapNavi aMapNavi;
    private NaviSpeechManager speechManager;
    private ImageView returnButton;
    private double latitude;
    private double longitude;
    private double toLatitude;
    private double toLongitude;
    /**
     * Holds the activity itself and serves as the dialog's context, so the dialog attaches to this
     * activity.
     */
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0, false);
        //初始化播报类
        speechManager = NaviSpeechManager.getInstance(getApplicationContext());
        // The speech manager is a shared instance; init here is paired with destroy in onDestroy.
        speechManager.init();
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMapNavi.addAMapNaviListener(this);
        // Registering the speech manager as a second listener lets it receive the same navigation
        // callbacks as this activity, including those this activity leaves empty.
        aMapNavi.addAMapNaviListener(speechManager);
        naviView = (AMapNaviView) findViewById(R.id.amap_navi);
        // The map view has to receive the saved state and the lifecycle calls, which are passed on
        // in onResume, onPause and onDestroy.
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);
        //返回按钮点击事件
        returnButton = (ImageView)findViewById(R.id.return_navi);
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs last in onCreate; the lists it fills are what onInitNaviSuccess passes to
        // calculateDriveRoute.
        parseRouteIntent();
    }

    public void parseRouteIntent() {
        //起始终点坐标
        Bundle bundle = getIntent().getExtras();
        // Each extra must be present as a decimal string: a null bundle, a missing key or
        // non-numeric text makes this line throw and onCreate fail. For example, latitude "30.5"
        // and longitude "114.3" give startLatLng (30.5, 114.3).
        latitude = Double.parseDouble(bundle.getString("latitude"));
        longitude = Double.parseDouble(bundle.getString("longitude"));
        toLatitude = Double.parseDouble(bundle.getString("toLatitude"));
        toLongitude = Double.parseDouble(bundle.getString("toLongitude"));
        endLatLng = new NaviLatLng(toLatitude, toLongitude);
        startLatLng = new NaviLatLng(latitude,longitude);
        startList.add(startLatLng);
        endList.add(endLatLng);
    }

    /*
    * 初始化失败
    * */
    @Override
    public void onInitNaviFailure() {
    }

    /*
    * 初始化成功
    * */
    @Override
    public void onInitNaviSuccess() {
        // If strategyConvert throws, the exception is only printed and strategy keeps 0, so the
        // route is still requested with that value.
        int strategy = 0;
        try {
            strategy = aMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        aMapNavi.calculateDriveRoute(startList, endList, wayPoints, strategy);//进行在线算路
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
    public void onCalculateRouteSuccess() {
        // Starts navigation with type 1 on the route just calculated, then turns on voice
        // guidance. A failed calculation reaches the empty onCalculateRouteFailure, so nothing
        // starts.
        aMapNavi.startNavi(1);
        speechManager.startSpeaking();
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
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] ints) {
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

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onNaviCancel() {
        // Cancelling from the navi view closes the activity, which leads to onDestroy stopping
        // navigation.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    @Override
    public void onLockMap(boolean b) {
    }

    @Override
    public void onNaviViewLoaded() {
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The page end is recorded under the simple class name, the same key onPageStart uses in
        // onResume, so the two calls pair up.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
        naviView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Called on every resume, including the first, when no route has been calculated yet.
        aMapNavi.resumeNavi();
        speechManager.resumeSpeaking();
        // Checked on every resume, so after the user returns from the location settings the check
        // runs again, and the dialog reappears if GPS is still off.
        showGpsDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is torn down first, then navigation is stopped and the shared AMapNavi
        // instance destroyed, and finally the speech manager, mirroring the setup in onCreate.
        naviView.onDestroy();
        aMapNavi.stopNavi();
        aMapNavi.destroy();
        speechManager.destroy();
    }

    /**
     * 是否打开gps
     * */
    private void showGpsDialog() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts here; network location being enabled does not suppress the
        // dialog.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setTitle(getString(R.string.dialogTitle));
            dialog.setMessage("为了导航精确，请打开GPS连接");
            dialog.setConfirmButton("设置", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Opens the system location settings and dismisses the dialog straight away;
                    // onResume repeats the GPS check when the user comes back.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
