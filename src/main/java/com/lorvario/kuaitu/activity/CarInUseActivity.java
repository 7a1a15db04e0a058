/*
 * Runs the screen for a rental that is in progress. It loads the order to show the licence plate
 * and a billing clock that ticks once a second, and it lets the user lock, unlock, find or return
 * the car. The lock, unlock and find buttons do not call the server at once. They store a code in
 * pendingAction and ask for a location, and onLocationChanged makes the matching request when a
 * good fix arrives. The first fix centres the map, places and binds the position marker, and loads
 * the park fences, which are drawn, registered as geofences and marked. A successful return opens
 * payment and closes the screen, and onDestroy tears down the timer, location client, wake lock,
 * receiver and geofences.
 */
package com.lorvario.kuaitu.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.CheckSetupBean;
import com.lorvario.kuaitu.bean.DropOffCarBean;
import com.lorvario.kuaitu.bean.FenceData;
import com.lorvario.kuaitu.bean.OperateBean;
import com.lorvario.kuaitu.bean.OrderDetailBean;
import com.lorvario.kuaitu.location.CompassHelper;
import com.lorvario.kuaitu.location.FenceOverlay;
import com.lorvario.kuaitu.location.MarkerHelper;
import com.lorvario.kuaitu.location.WalkRouteManager;
import com.lorvario.kuaitu.utils.ActivityStack;
import com.lorvario.kuaitu.utils.CarUnlockHelper;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.DensityUtil;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.SetUpRemindDialog;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.TimeUtils;
import com.lorvario.kuaitu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *  用车中
 */
public class CarInUseActivity extends BaseActivity implements AMapLocationListener, AMap.OnMarkerClickListener {

    //返回
    @Override
    public void onBackPressed() {
        // super is never called here, so the default back handling does not pop this screen;
        // handleBackPress alone decides what happens.
        handleBackPress();
    }

    /**
     * Exiting takes two presses. The first press sets exitPending and schedules a reset after 3000
     * ms. A second press inside that window exits the whole app. For example, presses at 0 s and 2
     * s exit, while presses at 0 s and 4 s only set the flag again.
     */
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true; // 设置是否退出的标记
            ToastUtil.makeText(this, "订单进行中，再按一次退出应用", Toast.LENGTH_LONG).show();
            // Each first press creates a new Timer, and its task clears the flag on that timer's
            // background thread, not on the UI thread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false; // 取消退出
                }
            }, 3000);
        } else {
            // The wake lock taken when billing starts is released before the app exits, so it is
            // not left held.
            releaseWakeLock();
            ActivityStack.getInstance().exitApp(context);
        }
    }

    /**
     * Created once in initMap. requestLocation and onRequestPermissionsResult call startLocation
     * on it without a null check, so initMap must run before either of them.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private AMap aMap;
    private MapView mapView;
    @BindView(R.id.progress_bar_in_use)
    RelativeLayout progressBarInUse;
    /**
     * This field is static, so its value is shared by every instance of this activity and is not
     * reset when the activity is recreated.
     */
    private static boolean exitPending = false; // 按两次退出
    @BindView(R.id.setup_inUse)
    ImageView setupInUse;                          //安置提醒弹框
    /**
     * Most recent successful fix; it stays null until the first one. The camera buttons, the
     * info-window navigation and showWalkRoute all read it.
     */
    private LatLng currentLatLng;
    private MarkerHelper carMarkerDrawer;
    private FenceOverlay fenceDrawer;
    /**
     * Inflated once and reused as the info window for every marker; only its title text and click
     * target change per marker.
     */
    private View infoWindowView = null; //标记点击弹框
    /**
     * Created on the first onResume by refreshCarStatus, started on each resume and stopped on
     * each pause.
     */
    private CompassHelper carStatusManager;
    /**
     * The position marker added on the first fix and handed to carStatusManager.
     */
    private Marker carMarker; //用车中覆盖物
    private GeoFenceClient geoFenceClient;
    /**
     * Static and read from the launching intent in initData. Every order, door, find and return
     * request sends it.
     */
    private static String orderId;
    /**
     * carModelId and parkId stay null until loadOrderDetail succeeds, and they are passed as they
     * are to the door, find and return calls.
     */
    private String carModelId;
    private String parkId;
    @BindView(R.id.tv_inUse_license)
    TextView tvInUseLicense;                               //车牌
    @BindView(R.id.textView_inUse_time)
    TextView textViewInUseTime;                          //计费时间
    @BindView(R.id.textView_inUse_dropOffCar)
    TextView tVInUseDropOffCar;                       //还车
    @BindView(R.id.hotLine_inUse)
    TextView hotLineInUse;                                  //在线客服
    private Context context = this;
    /**
     * Billed seconds. The value is seeded from the server's start time in loadOrderDetail and then
     * raised by one on each timeHandler tick.
     */
    private long billingSeconds = 0;
    /**
     * The action waiting for the next good fix: -1 none, 0 lock, 1 unlock, 2 find. It is set by
     * the buttons and cleared back to -1 in onLocationChanged before the request is sent.
     */
    private int pendingAction = -1;
    private double carbonEmission;
    private String licenseTag;                               //车牌
    @BindView(R.id.imageView_all)
    ImageView imageView_all;
    @BindView(R.id.imageView_refresh)
    ImageView imageView_refresh;
    @BindView(R.id.imageButton_inUse_findCar)
    ImageButton imageButtonInUseFindCar;
    @BindView(R.id.imageButton_inUse_lockOff)
    ImageButton imageButtonInUseLockOff;
    @BindView(R.id.imageButton_inUse_lockOn)
    ImageButton imageButtonInUseLockOn;
    @BindView(R.id.xd_layout)
    RelativeLayout xd_layout;
    /**
     * A partial wake lock, acquired by startTimer and released by releaseWakeLock on exit or in
     * onDestroy.
     */
    private PowerManager.WakeLock wakeLock;//用户唤醒cpu
    /**
     * timerTask and timer are created lazily by startTimer, so repeated calls add no second
     * ticker. onDestroy cancels both and sets them to null.
     */
    private TimerTask timerTask;
    private Timer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_in_use;
    }

    /**
     * The order matters. The geofence client and its receiver are set up first, then initMap
     * creates the location client, and only then does requestLocation use it. initMap also relies
     * on mapView having been assigned in initMapView.
     */
    @Override
    public void initView() {
        //设置状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);
        registerGeoFence();
        initMap();
        requestLocation();
    }

    /**
     * Reads the order id, starts the asynchronous order load, and decides whether the first-visit
     * overlay and the setup icon appear.
     */
    @Override
    public void initData() {
        super.initData();
        orderId = getIntent().getStringExtra("orderId");
        loadOrderDetail();
        //首次进入和安置提醒
        if (SharedPrefsHelper.getInstance(this).getBoolean("notFirstComeIn")) {
            xd_layout.setVisibility(View.GONE);
        } else {
            xd_layout.setVisibility(View.VISIBLE);
            SharedPrefsHelper.getInstance(this).putBoolean("notFirstComeIn", true);
        }
        // The setup icon appears only when the stored integer is exactly 1; any other value,
        // including an absent key, hides it.
        if (SharedPrefsHelper.getInstance(context).getInt("isCarPrepare") == 1) {
            setupInUse.setVisibility(View.VISIBLE);
        } else {
            setupInUse.setVisibility(View.GONE);
        }
    }

    /**
     * The aMap null check makes the whole setup run once, so listeners, helpers and the location
     * client are not created twice.
     */
    public void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setMyLocationEnabled(false);
            // A custom info window is returned for every marker, which replaces the map's default
            // bubble; getInfoContents is left returning null.
            aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

                @Override
                public View getInfoWindow(final Marker marker) {
                    if (infoWindowView == null) {
                        infoWindowView = LayoutInflater.from(context).inflate(R.layout.car_red_info_window, null);
                    }
                    // The title shown here is the park name that onMarkerClick sets just before it
                    // calls showInfoWindow.
                    this.fillInfoWindow(marker, infoWindowView);
                    // The listener is replaced each time the window is built, so a tap always
                    // navigates to the marker last shown. It opens NaviActivity with the current
                    // fix as the start and the marker as the end, all as strings. currentLatLng is
                    // set by then because park markers are only added after the first fix.
                    infoWindowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, NaviActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("latitude", "" + currentLatLng.latitude);
                            bundle.putString("longitude", "" + currentLatLng.longitude);
                            bundle.putString("toLatitude", "" + marker.getPosition().latitude);
                            bundle.putString("toLongitude", "" + marker.getPosition().longitude);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    return infoWindowView;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }

                public void fillInfoWindow(Marker marker, View view) {
                    TextView name = (TextView) view.findViewById(R.id.info_window_name);
                    name.setText(marker.getTitle());
                }
            });
            aMap.setMapType(4);
            aMap.setOnMarkerClickListener(this);
            // Only scrolling and zooming stay enabled; the built-in buttons are hidden, and the
            // refresh and overview buttons in onClick move the camera instead.
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setScaleControlsEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setScrollGesturesEnabled(true);
            uiSettings.setZoomGesturesEnabled(true);
            uiSettings.setTiltGesturesEnabled(false);

            // The client is built only on the first pass and reports to this activity in
            // high-accuracy mode every 2000 ms. Once startLocation is called, every fix runs
            // onLocationChanged.
            if (locationClient == null) {
                locationClient = new AMapLocationClient(getApplicationContext());
                locationOption = new AMapLocationClientOption();
                // 设置定位监听
                locationClient.setLocationListener(this);
                // 设置定位模式为高精度模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // 设置定位间隔(毫秒)
                locationOption.setInterval(2000);
                // 设置定位参数
                locationClient.setLocationOption(locationOption);
            }

            // Both helpers draw on this map instance; carMarkerDrawer later adds both the position
            // marker and the park markers.
            carMarkerDrawer = new MarkerHelper(context, aMap);
            fenceDrawer = new FenceOverlay(aMap);
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                }
            });
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                }
            });
        }
    }

    /**
     * The MapView must receive onCreate with the saved state before use. onResume, onPause and
     * onDestroy below forward the matching lifecycle calls.
     */
    @Override
    protected void initMapView(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.car_inuse_map);
        mapView.onCreate(savedInstanceState);
    }

    /**
     * This single action string names both the geofence PendingIntent and the receiver filter, so
     * the two must stay equal for geofence broadcasts to arrive.
     */
    public static final String GEOFENCE_ACTION = "com.location.apis.geofencedemo.broadcast";

    /**
     * Geofence events are requested for entering, leaving and staying. The filter also accepts
     * connectivity broadcasts, and the receiver ignores every action except GEOFENCE_ACTION.
     */
    private void registerGeoFence() {
        geoFenceClient = new GeoFenceClient(getApplicationContext());
        // 进入、离开、停留
        geoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_OUT | GeoFenceClient.GEOFENCE_STAYED);
        //创建一个PendingIntent
        geoFenceClient.createPendingIntent(GEOFENCE_ACTION);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(GEOFENCE_ACTION);
        // Registered here and unregistered in onDestroy; the two calls pair up once per activity
        // instance.
        registerReceiver(geoFenceReceiver, filter);
    }

    @OnClick({R.id.imageView_refresh, R.id.imageView_all, R.id.xd_layout, R.id.imageButton_inUse_lockOn, R.id.imageButton_inUse_lockOff, R.id.textView_inUse_dropOffCar,
            R.id.imageButton_inUse_findCar, R.id.setup_inUse, R.id.hotLine_inUse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_refresh:
                // Both camera buttons do nothing before the first fix. Refresh zooms to level 16
                // and the overview button to level 11, each over 700 ms.
                if (currentLatLng != null)
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 16, 0, 0)), 700, null);
                break;
            case R.id.imageView_all:
                if (currentLatLng != null)
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 11, 0, 0)), 700, null);
                break;
            case R.id.xd_layout:
                xd_layout.setVisibility(View.GONE);
                break;
            // The three car buttons store their action code, show the spinner and request a
            // location; onLocationChanged sends the request once a good fix arrives.
            case R.id.imageButton_inUse_findCar:
                pendingAction = 2;
                progressBarInUse.setVisibility(View.VISIBLE);
                requestLocation();
                break;
            case R.id.imageButton_inUse_lockOn:
                pendingAction = 1;
                progressBarInUse.setVisibility(View.VISIBLE);
                requestLocation();
                break;
            case R.id.imageButton_inUse_lockOff:
                pendingAction = 0;
                progressBarInUse.setVisibility(View.VISIBLE);
                requestLocation();
                break;
            // Returning the car needs confirmation, and the dialog closes right after the
            // asynchronous return request is queued.
            case R.id.textView_inUse_dropOffCar:
                final ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle(getString(R.string.dialogTitle));
                dialog.setMessage(getResources().getString(R.string.dropOffCarRemind));
                dialog.setConfirmButton("还车", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dropOffCar(orderId, carModelId, parkId);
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
                break;
            case R.id.setup_inUse:
                final SetUpRemindDialog setUpDialog = new SetUpRemindDialog(context);
                setUpDialog.setCloseListener(new SetUpRemindDialog.CloseListener() {
                    @Override
                    public void onClose() {
                        setUpDialog.dismiss();
                    }
                });
                setUpDialog.show();
                break;
            // Opens a small menu below the hotline button, shifted 40 dp to the left, with a
            // complaint item and a call item.
            case R.id.hotLine_inUse:
                final Intent intent = new Intent();
                final PopupWindow popupWindow;
                View contentView = getLayoutInflater().inflate(R.layout.menu_inuse, null);
                popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                //点击空白区域关闭popupWindow
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.showAsDropDown(findViewById(R.id.hotLine_inUse), -DensityUtil.dp2px(context, 40), 0);
                // licenseTag is still null here if the order detail has not loaded yet.
                contentView.findViewById(R.id.compliants_inuse).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.setClass(context, ComplaintsActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("licenseTag", licenseTag);
                        startActivity(intent);
                        popupWindow.dismiss();
                    }
                });
                contentView.findViewById(R.id.lin_hotLine_inuse).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ConfirmDialog callDialog = new ConfirmDialog(context);
                        callDialog.setTitle(getString(R.string.dialogTitle));
                        // The number comes from MyApplication. ACTION_DIAL only opens the dialer
                        // with the number filled in; the user still places the call.
                        callDialog.setMessage("是否拨打客服电话" + ((MyApplication) getApplication()).getHotLine());
                        callDialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent callIntent = new Intent();
                                callIntent.setAction(Intent.ACTION_DIAL);
                                callIntent.setData(Uri.parse("tel:" + ((MyApplication) getApplication()).getHotLine()));
                                startActivity(callIntent);
                                callDialog.dismiss();
                                popupWindow.dismiss();
                            }
                        });
                        callDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                                callDialog.dismiss();
                                popupWindow.dismiss();
                            }
                        });
                        callDialog.show();
                    }
                });
                break;
        }
    }

    /**
     * On the first resume refreshCarStatus creates the compass helper; later resumes only restart
     * it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        refreshCarStatus();
    }

    /**
     * Stops the helper that onResume started, so it does not run while the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        if (carStatusManager != null) {
            carStatusManager.stop();
        }
    }

    /**
     * 加载订单信息
     */
    private void loadOrderDetail() {
        // On status 200 this fills the car fields and the plate, seeds the billing clock and
        // starts the ticker. A non-200 status shows the server's message, and a failed HTTP
        // response is ignored without a message.
        ApiClient.getInstance().getService("https://api.carshare.example/")
                .getOrderDetail(((MyApplication) getApplication()).buildRequestParams(), orderId).enqueue(new Callback<OrderDetailBean>() {
            @Override
            public void onResponse(Call<OrderDetailBean> call, Response<OrderDetailBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        OrderDetailBean.AttachmentBean attachment = response.body().getAttachment();
                        carModelId = attachment.getCarModel().getId();
                        // The park id is turned into a string by concatenation, because returnCar
                        // takes it as a string.
                        parkId = attachment.getCarModel().getParkId() + "";
                        licenseTag = attachment.getCarModel().getLicenseTag();
                        tvInUseLicense.setText(licenseTag);
                        Date date = new Date();
                        // The start time is in milliseconds. billingSeconds = (now - start) / 1000
                        // + 1, so a start 90,500 ms ago gives 90 + 1 = 91. A start of zero or
                        // less, or a start in the future that makes the result negative, gives 1.
                        long startBillingTime = attachment.getStartBillingTime();
                        if (startBillingTime <= 0) {
                            billingSeconds = 1;
                        } else {
                            billingSeconds = (int) ((date.getTime() - startBillingTime) / 1000) + 1;
                        }
                        if (billingSeconds < 0) {
                            billingSeconds = 1;
                        }
                        // Above 86400 seconds (one day) the display switches from clock form to a
                        // day, hour and minute text sized by formatDuration; timeHandler applies
                        // the same threshold.
                        if (billingSeconds > 86400) {
                            textViewInUseTime.setText(formatDuration(TimeUtils.formatCeilMinutesDuration("" + billingSeconds)));
                        } else {
                            textViewInUseTime.setText(TimeUtils.formatClock("" + billingSeconds, 1));
                        }
                        carbonEmission = attachment.getCarbonEmissionCar();
                        // startTimer only creates the ticker and timer when they are missing, so a
                        // second successful load would not add a second ticker.
                        startTimer();
                    } else {
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderDetailBean> call, Throwable t) {
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 安置提醒弹窗
     */
    private void loadSetupStatus() {
        // The status is compared as a string here. "200" shows the setup icon, "400" hides it, and
        // any other value leaves it as it is.
        ApiClient.getInstance().getService("https://api.carshare.example/").checkPrepareCondition(((MyApplication) getApplication()).buildRequestParams(), orderId).enqueue(new Callback<CheckSetupBean>() {
            @Override
            public void onResponse(Call<CheckSetupBean> call, Response<CheckSetupBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    switch (response.body().getStatus()) {
                        case "200":
                            setupInUse.setVisibility(View.VISIBLE);
                            break;
                        case "400":
                            setupInUse.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CheckSetupBean> call, Throwable t) {
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 30 matches the request made in requestLocation. A single granted result starts
        // location updates. A single denied result opens a dialog that cannot be dismissed by
        // tapping outside it. Its confirm button asks for the permission again, and its cancel
        // button hides the spinner shown by the car buttons.
        if (requestCode == 30) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationClient.startLocation();
            } else if (grantResults.length == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                final ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle(getString(R.string.dialogTitle));
                dialog.setMessage("您已拒绝定位权限");
                dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        requestLocation();
                    }
                });
                dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        progressBarInUse.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * After a command succeeds, the spinner stays up for a further 5 seconds and then hides. The
     * ticks do nothing; only onFinish matters.
     */
    private void showOperateDelay() {
        progressBarInUse.setVisibility(View.VISIBLE);
        CountDownTimer countDownTimer = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                progressBarInUse.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

    //开锁
    private void unlockCar(final String orderId, final String carModelId) {
        // The first attempt sends "0" as the last argument. Status 200 starts the 5-second
        // spinner, and status 400 asks the user before repeating the call with "1". Any other
        // status shows the server's message, and a network failure shows the door-open failure
        // text.
        progressBarInUse.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.carshare.example/").openCarDoor(((MyApplication) getApplication()).buildRequestParams(), orderId, carModelId, "0").enqueue(new Callback<OperateBean>() {
            @Override
            public void onResponse(Call<OperateBean> call, Response<OperateBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        showOperateDelay();
                    } else if (response.body().getStatus() == 400) {
                        // The spinner is hidden before the dialog appears, so cancelling only has
                        // to dismiss the dialog.
                        progressBarInUse.setVisibility(View.GONE);
                        final ConfirmDialog dialog = new ConfirmDialog(CarInUseActivity.this);
                        dialog.setTitle(getString(R.string.dialogTitle));
                        dialog.setMessage(getString(R.string.openCarDoorForce));
                        dialog.setConfirmButton("开门", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                progressBarInUse.setVisibility(View.VISIBLE);
                                ApiClient.getInstance().getService("https://api.carshare.example/").openCarDoor(((MyApplication) getApplication()).buildRequestParams(), orderId, carModelId, "1").enqueue(new Callback<OperateBean>() {
                                    @Override
                                    public void onResponse(Call<OperateBean> call, Response<OperateBean> response) {
                                        if (response.isSuccessful() && response.body() != null) {
                                            if (response.body().getStatus() == 200) {
                                                progressBarInUse.setVisibility(View.GONE);
                                            } else {
                                                progressBarInUse.setVisibility(View.GONE);
                                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<OperateBean> call, Throwable t) {
                                        progressBarInUse.setVisibility(View.GONE);
                                        ToastUtil.makeText(context, getResources().getString(R.string.openCarDoorFailure), Toast.LENGTH_LONG).show();
                                    }
                                });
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
                    } else {
                        progressBarInUse.setVisibility(View.GONE);
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OperateBean> call, Throwable t) {
                progressBarInUse.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.openCarDoorFailure), Toast.LENGTH_LONG).show();
            }
        });
    }

    //锁车
    private void lockCar(final String orderId, final String carModelId) {
        // Follows the same pattern as unlockCar, but status 401 triggers the repeat with "1".
        // Cancelling hides the spinner as well, and a failed repeat hides it without showing a
        // message.
        progressBarInUse.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.carshare.example/").closeCarDoor(((MyApplication) getApplication()).buildRequestParams(), orderId, carModelId, "0").enqueue(new Callback<OperateBean>() {
            @Override
            public void onResponse(Call<OperateBean> call, Response<OperateBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        showOperateDelay();
                    } else if (response.body().getStatus() == 401) {
                        progressBarInUse.setVisibility(View.GONE);
                        final ConfirmDialog dialog = new ConfirmDialog(CarInUseActivity.this);
                        dialog.setTitle(getString(R.string.dialogTitle));
                        dialog.setMessage(getString(R.string.closeCarDoorForce));
                        dialog.setConfirmButton("锁门", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                progressBarInUse.setVisibility(View.VISIBLE);
                                ApiClient.getInstance().getService("https://api.carshare.example/").closeCarDoor(((MyApplication) getApplication()).buildRequestParams(), orderId, carModelId, "1").enqueue(new Callback<OperateBean>() {
                                    @Override
                                    public void onResponse(Call<OperateBean> call, Response<OperateBean> response) {
                                        if (response.isSuccessful() && response.body() != null) {
                                            if (response.body().getStatus() == 200) {
                                                progressBarInUse.setVisibility(View.GONE);
                                            } else {
                                                progressBarInUse.setVisibility(View.GONE);
                                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<OperateBean> call, Throwable t) {
                                        progressBarInUse.setVisibility(View.GONE);
                                    }
                                });
                                dialog.dismiss();
                            }
                        });
                        dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                                progressBarInUse.setVisibility(View.GONE);
                            }
                        });
                        dialog.show();
                    } else {
                        progressBarInUse.setVisibility(View.GONE);
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OperateBean> call, Throwable t) {
                progressBarInUse.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.shutCarDoorFailure), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * On status 200 payment for the order is started and this screen finishes; the spinner is left
     * showing because the screen is closing. Any other status or a network failure hides the
     * spinner and shows a message.
     */
    private void dropOffCar(final String orderId, String carModelId, String parkId) {
        progressBarInUse.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.carshare.example/").returnCar(((MyApplication) getApplication()).buildRequestParams(), orderId, carModelId, parkId).enqueue(new Callback<DropOffCarBean>() {
            @Override
            public void onResponse(Call<DropOffCarBean> call, Response<DropOffCarBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        // The car is returned: the settlement of this order opens as this screen closes.
                        CarUnlockHelper.payOrder(CarInUseActivity.this, orderId, "");
                        CarInUseActivity.this.finish();
                    } else {
                        progressBarInUse.setVisibility(View.GONE);
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DropOffCarBean> call, Throwable t) {
                progressBarInUse.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.dropOffCarFailure), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A single request with no retry step. Success keeps the spinner for 5 seconds, like the door
     * commands.
     */
    public void findCar(final String orderId, String carModelId) {
        progressBarInUse.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.carshare.example/").callCar(((MyApplication) getApplication()).buildRequestParams(), orderId, carModelId).enqueue(new Callback<OperateBean>() {
            @Override
            public void onResponse(Call<OperateBean> call, Response<OperateBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        showOperateDelay();
                    } else {
                        progressBarInUse.setVisibility(View.GONE);
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OperateBean> call, Throwable t) {
                progressBarInUse.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.findCarFailure), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * On the first call this creates and starts the helper and binds carMarker if a fix already
     * produced one. onLocationChanged calls setMarker on this helper as well, so it relies on the
     * helper already existing here.
     */
    private void refreshCarStatus() {
        if (carStatusManager != null) {
            carStatusManager.start();
        } else {
            // 第一次初始化
            carStatusManager = new CompassHelper(CarInUseActivity.this);
            carStatusManager.start();
            // 如果 carMarker 已经创建但尚未绑定，则绑定
            if (carStatusManager.getMarker() == null && carMarker != null) {
                carStatusManager.setMarker(carMarker);
            }
        }
    }

    /**
     * Shrinks the unit characters to 14 dp and leaves the digits at their normal size. For
     * "1天2小时3分钟" the spans cover index 1 to 2, 3 to 5 and 6 to 8. All three units must be present,
     * because indexOf returns -1 for a missing unit and setSpan rejects a negative start.
     */
    private SpannableString formatDuration(String duration) {
        SpannableString spannableString = new SpannableString(duration);

        spannableString.setSpan(new AbsoluteSizeSpan(14, true), duration.indexOf("天"), duration.indexOf("天") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), duration.indexOf("小时"), duration.indexOf("小时") + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), duration.indexOf("分钟"), duration.indexOf("分钟") + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The task runs on a daemon Timer thread every 1000 ms, starting at once, and only posts
     * message 1; timeHandler does the counting on the thread that created it. The wake lock is
     * taken here as well, so billing continues while the screen is off.
     */
    private void startTimer() {
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The Message object is only used for its what value; sendEmptyMessage builds
                    // and sends its own message carrying that value.
                    Message message = new Message();
                    message.what = 1;
                    timeHandler.sendEmptyMessage(message.what);
                }
            };
        }
        if (timer == null) {
            timer = new Timer(true);
            timer.schedule(timerTask, 0, 1000);
        }
        acquireWakeLock();
    }

    /**
     * Created as a field initializer, so it is bound to the looper of the thread that builds the
     * activity; text views are therefore updated there. Each tick adds one second and formats it
     * again, for example 86400 in clock form and 86401 in day form.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    billingSeconds++;
                    if (billingSeconds > 86400) {
                        textViewInUseTime.setText(formatDuration(TimeUtils.formatCeilMinutesDuration("" + billingSeconds)));
                    } else {
                        textViewInUseTime.setText(TimeUtils.formatClock("" + billingSeconds, 1));
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Only coarse location is checked. On M and above a missing permission is requested with code
     * 30, and the answer arrives in onRequestPermissionsResult; below M the permission is granted
     * at install time.
     */
    private void requestLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        30);
            } else {
                locationClient.startLocation();
            }
        } else {
            // 默认允许
            locationClient.startLocation();
        }
    }

    /**
     * Guards the one-time setup in onLocationChanged. It is cleared after the first good fix, so
     * fences are loaded once.
     */
    private boolean firstLocation = true;

    /**
     * Routes from the latest fix to the tapped target; currentLatLng is set by the time park
     * markers can be tapped.
     */
    private void showWalkRoute(LatLng latLng) {
        WalkRouteManager.getInstance().startWalkRoute(context, aMap, currentLatLng, latLng, false, null);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Each good fix, about every 2 seconds, updates currentLatLng and stores it in
        // MyApplication as strings. A fix with an error code only shows a toast and leaves
        // pendingAction as it is, so the spinner stays until a later good fix runs the action.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            ((MyApplication) getApplication()).savePosition("" + currentLatLng.latitude, "" + currentLatLng.longitude);
            if (firstLocation) {
                ((MyApplication) getApplication()).setAreaCode(amapLocation.getCityCode());
                ((MyApplication) getApplication()).setAdCode(amapLocation.getAdCode());
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 16, 0, 0)));
                // 将当前位置显示在地图上
                carMarker = carMarkerDrawer.addLocationMarker(currentLatLng);
                // Making the position marker unclickable keeps its taps out of onMarkerClick,
                // which casts each marker's object to a Map.
                carMarker.setClickable(false);
                // Binds the new marker to the compass helper, so the helper must already exist
                // from onResume.
                carStatusManager.setMarker(carMarker);
                // 标志位
                firstLocation = false;
                // Fences load only after the first fix, which is why currentLatLng is always set
                // before park markers appear.
                loadFences();
            }
            // 执行定位前点击的操作
            if (pendingAction == 0) {                                          //锁车
                // pendingAction is reset before each request so that later fixes, which keep
                // arriving every 2 seconds, do not send the same command again.
                pendingAction = -1;
                progressBarInUse.setVisibility(View.GONE);
                lockCar(orderId, carModelId);
            } else if (pendingAction == 1) {                                 //开锁
                pendingAction = -1;
                progressBarInUse.setVisibility(View.GONE);
                unlockCar(orderId, carModelId);
            } else if (pendingAction == 2) {
                pendingAction = -1;
                progressBarInUse.setVisibility(View.GONE);
                findCar(orderId, carModelId);
            }
        } else {
            ToastUtil.makeText(context, "获取位置信息失败，请重试...", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 加载网点围栏并绘制
     */
    private void loadFences() {
        // Only a successful response with status 200 and a non-null attachment does anything: the
        // same list is drawn as polygons, registered as geofences and marked. A failure is
        // silently ignored.
        ApiClient.getInstance().getService("https://api.carshare.example/").getFenceList(((MyApplication) getApplication()).buildRequestParams()).enqueue(new Callback<FenceData>() {
            @Override
            public void onResponse(Call<FenceData> call, Response<FenceData> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 200) {
                    FenceData.Attachment attachment = response.body().getAttachment();
                    if (attachment != null) {
                        List<FenceData.ParkFence> parkFences = attachment.getParkFenceList();
                        // 绘制电子围栏
                        drawFences(parkFences);
                        addGeoFences(parkFences);
                        carMarkerDrawer.addParkFenceMarkers(aMap, parkFences);
                    }
                }
            }

            @Override
            public void onFailure(Call<FenceData> call, Throwable t) {
            }
        });
    }

    /**
     * Each park can hold several rings, and each ring becomes one polygon. For example, two parks
     * with one and two rings give three polygons, returned in the order they were added.
     * loadFences does not keep the list.
     */
    public List<Polygon> drawFences(List<FenceData.ParkFence> parkFences) {
        ArrayList<Polygon> polygons = new ArrayList<>();
        for (int i = 0; i < parkFences.size(); i++) {
            List<List<FenceData.ParkFence.FPoint>> fence = parkFences.get(i).getFenceList();
            for (int j = 0; j < fence.size(); j++) {
                polygons.add(aMap.addPolygon(new PolygonOptions().addAll(toLatLngs(fence.get(j)))
                        .fillColor(Color.parseColor("#33FA960A"))
                        .strokeColor(Color.parseColor("#FA960A"))
                        .strokeWidth(6)));
            }
        }
        return polygons;
    }

    /**
     * Point order is kept, so the ring is drawn in the order the server listed it.
     */
    private List<LatLng> toLatLngs(List<FenceData.ParkFence.FPoint> points) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            FenceData.ParkFence.FPoint point = points.get(i);
            latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        return latLngs;
    }

    /**
     * 添加地理围栏
     */
    public void addGeoFences(List<FenceData.ParkFence> parkFences) {
        for (int i = 0; i < parkFences.size(); i++) {
            List<List<FenceData.ParkFence.FPoint>> fence = parkFences.get(i).getFenceList();
            for (int j = 0; j < fence.size(); j++) {
                geoFenceClient.addGeoFence(toDPoints(fence.get(j)), "123456");
            }
        }
    }

    /**
     * Same conversion as toLatLngs, but into the geofence point type.
     */
    private List<DPoint> toDPoints(List<FenceData.ParkFence.FPoint> points) {
        ArrayList<DPoint> dPoints = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            FenceData.ParkFence.FPoint point = points.get(i);
            dPoints.add(new DPoint(point.getLatitude(), point.getLongitude()));
        }
        return dPoints;
    }


    /**
     * Any action other than GEOFENCE_ACTION, such as a connectivity change, is ignored. For event
     * values 1, 2 and 4 this only writes a log line, and it changes no state.
     */
    private BroadcastReceiver geoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(GEOFENCE_ACTION)) {
                Bundle bundle = intent.getExtras();
                int status = bundle.getInt("event");
                String customId = bundle.getString("customId");
                String fenceId = bundle.getString("fenceid");
                GeoFence fence = bundle.getParcelable("fence");

                switch (status) {
                    case 1:
                        Log.d("围栏广播监听", "进入了" + customId);
                        break;
                    case 2:
                        Log.d("围栏广播监听", "出去了" + customId);
                        break;
                    case 4:
                        Log.d("围栏广播监听", "在围栏内停留了10分钟" + customId);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * 标记物点击事件
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Map<String, Object> tag = (Map<String, Object>) marker.getObject();
        showWalkRoute(marker.getPosition());
        marker.setTitle((String) tag.get("parkName"));
        marker.showInfoWindow();

        return true;
    }

    /**
     * The lock is created and acquired only once and has no timeout, so it stays held until
     * releaseWakeLock. A partial lock keeps the CPU running so the billing ticker and location
     * updates continue with the screen off.
     */
    private void acquireWakeLock() {
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    //释放设备电源锁
    private void releaseWakeLock() {
        if (null != wakeLock) {
            wakeLock.release();
            wakeLock = null;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ticker stops first so timeHandler gets no more messages, then the location client is
        // shut down and set to null, and the wake lock is released.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        releaseWakeLock();
        // Pairs with the registration in registerGeoFence. The geofences added from the fence list
        // are then removed, and the MapView's own teardown runs last.
        unregisterReceiver(geoFenceReceiver);
        geoFenceClient.removeGeoFence();
        mapView.onDestroy();
    }
}
