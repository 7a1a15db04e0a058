/*
 * Shows a map of parking points while tracking the device location every two seconds. The first
 * successful fix centres the camera, places the location marker and requests the park list, which
 * becomes one marker per park. Later fixes only move that marker. Tapping a park marker starts a
 * walking route from currentLatLng, records destinationLatLng and fills the position text with a
 * looked-up address; the navi text then opens NaviActivity with both coordinate pairs. The
 * activity forwards its lifecycle calls to the MapView, and it builds a CompassHelper on each
 * resume and drops it on each pause.
 */
package com.lorvario.kuaitu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.bean.ParkBean;
import com.lorvario.kuaitu.location.AddressTextUpdater;
import com.lorvario.kuaitu.location.CompassHelper;
import com.lorvario.kuaitu.location.MarkerHelper;
import com.lorvario.kuaitu.location.WalkRouteManager;
import com.lorvario.kuaitu.utils.ActivityStack;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InUseMapActivity extends Activity implements AMapLocationListener, AMap.OnMarkerClickListener {

    @BindView(R.id.return_inuse_map)
    ImageView return_inuse_map;
    @BindView(R.id.inuse_mapView)
    MapView inuseMapView;
    @BindView(R.id.activity_in_use_map)
    RelativeLayout activityInUseMap;
    @BindView(R.id.progressBar_inuse_map)
    LinearLayout progressBar_inuse_map;
    @BindView(R.id.tv_inuse_map_position)
    TextView tvInuseMapPosition;
    @BindView(R.id.tv_inuse_map_navi)
    TextView tvInuseMapNavi;
    @BindView(R.id.lin_inuse)
    LinearLayout linInuse;

    /**
     * Park markers added by loadParks. Each successful response removes the markers already on the
     * map before adding new ones.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    private AMap aMap = null;
    private UiSettings uiSettings = null;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Location marker created on the first successful fix and null before it. Later fixes move it
     * rather than adding another.
     */
    private Marker currentMarker;
    private MarkerHelper locationMarkerHelper;
    private MarkerHelper parkMarkerHelper;
    private Context context = this;
    /**
     * Built in refreshMarkerInfo and set to null in onPause, so it is non-null only between a
     * resume and the next pause.
     */
    private CompassHelper markerInfoController;
    private List<ParkBean.AttachmentBean.ParksBean> parks;
    /**
     * True until the first successful fix. That fix does the one-time work (camera, marker, park
     * request), so the park list is requested once per activity instance.
     */
    private boolean firstLocation = true;
    private LatLng currentLatLng;        //当前定位经纬度
    /**
     * Set only in onMarkerClick, so it stays null until a park marker has been tapped.
     */
    private LatLng destinationLatLng;    //目的地经纬度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_use_map);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0, false);
        // The binding fills inuseMapView and the other view fields, so it has to run before the
        // next line uses the map view.
        ButterKnife.bind(this);
        // The MapView needs its onCreate, with the saved state, before initMap calls getMap on it.
        inuseMapView.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);

        initExtras();

        //初始化地图
        initMap();
    }


    /**
     * 初始化地图View
     */
    private void initMap() {
        aMap = inuseMapView.getMap();
        //地图类型
        aMap.setMapType(AMap.MAP_TYPE_NAVI);
        uiSettings = aMap.getUiSettings();
        //设置缩放按钮不可见
        uiSettings.setZoomControlsEnabled(false);
        //设置自定义定位按钮（false）
        uiSettings.setMyLocationButtonEnabled(false);
        //地图上显示小蓝点
        aMap.setMyLocationEnabled(true);
        //绑定marker点击事件
        aMap.setOnMarkerClickListener(this);
        //显示比例尺
        uiSettings.setScaleControlsEnabled(true);

        uiSettings.setRotateGesturesEnabled(false);   //地图不可旋转

        uiSettings.setTiltGesturesEnabled(false);     //地图不可倾斜

        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(2000L);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();

        // Used by the first successful onLocationChanged to add currentMarker.
        locationMarkerHelper = new MarkerHelper(context, aMap);
    }

    private void initExtras() {

    }


    /**
     * 点击停车点marker时规划路线并显示其地址
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {

        // The panel shows placeholder text at once; lookupAddress later writes the address into
        // the same tvInuseMapPosition.
        linInuse.setVisibility(View.VISIBLE);
        tvInuseMapPosition.setText("正在规划路线...");

        // Before the first fix, drawRoute draws nothing, but the tapped position is still recorded
        // as the destination.
        drawRoute(marker.getPosition());
        destinationLatLng = marker.getPosition();

        //调用反向地理编码
        AddressTextUpdater addressTextUpdater = new AddressTextUpdater();
        addressTextUpdater.lookupAddress(context, marker.getPosition().latitude, marker.getPosition().longitude, tvInuseMapPosition);

        // Returning false leaves the tap unconsumed, so the map's default marker handling still
        // runs after this.
        return false;
    }

    private void drawRoute(LatLng destination) {
        // Routes are only requested once a fix exists. The final true and null are passed to
        // WalkRouteManager unchanged.
        if (currentLatLng != null) {
            //搜索线路规划（步行）
            WalkRouteManager.getInstance().startWalkRoute(context, aMap, currentLatLng, destination, true, null);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped and destroyed first so no more fixes arrive, then the map
        // view is destroyed.
        locationClient.stopLocation();
        locationClient.onDestroy();    //销毁定位器
        inuseMapView.onDestroy();       //销毁地图
        // A late park-list response checks for this null aMap and returns without touching the
        // map.
        aMap = null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        inuseMapView.onResume();
        refreshMarkerInfo();
    }

    /**
     * 刷新
     */
    private void refreshMarkerInfo() {
        // onPause sets the controller to null, so a resume after a pause takes the else branch and
        // builds a new CompassHelper.
        if (markerInfoController != null) {
            markerInfoController.start();
        } else {
            markerInfoController = new CompassHelper(this);
            if (markerInfoController != null) {
                markerInfoController.start();

                // If no fix has come yet, currentMarker is null here, and onLocationChanged passes
                // the marker over when the first fix arrives.
                if (markerInfoController.getMarker() == null && currentMarker != null) { //第一次进入时需要将我的当前位置加入控制中
                    markerInfoController.setMarker(currentMarker);
                }
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);

        // The controller is stopped, detached from the marker and dropped, so the next resume
        // starts with a fresh one.
        if (markerInfoController != null) {
            markerInfoController.stop();
            markerInfoController.setMarker(null);
            markerInfoController = null;
        }
        inuseMapView.onPause();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        inuseMapView.onSaveInstanceState(outState);
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 means a usable fix. A null or failed result takes the else branch,
        // which calls startLocation again.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            //定位成功回调信息，设置相关消息
            currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            if (firstLocation) {
                // Centres on the fix at zoom 15 with tilt 0 and bearing 0.
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 15, 0, 0)));
                firstLocation = false;
                //添加当前位置图钉
                currentMarker = locationMarkerHelper.addLocationMarker(currentLatLng);
                // The location marker ignores taps, so touching your own position never triggers
                // the route and address logic in onMarkerClick.
                currentMarker.setClickable(false);
                // While paused markerInfoController is null; refreshMarkerInfo hands it the marker
                // on the next resume.
                if (markerInfoController != null) {
                    markerInfoController.setMarker(currentMarker);
                }

                // Reached only inside the firstLocation branch, so parks load once, after a
                // position exists.
                loadParks();
            } else {
                // currentMarker was created in the first-fix branch, so later fixes only move it.
                currentMarker.setPosition(currentLatLng);
            }
        } else {
            locationClient.startLocation();
        }
    }

    /**
     * 获取停车点坐标
     */
    public void loadParks() {

        // The spinner is hidden by onFailure, or by a successful HTTP response with a body. Other
        // responses leave it showing.
        progressBar_inuse_map.setVisibility(View.VISIBLE);

        // Sends the common request parameters from MyApplication plus two fixed string arguments,
        // handled asynchronously through enqueue.
        ApiClient.getInstance().getService("https://api.bikeshare.example/")
                .getParkList(((MyApplication) getApplication()).buildRequestParams(), "1", "3000")
                .enqueue(new Callback<ParkBean>() {
                    @Override
                    public void onResponse(Call<ParkBean> call, Response<ParkBean> response) {
                        // aMap is null only after onDestroy, so a response that arrives after the
                        // screen closes is ignored.
                        if (aMap == null) {
                            return;
                        }
                        if (response.isSuccessful() && response.body() != null) {
                            progressBar_inuse_map.setVisibility(View.GONE);
                            // HTTP success is checked first, then the status field in the body.
                            // Any status other than 200 shows the server's message instead of
                            // markers.
                            if (response.body().getStatus() == 200) {
                                //清除所有marker
                                if (markers != null) {
                                    for (Marker m : markers) {
                                        m.remove();
                                    }
                                }
                                //添加停车点marker
                                parks = response.body().getAttachment().getParks();
                                parkMarkerHelper = new MarkerHelper(context, aMap);
                                // Adds one marker per park, in list order, using each park's
                                // latitude and longitude.
                                for (int i = 0; i < parks.size(); i++) {
                                    markers.add(parkMarkerHelper.addCarMarker(parks.get(i).getLatitude(),
                                            parks.get(i).getLongitude()));
                                }
                            } else {
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ParkBean> call, Throwable t) {
                        // On a network failure the spinner is hidden and the bad-network string is
                        // shown.
                        progressBar_inuse_map.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick({R.id.return_inuse_map, R.id.tv_inuse_map_navi})
    public void onClick(View view) {
        // Both ids come from the @OnClick list above; return closes the screen and navi opens
        // NaviActivity.
        switch (view.getId()) {
            case R.id.return_inuse_map:
                finish();
                break;
            case R.id.tv_inuse_map_navi:    //跳转导航页面
                Intent intent = new Intent(context, NaviActivity.class);
                Bundle bundle = new Bundle();
                // Coordinates go as strings built by concatenation, for example 30.5 becomes
                // "30.5". This branch needs a fix (currentLatLng) and a tapped park
                // (destinationLatLng) to have set both values.
                bundle.putString("latitude", currentLatLng.latitude + "");
                bundle.putString("longitude", currentLatLng.longitude + "");
                bundle.putString("toLatitude", destinationLatLng.latitude + "");
                bundle.putString("toLongitude", destinationLatLng.longitude + "");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @OnClick(R.id.iv_order_map_locate)
    public void onClick() {
        // The locate button centres on the last fix at zoom 15, or shows a locating message if no
        // fix has arrived yet.
        if (currentLatLng != null) {
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 15, 0, 0)));
        } else {
            ToastUtil.makeText(context, "正在定位...", Toast.LENGTH_SHORT).show();
        }
    }
}
