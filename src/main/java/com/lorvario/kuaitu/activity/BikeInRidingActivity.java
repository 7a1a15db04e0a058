/*
 * Runs the screen shown while a bike order is in progress. It loads the order, counts riding time,
 * shows the rider's position and allowed areas on an AMap map, and guides the rider through
 * returning the bike. After onCreate, loadOrderDetail fills bikeId, licenseTag and lockType, and
 * queryLockInfo then reads the lock's MAC, key and password and tries to reach the lock over
 * Bluetooth. Tapping return sets isReturning and runs a fence or hotspot check, then
 * doReturnByLockType. That step either calls the server directly or runs the Bluetooth chain of
 * search, connect, token, lock state, power and close before dropOffBikeWithLock. Timer tasks,
 * countdowns and Bluetooth callbacks post numbered messages to the handler, which updates the
 * clock, sends heartbeats and drives the shared progress dialog.
 */
package com.lorvario.kuaitu.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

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
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.bluetooth.BikeLockManager;
import com.lorvario.kuaitu.bluetooth.BleHelper;
import com.lorvario.kuaitu.bean.BaseBean;
import com.lorvario.kuaitu.bean.CityDetailBean;
import com.lorvario.kuaitu.bean.DropOffBikeBean;
import com.lorvario.kuaitu.bean.HeartBean;
import com.lorvario.kuaitu.bean.JudgmentBean;
import com.lorvario.kuaitu.bean.OrderDetailBean;
import com.lorvario.kuaitu.bean.QueryLockBean;
import com.lorvario.kuaitu.bean.RedBikeHotSpotInfoBean;
import com.lorvario.kuaitu.bean.ResultBean;
import com.lorvario.kuaitu.bean.UnFinishOrderBean;
import com.lorvario.kuaitu.location.CompassHelper;
import com.lorvario.kuaitu.location.MapOverlayManager;
import com.lorvario.kuaitu.location.MarkerHelper;
import com.lorvario.kuaitu.utils.ActivityStack;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.DensityUtil;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.NetworkUtil;
import com.lorvario.kuaitu.utils.CarUnlockHelper;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.TimeUtils;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the view click, AMap location and marker-click interfaces itself, so
 * setOnClickListener(this), setLocationListener(this) and setOnMarkerClickListener(this) all route
 * back into this class.
 */
public class BikeInRidingActivity extends AppCompatActivity implements View.OnClickListener, AMapLocationListener, AMap.OnMarkerClickListener {
    private Context context = this;
    private AMapLocationClient mlocationClient;
    /**
     * Last successful location fix. It stays null until the first fix with error code 0, so the
     * refresh button and drawHotSpots check it before use.
     */
    public LatLng currentLatLng;
    /**
     * Cleared on the first location result, good or bad. The failure path tests it so the location
     * error dialog appears at most once.
     */
    private Boolean isFirstLocation = true;
    private MapView mapView;
    private AMap aMap;
    private AMapLocationClientOption mLocationOption;
    /**
     * Created in initMap. It owns locationMarker, the range outline and the fill polygons that the
     * camera listener toggles by zoom.
     */
    private MapOverlayManager mapOverlayHelper;
    /**
     * Compass helper started in every onResume and stopped in onPause. It receives locationMarker
     * once the first good fix has created it.
     */
    private CompassHelper trackingHelper;

    private TextView bikeIdText;
    private TextView durationText;
    private TextView returnText;
    private TextView reportText;
    private RelativeLayout progressLayout;
    private LinearLayout openLayout;
    private TextView reminderText1;
    private TextView reminderMoreText;
    private LinearLayout repairLayout;
    private TextView reminderText2;
    private ImageView refreshButton;
    private LinearLayout bottomLayout;
    private LinearLayout dragLayout;
    /**
     * Supplies positions for the bottom panel slide. The panel is moved by scrollRunnable calling
     * scrollBy, not by computeScroll.
     */
    private Scroller scroller;
    /**
     * Scroller Y already applied to bottomLayout. scrollRunnable moves the layout only by the
     * difference from this value, so it must be set before the first frame is posted.
     */
    private int lastScrollY = 0;
    /**
     * One animation frame per post. It asks the Scroller for the next Y, moves the panel, and
     * reposts itself while the animation still runs.
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!scroller.isFinished()) {
                boolean more = scroller.computeScrollOffset();
                int newY = scroller.getCurrY();

                // The sign is inverted: the layout moves by lastScrollY minus newY, opposite to
                // the Scroller. For expandPanel(420) the Scroller runs from 0 to 420, so the
                // layout's scrollY runs from 0 to -420 and the panel content shifts down by 420
                // px.
                int diffY = lastScrollY - newY;

                // A zero step is skipped, so frames where the Scroller has not advanced cause no
                // scrollBy and leave lastScrollY unchanged.
                if (diffY != 0) {
                    bottomLayout.scrollBy(0, diffY);
                    lastScrollY = newY;
                }

                // computeScrollOffset returns false once the animation has already ended. Only
                // while it returns true is another frame queued, so the chain stops by itself.
                if (more) {
                    bottomLayout.post(scrollRunnable);
                }
            }
        }
    };
    private ImageView arrowImage;
    /**
     * True between onResume and onPause. The handler sends heartbeats only while it holds; the
     * ride clock keeps counting either way.
     */
    private boolean isResumed;

    private String orderId;
    private String licenseTag;
    private String logTag = "BTBikeSteps-Riding";
    private String address;
    private String bikeId;
    /**
     * Displayed ride length in seconds. loadOrderDetail sets it from the billing start, and each
     * handler tick (message 1) adds one.
     */
    private long ridingSeconds = 0;
    private String macAddress;
    /**
     * Starts as the intent extra, or -1 if that is absent. loadOrderDetail overwrites it, and
     * queryLockInfo overwrites it again. Type 1 returns by a server call only; types 2, 3 and 4 go
     * through Bluetooth.
     */
    private int lockType;
    /**
     * Six bytes filled by queryLockInfo from the server's comma-separated string. They are passed
     * to BikeLockManager in connect and restoreSession.
     */
    byte[] password = new byte[6];
    /**
     * Sixteen bytes filled the same way as password. Both must be filled before any search or
     * connect uses them.
     */
    byte[] key = new byte[16];
    /**
     * True for three seconds after a first back press. A second press inside that window exits the
     * app.
     */
    private boolean exitPending = false;
    /**
     * Marks a return in progress. It is set by the return tap and cleared on cancel, on failure or
     * when Bluetooth turns off. Bluetooth callbacks test it to decide whether to continue to
     * drop-off or only close the dialog.
     */
    private boolean isReturning = false;
    /**
     * Dialog shared by the return and search flows. checkFenceForReturn or handler message 4
     * creates it, message 2 rewords it, and message 3 dismisses it.
     */
    private ProgressDialog progressDialog;

    /**
     * Eight-second timer started with each Bluetooth search. It is cancelled on connect, by
     * handler message 3, and in onDestroy.
     */
    private CountDownTimer searchCountDown;

    /**
     * Allowed riding area from the city detail. It stays null until that call returns status 200,
     * which keeps the camera listener from drawing range fills before then.
     */
    private CityDetailBean.AttachmentBean.EnclosureBean enclosure;
    /**
     * Error code of the latest location result. It is stored before branching so the failure
     * dialogs can select on it.
     */
    private int locationErrorCode;
    private PopupWindow popupWindow;
    /**
     * The same action string goes to createPendingIntent and to the receiver's IntentFilter. Fence
     * events reach geoFenceReceiver only while the two match.
     */
    public static final String GEOFENCE_BROADCAST_ACTION = "com.location.apis.geofencedemo.broadcast";
    /**
     * Partial wake lock taken when the ride timer starts. It is null whenever no lock is held.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Read from the intent. It selects the hotspot check over the violation fence check, loads
     * hotspots and geofences, and turns off the zoom-based range fill.
     */
    private boolean isRedBike;

    /**
     * Ticks counted since the last onResume or onPause. Both reset it to 0, so the heartbeat fires
     * on the first tick after resuming.
     */
    private long tickCount;
    private GeoFenceClient geoFenceClient;
    /**
     * Taken from byte 14 of the lock's advertisement when the lock is found, or from
     * onPowerReport. It is sent as text with lock-based drop-offs.
     */
    private int batteryLevel;
    /**
     * Daemon Timer that drives the ride clock. startRideTimer creates it once and onDestroy
     * cancels it.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * mapView.onCreate must receive the saved state before initMap calls getMap. initViews runs
     * first because readIntentAndInit writes to the reminder views. initMap must build the
     * location client before checkPermissions can start it. The hotspot reply from
     * readIntentAndInit needs geoFenceClient and aMap; both exist before any Retrofit callback
     * runs on the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_in_riding);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0, false);
        mapView = (MapView) findViewById(R.id.bike_red_inuse_map);
        mapView.onCreate(savedInstanceState);
        scroller = new Scroller(this);

        initViews();
        readIntentAndInit();
        initGeoFence();
        initMap();
        checkPermissions();
    }

    /**
     * Looks up the panel views and sends every clickable one to onClick.
     */
    private void initViews() {
        reminderText1 = (TextView) findViewById(R.id.youqingtishi_textview1);
        reminderText2 = (TextView) findViewById(R.id.youqingtishi_textview2);
        reminderMoreText = (TextView) findViewById(R.id.youqingtishi_more);
        refreshButton = (ImageView) findViewById(R.id.imageView_refresh);
        durationText = (TextView) findViewById(R.id.red_bike_inRide_tvDuration);
        returnText = (TextView) findViewById(R.id.red_bike_inRide_tvReturn);
        reportText = (TextView) findViewById(R.id.red_bike_inRide_report);
        repairLayout = (LinearLayout) findViewById(R.id.red_bike_inRide_llrepair);
        openLayout = (LinearLayout) findViewById(R.id.red_bike_inRide_open);
        progressLayout = (RelativeLayout) findViewById(R.id.red_progressBar_bike_inRide);
        bikeIdText = (TextView) findViewById(R.id.red_bike_inRide_bikeid);
        bottomLayout = (LinearLayout) findViewById(R.id.bike_inRide_bottom_layout);
        dragLayout = (LinearLayout) findViewById(R.id.red_bike_inRide_dragview);
        arrowImage = (ImageView) findViewById(R.id.red_bike_inRide_arrow);

        refreshButton.setOnClickListener(this);
        returnText.setOnClickListener(this);
        repairLayout.setOnClickListener(this);
        openLayout.setOnClickListener(this);
        reportText.setOnClickListener(this);
        dragLayout.setOnClickListener(this);
        reminderMoreText.setOnClickListener(this);
    }

    /**
     * Reads the order and lock extras and starts the order detail load, which leads on to the lock
     * query. For red-bike rides it also loads hotspots and shows the reward reminder texts.
     */
    private void readIntentAndInit() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        macAddress = intent.getStringExtra("btMac");
        lockType = intent.getIntExtra("lockType",-1);
        isRedBike = intent.getBooleanExtra("isRedBike",false);

        // lockType and macAddress from the intent are provisional. The order detail and lock query
        // replies replace them.
        loadOrderDetail(orderId);
        // Only red-bike rides load hotspots, set the reward reminders and show the link to the
        // strategy page.
        if (isRedBike) {
            loadHotSpots();
            reminderText1.setText("如果没有把车辆骑到地图中的热点区域内，本次骑行正常计费，并且不能领取优惠券。");
            reminderText2.setText("结束行程后，可以领取优惠券");
            reminderMoreText.setVisibility(View.VISIBLE);
        }

        // After eight seconds the panel slides on its own, but only if the user has not moved it
        // yet: scrollY must still be 0 and no animation may be running.
        bottomLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scroller.isFinished() && bottomLayout.getScrollY() == 0) {
                    // The offset is the panel height minus five dimen_10 units minus the drag
                    // handle. With a 600 px panel, a dimen_10 of 20 px and an 80 px handle, it is
                    // 600 - (100 + 80) = 420, so 180 px of content stays within the panel's
                    // bounds.
                    expandPanel(bottomLayout.getHeight() - (getResources().getDimensionPixelSize(R.dimen.dimen_10) * 5 + dragLayout.getHeight()));
                }
            }
        }, 8000);
    }

    /**
     * Expects the panel's current scrollY, which is negative after expandPanel. The Scroller runs
     * from scrollY to twice scrollY, and scrollRunnable applies the inverted difference, so the
     * layout returns to 0. Example: at -420 the Scroller goes from -420 to -840 while the layout
     * goes from -420 to 0.
     */
    private void collapsePanel(int scrollY) {
        scroller.startScroll(0, bottomLayout.getScrollY(), 0, scrollY, 500);
        // Setting lastScrollY to the start value makes the first frame's difference start from
        // zero, so the panel does not jump.
        lastScrollY = bottomLayout.getScrollY();
        bottomLayout.post(scrollRunnable);
        arrowImage.setImageResource(R.drawable.arrow_group_close);
    }

    /**
     * Always starts the Scroller at 0, so callers invoke it only when scrollY is 0. The layout
     * ends at minus scrollY.
     */
    private void expandPanel(int scrollY) {
        scroller.startScroll(0, 0, 0, scrollY, 500);
        lastScrollY = bottomLayout.getScrollY();
        bottomLayout.post(scrollRunnable);
        arrowImage.setImageResource(R.drawable.arrow_group_open);
    }

    /**
     * Dispatches by view id. Each case is independent, and most start another screen or a network
     * check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_refresh: {
                // Re-centres at zoom 16 on the last fix over 700 ms. Before the first good fix it
                // does nothing.
                if (currentLatLng != null) {
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 16, 0, 0)), 700, null);
                }
                break;
            }
            case R.id.youqingtishi_more: {
                // Opens the reward strategy page in the in-app web view, passing the title and
                // address as extras.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webViewTitle", "任务攻略");
                intent.putExtra("webViewUrl", "http://bikeshare.example/h5/app/luckypacket.html");
                startActivity(intent);
                break;
            }
            case R.id.red_bike_inRide_dragview: {
                // Both branches need the Scroller to be idle, so taps during a slide are ignored.
                // At scrollY 0 the panel slides away; otherwise it slides back by its current
                // offset.
                if (bottomLayout.getScrollY() == 0 && scroller.isFinished()) {
                    expandPanel(bottomLayout.getHeight() - (getResources().getDimensionPixelSize(R.dimen.dimen_10) * 5 + dragLayout.getHeight()));
                } else if (scroller.isFinished()) {
                    collapsePanel(bottomLayout.getScrollY());
                }
                break;
            }
            case R.id.red_bike_inRide_llrepair: {
                Intent intent = new Intent(context, RepairBTBikeActivity.class);
                intent.putExtra("bikeLicense", licenseTag);
                intent.putExtra("bikeId",bikeId);
                intent.putExtra("orderId",orderId);
                intent.putExtra("address",address);
                // 可以换车的情形
                if(lockType == 2 || lockType == 3 || lockType == 4){
                    // Only the Bluetooth lock types pass the MAC to the repair screen.
                    intent.putExtra("mac",macAddress);
                }
                intent.putExtra("lockType",lockType);
                startActivity(intent);
                break;
            }
            case R.id.red_bike_inRide_open: {
                // Asks the server about the unfinished order and routes by its status to payment,
                // the scanner or the main screen. The analytics event is logged before any reply
                // arrives.
                checkUnfinishedOrder();
                MobclickAgent.onEvent(this,"RidingOpenLock");
                break;
            }
            case R.id.red_bike_inRide_tvReturn: {
                Log.i(logTag,"点击还车");

                // Set before either check, so the Bluetooth callbacks started later carry on into
                // drop-off instead of only closing the dialog.
                isReturning = true;
                Log.i(logTag,"请求是否在围栏内");
                // Red bikes check the hotspot instead of the violation fence. Both paths end in
                // doReturnByLockType when the rider proceeds.
                if (isRedBike) {
                    confirmReturnOutsideFence();
                } else {
                    checkFenceForReturn();
                }
                break;
            }
            case R.id.red_bike_inRide_report: {
                Intent intent = new Intent();
                intent.setClass(context, ComplaintsActivity.class);
                // The order id is added only when known. The license tag is always added, even
                // while it is still null before the order detail reply.
                if (orderId != null) {
                    intent.putExtra("orderId", orderId);
                }
                intent.putExtra("licenseTag", licenseTag);
                startActivity(intent);
                break;
            }
        }
    }



    /**
     * Registered in queryLockInfo. Bluetooth turning on, including after openBluetooth from the
     * return flow, starts a ten-second search. Turning it off abandons any return and hides the
     * inline spinner.
     */
    private final BluetoothStateListener bluetoothSwitchListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            if (openOrClosed) {
                Log.i(logTag, "蓝牙打开了");
                Log.i(logTag, "蓝牙未连接，开始搜索蓝牙");
                BikeLockManager.getInstance().startSearch(10000, bluetoothSearchListener, bluetoothConnectionListener);
            } else {
                Log.i(logTag, "蓝牙关了");
                isReturning = false;
                progressLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Fence events arrive as broadcasts of GEOFENCE_BROADCAST_ACTION for entering, leaving and
     * staying. The fences themselves are added later by addGeoFences once hotspots load.
     */
    private void initGeoFence() {
        geoFenceClient = new GeoFenceClient(getApplicationContext());
        geoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN
                | GeoFenceClient.GEOFENCE_OUT
                | GeoFenceClient.GEOFENCE_STAYED);
        geoFenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(GEOFENCE_BROADCAST_ACTION);
        // The filter also matches connectivity changes, but onReceive acts only on the fence
        // action. The receiver is unregistered in onDestroy.
        registerReceiver(geoFenceReceiver, filter);
    }

    /**
     * Location starts only once permission is already granted or the SDK is below 23. After a
     * request with code 30, onRequestPermissionsResult starts it once granted.
     */
    private void checkPermissions() {
        // Both permissions are requested in one call. onRequestPermissionsResult looks only at the
        // first result, which is coarse location.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 30);
            } else {
                checkLocationService();
            }
        } else {
            checkLocationService();
        }
    }

    /**
     * Restarts map rendering and the compass, and resets tickCount so a heartbeat goes out on the
     * next tick. It also reattaches this screen's callback to the BikeLockManager singleton each
     * time the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tickCount = 0;
        isResumed = true;
        mapView.onResume();
        initTrackingHelper();

        // bindDevice runs only once a MAC is known, either from the intent or from an earlier
        // queryLockInfo reply.
        if (!TextUtils.isEmpty(macAddress)) {
            BikeLockManager.getInstance().bindDevice(macAddress);
        }
        if (bluetoothConnectionListener != null) {
            BikeLockManager.getInstance().setLockCallback(bluetoothConnectionListener);
        }

        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    /**
     * Clearing isResumed stops heartbeats while the screen is hidden. The Timer keeps ticking, so
     * the clock stays current.
     */
    @Override
    protected void onPause() {
        super.onPause();
        tickCount = 0;
        isResumed = false;
        mapView.onPause();
        if (trackingHelper != null) {
            trackingHelper.stop();
        }
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Its body runs once, guarded by aMap being null. It limits gestures to pan and zoom and
     * builds a location client with a 5-second high-accuracy interval, which startLocation starts
     * later. It also creates the overlay manager.
     */
    public void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setMyLocationEnabled(false);
            aMap.setMapType(4);
            aMap.setOnMarkerClickListener(this);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setScaleControlsEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setScrollGesturesEnabled(true);
            uiSettings.setZoomGesturesEnabled(true);
            uiSettings.setTiltGesturesEnabled(false);
            if (mlocationClient == null) {
                mlocationClient = new AMapLocationClient(getApplicationContext());
                mLocationOption = new AMapLocationClientOption();
                mlocationClient.setLocationListener(this);
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mLocationOption.setInterval(5000);
                mlocationClient.setLocationOption(mLocationOption);
            }
            mapOverlayHelper = new MapOverlayManager(getApplicationContext(), aMap);
            // Only non-red rides show the riding range. The fill appears when zoomed out and is
            // cleared when zoomed in, while the outline from loadCityDetail stays.
            if (!isRedBike) {
                aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        if (enclosure != null) {
                            // The size checks keep the fill from being added or cleared on every
                            // camera frame. Example: zooming from 15 to 14 adds the fill once,
                            // going back to 15 clears it, and further moves at 15 do nothing.
                            if (cameraPosition.zoom < 14.5 && mapOverlayHelper.fillPolygons.size() == 0) {
                                mapOverlayHelper.addBikeRangeFill(enclosure.getBikeRangeList());
                            } else if (cameraPosition.zoom >= 14.5 && mapOverlayHelper.fillPolygons.size() != 0) {
                                mapOverlayHelper.clearFillPolygons();
                            }
                        }
                    }

                    @Override
                    public void onCameraChangeFinish(CameraPosition cameraPosition) {

                    }
                });
            }
        }
    }

    /**
     * Called from the first good fix, right after the area and ad codes are stored in the
     * application. Status 200 stores the riding range and draws its outline, 400 is silent, and
     * any other status shows a toast.
     */
    public void loadCityDetail() {
        ApiClient.getInstance()
                .getService("https://api.bikeshare.example/")
                .getCityInfo(((MyApplication)getApplication()).buildRequestParams())
                .enqueue(new Callback<CityDetailBean>() {
                    @Override
                    public void onResponse(Call<CityDetailBean> call, Response<CityDetailBean> response) {

                        // Whenever an attachment is present, the camera moves to zoom 18 on
                        // currentLatLng, whatever the status.
                        if (response.isSuccessful() && response.body() != null && response.body().getAttachment() != null) {
                            if (response.body().getStatus() == 200) {
                                enclosure = response.body().getAttachment().getEnclosure();
                                mapOverlayHelper.addBikeRangeStroke(enclosure.getBikeRangeList());
                            } else if (response.body().getStatus() != 400) {
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            if (SharedPrefsHelper.getInstance(context).getString("phoneNum") != null) {
                                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 18, 0, 0)), 700, null);
                            } else {
                                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 18, 0, 0)), 700, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CityDetailBean> call, Throwable t) {
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
                        Log.i("netError","002");
                    }
                });
    }

    /**
     * Used for red-bike rides only. A 200 reply both draws the hotspots and turns each one into a
     * geofence; a network failure is ignored.
     */
    private void loadHotSpots() {
        ApiClient.getInstance()
                .getService("https://api.bikeshare.example/")
                .getRedPackageHotspots(((MyApplication)getApplication()).buildRequestParams())
                .enqueue(new Callback<RedBikeHotSpotInfoBean>() {
                    @Override
                    public void onResponse(Call<RedBikeHotSpotInfoBean> call, Response<RedBikeHotSpotInfoBean> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getAttachment() != null) {
                            if (response.body().getStatus() == 200) {
                                List<RedBikeHotSpotInfoBean.AttachmentBean> data = response.body().getAttachment();
                                drawHotSpots(data);
                                addGeoFences(data);
                            } else {
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RedBikeHotSpotInfoBean> call, Throwable throwable) {

                    }
                });
    }

    /**
     * Adds one polygon per hotspot and a brand marker for each hotspot with a non-empty business
     * name. It fits the camera, with 50 dp padding on every side, to the current position and the
     * hotspot centres, and returns the polygons it added.
     */
    public List<Polygon> drawHotSpots(List<RedBikeHotSpotInfoBean.AttachmentBean> spots) {
        List<Polygon> polygons = new ArrayList<>();
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // The current position joins the bounds only if a fix has arrived; otherwise the view fits
        // the hotspots alone.
        if (currentLatLng != null) {
            builder.include(currentLatLng);
        }
        for (int i = 0; i < spots.size(); i++) {
            Polygon polygon = aMap.addPolygon(new PolygonOptions()
                    .addAll(toLatLngList(spots.get(i).getPointList()))
                    .fillColor(Color.parseColor("#2246C878"))
                    .strokeColor(Color.parseColor("#46C878"))
                    .strokeWidth(6));
            polygons.add(polygon);

            if(spots.get(i).getBusinessName() != null && !spots.get(i).getBusinessName().equals("")){
                new MarkerHelper(context,aMap).loadBrandMarker(spots.get(i).getBusinessLatitude(),
                        spots.get(i).getBusinessLongitude(),
                        spots.get(i).getBusinessName(),
                        spots.get(i).getBusinessImg(),null);
            }

            // The animation inside the loop uses the bounds built so far. After the last hotspot
            // those bounds include every centre, so the final view covers them all.
            builder.include(new LatLng(spots.get(i).getCenterLatitude(), spots.get(i).getCenterLongitude()));
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                    DensityUtil.dp2px(context, 50),
                    DensityUtil.dp2px(context, 50),
                    DensityUtil.dp2px(context, 50),
                    DensityUtil.dp2px(context, 50)), 400, null);
        }
        return polygons;
    }

    /**
     * Registers each hotspot polygon with its hotspotId as the custom id. That id comes back as
     * customId in geoFenceReceiver.
     */
    public void addGeoFences(List<RedBikeHotSpotInfoBean.AttachmentBean> spots) {
        for (int i = 0; i < spots.size(); i++) {
            RedBikeHotSpotInfoBean.AttachmentBean spot = spots.get(i);
            geoFenceClient.addGeoFence(toDPointList(spot.getPointList()), spot.getHotspotId());
        }
    }

    /**
     * Copies points in their given order, which is the order of the polygon outline.
     */
    private List<LatLng> toLatLngList(List<RedBikeHotSpotInfoBean.AttachmentBean.PointListBean> points) {
        List<LatLng> list = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            list.add(new LatLng(points.get(i).getLatitude(), points.get(i).getLongitude()));
        }
        return list;
    }

    /**
     * Same conversion as toLatLngList, but to the point type the geofence client takes.
     */
    private List<DPoint> toDPointList(List<RedBikeHotSpotInfoBean.AttachmentBean.PointListBean> points) {
        List<DPoint> list = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            list.add(new DPoint(points.get(i).getLatitude(), points.get(i).getLongitude()));
        }
        return list;
    }

    /**
     * Fills licenseTag, bikeId and lockType from the order, sets the clock from the billing start,
     * then starts the timer and queryLockInfo. queryLockInfo must come after bikeId is set,
     * because it sends it.
     */
    private void loadOrderDetail(String mOrderId) {
        ApiClient.getInstance()
                .getService("https://api.bikeshare.example/")
                .getOrderDetail(((MyApplication)getApplication()).buildRequestParams(),mOrderId)
                .enqueue(new Callback<OrderDetailBean>() {
                    @Override
                    public void onResponse(Call<OrderDetailBean> call, Response<OrderDetailBean> response) {

                        if (response.isSuccessful()&&response.body()!=null) {
                            if (response.body().getStatus() == 200) {
                                Log.i(logTag,"获取了订单详情");
                                OrderDetailBean.AttachmentBean attachment = response.body().getAttachment();
                                licenseTag = attachment.getBikeModel().getLicenseTag();
                                bikeId = attachment.getBikeModel().getBikeId();
                                lockType = attachment.getBikeModel().getLockType();

                                // 更新车牌号显示
                                bikeIdText.setText(licenseTag);
                                Date endTime = new Date();

                                // A missing or zero billing start shows one second. Otherwise the
                                // elapsed milliseconds are truncated to seconds and one is added:
                                // a start 90,500 ms ago gives 90 + 1 = 91.
                                if (attachment.getStartBillingTime() <= 0) {
                                    ridingSeconds = 1;
                                } else {
                                    ridingSeconds = (int)((endTime.getTime() - attachment.getStartBillingTime()) / 1000) + 1;
                                }

                                // A billing start later than the device clock gives a negative
                                // count, which is clamped to one.
                                if (ridingSeconds < 0) {
                                    ridingSeconds = 1;
                                }

                                // 更新骑行时间显示
                                durationText.setText(TimeUtils.formatClock(ridingSeconds+"",1));

                                // The timer starts only after a 200 reply, so a failed order load
                                // leaves the clock blank and skips the lock query.
                                startRideTimer();
                                queryLockInfo();
                            } else {
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderDetailBean> call, Throwable throwable) {
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shows the spinner, then asks for the lock's MAC, type, key and password. For types 2, 3 and
     * 4 it parses the credentials and tries to reach the lock. An existing connection is restored,
     * otherwise a search begins, and if Bluetooth is off it is turned on so
     * bluetoothSwitchListener can start the search.
     */
    private void queryLockInfo() {
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance()
                .getService("https://api.bikeshare.example/")
                .queryBikeLockStatus(((MyApplication)getApplication()).buildRequestParams(),bikeId,"0")
                .enqueue(new Callback<QueryLockBean>() {
                    @Override
                    public void onResponse(Call<QueryLockBean> call, Response<QueryLockBean> response) {
                        if (response.isSuccessful()&&response.body()!=null) {
                            progressLayout.setVisibility(View.GONE);
                            if (response.body().getStatus() == 200) {
                                // From here on the server's MAC and lockType replace the values
                                // from the intent and the order.
                                macAddress = response.body().getAttachment().getBikeMachineUnique();
                                lockType = response.body().getAttachment().getLockType();
                                // 可以换车的情形
                                if(lockType == 2 || lockType == 3 || lockType == 4){
                                    Log.i(logTag,"获取了锁信息");
                                    String bikeMachineKey = response.body().getAttachment().getBikeMachineKey();
                                    String bikeMachinePassword = response.body().getAttachment().getBikeMachinePassword();
                                    // Each string must hold at least 16 (key) and 6 (password)
                                    // comma-separated integers in the byte range -128 to 127.
                                    // Fewer parts or an out-of-range number throws inside this
                                    // callback.
                                    String[] rawKey = bikeMachineKey.split(",");
                                    String[] rawPassword = bikeMachinePassword.split(",");
                                    for (int i = 0; i < 16; i++) {
                                        key[i] = Byte.parseByte(rawKey[i]);
                                    }
                                    for (int i = 0; i < 6; i++) {
                                        password[i] = Byte.parseByte(rawPassword[i]);
                                    }

                                    // Registered before the Bluetooth state is tested, so a later
                                    // switch-on also starts the search.
                                    BleHelper.getInstance().registerStateListener(bluetoothSwitchListener);
                                    if (BleHelper.getInstance().isBluetoothEnabled()) {
                                        Log.i(logTag, "蓝牙是开启状态");
                                        if (BikeLockManager.getInstance().isConnected(macAddress)) {
                                            Log.i(logTag,"蓝牙连接着");
                                            // restoreSession reuses the token saved by
                                            // onTokenReceived, so no new token exchange is needed.
                                            // queryPower then updates batteryLevel, and
                                            // onPowerReport drops off only if isReturning is
                                            // already set.
                                            BikeLockManager.getInstance().restoreSession(macAddress,((MyApplication)getApplication()).getBtToken(), password, key);
                                            BikeLockManager.getInstance().setLockCallback(bluetoothConnectionListener);
                                            BikeLockManager.getInstance().queryPower();
                                        } else {
                                            Log.i(logTag, "蓝牙未连接，开始搜索蓝牙");
                                            BikeLockManager.getInstance().startSearch(10000, bluetoothSearchListener, bluetoothConnectionListener);
                                        }
                                    } else {
                                        Log.i(logTag,"蓝牙未开启，开启蓝牙");
                                        BleHelper.getInstance().openBluetooth();
                                    }
                                }
                            }else {
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }else {
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<QueryLockBean> call, Throwable throwable) {
                        progressLayout.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Server-only return used for lock type 1; it sends an empty battery value and action 0. On
     * 200 the prize flag picks the next screen: 1 opens the reward screen, 2 asks about a free
     * ride, and anything else starts payment. Each path leaves this activity.
     */
    private void dropOffBike() {
        // 先上传行为数据
        uploadReturnStart();
        ApiClient.getInstance()
                .getService("https://api.bikeshare.example/")
                .returnBike(((MyApplication)getApplication()).buildRequestParams(),orderId,bikeId,lockType+"","","0")
                .enqueue(new Callback<DropOffBikeBean>() {
                    @Override
                    public void onResponse(Call<DropOffBikeBean> call, Response<DropOffBikeBean> response) {
                        // Every reply closes the progress dialog.
                        handler.sendEmptyMessage(3);
                        if(response.isSuccessful()&&response.body()!=null){
                            if (response.body().getStatus() == 200) {
                                DropOffBikeBean.AttachmentBean attachment = response.body().getAttachment();
                                // A missing attachment counts as no prize and leads to payment.
                                String isprize = attachment != null ? attachment.getIsprize() : null;
                                if ("1".equals(isprize)) {
                                    Intent intent = new Intent(context, CompleteRedActivity.class);
                                    // Only the first prize detail's coupon count is passed. With
                                    // no details the reward screen opens without those extras.
                                    List<DropOffBikeBean.AttachmentBean.PrizeDetailBean> prizeDetail = response.body().getAttachment().getPrizeDetail();
                                    if (prizeDetail != null && prizeDetail.size() > 0) {
                                        intent.putExtra("couponsCount", prizeDetail.get(0).getCouponsCount());
                                        intent.putExtra("prizeAmount", response.body().getAttachment().getPrizeMsg());
                                    }
                                    startActivity(intent);
                                    finish();
                                } else if ("2".equals(isprize)){
                                        ConfirmDialog confirmDialog = new ConfirmDialog(BikeInRidingActivity.this);
                                        confirmDialog.setTitle(getString(R.string.dialogTitle));
                                        confirmDialog.setMessage("此次骑行将不收取费用。");
                                        confirmDialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                confirmDialog.dismiss();
                                                startActivity(new Intent(context, MainActivity.class));
                                                finish();
                                            }
                                        });
                                        confirmDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                                            @Override
                                            public void onCancel() {
                                                confirmDialog.dismiss();
                                                finish();
                                            }
                                        });
                                        confirmDialog.setCancelable(false);
                                        confirmDialog.show();
                                } else {
                                    CarUnlockHelper.payOrder(BikeInRidingActivity.this, orderId,bikeId);
                                    finish();
                                }
                                // 上传还车成功行为数据
                                uploadReturnSuccess();
                            } else if (response.body().getStatus() == 404) {
                                // Statuses 404, 403 and 400 get fixed messages and log their own
                                // code. Any other status shows the server message and logs that
                                // status.
                                ToastUtil.makeText(context, "您距离单车太远", Toast.LENGTH_LONG).show();
                                uploadReturnFailure(404,"您距离单车太远");
                            } else if (response.body().getStatus() == 403) {
                                ToastUtil.makeText(context, "与单车通信失败,请重试", Toast.LENGTH_LONG).show();
                                uploadReturnFailure(403,"与单车通信失败");
                            } else if (response.body().getStatus() == 400) {
                                ToastUtil.makeText(context, "还车失败,请重试", Toast.LENGTH_LONG).show();
                                uploadReturnFailure(400,"还车失败");
                            } else {
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                uploadReturnFailure(response.body().getStatus(),response.body().getMessage());
                            }
                        } else {
                            // A non-2xx or empty reply ends the return, so the next tap starts
                            // over from the fence check.
                            isReturning = false;
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<DropOffBikeBean> call, Throwable throwable) {
                        handler.sendEmptyMessage(3);
                        ToastUtil.makeText(context, getResources().getString(R.string.dropOffBikeFailure), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Return for the Bluetooth lock types. batteryStatus is sent as text and is empty when the
     * lock was not found. mac is disconnected on success. action is 0 after a lock check and 1
     * from onSearchStopped. Prize handling matches dropOffBike.
     */
    private void dropOffBikeWithLock(String batteryStatus, String mac, String action) {
        Log.i(logTag, "发送蓝牙还车请求");
        // 先上传行为数据
        uploadReturnStart();

        ApiClient.getInstance()
                .getService("https://api.bikeshare.example/")
                .returnBike(((MyApplication)getApplication()).buildRequestParams(),orderId,bikeId,lockType+"",batteryStatus,action)
                .enqueue(new Callback<DropOffBikeBean>() {
                    @Override
                    public void onResponse(Call<DropOffBikeBean> call, Response<DropOffBikeBean> response) {
                        // Any HTTP reply clears the lock-closed flag, so the next return checks
                        // the lock again instead of relying on an earlier close report.
                        SharedPrefsHelper.getInstance(BikeInRidingActivity.this).putBoolean("LockIsClose", false);
                        handler.sendEmptyMessage(3);
                        if (response.isSuccessful()&&response.body()!=null) {
                            if (response.body().getStatus() == 200) {
                                // The link is dropped before any screen change, so it does not
                                // outlive the finished ride.
                                BleHelper.getInstance().disconnect(mac);
                                String isprize = null;
                                DropOffBikeBean.AttachmentBean attachment = response.body().getAttachment();
                                if (attachment != null) {
                                    isprize = attachment.getIsprize();
                                }
                                if ("1".equals(isprize)) {
                                    Intent intent = new Intent(context, CompleteRedActivity.class);
                                    List<DropOffBikeBean.AttachmentBean.PrizeDetailBean> prizeDetail = response.body().getAttachment().getPrizeDetail();
                                    if (prizeDetail != null && prizeDetail.size() > 0) {
                                        intent.putExtra("couponsCount", prizeDetail.get(0).getCouponsCount());
                                        intent.putExtra("prizeAmount", response.body().getAttachment().getPrizeMsg());
                                    }
                                    startActivity(intent);
                                    finish();
                                } else if ("2".equals(isprize)){
                                    ConfirmDialog confirmDialog = new ConfirmDialog(BikeInRidingActivity.this);
                                    confirmDialog.setTitle(getString(R.string.dialogTitle));
                                    confirmDialog.setMessage("此次骑行将不收取费用。");
                                    confirmDialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            confirmDialog.dismiss();
                                            startActivity(new Intent(context, MainActivity.class));
                                            finish();
                                        }
                                    });
                                    confirmDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                                        @Override
                                        public void onCancel() {
                                            confirmDialog.dismiss();
                                            finish();
                                        }
                                    });
                                    confirmDialog.setCancelable(false);
                                    confirmDialog.show();
                                } else {
                                    CarUnlockHelper.payOrder(BikeInRidingActivity.this, orderId,bikeId);
                                    finish();
                                }
                                // 上传还车成功行为数据
                                uploadReturnSuccess();
                            } else {
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                uploadReturnFailure(response.body().getStatus(),response.body().getMessage());
                            }
                        } else {
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                            // A non-2xx or empty reply is logged with code 404 and a server-error
                            // message.
                            uploadReturnFailure(404,"服务器异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<DropOffBikeBean> call, Throwable throwable) {
                        handler.sendEmptyMessage(3);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void checkFenceForReturn() {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("还车中...");
        dialog.setCancelable(false);
        dialog.show();
        // Stored in the field so handler messages 2, 3 and 4 reuse this dialog instead of creating
        // another.
        progressDialog = dialog;

        ApiClient.getInstance()
                .getService("https://api.bikeshare.example/")
                .getViolationJudgment(((MyApplication)getApplication()).buildRequestParams(),orderId)
                .enqueue(new Callback<JudgmentBean>() {
                    @Override
                    public void onResponse(Call<JudgmentBean> call, Response<JudgmentBean> response) {
                        if (response.isSuccessful()&&response.body()!=null) {
                            if (response.body().getStatus() == 200) {
                                Log.i(logTag,"请求结果：在围栏内");
                                doReturnByLockType();
                            } else if (response.body().getStatus() == 401 || response.body().getStatus() == 402) {
                                Log.i(logTag,"请求结果：不在围栏内");
                                // The attachment is read only for these two statuses, and its
                                // message is shown to the rider as it is.
                                String dialogMessage = response.body().getAttachment().getMessage();
                                ConfirmDialog confirmDialog = new ConfirmDialog(BikeInRidingActivity.this);
                                confirmDialog.setTitle(getString(R.string.dialogTitle));
                                confirmDialog.setMessage(dialogMessage);
                                confirmDialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The progress dialog stays open on confirm. The return
                                        // steps that follow close it through handler message 3.
                                        doReturnByLockType();
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                                    @Override
                                    public void onCancel() {
                                        // Cancel closes the progress dialog and ends the return.
                                        isReturning = false;
                                        handler.sendEmptyMessage(3);
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.setCancelable(false);
                                confirmDialog.show();
                            } else {
                                handler.sendEmptyMessage(3);
                                isReturning = false;
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            handler.sendEmptyMessage(3);
                            isReturning = false;
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JudgmentBean> call, Throwable throwable) {
                        isReturning = false;
                        handler.sendEmptyMessage(3);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Red-bike return, first step. It uses the inline spinner rather than the dialog and asks
     * whether the bike is inside a hotspot. 200 returns at once; any other status warns that the
     * ride is charged without reward and lets the rider continue or cancel.
     */
    private void confirmReturnOutsideFence() {
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance()
                .getService("https://api.bikeshare.example/")
                .checkBikeInPackageHotspot(((MyApplication)getApplication()).buildRequestParams())
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        progressLayout.setVisibility(View.GONE);
                        if (response.isSuccessful()&&response.body()!=null) {
                            if (response.body().getStatus() == 200) {
                                doReturnByLockType();
                            } else {
                                ConfirmDialog confirmDialog = new ConfirmDialog(BikeInRidingActivity.this);
                                confirmDialog.setTitle(getString(R.string.dialogTitle));
                                confirmDialog.setMessage("还未骑入热点区域内，现在还车将收取费用不能得到奖励，请确认是否继续?");
                                confirmDialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        doReturnByLockType();
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                                    @Override
                                    public void onCancel() {
                                        isReturning = false;
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.setCancelable(false);
                                confirmDialog.show();
                            }
                        } else {
                            // An unusable reply or a network failure ends the return without a
                            // message, apart from hiding the spinner.
                            isReturning = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        progressLayout.setVisibility(View.GONE);
                        isReturning = false;
                    }
                });
    }

    /**
     * Chooses the return route. Type 1 goes straight to the server. Types 2 to 4 skip Bluetooth
     * when the LockIsClose flag is set. Otherwise they check the lock over an existing connection,
     * search for it, or turn Bluetooth on first. Any other lockType does nothing.
     */
    private void doReturnByLockType() {
        // 锁类型为1时直接请求还车
        if(lockType == 1){
            dropOffBike();
        }
        else if(lockType == 2 || lockType == 3 || lockType == 4) { // 可以换车的情形
            Log.i(logTag,"可以换车，开始与蓝牙交互");
            // 锁曾关过，则直接还车
            if(SharedPrefsHelper.getInstance(BikeInRidingActivity.this).getBoolean("LockIsClose")){
                Log.i(logTag,"锁曾关过，开始关锁还车");
                dropOffBikeWithLock(batteryLevel + "", macAddress, "0");
            } else {
                // 判断蓝牙连接情况
                if(BleHelper.getInstance().isBluetoothEnabled()){
                    Log.i(logTag,"锁没关过，蓝牙是开启的");
                    if (BikeLockManager.getInstance().isConnected(macAddress)) {
                        Log.i(logTag, "蓝牙本已连接着");
                        Log.i(logTag, "开始检查锁的开关状态");
                        // The answer arrives in onLockStateReceived, which either asks the rider
                        // to close the lock or goes on to the power query.
                        BikeLockManager.getInstance().queryLockState();
                    } else {
                        Log.i(logTag, "蓝牙未连接，开始搜索蓝牙");
                        // The device is set up before the search, and the search callbacks then
                        // drive the connect, token and lock-state steps.
                        BleHelper.getInstance().setupDevice(macAddress,0);
                        BleHelper.getInstance().prepareDevice(macAddress);
                        BikeLockManager.getInstance().startSearch(10000, bluetoothSearchListener, bluetoothConnectionListener);
                    }
                }
                else {
                    Log.i(logTag,"锁没关过，蓝牙也没开启");
                    // The search is not started here. bluetoothSwitchListener starts it when the
                    // adapter reports that it is on.
                    BleHelper.getInstance().openBluetooth();
                }

            }

        }


    }

    /**
     * Called from onLockClosed. It reports the bike's position and, on any HTTP reply, stores
     * LockIsClose true so a later return tap skips the Bluetooth check.
     */
    private void setLockClosed(){
        ApiClient.getInstance()
                .getService("https://api.bikeshare.example/")
                .reportBikeLocation(((MyApplication)getApplication()).buildRequestParams(),bikeId,licenseTag,orderId)
                .enqueue(new Callback<ResultBean>() {
                    @Override
                    public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                        SharedPrefsHelper.getInstance(context).putBoolean("LockIsClose",true);
                    }

                    @Override
                    public void onFailure(Call<ResultBean> call, Throwable throwable) {
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Asks the server for the current unfinished order. Status 15 offers payment for it, 10 opens
     * the QR scanner after the camera permission, and any other status goes to the main screen
     * with isLogin. If there is no unfinished order, it goes to the main screen without that
     * extra.
     */
    private void checkUnfinishedOrder() {
        ApiClient.getInstance()
                .getService("https://api.bikeshare.example/")
                .getUnfinishedOrders(((MyApplication)getApplication()).buildRequestParams())
                .enqueue(new Callback<UnFinishOrderBean>() {
                    @Override
                    public void onResponse(Call<UnFinishOrderBean> call, Response<UnFinishOrderBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                if (response.body().getAttachment().getIsUnfinished() != 0) {
                                    if (response.body().getAttachment().getStatus() == 15) {
                                        // orderId and bikeId are replaced with the server's values
                                        // before payment uses them.
                                        orderId = response.body().getAttachment().getOrderId();
                                        bikeId = response.body().getAttachment().getOrderModel().getBikeModel().getBikeId();
                                        ConfirmDialog confirmDialog = new ConfirmDialog(BikeInRidingActivity.this);
                                        confirmDialog.setTitle(getString(R.string.dialogTitle));
                                        confirmDialog.setMessage("您已还车，请去结算");
                                        confirmDialog.setConfirmButton("支付", new ConfirmDialog.ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                CarUnlockHelper.payOrder(BikeInRidingActivity.this, orderId,bikeId);
                                                finish();
                                                confirmDialog.dismiss();
                                            }
                                        });
                                        confirmDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                                            @Override
                                            public void onCancel() {
                                                confirmDialog.dismiss();
                                            }
                                        });
                                        confirmDialog.setCancelable(false);
                                        confirmDialog.show();
                                    } else if (response.body().getAttachment().getStatus() == 10) {
                                        // The scanner opens directly if the camera is allowed;
                                        // otherwise it opens after the permission result.
                                        checkCameraPermission();
                                    } else {
                                        Intent intent = new Intent(context, MainActivity.class);
                                        intent.putExtra("isLogin", true);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UnFinishOrderBean> call, Throwable throwable) {
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Called from every onResume. The first call creates the helper and attaches locationMarker if
     * it exists; later calls only restart it.
     */
    private void initTrackingHelper() {
        if (trackingHelper != null) {
            trackingHelper.start();
        } else {
            trackingHelper = new CompassHelper(BikeInRidingActivity.this);
            trackingHelper.start();
            // If no marker exists yet, onLocationChanged attaches it on the first good fix.
            if (trackingHelper.getMarker() == null && mapOverlayHelper.locationMarker != null) {
                trackingHelper.setMarker(mapOverlayHelper.locationMarker);
            }
        }
    }

    /**
     * Request code 31 leads back to openScanner through onRequestPermissionsResult once granted.
     * Below API 23 the scanner opens directly.
     */
    private void checkCameraPermission() {
        if(Build.VERSION.SDK_INT>=23)
        {
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},31);
            }else {
                openScanner();
            }
        }else {
            openScanner();
        }
    }

    private void openScanner(){
        Intent intent = new Intent(context, ScanBikeQrActivity.class);
        intent.putExtra("bikeId",bikeId);
        intent.putExtra("orderId",orderId);
        intent.putExtra("bikeLicenseDesignated",licenseTag);
        intent.putExtra("lockType",lockType);
        // requestCode 7 travels as an ordinary extra. The scanner is started with startActivity,
        // not for a result.
        intent.putExtra("requestCode",7);
        startActivity(intent);
    }

    /**
     * Receives results at the client's 5-second interval. A null result offers only an exit. A
     * good fix stores the position in the field and the application, along with the address. The
     * first good fix also centres the map, creates the marker and loads the city detail. Failures
     * show one dialog, and only for the first result.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            new AlertDialog.Builder(context)
                    .setTitle("小兔提示")
                    .setMessage("启动定位似乎出现了异常，请您退出应用重试。")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ActivityStack.getInstance().exitApp(context);
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            // Stored before branching, so the failure dialogs below can select on it.
            locationErrorCode = aMapLocation.getErrorCode();
            if(aMapLocation.getErrorCode() == 0){
                currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                ((MyApplication)getApplication()).savePosition(currentLatLng.latitude+"",currentLatLng.longitude+"");

                address = aMapLocation.getAddress();
                if (mapOverlayHelper.locationMarker != null) {
                    // Only reached once a good fix has created locationMarker.
                    mapOverlayHelper.locationMarker.setPosition(currentLatLng);
                } else {
                    // Cleared here as well, so a failure after a good first fix shows no
                    // first-location dialog.
                    isFirstLocation = false;
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 16, 0, 0)));
                    mapOverlayHelper.addLocationMarker(currentLatLng);
                    mapOverlayHelper.locationMarker.setClickable(false);
                    trackingHelper.setMarker(mapOverlayHelper.locationMarker);
                    // The city detail is requested only when a non-empty city code and an ad code
                    // are present. This branch runs once, so without them the range outline is not
                    // drawn for this ride.
                    if(aMapLocation.getCityCode()!=null&&!aMapLocation.getCityCode().equals("")&&aMapLocation.getAdCode()!=null){
                        ((MyApplication)getApplication()).setAreaCode(aMapLocation.getCityCode());
                        ((MyApplication)getApplication()).setAdCode(aMapLocation.getAdCode());
                        loadCityDetail();
                    }
                }

            }else {
                // isFirstLocation is cleared even on failure, so the dialog shows once. A later
                // good fix still adds the marker, because the success path checks for it.
                if (isFirstLocation) {
                    isFirstLocation = false;
                    // Codes 13, 6, 18 and 19 share the location-settings dialog. 12 points to the
                    // app's permission settings, 4 to general settings, 9 offers only an exit, and
                    // any other code gets a network message.
                    if (locationErrorCode == 13 || locationErrorCode == 6 || locationErrorCode == 18 || locationErrorCode == 19) {
                        new AlertDialog.Builder(context)
                                .setTitle(getString(R.string.dialogTitle))
                                .setMessage(getString(R.string.LocationServiceRemind))
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        // Request code 9 makes onActivityResult run
                                        // checkLocationService again on returning from settings.
                                        startActivityForResult(intent, 9);
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    } else if (locationErrorCode == 12) {
                        new AlertDialog.Builder(context)
                                .setTitle("小兔提示")
                                .setMessage("您拒绝了某些权限，部分功能将无法使用，请您到设置中开启权限。")
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        startActivity(intent);
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    } else if (locationErrorCode == 4) {
                        new AlertDialog.Builder(context)
                                .setTitle("小兔提示")
                                .setMessage("定位失败，您的网络似乎不太畅通。")
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                        startActivity(intent);
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    } else if (locationErrorCode == 9) {
                        new AlertDialog.Builder(context)
                                .setTitle("小兔提示")
                                .setMessage("启动定位似乎出现了异常，请您退出重试。")
                                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        ActivityStack.getInstance().exitApp(context);
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    } else {
                        new AlertDialog.Builder(context)
                                .setTitle("小兔提示")
                                .setMessage("获取位置信息失败，您的网络似乎不太畅通。")
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                        startActivity(intent);
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }
                }
            }

        }
    }


    /**
     * Returning false leaves the map's default marker handling in place.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * The task only posts message 1, so the clock update runs on the handler's main thread rather
     * than the timer thread. The first tick fires at once and then once a second. The null checks
     * stop a repeated call from scheduling a second task. The method also takes the wake lock.
     */
    private void startRideTimer() {
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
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
     * A partial wake lock keeps the CPU running so the ride timer and heartbeats keep going with
     * the screen off. It is released by the exit path in handleBackPress or in onDestroy.
     */
    private void acquireWakeLock() {
        // Only the first call acquires, because of the null check, so a single release is enough.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this
                    .getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                    "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * The field is nulled after release, so a second call, such as onDestroy after the back-press
     * exit, does nothing.
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Created on the main thread, so every message runs there. Code 1 ticks the ride clock, 2
     * rewords the dialog after a slow search, 3 closes the dialog and cancels the search
     * countdown, and 4 shows the dialog for a search.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    ridingSeconds++;
                    durationText.setText(TimeUtils.formatClock(ridingSeconds + "", 1));

                    // tickCount is 0 on the first tick after resuming and a multiple of 600 every
                    // 600 ticks after that. At one tick per second, a heartbeat goes out on resume
                    // and then every ten minutes while resumed.
                    if (isResumed && tickCount % 600 == 0) {
                        uploadHeartbeatStart();
                        sendHeartbeat();
                    }

                    tickCount++;
                    break;
                }
                case 2: {
                    // Only rewords an existing dialog. With none, the message is just logged.
                    if (isReturning && progressDialog != null) {
                        Log.i(logTag, "还车中，请耐心等待...");
                        progressDialog.setMessage("还车中，请耐心等待...");
                        progressDialog.show();
                    } else if (progressDialog != null) {
                        Log.i(logTag, "连接中，请耐心等待...");
                        progressDialog.setMessage("连接中，请耐心等待...");
                        progressDialog.show();
                    } else {
                        Log.i(logTag,"搜索到后，没有更新提示语");
                    }
                    break;
                }
                case 3: {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // 将上一个定时任务取消
                    if (searchCountDown != null) {
                        searchCountDown.cancel();
                        searchCountDown = null;
                    }
                    break;
                }
                case 4: {
                    // Creates the dialog on demand for searches that do not pass through
                    // checkFenceForReturn, then picks wording by whether a return is in progress.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(BikeInRidingActivity.this);
                        progressDialog.setCancelable(false);
                    }
                    if (isReturning) {
                        progressDialog.setMessage("还车中...");
                    } else {
                        progressDialog.setMessage("正在连接单车...");
                    }

                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };

    private BroadcastReceiver geoFenceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity broadcasts reach this receiver through the same filter and are ignored
            // by this action test.
            if (intent.getAction().equals(
                    GEOFENCE_BROADCAST_ACTION)) {
                Bundle bundle = intent.getExtras();
                // customId is the hotspotId given in addGeoFences. It is used here only in log
                // lines.
                int status = bundle.getInt("event");
                String customId = bundle.getString("customId");
                bundle.getString("fenceid");
                GeoFence fence = bundle.getParcelable("fence");
                // Event 1 means entered, 2 means left, and 4 means stayed. Entering shows the
                // geofence popup and leaving dismisses it.
                switch (status) {
                    case 1:
                        Log.d("围栏广播监听", "进入了"+customId);
                        showGeoFencePopup();
                        break;
                    case 2:
                        Log.d("围栏广播监听", "出去了"+customId);
                        // popupWindow is null until the first entry event, hence the check before
                        // dismissing.
                        if (popupWindow!=null) {
                            popupWindow.dismiss();
                        }
                        break;
                    case 4:
                        Log.d("围栏广播监听", "在围栏内停留了10分钟"+customId);
                        break;
                    default:
                        break;
                }
            }
        }

    };

    /**
     * Bluetooth search callbacks: onSearchStarted, onDeviceFounded for each device found,
     * onSearchStopped when nothing was found in time, and onSearchCanceled when the search is stopped.
     */
    private final SearchResponse bluetoothSearchListener = new SearchResponse() {
        // Shows the progress dialog through message 4 and starts an eight-second countdown whose
        // finish posts message 2 to reword it. A successful connect or message 3 cancels the
        // countdown first.
        @Override
        public void onSearchStarted() {
            Log.i(logTag, "开始搜索蓝牙");
            handler.sendEmptyMessage(4);

            searchCountDown = new CountDownTimer(8000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    Log.i(logTag, "开始搜索时间大于5秒了");
                    handler.sendEmptyMessage(2);
                }
            };

            searchCountDown.start();
        }

        @Override
        public void onDeviceFounded(SearchResult result) {
            // Only advertisements whose scan record bytes 5 and 6 are 1 and 2 are considered, and
            // among those only the one whose address equals macAddress.
            if (result.scanRecord[5] == 1 && result.scanRecord[6] == 2) {
                Log.i(logTag,"搜索中..."+result.getAddress());
                if (result.getAddress().equals(macAddress)) {
                    BleHelper.getInstance().stopSearch();
                    Log.i(logTag, "搜索到了bikeId=" + bikeId + "   " + macAddress);

                    handler.sendEmptyMessage(2);
                    // Byte 14 of this advertisement is kept as batteryLevel. The byte is signed,
                    // so it is widened to an int as is.
                    batteryLevel = result.scanRecord[14];
                    // The connect uses the password and key parsed in queryLockInfo. Once
                    // connected, the token request leads to onTokenReceived, which continues the
                    // return if one is pending.
                    BikeLockManager.getInstance().connect(macAddress,password,key,new BikeLockManager.ConnectCallback() {
                        @Override
                        public void onConnected() {
                            Log.i(logTag, "连接成功");
                            BikeLockManager.getInstance().requestToken();
                            if(searchCountDown != null){
                                searchCountDown.cancel();
                                searchCountDown = null;
                            }
                        }

                        @Override
                        public void onConnectFailed() {
                            // A failed connect matters only during a return. Outside one it is
                            // silent.
                            if (isReturning) {
                                isReturning = false;
                                final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                                confirmDialog.setTitle(getString(R.string.dialogTitle));
                                confirmDialog.setMessage("对不起！连接失败，您可以再次尝试。");
                                confirmDialog.setConfirmButton("确认", new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        confirmDialog.dismiss();
                                        BleHelper.getInstance().disconnect(macAddress);
                                    }
                                });
                                confirmDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                                    @Override
                                    public void onCancel() {
                                        confirmDialog.dismiss();
                                        BleHelper.getInstance().disconnect(macAddress);
                                    }
                                });
                                confirmDialog.show();

                                handler.sendEmptyMessage(3);

                                // 上传还车失败数据
                                uploadReturnFailure(0,"还车时连接蓝牙失败");
                            }
                        }
                    });
                }
            }

        }

        // If a return is pending, it still goes ahead on the server with an empty battery value
        // and action 1. isReturning is cleared first, so no later callback repeats it.
        @Override
        public void onSearchStopped() {
            Log.i(logTag, "未搜索到蓝牙");
            // 上传还车失败数据
            uploadReturnFailure(0,"未找到该单车");
            handler.sendEmptyMessage(3);
            if (isReturning) {
                isReturning = false;
                dropOffBikeWithLock("", macAddress, "1");
            }
        }

        // During a return the dialog stays up for the steps that follow; otherwise it is closed.
        @Override
        public void onSearchCanceled() {
            if (!isReturning) {
                handler.sendEmptyMessage(3);
            }
        }

    };

    /**
     * Lock replies drive the return chain of token, lock state, power and, for type 4, a close
     * command, ending in dropOffBikeWithLock. Outside a return the same replies only close the
     * dialog or update batteryLevel.
     */
    private BikeLockManager.LockCallback bluetoothConnectionListener = new BikeLockManager.LockCallback() {
        // The token is kept in the application, so queryLockInfo can later restore the session
        // without a new exchange.
        @Override
        public void onTokenReceived(byte[] token) {
            Log.i(logTag,"获得了Token");

            ((MyApplication)getApplication()).setBtToken(token);
            Log.i(logTag,"是否要还车isReturnBike=" + isReturning);
            if (isReturning) {
                Log.i(logTag,"开始检查锁的开关状态");
                BikeLockManager.getInstance().queryLockState();
            } else {
                handler.sendEmptyMessage(3);
            }
        }

        // An open lock stops the return here: the dialog asks the rider to close it and tap return
        // again. A closed lock continues to the power query.
        @Override
        public void onLockStateReceived(boolean isOpened) {
            if (isOpened) {
                Log.i(logTag,"锁的状态：开");
                handler.sendEmptyMessage(3);
                final ConfirmDialog confirmDialog = new ConfirmDialog(BikeInRidingActivity.this);
                confirmDialog.setTitle(getString(R.string.dialogTitle));
                confirmDialog.setMessage("请您关闭车锁后再点“还车”进行结算");
                confirmDialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setCancelable(false);
                confirmDialog.show();
            } else {
                Log.i(logTag,"锁的状态：关");
                Log.i(logTag,"开始查询锁的电量");
                BikeLockManager.getInstance().queryPower();
            }
        }

        @Override
        public void onPowerReport(byte battery) {
            Log.i(logTag,"获得了电量");

            // Stored even outside a return, so a later drop-off through the LockIsClose flag sends
            // the latest value.
            batteryLevel = battery;

            // Type 4 locks are closed by command, and onCloseResult then sends the drop-off.
            // The other types drop off directly with the battery value just read.
            if (lockType == 4 && isReturning) {
                BikeLockManager.getInstance().closeLock();
                Log.i(logTag,"是否要还车isReturnBike=" + isReturning);
            } else if (isReturning) {
                dropOffBikeWithLock(battery + "", macAddress, "0");
            }
        }

        // Either outcome sends the drop-off with the stored battery value, and the server reply
        // decides the result.
        @Override
        public void onCloseResult(boolean isSuccess) {
            if (isSuccess) {
                dropOffBikeWithLock(batteryLevel+"",macAddress,"0");
            } else {
                dropOffBikeWithLock(batteryLevel+"",macAddress,"0");
            }
        }

        // The lock's closed report goes to setLockClosed whatever its argument.
        @Override
        public void onLockClosed(boolean closed) {
            setLockClosed();
        }
    };

    /**
     * Inflates a new popup that cannot take focus and that outside touches do not close. It is
     * placed at the top right, below the toolbar and status bar plus 30 px.
     */
    private void showGeoFencePopup() {
        View popupView = View.inflate(context, R.layout.popup_enter_geofence, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int[] location = new int[2];
        mapView.getLocationInWindow(location);

        popupWindow.showAtLocation(mapView, Gravity.TOP | Gravity.RIGHT, 0, getResources().getDimensionPixelSize(R.dimen.toolbar_height) +  DensityUtil.getStatusBarHeight(context) + 30);
    }

    /**
     * Back never just closes this screen; it always goes through the two-press exit.
     */
    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * The first press sets exitPending and shows a toast, and a one-shot Timer clears the flag
     * after three seconds. A second press within that time releases the wake lock and exits the
     * whole app.
     */
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            ToastUtil.makeText(this, "订单进行中，再按一次退出应用", Toast.LENGTH_LONG).show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread and only writes the flag.
                    exitPending = false;
                }
            }, 3000);
        } else {
            releaseWakeLock();
            ActivityStack.getInstance().exitApp(context);
        }
    }

    /**
     * Releases everything this screen started: the Bluetooth listener and link, the ride timer and
     * task, the search countdown, the geofence receiver, the wake lock, the location client, the
     * geofences and the map view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        BleHelper.getInstance().unregisterStateListener(bluetoothSwitchListener);
        if (macAddress != null) {
            BleHelper.getInstance().disconnect(macAddress);
        }
        if(timer!=null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (searchCountDown != null) {
            searchCountDown.cancel();
            searchCountDown = null;
        }
        // Pairs with the registerReceiver call in initGeoFence, which always runs in onCreate.
        unregisterReceiver(geoFenceReceiver);
        releaseWakeLock();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        if (geoFenceClient != null) {
            geoFenceClient.removeGeoFence();
        }
        mapView.onDestroy();
    }

    /**
     * 检测定位服务是否打开
     */
    private void checkLocationService() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is tested. If it is off, the dialog sends the rider to location
        // settings with request code 9, and onActivityResult calls this method again on each
        // return.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startLocation();
        } else {
            final ConfirmDialog confirmDialog = new ConfirmDialog(BikeInRidingActivity.this);
            confirmDialog.setCancelableOnBack(true);
            confirmDialog.setTitle(getString(R.string.dialogTitle));
            confirmDialog.setMessage(getString(R.string.LocationServiceRemind));
            confirmDialog.setConfirmButton("去设置",new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 9);
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setCancelable(false);
            confirmDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the location-settings request is handled; any other result is ignored.
        if (requestCode == 9) {
            checkLocationService();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only when the first result is granted. Code 30 continues to the location check,
        // code 31 opens the scanner, and a denial does nothing here.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 30) {
                checkLocationService();
            } else if (requestCode == 31) {
                openScanner();
            }
        }
    }

    /**
     * Starts periodic fixes from the client built in initMap, skipping the call if no client
     * exists.
     */
    private void startLocation() {
        if (mlocationClient != null && mlocationClient != null) {
            mlocationClient.startLocation();
        }
    }

    /**
     * Posts the ride heartbeat to a different service root than the other calls. errorCode 0 is
     * success; anything else is shown and logged with its code. A network failure shows a toast
     * but logs nothing.
     */
    private void sendHeartbeat() {
        ApiClient.getInstance()
                .getService("https://u.bikeshare.example/")
                .postBikeHeart(((MyApplication)getApplication()).buildRequestParams(),orderId,bikeId,lockType+"","0")
                .enqueue(new Callback<HeartBean>() {
                    @Override
                    public void onResponse(Call<HeartBean> call, Response<HeartBean> response) {
                        if(response.isSuccessful()&&response.body()!=null){
                            if(response.body().getErrorCode() == 0){
                                Log.i("heart","heart");
                                uploadHeartbeatSuccess();
                            }else {
                                ToastUtil.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                                uploadHeartbeatFailure(response.body().getErrorCode(),response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HeartBean> call, Throwable t) {
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The log helpers differ only in positional codes. The first is 6 for return events and 7 for
     * heartbeat events; the second is 1 for start, 2 for success and 3 for failure.
     */
    private void uploadReturnStart() {
        NetworkUtil.uploadLog(this,address,bikeId,licenseTag,lockType+"",orderId,
                "","6","1","0","","");
    }
    private void uploadReturnSuccess() {
        NetworkUtil.uploadLog(this,address,bikeId,licenseTag,lockType+"",orderId,
                "","6","2","0","200","");
    }

    /**
     * Failure entries also carry the error code and message. Bluetooth-side failures that have no
     * server status pass 0.
     */
    private void uploadReturnFailure(int errorCode,String errorMessage) {
        NetworkUtil.uploadLog(this,address,bikeId,licenseTag,lockType+"",orderId,
                "","6","3","4",errorCode+"",errorMessage);
    }

    private void uploadHeartbeatStart() {
        NetworkUtil.uploadLog(this,address,bikeId,licenseTag,lockType+"",orderId,
                "","7","1","0","","");
    }
    private void uploadHeartbeatSuccess() {
        NetworkUtil.uploadLog(this,address,bikeId,licenseTag,lockType+"",orderId,
                "","7","2","0","200","");
    }

    /**
     * Same layout as uploadReturnFailure, with the heartbeat event code; it is called with the
     * server's errorCode and message.
     */
    private void uploadHeartbeatFailure(int errorCode,String errorMessage) {
        NetworkUtil.uploadLog(this,address,bikeId,licenseTag,lockType+"",orderId,
                "","7","3","4",errorCode+"",errorMessage);
    }
}
