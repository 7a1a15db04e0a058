/*
 * Runs the main map screen of a car and bike rental client. It locates the user with the AMap
 * location client, loads the city's service area, draws park or bike markers through
 * MapOverlayManager, and slides bottom panels in and out for park details, empty parks, a car
 * reservation countdown and red-packet bikes. Start-up goes through checkLocationService, the
 * first fix in onLocationChanged and loadCityDetail, then either checkUnfinishedOrder or the same
 * init steps run directly; both end by choosing trip mode 1 (park markers) or 2 (bike markers) in
 * switchServiceMode. Most steps are Retrofit calls whose callbacks update views and shared fields
 * such as currentOrderId, currentLatLng and countDownTimer, and later clicks, EventBus events and
 * onActivityResult read those fields. MyApplication holds the trip mode, the secondary (city)
 * mode, the uid and the request parameters that nearly every branch consults.
 */
package com.lorvario.kuaitu.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.adapter.ParkDetailPagerAdapter;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.bean.AdPopBean;
import com.lorvario.kuaitu.bean.AdTopBean;
import com.lorvario.kuaitu.bean.AnimalEvent;
import com.lorvario.kuaitu.bean.BaseBean;
import com.lorvario.kuaitu.bean.BikeAroundBean;
import com.lorvario.kuaitu.bean.CancelOrder;
import com.lorvario.kuaitu.bean.CheckCarOrderBean;
import com.lorvario.kuaitu.bean.CityDetailBean;
import com.lorvario.kuaitu.bean.ConfirmCertifyBean;
import com.lorvario.kuaitu.bean.GetRemindBean;
import com.lorvario.kuaitu.bean.InitBean;
import com.lorvario.kuaitu.bean.MsgRedBean;
import com.lorvario.kuaitu.bean.NearCarBean;
import com.lorvario.kuaitu.bean.OperateBean;
import com.lorvario.kuaitu.bean.OrderDetailBean;
import com.lorvario.kuaitu.bean.ParkBean;
import com.lorvario.kuaitu.bean.ParkDetailBean;
import com.lorvario.kuaitu.bean.ParkDetailBean.AttachmentBean.CarsBean;
import com.lorvario.kuaitu.bean.RedBikeHotSpotInfoBean;
import com.lorvario.kuaitu.bean.ResultBean;
import com.lorvario.kuaitu.bean.ScanSussEvent;
import com.lorvario.kuaitu.bean.UnFinishOrderBean;
import com.lorvario.kuaitu.location.AddressTextUpdater;
import com.lorvario.kuaitu.location.CompassHelper;
import com.lorvario.kuaitu.location.MapOverlayManager;
import com.lorvario.kuaitu.location.WalkRouteManager;
import com.lorvario.kuaitu.utils.ActivityStack;
import com.lorvario.kuaitu.utils.AppConstants;
import com.lorvario.kuaitu.utils.CarUnlockHelper;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.DensityUtil;
import com.lorvario.kuaitu.utils.ImageLoader;
import com.lorvario.kuaitu.utils.LoginChecker;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.RemindTimeDialog;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.TimeUtils;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.widget.MarqueeView;
import com.lorvario.kuaitu.widget.MyViewPager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the location listener, the map's info window adapter and marker click listener, and
 * the application's notification listener, so all of these callbacks run against this activity's
 * own fields and views.
 */
public class MainActivity extends AppCompatActivity implements AMapLocationListener,
        AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, MyApplication.NotificationListener {

    /**
     * The activity kept as a Context, so anonymous callbacks can pass it to toasts, intents and
     * SharedPrefsHelper without writing MainActivity.this each time.
     */
    private Context context = this;

    /**
     * Static, so every instance of this activity reads the manager created by the most recent
     * initMap; onMarkerClick and onLocationChanged compare against or move its locationMarker.
     */
    private static MapOverlayManager mapOverlayManager;
    private ParkDetailPagerAdapter parkDetailAdapter;
    /**
     * One RadioButton per car page, rebuilt by setupPageIndicators; onPageSelected checks the
     * entry at the selected position, so the array has to be rebuilt whenever the pager gets a new
     * adapter with several pages.
     */
    private RadioButton[] pageIndicators = null;
    /**
     * Start time of the first popup ad from loadAdPopup; a gift icon click stores it as
     * "adLatestTime", so the gift red dot only comes back for an ad with a later start time.
     */
    private long adStartTime;

    /**
     * Position of the last successful fix; null until the first fix, which is why the refresh,
     * locate and search branches of clickView show a locating toast instead of acting while it is
     * null.
     */
    public LatLng currentLatLng;
    /**
     * Address text of the last successful fix, handed to ShakeActivity as the "address" extra.
     */
    private String currentAddress;

    private ImageView hotlineImage;
    private ImageView giftImage;
    private ImageButton carSwitchButton;
    private ImageButton bikeSwitchButton;
    /**
     * Set by the first back press in exitApp and cleared by a Timer 2000 ms later; a second press
     * while it is still set leaves the app.
     */
    private boolean exitPending = false;
    /**
     * True while a hiding animation with a visibility listener runs; handleBackPress then skips
     * collapsing panels and goes to the exit path instead of starting a second hide.
     */
    private boolean animating = false;

    /**
     * Set by jumpToNotifiedPark; the next loadParks response opens the park stored in notifyMap
     * after the park markers are drawn, and resets it.
     */
    private boolean pendingRemind = false;

    private RadioGroup pageIndicatorGroup;

    /**
     * True until one successful fix has been handled. The first fix recenters the map and starts
     * city loading; the personal center click sets it back to true to run that start-up again, and
     * onResume restarts location only when it is false.
     */
    private Boolean firstLocation = true;

    /**
     * Order id filled by the unfinished-order checks or the confirm-rent result, and sent by the
     * car operation, door, cancel and auto-cancel calls.
     */
    private String currentOrderId;
    private String currentCarId;
    private String currentParkId;
    /**
     * Reservation countdown created by startOrderCountdown; the paths that end a reservation
     * cancel it, most of them also releasing the wake lock taken together with it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Plate of the reserved car, set by showOrderInfo and passed to the complaints screen in car
     * mode.
     */
    private String currentLicenseTag;
    private TextView cancelOrderText;
    private RelativeLayout progressLayout;
    /**
     * Selects which cancel wording showOrderCancelDialog shows.
     */
    private boolean orderPaid = false;

    private RelativeLayout haveCarRemindLayout;
    private LinearLayout adTopLayout;
    private MarqueeView adMarquee;
    /**
     * Empty list used only to create the first ParkDetailPagerAdapter; later adapters are built
     * from fresh lists.
     */
    private List<CarsBean> cars = new ArrayList<>();

    private ImageView helpImage;
    private ImageView giftRedDot;
    private ImageView messageRedDot;
    /**
     * Index of the visible car page, set by onPageSelected and reset to 0 with each new adapter;
     * the rent button sends the car at this index.
     */
    private int pageIndex = 0;
    /**
     * Height in dp of the panel measured last, written by animateCarLayout and animateBikeLayout
     * to size their slide offsets.
     */
    private float layoutHeight = 0;
    /**
     * Gift icon wiggle built in initMainViews and started by the AnimalEvent subscriber.
     */
    private AnimatorSet animatorSet;

    /**
     * Gate for the personal center click: that click opens the screen only after a start-up path
     * has set this and a location fix exists; otherwise it restarts location.
     */
    private boolean orderActive = false;
    /**
     * Partial wake lock held while a reservation countdown runs; it is null whenever nothing is
     * held, which is what acquireWakeLock and releaseWakeLock test.
     */
    private PowerManager.WakeLock wakeLock;

    //bike data
    private CityDetailBean.AttachmentBean.EnclosureBean enclosure;
    /**
     * Park list from the last loadParks response.
     */
    private List<ParkBean.AttachmentBean.ParksBean> parks;


    // 定位
    private MapView mapView;
    /**
     * Obtained once from the MapView by initMap; the null check there keeps a second call from
     * registering the listeners again.
     */
    private AMap aMap;
    /**
     * Created in initMap with a 5000 ms interval; started by checkLocationService, stopped in
     * onPause, restarted in onResume after the first fix and destroyed in onDestroy.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * True means no location error dialog has been shown yet; the first failing fix sets it to
     * false so later failures do not stack further dialogs.
     */
    private boolean locationErrorShown = true;
    /**
     * Error code of the latest fix; 0 is treated as success and any other value picks one of the
     * error dialogs.
     */
    private int locationErrorCode;

    /**
     * Bike fields, filled from an unfinished bike order or from a red-packet bike marker, and
     * passed on to BikeInRidingActivity or to the scanner opened with request code 8.
     */
    private String currentBikeId;
    private String currentBikeLicense;
    private int currentLockType;
    private String currentBikePicture;
    private String currentBikePrice;

    /**
     * Created or restarted in onResume and stopped and dropped in onPause, so it exists only while
     * the activity is in front; it is handed the location marker once one exists.
     */
    private CompassHelper compassHelper;


    /**
     * Scanner request code picked in checkBikeCertify: 6 for mode 1, 8 for mode 2.
     */
    private int requestCode;

    /**
     * Park data as strings under the keys id, locationName, latitude and longitude, filled from a
     * top message or a reminder notification and read by loadParks when pendingRemind is set.
     */
    private Map<String, String> notifyMap = new HashMap<>();
    /**
     * Park last opened by showParkDetail; the reminder dialog on the empty-park panel saves its
     * reminder against this id.
     */
    private String selectedParkId;

    private ImageView listImage;
    private LinearLayout placeOrderLayout;
    private LinearLayout parkDetailLayout;
    private LinearLayout noCarLayout;
    private LinearLayout switchLayout;
    private LinearLayout bikeRedDetailLayout;

    private ImageButton searchScanButton;
    private ImageView remindSetImage;
    private ImageView remindUnsetImage;
    private TextView redTaskReceiveText;
    private ImageView redTaskHelpImage;
    private TextView redDetailLicenseText;
    private ImageView shakeImage;

    /**
     * Marker whose info window was built last, so handleBackPress can hide that window.
     */
    private Marker infoMarker;

    private final int defaultMode = 0;
    private final int altMode = 1;

    /**
     * Device model string sent with the init request in loadInitConfig.
     */
    private String deviceModel = Build.MODEL;

    private RelativeLayout shakeLayout;
    /**
     * Inflated on first use and reused for every marker's info window.
     */
    private View infoWindowView = null;
    private TextView remindButton;
    private TextView nearCarButton;
    private TextView noCarAddressText;
    private TextView noCarDistanceText;
    private TextView parkDistanceText;
    private TextView parkAddressText;
    private MyViewPager viewPager;
    private TextView rentButton;
    private TextView orderTimerText;
    private TextView orderRemind1Text;
    private TextView orderRemind2Text;
    private ImageView orderCarImage;
    private TextView orderPositionText;
    private TextView orderBrandText;
    private TextView orderPlateText;
    private ImageView locateButton;
    private boolean isFirstResume = true;

    // 摇一摇图标每隔3秒晃动一次
    Handler shakeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the thread that created the activity. Message 1 starts the shake animation
            // and queues message 0 in 3000 ms; message 0 clears the animation and queues message 1
            // in 3000 ms, so the two alternate until onDestroy removes them. initMainViews queues
            // the first message 1.
            switch (msg.what) {
                case 0:
                    shakeImage.clearAnimation();
                    shakeHandler.sendEmptyMessageDelayed(1, 3000);
                    break;
                case 1:
                    Animation myAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.shake);
                    myAnimation.setInterpolator(new AccelerateInterpolator());
                    shakeImage.startAnimation(myAnimation);
                    shakeHandler.sendEmptyMessageDelayed(0, 3000);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);//用于加载并显示页面
        StatusBarUtil.setColor(MainActivity.this, getResources().getColor(R.color.colorPrimary), 0, false);

        // 该代码向activity栈中添加MainActivity
        ActivityStack.getInstance().push(this);

        // 创建地图
        mapView = (MapView) findViewById(R.id.map_mainActivity);
        // The MapView must receive the saved state before initMap calls getMap; its other
        // lifecycle calls are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);

        //给自己设置NotificationListener
        ((MyApplication) getApplication()).setNotificationListener(this);

        // 注册EventBus
        EventBus.getDefault().register(this);

        // Enables Umeng push; both result callbacks are empty, so a failure to enable is ignored.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable(new IUmengCallback() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });

        // Views have to be bound before initMap and checkLocationService run, because those show
        // progressLayout and animate helpImage, which are found in initMainViews.
        initMainViews();
        initViews();
        initMap();
        // When the GPS provider is on this starts location, and the first fix then drives the rest
        // of start-up.
        checkLocationService();
    }

    /**
     * 用于初始化界面控件
     */
    private void initViews() {
        // Binds the red-packet bike, park detail, reservation and empty-park panels that
        // switchServiceMode, the marker clicks and the back handler later show and hide.
        initBikeRedViews();
        initParkDetailViews();
        initPlaceOrderViews();
        initNoCarViews();
    }

    /**
     * Applies trip mode 1 or 2 to the screen. Mode 1 needs a city with secondary mode 3 or 1, mode
     * 2 one with 3 or 2; any other combination only recenters at zoom 14. shouldUpdateParks
     * decides whether markers are fetched again after the old ones are cleared. Example: secondary
     * mode 1 with mode 2 falls to the last branch and only moves the camera.
     */
    private void switchServiceMode(int mode, boolean shouldUpdateParks) {
        // The switch bar between the two modes is shown only when the city offers both, which
        // loadCityDetail records as secondary mode 3.
        if (((MyApplication) getApplication()).getTripModeSecondary() == 3) {
            if (!switchLayout.isShown()) {
                toggleSwitchLayout(true);
            }
        } else {
            if (switchLayout.isShown()) {
                toggleSwitchLayout(false);
            }
        }
        // Mode 1 zooms to 14, marks the car button chosen, hides all four bottom panels, shows the
        // list and search icons, and clears every overlay and the walking route before the
        // reminder bar and the park markers appear.
        if (mode == 1 && (((MyApplication) getApplication()).getTripModeSecondary() == 3 || ((MyApplication) getApplication()).getTripModeSecondary() == 1)) {
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 14, 0, 0)), 400, null);
            carSwitchButton.setBackgroundResource(R.drawable.corner_main_switch_choosed);
            bikeSwitchButton.setBackgroundResource(R.drawable.corner_main_switch_unchoose);
            carSwitchButton.setImageDrawable(getResources().getDrawable(R.drawable.car_main));
            bikeSwitchButton.setImageDrawable(getResources().getDrawable(R.drawable.bike_main_unchoose));
            bikeRedDetailLayout.setVisibility(View.GONE);
            parkDetailLayout.setVisibility(View.GONE);
            placeOrderLayout.setVisibility(View.GONE);
            noCarLayout.setVisibility(View.GONE);
            listImage.setVisibility(View.VISIBLE);
            searchScanButton.setVisibility(View.VISIBLE);
            searchScanButton.setImageDrawable(getResources().getDrawable(R.drawable.search_car_main));

            mapOverlayManager.clearAll();
            WalkRouteManager.getInstance().clearRoute();

            // The reminder bar belongs to mode 1 only; mode 2 hides it again.
            showHaveCarRemind();

            if (shouldUpdateParks) {
                loadParks();
            }

        } else if (mode == 2 && (((MyApplication) getApplication()).getTripModeSecondary() == 3 || ((MyApplication) getApplication()).getTripModeSecondary() == 2)) {
            // Mode 2 zooms closer, to 18, marks the bike button chosen, hides the list icon and
            // swaps the search icon for the scan icon.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 18, 0, 0)), 400, null);
            bikeSwitchButton.setBackgroundResource(R.drawable.corner_main_switch_choosed);
            carSwitchButton.setBackgroundResource(R.drawable.corner_main_switch_unchoose);
            bikeSwitchButton.setImageDrawable(getResources().getDrawable(R.drawable.bike_main));
            carSwitchButton.setImageDrawable(getResources().getDrawable(R.drawable.car_main_unchoose));
            bikeRedDetailLayout.setVisibility(View.GONE);
            parkDetailLayout.setVisibility(View.GONE);
            placeOrderLayout.setVisibility(View.GONE);
            noCarLayout.setVisibility(View.GONE);
            listImage.setVisibility(View.GONE);
            searchScanButton.setVisibility(View.VISIBLE);
            searchScanButton.setImageDrawable(getResources().getDrawable(R.drawable.scan_qr_main));

            // Only markers are cleared here, unlike clearAll in mode 1, so a range outline already
            // on the map is kept.
            mapOverlayManager.clearMarkers();
            WalkRouteManager.getInstance().clearRoute();

            haveCarRemindLayout.setVisibility(View.GONE);

            // The range outline is drawn only when city data with a range list has loaded and no
            // outline polygon exists yet, so switching back and forth does not stack outlines.
            if (enclosure != null && enclosure.getBikeRangeList() != null && mapOverlayManager.strokePolygons.size() == 0) {
                mapOverlayManager.addBikeRangeStroke(enclosure.getBikeRangeList());
            }

            if (shouldUpdateParks) {
                loadBikesAround();
            }
        } else {
            // A mode of -1, or a mode the city does not offer, leaves panels and overlays as they
            // are and only recenters.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 14, 0, 0)), 400, null);
        }
    }

    private void showHaveCarRemind() {
        // Shows the reminder bar; both icons, of which updateRemindIcon keeps exactly one visible,
        // send a user with no uid to login and others to CarNetSystemActivity. Each call sets the
        // listeners again, replacing the previous ones.
        haveCarRemindLayout.setVisibility(View.VISIBLE);

        remindUnsetImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(((MyApplication) getApplication()).getUid())) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                } else {
                    Intent intent = new Intent(MainActivity.this, CarNetSystemActivity.class);
                    startActivity(intent);
                }
            }
        });
        remindSetImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(((MyApplication) getApplication()).getUid())) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                } else {
                    Intent intent = new Intent(MainActivity.this, CarNetSystemActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取初始化配置
     */
    private void loadInitConfig(final boolean shouldLoadAdPopup) {

        // Fetches app init settings. The shake entry's visibility is applied from any non-null
        // attachment, before the status check. With status 200 the hotline, image base URL, day
        // and night time strings, lottery history and the every-time popup flag are stored, and
        // loadAdPopup is called only after that, because it reads "IsEveryTimePopup" written here.
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .initApp(((MyApplication) getApplication()).buildRequestParams(), deviceModel, "1").enqueue(new Callback<InitBean>() {
            @Override
            public void onResponse(Call<InitBean> call, Response<InitBean> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        InitBean.AttachmentBean attachmentBean = response.body().getAttachment();
                        // "0" hides the shake entry; any other value, null included, shows it.
                        if (attachmentBean != null && "0".equals(attachmentBean.getIsShowShake())) {
                            shakeLayout.setVisibility(View.GONE);
                        } else if (attachmentBean != null) {
                            shakeLayout.setVisibility(View.VISIBLE);
                        }

                        // The attachment is read again for the status 200 branch; the stored day
                        // and night strings are read elsewhere through SharedPrefsHelper.
                        if (response.body().getStatus() == 200) {
                            attachmentBean = response.body().getAttachment();
                            ((MyApplication) getApplication()).setHotLine(attachmentBean.getService_call());
                            ((MyApplication) getApplication()).setImageUrl(attachmentBean.getImgUrl());
                            SharedPrefsHelper.getInstance(context).putString("CAR_DAY_TIME", attachmentBean.getDayTime());
                            SharedPrefsHelper.getInstance(context).putString("CAR_NIGHT_TIME", attachmentBean.getNightTime());
                            SharedPrefsHelper.getInstance(context).putString("LOTTERY_HISTORY", attachmentBean.getLotteryHistory());
                            SharedPrefsHelper.getInstance(context).putString("IsEveryTimePopup",
                                    attachmentBean.getIsEveryTimePopup());
                            if (shouldLoadAdPopup) {
                                loadAdPopup();
                            }
                        } else {
                            // Any other status shows the server's message; network failures below
                            // show the generic bad network text instead.
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            Log.i("statusError", "001");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<InitBean> call, Throwable t) {
                ToastUtil.makeText(context, context.getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
                Log.i("netError", "001");
            }
        });
    }


    /**
     * 首页广告弹窗
     */
    private void loadAdPopup() {
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .getPopupAd(((MyApplication) getApplication()).buildRequestParams()).enqueue(new Callback<AdPopBean>() {
            @Override
            public void onResponse(Call<AdPopBean> call, final Response<AdPopBean> response) {
                // The popup flow needs a successful response with status 200 and at least one ad;
                // the first ad's start time drives the red dot and the first ad's image decides
                // when the popup opens.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            if (response.body().getAttachment().size() != 0) {
                                adStartTime = response.body().getAttachment().get(0).getStartTime();
                                Log.i("adLast", "" + SharedPrefsHelper.getInstance(context).getLong("adLatestTime"));
                                // The gift red dot appears when this ad started later than the
                                // time stored by the last gift click; for example stored 1000 and
                                // new 2000 shows it, while equal values do not.
                                if (adStartTime > SharedPrefsHelper.getInstance(context).getLong("adLatestTime")) {
                                    giftRedDot.setVisibility(View.VISIBLE);
                                }
                                // 每天只弹一次，除非设置为每次都弹
                                if (SharedPrefsHelper.getInstance(context).getInt("adPopTime") == 0 || ((Calendar.getInstance().get(Calendar.MONTH) + 1) * 100 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) != SharedPrefsHelper.getInstance(context).getInt("adPopTime")) || "1".equals(SharedPrefsHelper.getInstance(context).getString("IsEveryTimePopup"))) {
                                    // The day key is (month + 1) * 100 + day of month, so 7 March
                                    // gives 307. The popup opens when the stored key is 0, differs
                                    // from today's key, or the every-time flag is "1". Each ad
                                    // adds its image, H5 link and the fixed title to three
                                    // parallel lists kept in the same order.
                                    ArrayList<String> imageList = new ArrayList<>();
                                    ArrayList<String> urlList = new ArrayList<>();
                                    ArrayList<String> titleList = new ArrayList<>();
                                    for (int i = 0; i < response.body().getAttachment().size(); i++) {
                                        imageList.add(response.body().getAttachment().get(i).getImgUrl());
                                        urlList.add(response.body().getAttachment().get(i).getH5Url());
                                        titleList.add("活动中心");
                                    }
                                    final Intent intent = new Intent(context, AdPopActivity.class);
                                    intent.putStringArrayListExtra("imageList", imageList);
                                    intent.putStringArrayListExtra("urlList", urlList);
                                    intent.putStringArrayListExtra("titleList", titleList);
                                    // The gift icon's left and bottom edges in pixels go to
                                    // AdPopActivity as xLocation and yLocation.
                                    intent.putExtra("xLocation", giftImage.getLeft());
                                    intent.putExtra("yLocation", giftImage.getBottom());

                                    // 图片下载完成后再弹出广告页
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Glide's into(width, height).get() blocks until the
                                            // image is loaded, so it runs on a new thread.
                                            // onResourceReady stores today's key and opens the
                                            // popup; a failed load stores nothing, so the popup is
                                            // tried again on the next start.
                                            try {
                                                Glide.with(context)
                                                        .load(response.body().getAttachment().get(0).getImgUrl())
                                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                                        .listener(new RequestListener<String, GlideDrawable>() {
                                                            @Override
                                                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                                                // Returning false leaves Glide's own failure
                                                                // handling in place; no day key is saved.
                                                                return false;
                                                            }

                                                            @Override
                                                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                                                // The day key is written only once the image is
                                                                // ready, which is what the daily check above
                                                                // compares against.
                                                                SharedPrefsHelper.getInstance(context).putInt("adPopTime", (Calendar.getInstance().get(Calendar.MONTH) + 1) * 100 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                                                                startActivity(intent);
                                                                return false;
                                                            }
                                                        }).into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                                            } catch (Exception e) {
                                                // Load errors and interruptions of the blocking get
                                                // are printed and dropped.
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AdPopBean> call, Throwable t) {
                ToastUtil.makeText(context, context.getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                Log.i("netError", "003" + t);
            }
        });
    }

    /**
     * 首页顶部消息广告
     */
    private void loadTopAds() {
        // Fetches the top message list. Its status is compared as the string "200", unlike the
        // integer status of most calls here; with messages the bar shows a marquee, and an empty
        // or null list hides the bar.
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .getFirstPageMessageAd(((MyApplication) getApplication()).buildRequestParams()).enqueue(new Callback<AdTopBean>() {

            @Override
            public void onResponse(Call<AdTopBean> call, Response<AdTopBean> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        if (response.body().getStatus().equals("200")) {
                            if (response.body().getAttachment() != null) {
                                final List<AdTopBean.AttachmentBean.MessageListBean> messages = response.body().getAttachment().getMessageList();

                                if (messages != null && messages.size() != 0) {
                                    adTopLayout.setVisibility(View.VISIBLE);


                                    // msgContents and msgIcons are parallel lists, so the marquee
                                    // pairs item i with icon i.
                                    List<String> msgContents = new ArrayList<String>();
                                    final List<Integer> msgIcons = new ArrayList<Integer>();
                                    for (int i = 0; i < messages.size(); i++) {
                                        msgContents.add(messages.get(i).getContent());

                                        // Type "4" gets the promotion icon, "3" the light icon and
                                        // every other type the speaker icon.
                                        if (messages.get(i).getMessageType().equals("4")) {
                                            msgIcons.add(R.drawable.icon_promote);
                                        } else if (messages.get(i).getMessageType().equals("3")) {
                                            msgIcons.add(R.drawable.icon_light);
                                        } else {
                                            msgIcons.add(R.drawable.icon_speaker_color);
                                        }
                                    }
                                    adMarquee.setNotices(msgContents, msgIcons);

                                    adMarquee.setOnItemClickListener(new MarqueeView.MarqueeItemClickListener() {
                                        @Override
                                        public void onItemClick(int position, LinearLayout itemView) {
                                            // Types "1" and "2" open the message detail and mark
                                            // it read; "4" opens a web page; "3" opens a park
                                            // through notifyMap and marks it read; any other type
                                            // does nothing.
                                            if (messages.get(position).getMessageType().equals("1") || messages.get(position).getMessageType().equals("2")) {
                                                Intent intent = new Intent(context, MesDetailActivity.class);
                                                intent.putExtra("date", messages.get(position).getCreateTime());
                                                intent.putExtra("content", messages.get(position).getContent());
                                                startActivity(intent);
                                                markMessageRead(messages.get(position).getId());
                                            } else if (messages.get(position).getMessageType().equals("4")) {
                                                Intent intent = new Intent(context, WebViewActivity.class);
                                                intent.putExtra("isH5Title", true);
                                                // The uid, token, platform 1 and app version are
                                                // appended directly after "?" to the message's
                                                // additional text, so additional "A" loads
                                                // A?uid=…&token=…&platform=1&appVersion=….
                                                intent.putExtra("webViewUrl", messages.get(position).getAdditional() + "?uid=" + ((MyApplication) getApplication()).getUid() + "&token=" + ((MyApplication) getApplication()).getToken() + "&platform=1&appVersion=" + ((MyApplication) getApplication()).getAppVersion());
                                                startActivity(intent);
                                            } else if (messages.get(position).getMessageType().equals("3")) {
                                                // notifyMap is cleared and refilled with the same
                                                // four keys that loadParks reads once pendingRemind
                                                // is set.
                                                notifyMap.clear();
                                                notifyMap.put("id", messages.get(position).getParkModel().getId());
                                                notifyMap.put("locationName", messages.get(position).getParkModel().getLocationName());
                                                notifyMap.put("longitude", messages.get(position).getParkModel().getLongitude());
                                                notifyMap.put("latitude", messages.get(position).getParkModel().getLatitude());
                                                jumpToNotifiedPark(notifyMap);
                                                markMessageRead(messages.get(position).getId());
                                            }
                                        }
                                    });
                                } else {
                                    // A successful response with no messages hides the bar.
                                    adTopLayout.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AdTopBean> call, Throwable t) {
                ToastUtil.makeText(context, context.getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                Log.i("netError", "004" + t);
            }
        });
    }

    /**
     * 获取消息红点
     */
    private void loadMsgRedDot() {
        // Sets the message red dot from the unread flag; network failures only toast.
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .hasUnreadMessage(((MyApplication) getApplication()).buildRequestParams()).enqueue(new Callback<MsgRedBean>() {
            @Override
            public void onResponse(Call<MsgRedBean> call, Response<MsgRedBean> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equals("200")) {
                            if (response.body().getAttachment() != null) {
                                // "1" shows the dot and any other value hides it.
                                if (response.body().getAttachment().getIsRead().equals("1")) {
                                    messageRedDot.setVisibility(View.VISIBLE);
                                } else {
                                    messageRedDot.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MsgRedBean> call, Throwable t) {
                ToastUtil.makeText(context, context.getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                Log.i("netError", "003" + t);
            }
        });
    }

    /**
     * Reports a message as read; onResponse runs for any server answer, error statuses included.
     */
    private void markMessageRead(String id) {
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .setMessageRead(((MyApplication) getApplication()).buildRequestParams(), id).enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                // With a uid present the marquee is reloaded so it reflects the read state;
                // failures of the read call are ignored.
                if (((MyApplication) getApplication()).getUid() != null) {
                    loadTopAds();
                }
            }

            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {

            }
        });
    }

    /**
     * 检查未完成订单
     */
    private void checkUnfinishedOrder(final boolean shouldLoadAdPopup) {
        // Asks the server for an unfinished order and routes start-up accordingly. With one,
        // businessType 1 is handled as a car order and any other value as a bike order; without
        // one, the flag decides between the full init path and a config reload. loadCityDetail
        // passes true and a login intent passes false. The progress overlay is hidden here on
        // status 200 or on failure.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .getUnfinishedOrders(((MyApplication) getApplication()).buildRequestParams()).enqueue(new Callback<UnFinishOrderBean>() {
            @Override
            public void onResponse(Call<UnFinishOrderBean> call, final Response<UnFinishOrderBean> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            progressLayout.setVisibility(View.GONE);
                            // A non-zero isUnfinished means an order is pending.
                            if (response.body().getAttachment().getIsUnfinished() != 0) {
                                //有未完成订单
                                loadInitConfig(false);
                                // businessType 1 sets trip mode 1 before the status branches, so
                                // switchServiceMode below applies mode 1.
                                if (response.body().getAttachment().getBusinessType() == 1) {
                                    ((MyApplication) getApplication()).setTripMode(1);
                                    currentOrderId = response.body().getAttachment().getOrderId();
                                    switch (response.body().getAttachment().getStatus()) {
                                        // Status 0: the screen switches to mode 1 without
                                        // reloading parks, the switch bar hides, and
                                        // loadOrderDetail rebuilds the reservation panel and
                                        // countdown from the server's order time.
                                        case 0:
                                            switchServiceMode(((MyApplication) getApplication()).getTripMode(), false);
                                            toggleSwitchLayout(false);
                                            loadOrderDetail(currentOrderId);
                                            break;

                                        // Status 10 keeps mode 1 with park markers behind
                                        // CarInUseActivity, opened for this order.
                                        case 10:
                                            orderActive = true;
                                            switchServiceMode(((MyApplication) getApplication()).getTripMode(), true);

                                            Intent intent = new Intent(context, CarInUseActivity.class);
                                            intent.putExtra("orderId", response.body().getAttachment().getOrderId());
                                            startActivity(intent);
                                            break;

                                        // Statuses 15, 16 and 17 share one payment dialog; the pay
                                        // button hands the order id to CarUnlockHelper.payOrder
                                        // with an empty bike id.
                                        case 15:
                                        case 16:
                                        case 17:
                                            orderActive = true;
                                            switchServiceMode(((MyApplication) getApplication()).getTripMode(), true);
                                            final ConfirmDialog arrearsDialog = new ConfirmDialog(MainActivity.this);
                                            arrearsDialog.setTitle(getString(R.string.dialogTitle));
                                            arrearsDialog.setMessage(getString(R.string.unPayOrder));
                                            arrearsDialog.setConfirmButton("支付", new ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    CarUnlockHelper.payOrder(context, response.body().getAttachment().getOrderId(), "");
                                                    arrearsDialog.dismiss();
                                                }
                                            });
                                            arrearsDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                                                @Override
                                                public void onCancel() {
                                                    arrearsDialog.dismiss();
                                                }
                                            });
                                            // Not cancelable, so back and outside touches cannot
                                            // close it; only its two buttons do.
                                            arrearsDialog.setCancelable(false);
                                            arrearsDialog.show();
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    ((MyApplication) getApplication()).setTripMode(2);
                                    // For a bike order the bike fields are cached first because
                                    // the riding screen, the scanner and payment read them later.
                                    currentOrderId = response.body().getAttachment().getOrderId();
                                    currentBikeId = response.body().getAttachment().getOrderModel().getBikeModel().getBikeId();
                                    currentBikeLicense = response.body().getAttachment().getOrderModel().getBikeModel().getLicenseTag();
                                    currentLockType = response.body().getAttachment().getOrderModel().getBikeModel().getLockType();
                                    currentBikePicture = response.body().getAttachment().getOrderModel().getBikeModel().getPicture();
                                    currentBikePrice = response.body().getAttachment().getOrderModel().getBikeModel().getPrice();
                                    orderActive = true;
                                    // "LockIsClose" is reset to false for every bike status.
                                    SharedPrefsHelper.getInstance(context).putBoolean("LockIsClose", false);
                                    switch (response.body().getAttachment().getStatus()) {
                                        // Status 0 cancels the bike order, applies mode 2 and
                                        // returns before the riding screen.
                                        case 0:
                                            cancelBikeOrder();
                                            switchServiceMode(((MyApplication) getApplication()).getTripMode(), true);
                                            return;
                                        // Status 10 breaks out of the switch and falls through to
                                        // the riding screen below; every other status returns
                                        // before it.
                                        case 10:
                                            break;
                                        case 15:
                                            // Status 15 applies mode 2 and shows the payment
                                            // dialog, passing both order id and bike id to
                                            // payOrder.
                                            switchServiceMode(((MyApplication) getApplication()).getTripMode(), true);
                                            final ConfirmDialog arrearsDialog = new ConfirmDialog(MainActivity.this);
                                            arrearsDialog.setTitle(getString(R.string.dialogTitle));
                                            arrearsDialog.setMessage(getString(R.string.unPayOrder));
                                            arrearsDialog.setConfirmButton("支付", new ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    CarUnlockHelper.payOrder(MainActivity.this, response.body().getAttachment().getOrderId(), response.body().getAttachment().getOrderModel().getBikeModel().getBikeId());
                                                    arrearsDialog.dismiss();
                                                }
                                            });
                                            arrearsDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                                                @Override
                                                public void onCancel() {
                                                    arrearsDialog.dismiss();
                                                }
                                            });
                                            arrearsDialog.setCancelable(false);
                                            arrearsDialog.show();
                                            return;
                                        default:
                                            return;
                                    }
                                    // Reached only for status 10: mode 2 is applied and
                                    // BikeInRidingActivity opens with the order, bike and lock
                                    // type.
                                    switchServiceMode(((MyApplication) getApplication()).getTripMode(), true);
                                    Intent intent = new Intent(context, BikeInRidingActivity.class);
                                    intent.putExtra("orderId", currentOrderId);
                                    intent.putExtra("bikeId", currentBikeId);
                                    intent.putExtra("lockType", currentLockType);
                                    // isRedBike is added only when isRedPackage is 1.
                                    if (response.body().getAttachment().getIsRedPackage() == 1) {
                                        intent.putExtra("isRedBike", true);
                                    }
                                    startActivity(intent);
                                }
                            } else {
                                // No pending order: orderActive is set, which the personal center
                                // click requires.
                                orderActive = true;
                                // The full path loads config with the popup, moves the help image,
                                // derives the trip mode from the city and applies it; mode -1 just
                                // hides the switch bar. It is the same sequence loadCityDetail
                                // runs when no phone number is stored.
                                if (shouldLoadAdPopup) {
                                    loadInitConfig(true);
                                    hideHelpButton();
                                    updateCityMode();
                                    if (((MyApplication) getApplication()).getTripMode() == 1) {
                                        switchServiceMode(1, true);
                                    } else if (((MyApplication) getApplication()).getTripMode() == 2) {
                                        switchServiceMode(2, true);
                                    } else {
                                        switchLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    // The login path only reloads the config without the popup.
                                    loadInitConfig(false);
                                }
                            }
                        } else {
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }


            @Override
            public void onFailure(Call<UnFinishOrderBean> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
                Log.i("netError", "012" + t);
            }
        });

    }

    private void checkUnfinishedOrderForMode(final int mode) {
        // Repeats the unfinished-order check before a scan. mode 1 comes from the search/scan
        // button outside mode 1, mode 2 from the red-packet bike panel; only when no order is
        // pending does checkBikeCertify(mode) run and, on success, open the scanner. Unlike
        // checkUnfinishedOrder, a car order found here does not change the trip mode.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .getUnfinishedOrders(((MyApplication) getApplication()).buildRequestParams()).enqueue(new Callback<UnFinishOrderBean>() {
            @Override
            public void onResponse(Call<UnFinishOrderBean> call, final Response<UnFinishOrderBean> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            progressLayout.setVisibility(View.GONE);
                            // A non-zero isUnfinished means an order is pending, so no scan
                            // starts.
                            if (response.body().getAttachment().getIsUnfinished() != 0) {
                                //有未完成订单
                                if (response.body().getAttachment().getBusinessType() == 1) {
                                    // The car branches match checkUnfinishedOrder: status 0
                                    // rebuilds the reservation, 10 opens CarInUseActivity, 15 to
                                    // 17 offer payment.
                                    currentOrderId = response.body().getAttachment().getOrderId();
                                    switch (response.body().getAttachment().getStatus()) {
                                        case 0:
                                            switchServiceMode(((MyApplication) getApplication()).getTripMode(), false);
                                            toggleSwitchLayout(false);
                                            loadOrderDetail(currentOrderId);
                                            break;

                                        case 10:
                                            orderActive = true;
                                            switchServiceMode(((MyApplication) getApplication()).getTripMode(), true);


                                            Intent intent = new Intent(context, CarInUseActivity.class);
                                            intent.putExtra("orderId", response.body().getAttachment().getOrderId());
                                            startActivity(intent);
                                            break;

                                        case 15:
                                        case 16:
                                        case 17:
                                            orderActive = true;
                                            switchServiceMode(((MyApplication) getApplication()).getTripMode(), true);
                                            final ConfirmDialog arrearsDialog = new ConfirmDialog(MainActivity.this);
                                            arrearsDialog.setTitle(getString(R.string.dialogTitle));
                                            arrearsDialog.setMessage(getString(R.string.unPayOrder));
                                            arrearsDialog.setConfirmButton("支付", new ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    CarUnlockHelper.payOrder(context, response.body().getAttachment().getOrderId(), "");
                                                    arrearsDialog.dismiss();
                                                }
                                            });
                                            arrearsDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                                                @Override
                                                public void onCancel() {
                                                    arrearsDialog.dismiss();
                                                }
                                            });
                                            arrearsDialog.setCancelable(false);
                                            arrearsDialog.show();
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    ((MyApplication) getApplication()).setTripMode(2);
                                    currentOrderId = response.body().getAttachment().getOrderId();
                                    currentBikeId = response.body().getAttachment().getOrderModel().getBikeModel().getBikeId();
                                    currentBikeLicense = response.body().getAttachment().getOrderModel().getBikeModel().getLicenseTag();
                                    currentLockType = response.body().getAttachment().getOrderModel().getBikeModel().getLockType();
                                    currentBikePicture = response.body().getAttachment().getOrderModel().getBikeModel().getPicture();
                                    currentBikePrice = response.body().getAttachment().getOrderModel().getBikeModel().getPrice();
                                    orderActive = true;
                                    switch (response.body().getAttachment().getStatus()) {
                                        // Bike status 0 resets "LockIsClose" and cancels the order
                                        // without switching the screen.
                                        case 0:
                                            SharedPrefsHelper.getInstance(context).putBoolean("LockIsClose", false);
                                            cancelBikeOrder();
                                            break;
                                        // Status 10 applies mode 2 and opens the riding screen
                                        // with the cached bike fields.
                                        case 10:
                                            switchServiceMode(((MyApplication) getApplication()).getTripMode(), true);
                                            Intent intent = new Intent(context, BikeInRidingActivity.class);
                                            intent.putExtra("orderId", currentOrderId);
                                            intent.putExtra("bikeId", currentBikeId);
                                            intent.putExtra("lockType", currentLockType);
                                            if (response.body().getAttachment().getIsRedPackage() == 1) {
                                                intent.putExtra("isRedBike", true);
                                            }
                                            startActivity(intent);
                                            break;
                                        // Status 15 resets "LockIsClose" and shows a
                                        // non-cancelable payment dialog.
                                        case 15:
                                            SharedPrefsHelper.getInstance(context).putBoolean("LockIsClose", false);

                                            final ConfirmDialog arrearsDialog1 = new ConfirmDialog(MainActivity.this);
                                            arrearsDialog1.setTitle(getString(R.string.dialogTitle));
                                            arrearsDialog1.setMessage(getString(R.string.unPayOrder));
                                            arrearsDialog1.setConfirmButton("支付", new ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    CarUnlockHelper.payOrder(MainActivity.this, response.body().getAttachment().getOrderId(), response.body().getAttachment().getOrderModel().getBikeModel().getBikeId());
                                                    arrearsDialog1.dismiss();
                                                    switchServiceMode(((MyApplication) getApplication()).getTripMode(), true);
                                                    // After paying, the locate and hotline buttons slide
                                                    // from -260 dp back to 0, the position they hold
                                                    // when no panel is open.
                                                    animateTranslationY(locateButton, -260, 0, 300, false);
                                                    animateTranslationY(hotlineImage, -260, 0, 300, false);
                                                }
                                            });
                                            arrearsDialog1.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                                                @Override
                                                public void onCancel() {
                                                    arrearsDialog1.dismiss();
                                                }
                                            });
                                            arrearsDialog1.setCancelable(false);
                                            arrearsDialog1.show();
                                            break;
                                        default:
                                            break;
                                    }
                                }

                            } else {
                                // No pending order: the lock flag is reset and certification is
                                // checked for the chosen scan mode.
                                SharedPrefsHelper.getInstance(context).putBoolean("LockIsClose", false);
                                orderActive = true;
                                checkBikeCertify(mode);
                            }
                        } else {
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }


            @Override
            public void onFailure(Call<UnFinishOrderBean> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
                Log.i("netError", "013" + t);
            }
        });

    }

    /**
     * Confirm certify 状态
     */
    private void checkCarCertify() {
        // Reads car certification states, stores them in preferences as strings, and opens
        // CarCertificateActivity at the first step that needs action. Deposit is checked first,
        // then identity, then license, so a later step is reached only when the earlier one is in
        // the listed states. Example: deposit 1, identity 11, license 12 opens SubmitFlag 2.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .getCertifyStatus(((MyApplication) getApplication()).buildRequestParams()).enqueue(new Callback<ConfirmCertifyBean>() {
            @Override
            public void onResponse(Call<ConfirmCertifyBean> call, Response<ConfirmCertifyBean> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        progressLayout.setVisibility(View.GONE);
                        if (response.body().getStatus() == 200) {
                            // The three statuses are stored as strings by appending "", so readers
                            // of these keys get text.
                            SharedPrefsHelper.getInstance(context).putString("realNameStatus", response.body().getAttachment().getIdentityStatus() + "");
                            SharedPrefsHelper.getInstance(context).putString("licenseCarStatus", response.body().getAttachment().getLicenseStatus() + "");
                            SharedPrefsHelper.getInstance(context).putString("depositCarStatus", response.body().getAttachment().getDepositStatus() + "");
                            Intent intent = new Intent(context, CarCertificateActivity.class);
                            // The intent is built up front but started only in the branches that
                            // set SubmitFlag; unlisted values open nothing.
                            switch (response.body().getAttachment().getDepositStatus()) {
                                case 0:
                                    //缴纳保证金
                                    intent.putExtra("SubmitFlag", 3);
                                    startActivity(intent);
                                    break;
                                case 1:
                                    // With deposit status 1, identity 10 or 12 opens SubmitFlag 1,
                                    // while 11 or 13 moves on to the license status.
                                    switch (response.body().getAttachment().getIdentityStatus()) {
                                        case 10:
                                        case 12:
                                            //实名认证
                                            intent.putExtra("SubmitFlag", 1);
                                            startActivity(intent);
                                            break;
                                        case 11:
                                        case 13:
                                            // License 10 or 12 opens SubmitFlag 2; 11 only shows a
                                            // toast saying the qualification is under review.
                                            switch (response.body().getAttachment().getLicenseStatus()) {
                                                case 10:
                                                case 12:
                                                    //证件采集
                                                    intent.putExtra("SubmitFlag", 2);
                                                    startActivity(intent);
                                                    break;
                                                case 11:
                                                    ToastUtil.makeText(context, "您的资格正在审核中...", Toast.LENGTH_SHORT).show();
                                                    break;
                                                default:
                                                    break;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ConfirmCertifyBean> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                ToastUtil.makeText(context, context.getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void cancelBikeOrder() {
        // Cancels the bike order in currentOrderId; the body is not read, so callers continue
        // without waiting for a result, and a network failure shows the find-bike failure text
        // centred on screen.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .cancelBikeOrder(((MyApplication) getApplication()).buildRequestParams(), currentOrderId).enqueue(new Callback<CancelOrder>() {
            @Override
            public void onResponse(Call<CancelOrder> call, Response<CancelOrder> response) {
                progressLayout.setVisibility(View.GONE);
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                    }
                }
            }

            @Override
            public void onFailure(Call<CancelOrder> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.findBikeFailure), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
            }
        });
    }

    private void initMainViews() {
        // Binds the map screen's controls and sets up the mode switch buttons, the gift wiggle and
        // the shake loop.
        helpImage = (ImageView) findViewById(R.id.imageView_help);
        giftImage = (ImageView) findViewById(R.id.gift_mainActivity);
        progressLayout = (RelativeLayout) findViewById(R.id.progressBar_mainActivity);
        locateButton = (ImageView) findViewById(R.id.imageView_locate);
        listImage = (ImageView) findViewById(R.id.imageView_list);
        shakeImage = (ImageView) findViewById(R.id.imageView_shake);
        shakeLayout = (RelativeLayout) findViewById(R.id.imageView_shake_layout);

        hotlineImage = (ImageView) findViewById(R.id.imageView_hotline);
        searchScanButton = (ImageButton) findViewById(R.id.button_search_scan);
        switchLayout = (LinearLayout) findViewById(R.id.switch_mainActivity);
        carSwitchButton = (ImageButton) findViewById(R.id.imageButton_main_car);
        bikeSwitchButton = (ImageButton) findViewById(R.id.imageButton_main_bike);
        giftRedDot = (ImageView) findViewById(R.id.gift_red_hot);
        messageRedDot = (ImageView) findViewById(R.id.mes_red_hot);

        haveCarRemindLayout = (RelativeLayout) findViewById(R.id.have_car_remind_layout);
        remindSetImage = (ImageView) findViewById(R.id.have_car_remind_setted);
        remindUnsetImage = (ImageView) findViewById(R.id.have_car_remind_unset);
        adTopLayout = (LinearLayout) findViewById(R.id.ad_top_main);
        adMarquee = (MarqueeView) findViewById(R.id.ad_top_info_main);

        // The bike button acts only from mode 1 or -1; switchServiceMode runs with
        // shouldUpdateParks true, so bike markers load, and the trip mode is saved after it.
        bikeSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MainActivity.this, "select_type_bike");
                if (((MyApplication) getApplication()).getTripMode() == 1 || ((MyApplication) getApplication()).getTripMode() == -1) {
                    switchServiceMode(2, true);
                    ((MyApplication) getApplication()).setTripMode(2);
                }
            }
        });
        // Mirrors the bike button: it acts only from mode 2 or -1 and loads park markers.
        carSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MainActivity.this, "select_type_car");
                if (((MyApplication) getApplication()).getTripMode() == 2 || ((MyApplication) getApplication()).getTripMode() == -1) {
                    switchServiceMode(1, true);
                    ((MyApplication) getApplication()).setTripMode(1);
                }
            }
        });

        // Rotation runs 0, 30, 0, -30, 0 degrees and the sideways shift 0, 5, 0, -5, 0 pixels.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(giftImage, "rotation", 0f, 30f, 0f, -30f, 0f);
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(giftImage, "translationX", 0f, 5f, 0f, -5f, 0f);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(250);
        animatorSet.setInterpolator(new LinearInterpolator());
        // Both animators play together over the set's 250 ms with a linear interpolator.
        animatorSet.playTogether(rotationAnimator, translationXAnimator);

        // Starts the shake loop of shakeHandler after 3000 ms.
        shakeHandler.sendEmptyMessageDelayed(1, 3000);
    }

    /**
     * 网点车辆详情
     */
    private void initParkDetailViews() {
        parkDetailLayout = (LinearLayout) findViewById(R.id.layout_park_detail);
        parkDistanceText = (TextView) findViewById(R.id.tv_distance_park);
        parkAddressText = (TextView) findViewById(R.id.tv_address_park);
        viewPager = (MyViewPager) findViewById(R.id.viewPager_parkDetail);
        // The adapter starts on the empty cars field; showParkDetail, loadNearCar and
        // onActivityResult later replace it with adapters over fresh lists.
        parkDetailAdapter = new ParkDetailPagerAdapter(context, cars);
        viewPager.setAdapter(parkDetailAdapter);
        pageIndicatorGroup = (RadioGroup) findViewById(R.id.radioGroup_viewPager);

        rentButton = (TextView) findViewById(R.id.textView_rent);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Checking the selected page's dot keeps the indicator in step with swipes, and
                // pageIndex is what the rent button reads.
                pageIndicators[position].setChecked(true);
                pageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The rent button treats a stored "phoneNum" as logged in.
        rentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MainActivity.this, "immediate_hire_car");
                Intent intent = new Intent();
                if (SharedPrefsHelper.getInstance(context).getString("phoneNum") != null) {
                    intent.setClass(context, ConfirmRentCarActivity.class);
                    Bundle bundle = new Bundle();
                    // The car on the visible page is sent as a Serializable "carsBean"; request
                    // code 4 routes a result code 4 back to onActivityResult, which then starts
                    // the reservation.
                    bundle.putSerializable("carsBean", parkDetailAdapter.getCar(pageIndex));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 4);
                } else {
                    // Without a stored phone number HelpActivity opens, sliding in with the
                    // top_down animation.
                    intent.setClass(context, HelpActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.top_down, 0);
                }
            }
        });
    }

    /**
     * 页面指示小圆点
     *
     * @param numbers
     */
    private void setupPageIndicators(int numbers) {
        // A single car gets no dots: 1 becomes 0. For 3 cars three dots are added to the
        // RadioGroup and dot 0 is checked; because they are RadioButtons in one group, checking
        // another dot in onPageSelected unchecks the previous one.
        if (numbers == 1) {
            numbers = 0;
        }
        // Old dots are removed first so repeated calls never leave extra dots behind.
        pageIndicatorGroup.removeAllViews();
        pageIndicators = null;
        pageIndicators = new RadioButton[numbers];

        for (int i = 0; i < numbers; i++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setPadding(15, 0, 15, 0);
            radioButton.setButtonDrawable(R.drawable.dots);
            pageIndicatorGroup.addView(radioButton);
            pageIndicators[i] = radioButton;
        }
        // The length check keeps an empty array from being indexed.
        if (pageIndicators.length != 0) {
            pageIndicators[0].setChecked(true);
        }
    }

    /**
     * 下单信息布局
     */
    private void initPlaceOrderViews() {
        // Binds the reservation panel: car picture, brand, plate, address, countdown texts and the
        // find, open door and cancel buttons.
        placeOrderLayout = (LinearLayout) findViewById(R.id.layout_place_order);
        orderCarImage = (ImageView) findViewById(R.id.iv_order_car);
        LinearLayout findCarButton = (LinearLayout) findViewById(R.id.imageButton_order_find_car);
        orderPositionText = (TextView) findViewById(R.id.tv_place_order_position);
        orderBrandText = (TextView) findViewById(R.id.tx_place_order_brand);
        cancelOrderText = (TextView) findViewById(R.id.textView_order_cancel);
        orderPlateText = (TextView) findViewById(R.id.tx_place_order_plate);
        orderTimerText = (TextView) findViewById(R.id.tx_place_order_timer);
        orderRemind1Text = (TextView) findViewById(R.id.tx_place_order_remind1);
        orderRemind2Text = (TextView) findViewById(R.id.tx_place_order_remind2);
        LinearLayout lockOnButton = (LinearLayout) findViewById(R.id.imageButton_order_lock_on);

        // Finding the car requires login and then sends currentOrderId and currentCarId to
        // performCarOperation.
        findCarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginChecker.isLoggedIn(context)) {
                    ToastUtil.makeText(context, getResources().getString(R.string.loginFirst), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                    performCarOperation(currentOrderId, currentCarId);
                }
            }
        });

        lockOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening the door first asks for confirmation, then checks login, and only then
                // calls openCarDoor with the current order and car.
                final ConfirmDialog dialog = new ConfirmDialog(MainActivity.this);
                dialog.setTitle(getString(R.string.dialogTitle));
                dialog.setMessage(getString(R.string.openCarRemind));
                dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {

                        dialog.dismiss();

                        if (!LoginChecker.isLoggedIn(context)) {
                            ToastUtil.makeText(context, getResources().getString(R.string.loginFirst), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            openCarDoor(currentOrderId, currentCarId);
                        }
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
        });
        cancelOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancelling passes through two dialogs: this one states the daily cancellation
                // limit, and its confirm opens showOrderCancelDialog, whose confirm calls
                // cancelCarOrder.
                final ConfirmDialog cancelDialog = new ConfirmDialog(MainActivity.this);
                cancelDialog.setTitle(getString(R.string.dialogTitle));
                cancelDialog.setMessage("每天可取消3次，超出3次则当日无法用车，确定取消订单吗？");
                cancelDialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        showOrderCancelDialog();
                        cancelDialog.dismiss();
                    }
                });
                cancelDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        cancelDialog.dismiss();
                    }
                });
                cancelDialog.show();
            }
        });
    }

    /**
     * 显示取消订单对话框
     */
    private void showOrderCancelDialog() {
        String message;
        // The second confirmation's wording depends on orderPaid; the login check happens when the
        // user confirms, and the dialog is dismissed either way.
        if (orderPaid) {
            message = getString(R.string.cancelOrderPay);
        } else {
            message = getString(R.string.cancelOrder);
        }

        final ConfirmDialog dialog = new ConfirmDialog(MainActivity.this);
        dialog.setTitle(getString(R.string.dialogTitle));
        dialog.setMessage(message);
        dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (!LoginChecker.isLoggedIn(context)) {
                    ToastUtil.makeText(context, getResources().getString(R.string.loginFirst), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                    cancelCarOrder(currentOrderId);
                }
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

    /**
     * 网点无车布局
     */
    private void initNoCarViews() {
        // Binds the empty-park panel, its reminder button and its nearby-cars button.
        noCarLayout = (LinearLayout) findViewById(R.id.layout_no_car);
        remindButton = (TextView) findViewById(R.id.havecar_remind_button);
        nearCarButton = (TextView) findViewById(R.id.havecar_looksystem_button);
        noCarAddressText = (TextView) findViewById(R.id.tv_address_no_car);
        noCarDistanceText = (TextView) findViewById(R.id.tv_distance_no_car);

        remindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own text serves as the state: setRemindState(false) writes "已设置提醒",
                // so once a reminder is set further clicks return here.
                if ("已设置提醒".equals(remindButton.getText().toString())) {
                    return;
                }
                // Setting a reminder needs a uid; without one login opens.
                if (TextUtils.isEmpty(((MyApplication) getApplication()).getUid())) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                } else {
                    final RemindTimeDialog dialog = new RemindTimeDialog(MainActivity.this);
                    dialog.setConfirmAction("确定", new RemindTimeDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // An empty selection shows a toast and keeps the dialog open;
                            // otherwise the minutes string is parsed to an int and saved against
                            // selectedParkId.
                            if (TextUtils.isEmpty(dialog.getSelectedMinutes())) {
                                ToastUtil.makeText(MainActivity.this, "请选择一个有效时间", Toast.LENGTH_SHORT).show();
                            } else {
                                setCarRemind(selectedParkId, Integer.parseInt(dialog.getSelectedMinutes()));
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setCancelAction("取消", new RemindTimeDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        nearCarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MainActivity.this, "near_car");
                Intent intent = new Intent(context, CarListActivity.class);
                // Request code 3; a result code 3 from the car list fills the park panel in
                // onActivityResult.
                startActivityForResult(intent, 3);
            }
        });
    }

    private void setRemindState(boolean state) {
        // true shows the offer to set a reminder (yellow button, sad image, highlighted text);
        // false shows the set state with a grey button and waiting text.
        if (state) {
            remindButton.setText("有车提醒");
            remindButton.setBackgroundResource(R.drawable.selector_button_bg_yellow);
            remindButton.setTextColor(getResources().getColor(R.color.white));
            ((ImageView) findViewById(R.id.nocar_image)).setImageResource(R.drawable.not_havecar_cry);

            SpannableString spanString = new SpannableString("很抱歉，该网点暂时没有车辆，设置有车提醒，有车将提醒您!");
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
            // The span covers the first occurrence of "有车提醒", four characters long: in this text
            // it starts at index 16 and ends at 20. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
            // at either edge out of the colour.
            spanString.setSpan(span, "很抱歉，该网点暂时没有车辆，设置有车提醒，有车将提醒您!".indexOf("有车提醒"), "很抱歉，该网点暂时没有车辆，设置有车提醒，有车将提醒您!".indexOf("有车提醒") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) findViewById(R.id.nocar_text)).setText(spanString);
        } else {
            // This state text is also the early-return marker for the reminder button's click
            // handler.
            remindButton.setText("已设置提醒");
            remindButton.setBackgroundResource(R.drawable.corner_background_gray);
            remindButton.setTextColor(getResources().getColor(R.color.gray3));
            ((ImageView) findViewById(R.id.nocar_image)).setImageResource(R.drawable.image_mascot);
            ((TextView) findViewById(R.id.nocar_text)).setText("您已设置有车提醒，请耐心等待");
        }
    }

    private void updateRemindIcon(boolean isCarRemindOn) {
        // Exactly one of the two reminder bar icons is visible: the set icon when true, the unset
        // icon when false.
        if (isCarRemindOn) {
            remindUnsetImage.setVisibility(View.GONE);
            remindSetImage.setVisibility(View.VISIBLE);
        } else {
            remindUnsetImage.setVisibility(View.VISIBLE);
            remindSetImage.setVisibility(View.GONE);
        }
    }

    /**
     * 设置有车提醒
     *
     * @param id
     * @param time
     */
    private void setCarRemind(String id, int time) {
        // Saves a reminder of time minutes for park id, with the last argument fixed at 0.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .saveRemind(((MyApplication) getApplication()).buildRequestParams(), id, time, 0).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                progressLayout.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // On status 200 the empty-park panel and the reminder bar icon both switch
                        // to the set state; other statuses and failures only hide the progress
                        // overlay.
                        if (response.body().getStatus() == 200) {
                            setRemindState(false);
                            updateRemindIcon(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化红包车详情
     */
    private void initBikeRedViews() {
        // Only binds views; the receive and help listeners are set per bike in showBikeRedDetail.
        bikeRedDetailLayout = (LinearLayout) findViewById(R.id.layout_bike_red_detail);
        redTaskHelpImage = (ImageView) findViewById(R.id.red_task_red_help);
        redDetailLicenseText = (TextView) findViewById(R.id.red_detail_lisence);
        redTaskReceiveText = (TextView) findViewById(R.id.red_task_receive);
    }


    /**
     * 开启扫码页面
     *
     * @param requestCode
     */
    private void openScanActivity(int requestCode) {
        // Opens ScanBikeQrActivity with the request code as an extra, using startActivity rather
        // than a result request.
        Intent scanIntent = new Intent(context, ScanBikeQrActivity.class);
        // Code 8 also sends the cached bike id, order id, designated license and lock type set by
        // showBikeRedDetail; code 6 sends only the code.
        if (requestCode == 8) {
            scanIntent.putExtra("bikeId", currentBikeId);
            scanIntent.putExtra("orderId", currentOrderId);
            scanIntent.putExtra("bikeLicenseDesignated", currentBikeLicense);
            scanIntent.putExtra("lockType", currentLockType);
        }
        scanIntent.putExtra("requestCode", requestCode);
        startActivity(scanIntent);

    }

    public void loadNearCar(final LatLng latLng) {
        // Fetches the nearest park with cars. With no park or an empty car list the car list
        // screen opens instead; otherwise its cars fill the park panel and a walking route is
        // drawn from latLng.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .getNearbyParks(((MyApplication) getApplication()).buildRequestParams()).enqueue(new Callback<NearCarBean>() {
            @Override
            public void onResponse(Call<NearCarBean> call, Response<NearCarBean> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            progressLayout.setVisibility(View.GONE);
                            NearCarBean.AttachmentBean.ParksBean nearCar = response.body().getAttachment().getParks();
                            // Any of null park, null list or empty list sends the user to
                            // CarListActivity with request code 3.
                            if (nearCar == null || nearCar.getCarModelList() == null || nearCar.getCarModelList().size() == 0) {
                                Intent intent = new Intent();
                                intent.setClass(context, CarListActivity.class);
                                startActivityForResult(intent, 3);
                            } else {
                                toggleSwitchLayout(false);
                                // A local list, separate from the cars field; each
                                // CarModelListBean is copied field by field into a CarsBean, the
                                // type ParkDetailPagerAdapter takes.
                                List<CarsBean> cars = new ArrayList<CarsBean>();
                                for (int j = 0; j < nearCar.getCarModelList().size(); j++) {
                                    CarsBean car = new CarsBean();
                                    NearCarBean.AttachmentBean.ParksBean.CarModelListBean carModelListBean = nearCar.getCarModelList().get(j);
                                    car.setBrand(carModelListBean.getBrand());
                                    car.setModel(carModelListBean.getModel());
                                    car.setLicenseTag(carModelListBean.getLicenseTag());
                                    car.setMileage(carModelListBean.getMileage());
                                    car.setId(carModelListBean.getId());
                                    car.setParkId(carModelListBean.getParkId());
                                    car.setSeat(carModelListBean.getSeat());
                                    car.setPicture(carModelListBean.getPicture());
                                    car.setAbatement(carModelListBean.getAbatement());
                                    car.setCompanyByRisk(carModelListBean.getCompanyByRisk());
                                    car.setParkName(carModelListBean.getParkName());
                                    car.setLatitude(carModelListBean.getLatitude());
                                    car.setLongitude(carModelListBean.getLongitude());

                                    // Only the weekday day and night prices are copied into the
                                    // new pricing bean.
                                    CarsBean.ValuationRuleModelBean valuationRuleModelBean = new CarsBean.ValuationRuleModelBean();
                                    valuationRuleModelBean.setWeekDayPrice(carModelListBean.getValuationRuleModel().getWeekDayPrice());
                                    valuationRuleModelBean.setWeekNightPrice(carModelListBean.getValuationRuleModel().getWeekNightPrice());
                                    car.setValuationRuleModel(valuationRuleModelBean);

                                    cars.add(car);
                                }
                                noCarLayout.setVisibility(View.GONE);
                                placeOrderLayout.setVisibility(View.GONE);
                                placeOrderLayout.setVisibility(View.GONE);
                                // A fresh adapter replaces the old one so the pager shows only
                                // this park's cars from page 0.
                                parkDetailAdapter = new ParkDetailPagerAdapter(context, cars);
                                viewPager.setAdapter(parkDetailAdapter);
                                setupPageIndicators(nearCar.getCarModelList().size());
                                animateCarLayout(parkDetailLayout, true);
                                pageIndex = 0;

                                setupPageIndicators(nearCar.getCarModelList().size());
                                if (nearCar.getLocationName() != null) {
                                    parkAddressText.setText(nearCar.getLocationName());
                                } else {
                                    parkAddressText.setText("暂无位置信息");
                                }

                                // The route callback reports metres; they are shown as kilometres
                                // with two decimals, so 1234 becomes "1.23千米".
                                WalkRouteManager.getInstance().startWalkRoute(context, aMap, latLng,
                                        new LatLng(nearCar.getLatitude(), nearCar.getLongitude()), true, new WalkRouteManager.RouteCallback() {
                                            @Override
                                            public void onRouteResult(int distance, int duration) {
                                                DecimalFormat formater = new DecimalFormat("0.00");
                                                parkDistanceText.setText(formater.format(distance / 1000.0) + "千米");
                                            }
                                        });
                            }
                        } else {
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NearCarBean> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
                Log.i("netError", "014" + t);
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view
     */
    public void clickView(View view) {
        // Handles clicks by view id; the single Intent is configured by whichever branch starts an
        // activity.
        Intent intent = new Intent();
        switch (view.getId()) {
            // Refresh removes markers, fences and the walking route, shows the switch bar, zooms
            // to 18 and reloads the markers of the current trip mode.
            case R.id.imageView_refresh:
                MobclickAgent.onEvent(MainActivity.this, "refresh_bike");
                mapOverlayManager.clearMarkers();
                mapOverlayManager.clearFencePolygons();
                WalkRouteManager.getInstance().clearRoute();
                if (!switchLayout.isShown()) {
                    toggleSwitchLayout(true);
                }

                if (currentLatLng != null) {
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 18, 0, 0)), 400, null);
                }

                // Mode 1 reloads parks at once; mode 2 needs a fix first because bike loading
                // follows the user's position.
                if (((MyApplication) getApplication()).getTripMode() == 1) {
                    loadParks();
                } else if (((MyApplication) getApplication()).getTripMode() == 2) {
                    if (currentLatLng != null) {
                        loadBikesAround();
                    } else {
                        ToastUtil.makeText(context, "正在定位...", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.myInfo_mainActivity:
                // The personal center opens only after start-up set orderActive and a fix exists,
                // and never while the reservation panel is visible.
                if (orderActive && !firstLocation) {
                    if (placeOrderLayout == null || !placeOrderLayout.isShown()) {
                        intent.setClass(context, PersonalCenterActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // Otherwise overlays are cleared and firstLocation is set again, so the next
                    // fix recenters the map and reruns city loading.
                    mapOverlayManager.clearAll();
                    firstLocation = true;
                    locationClient.startLocation();
                    progressLayout.setVisibility(View.VISIBLE);
                }
                MobclickAgent.onEvent(MainActivity.this, "usercenter");
                break;

            case R.id.gift_mainActivity:
                MobclickAgent.onEvent(MainActivity.this, "activity_center");
                // Storing adStartTime keeps the red dot hidden until loadAdPopup sees an ad with a
                // later start time.
                giftRedDot.setVisibility(View.GONE);
                SharedPrefsHelper.getInstance(context).putLong("adLatestTime", adStartTime);
                intent.setClass(context, WebViewActivity.class);
                // The city code taken from the first fix is appended as the citycode parameter.
                intent.putExtra("webViewUrl", "http://rideshare.example/h5/active/gift/index.html?citycode=" + ((MyApplication) getApplication()).getAreaCode());
                intent.putExtra("webViewTitle", "活动中心");

                startActivity(intent);
                break;

            case R.id.imageView_help:
                MobclickAgent.onEvent(MainActivity.this, "help_unlogin");
                // The help image slides from a 174 dp offset back to 0 over 600 ms while
                // HelpActivity opens.
                ObjectAnimator animator = ObjectAnimator.ofFloat(helpImage, "translationY", DensityUtil.dp2px(context, 174), DensityUtil.dp2px(context, 0));
                animator.setDuration(600).setInterpolator(new AccelerateInterpolator());
                animator.start();

                intent.setClass(context, HelpActivity.class);
                startActivity(intent);
                break;

            case R.id.imageView_locate:
                MobclickAgent.onEvent(MainActivity.this, "position_bike");
                // Zoom follows the mode: 14 for mode 1, 18 otherwise, the same levels
                // switchServiceMode uses.
                if (currentLatLng != null) {
                    if (((MyApplication) getApplication()).getTripMode() == 1) {
                        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 14, 0, 0)), 400, null);
                    } else {
                        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 18, 0, 0)), 400, null);
                    }

                } else {
                    ToastUtil.makeText(context, "正在定位...", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.imageView_shake:
                // Shake needs login; the current address goes with it.
                if (!LoginChecker.isLoggedIn(context)) {
                    intent.setClass(context, HelpActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.top_down, 0);
                } else {
                    intent.setClass(context, ShakeActivity.class);
                    intent.putExtra("address", currentAddress);
                    startActivity(intent);
                }
                break;

            case R.id.imageView_list:
                intent.setClass(context, CarListActivity.class);
                startActivityForResult(intent, 3);
                MobclickAgent.onEvent(MainActivity.this, "near_car");

                break;

            case R.id.imageView_hotline:
                if (LoginChecker.isLoggedIn(context)) {
                    MobclickAgent.onEvent(MainActivity.this, "feedback");
                    intent.setClass(context, ComplaintsActivity.class);
                    // Order id and plate are attached only while the reservation panel is visible;
                    // the plate comes from the car or the bike fields depending on trip mode.
                    if (placeOrderLayout.isShown()) {
                        if (currentOrderId != null) {
                            intent.putExtra("orderId", currentOrderId);
                        }
                        if (((MyApplication) getApplication()).getTripMode() == 1) {
                            intent.putExtra("licenseTag", currentLicenseTag);
                        } else if (((MyApplication) getApplication()).getTripMode() == 2) {
                            intent.putExtra("licenseTag", currentBikeLicense);
                        }
                    }
                    startActivity(intent);
                    MobclickAgent.onEvent(MainActivity.this, "home_customer_service");
                } else {
                    intent.setClass(context, HelpActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.top_down, 0);
                }
                break;
            case R.id.button_search_scan:
                if (LoginChecker.isLoggedIn(context)) {
                    if (currentLatLng != null) {
                        // Mode 1 searches the nearest park; any other mode runs the
                        // unfinished-order check with mode 1, which ends at the scanner with
                        // request code 6.
                        if (((MyApplication) getApplication()).getTripMode() == 1) {
                            loadNearCar(currentLatLng);
                            MobclickAgent.onEvent(MainActivity.this, "onekey_selectcar_car");
                        } else {
                            checkUnfinishedOrderForMode(1);
                            MobclickAgent.onEvent(MainActivity.this, "scancode_for_bike");
                        }
                    } else {
                        ToastUtil.makeText(context, "正在定位...", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    intent.setClass(context, HelpActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.top_down, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * mapView 对象实例化
     */
    public void initMap() {
        // Builds the map, location client and overlay manager once; later calls find aMap set and
        // do nothing.
        if (aMap == null) {
            aMap = mapView.getMap();
            // The map's own location layer is off; the location marker is drawn through
            // MapOverlayManager in onLocationChanged.
            aMap.setMyLocationEnabled(false);
            aMap.setMapType(AMap.MAP_TYPE_NAVI);
            aMap.setOnMarkerClickListener(this);
            aMap.setInfoWindowAdapter(this);
            UiSettings mUiSettings = aMap.getUiSettings();
            mUiSettings.setMyLocationButtonEnabled(false);
            mUiSettings.setScaleControlsEnabled(true);
            // Rotation and tilt gestures are off and scroll and zoom stay on, so the camera keeps
            // bearing 0 and tilt 0 as set by every CameraPosition here.
            mUiSettings.setRotateGesturesEnabled(false);
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setScrollGesturesEnabled(true);
            mUiSettings.setZoomGesturesEnabled(true);
            mUiSettings.setTiltGesturesEnabled(false);

            // High accuracy with a 5000 ms interval and mock locations accepted; the progress
            // overlay shown here stays until the first fix hides it.
            if (locationClient == null) {
                locationClient = new AMapLocationClient(getApplicationContext());
                locationOption = new AMapLocationClientOption();
                locationClient.setLocationListener(this);
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationOption.setInterval(5000);
                locationOption.setMockEnable(true);
                locationClient.setLocationOption(locationOption); //设置定位参数
                progressLayout.setVisibility(View.VISIBLE);
            }

            // Created after aMap exists so it can draw on it; the static field then points to this
            // instance's manager.
            mapOverlayManager = new MapOverlayManager(getApplicationContext(), aMap);
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // A map tap collapses open panels like back but with terminate false, so it
                    // can never exit the app.
                    handleBackPress(false);
                }
            });

            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // 缩小到一定级别时显示单车运营区域填充
                    if (((MyApplication) getApplication()).getTripMode() == 2 && enclosure != null && !bikeRedDetailLayout.isShown()) {
                        // In mode 2 with city data and the red panel closed, zoom below 14.5 adds
                        // the range fill once and 14.5 or more removes it; zooming out to 13
                        // fills, back in to 16 clears.
                        if (cameraPosition.zoom < 14.5) {
                            if (mapOverlayManager.fillPolygons.size() == 0) {
                                mapOverlayManager.addBikeRangeFill(enclosure.getBikeRangeList());
                            }
                        } else {
                            if (mapOverlayManager.fillPolygons.size() != 0) {
                                mapOverlayManager.clearFillPolygons();
                            }
                        }
                    }
                }
            });
        }
    }

    private void loadRedBikeHotSpot(final Marker marker) {
        // Fetches red-packet hotspots; on status 200 they are drawn by drawRedBikeHotSpots,
        // otherwise the server message is shown.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .getRedBikeHotSpotInfo(((MyApplication) getApplication()).buildRequestParams()).enqueue(new Callback<RedBikeHotSpotInfoBean>() {
            @Override
            public void onResponse(Call<RedBikeHotSpotInfoBean> call, Response<RedBikeHotSpotInfoBean> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            progressLayout.setVisibility(View.GONE);

                            drawRedBikeHotSpots(response.body().getAttachment());
                        } else {
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RedBikeHotSpotInfoBean> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
                Log.i("netError", "020" + t);
            }
        });

    }

    private void drawRedBikeHotSpots(List<RedBikeHotSpotInfoBean.AttachmentBean> hotSpots) {

        // Bounds start from the user's position when known and grow with every hotspot centre, so
        // the final camera frames both.
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

        if (currentLatLng != null) {
            boundsBuilder.include(currentLatLng);
        }

        for (int i = 0; i < hotSpots.size(); i++) {

            LatLng centerLatLng = new LatLng(hotSpots.get(i).getCenterLatitude(), hotSpots.get(i).getCenterLongitude());
            boundsBuilder.include(centerLatLng);
            List<LatLng> pointList = new ArrayList<>();
            for (RedBikeHotSpotInfoBean.AttachmentBean.PointListBean pointListBean : hotSpots.get(i).getPointList()) {
                pointList.add(new LatLng(pointListBean.getLatitude(), pointListBean.getLongitude()));
            }
            // Range overlays are cleared before each hotspot's fence polygon is added.
            mapOverlayManager.clearBikeRanges();
            mapOverlayManager.addFencePolygon(pointList);

            // A brand marker is added only for a non-null, non-empty business name.
            if (hotSpots.get(i).getBusinessName() != null && !hotSpots.get(i).getBusinessName().equals("")) {
                mapOverlayManager.addBrandMarker(hotSpots.get(i).getBusinessLatitude(), hotSpots.get(i).getBusinessLongitude(), hotSpots.get(i).getBusinessName(), hotSpots.get(i).getBusinessImg());
            }
        }

        // Padding is 100 dp on the left, top and right and 300 dp at the bottom, applied over a
        // 400 ms camera animation.
        int padding = DensityUtil.dp2px(context, 100);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), padding, padding, padding, DensityUtil.dp2px(context, 300)), 400, null);
    }


    @Override
    public boolean onMarkerClick(final Marker marker) {

        // The marker's attached object is read as a map whose string values (parkId, parkName,
        // isRedBike, bikePrice, bikeId, bikeLicense, lockType, redRouteNum) feed the branches
        // below.
        final Map<String, Object> object = (Map<String, Object>) marker.getObject();

        // Mode 1: any marker except the user's own opens park detail, unless the reservation panel
        // is up.
        if (((MyApplication) getApplication()).getTripMode() == 1 && aMap != null && marker != mapOverlayManager.locationMarker && !placeOrderLayout.isShown()) {
            MobclickAgent.onEvent(MainActivity.this, "select_carandbike_car");
            showParkDetail((String) object.get("parkId"), (String) object.get("parkName"), marker.getPosition());
        } else if (((MyApplication) getApplication()).getTripMode() == 2 && aMap != null && marker != mapOverlayManager.locationMarker) {
            if (!bikeRedDetailLayout.isShown()) {
                MobclickAgent.onEvent(MainActivity.this, "select_carandbike_bike");
                toggleSwitchLayout(false);
                WalkRouteManager.getInstance().clearRoute();
                mapOverlayManager.clearBrandMarkers();
                // Red-packet bikes (isRedBike "1") open the red panel with the lock type parsed
                // from its string, and hotspots are loaded.
                if (((String) object.get("isRedBike")).equals("1")) {

                    showBikeRedDetail(marker.getPosition(), (String) object.get("bikePrice"), (String) object.get("bikeId"), (String) object.get("bikeLicense"), Integer.parseInt((String) object.get("lockType")));
                    loadRedBikeHotSpot(marker);

                } else {
                    progressLayout.setVisibility(View.VISIBLE);
                    // Other bikes get a walking route first; its callback stores the distance in
                    // metres as the title and the plate as the snippet, which getInfoWindow then
                    // shows.
                    WalkRouteManager.getInstance().startWalkRoute(context, aMap, currentLatLng, marker.getPosition(), true, new WalkRouteManager.RouteCallback() {
                        @Override
                        public void onRouteResult(int distance, int duration) {

                            progressLayout.setVisibility(View.GONE);
                            marker.setTitle("" + distance);
                            marker.setSnippet((String) object.get("bikeLicense"));
                            marker.showInfoWindow();
                        }
                    });
                }
            } else {
                // While the red panel is open only markers with a non-empty redRouteNum show their
                // window.
                if (object.get("redRouteNum") != null && !((String) object.get("redRouteNum")).equals("")) {
                    marker.showInfoWindow();
                }
            }
        }
        // Returning true marks the click handled, so the map's default marker handling does not
        // run.
        return true;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The map asks for the window view here; the one view is refilled each time, and the
        // marker is remembered so handleBackPress can hide its window.
        infoMarker = marker;
        if (infoWindowView == null) {
            infoWindowView = LayoutInflater.from(context).inflate(R.layout.info_window, null);
        }
        fillInfoWindow(marker, infoWindowView);
        return infoWindowView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Not used while getInfoWindow returns a full view.
        return null;
    }

    public void fillInfoWindow(Marker marker, View view) {
        TextView distanceText = (TextView) view.findViewById(R.id.info_window_distance);
        TextView licenseText = (TextView) view.findViewById(R.id.info_window_license);
        // The title holds the distance in metres and the snippet the plate, both written in
        // onMarkerClick.
        distanceText.setText(marker.getTitle());
        licenseText.setText(marker.getSnippet());
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // The results arrive in onLocationChanged every 5000 ms until stopLocation.
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // A null fix cannot be used at all; the only way out offered is an exit dialog.
        if (null == loc) {
            new AlertDialog.Builder(context)
                    .setTitle("小兔提示")
                    .setMessage("启动定位似乎出现了异常，请您退出应用重试。")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityStack.getInstance().exitApp(context);
                        }
                    })
                    .setCancelable(false)
                    .show();
            return;
        }

        // 0 is treated as success; any other code goes to the error dialogs below.
        locationErrorCode = loc.getErrorCode();

        if (locationErrorCode == 0) {
            // Every successful fix updates the position, saves it through MyApplication and
            // refreshes the address.
            currentLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());

            //存储用户最近地理位置
            ((MyApplication) getApplication()).savePosition("" + currentLatLng.latitude, "" + currentLatLng.longitude);

            currentAddress = loc.getAddress();
            // The city name is kept in the static AppConstants.defaultCity for other screens.
            AppConstants.defaultCity = loc.getCity();
            if (firstLocation) {
                // On the first fix the progress overlay hides and the camera jumps without
                // animation to zoom 14.
                firstLocation = false;
                progressLayout.setVisibility(View.GONE);
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 14, 0, 0)));
                if (mapOverlayManager.locationMarker != null) {
                    mapOverlayManager.locationMarker.remove();
                }
                mapOverlayManager.addLocationMarker(currentLatLng);
                mapOverlayManager.locationMarker.setClickable(false);
                compassHelper.setMarker(mapOverlayManager.locationMarker);

                // A fix with a non-empty city code sets the area and ad codes and loads city
                // detail; without one start-up stops here.
                if (loc.getCityCode() != null && !loc.getCityCode().equals("")) {
                    ((MyApplication) getApplication()).setAreaCode(loc.getCityCode());
                    ((MyApplication) getApplication()).setAdCode(loc.getAdCode());
                    loadCityDetail();
                }
                // Remind status loads on every first fix, whether or not a city code was present.
                loadRemindStatus();

            } else {
                // Later fixes only move the existing location marker.
                mapOverlayManager.locationMarker.setPosition(currentLatLng);
            }
        } else {
            // Only the first error shows a dialog. Codes 13, 6, 18 and 19 open location source
            // settings for result 9; 12 opens this app's details page with a message about denied
            // permissions; 4 and any other code open general settings; 9 exits. None can be
            // cancelled.
            if (locationErrorShown) {
                locationErrorShown = false;
                if (locationErrorCode == 13 || locationErrorCode == 6 || locationErrorCode == 18 || locationErrorCode == 19) {
                    new AlertDialog.Builder(context)
                            .setTitle(getString(R.string.dialogTitle))
                            .setMessage(getString(R.string.LocationServiceRemind))
                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, 9);
                                }
                            })
                            .setCancelable(false).show();
                } else if (locationErrorCode == 12) {
                    new AlertDialog.Builder(context)
                            .setTitle("小兔提示")
                            .setMessage("您拒绝了某些权限，部分功能将无法使用，请您到设置中开启权限。")
                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                    startActivity(intent);
                                }
                            })
                            .setCancelable(false).show();
                } else if (locationErrorCode == 4) {
                    new AlertDialog.Builder(context)
                            .setTitle("小兔提示")
                            .setMessage("定位失败，您的网络似乎不太畅通。")
                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                    startActivity(intent);
                                }
                            })
                            .setCancelable(false).show();
                } else if (locationErrorCode == 9) {
                    new AlertDialog.Builder(context)
                            .setTitle("小兔提示")
                            .setMessage("启动定位似乎出现了异常，请您退出重试。")
                            .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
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
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                    startActivity(intent);
                                }
                            })
                            .setCancelable(false).show();
                }
            }
        }
    }

    private void updateCityMode() {
        // Maps the city's secondary mode to a trip mode: 3 uses the stored "userTripMethod" (0 or
        // 2 gives 2, anything else 1), 1 and 2 map to themselves, and 0 sets -1. Other values
        // leave the trip mode untouched.
        if (((MyApplication) getApplication()).getTripModeSecondary() == 3) {
            int tripMethod = SharedPrefsHelper.getInstance(context).getInt("userTripMethod");
            if (tripMethod == 0 || tripMethod == 2) {
                ((MyApplication) getApplication()).setTripMode(2);
            } else {

                ((MyApplication) getApplication()).setTripMode(1);
            }
        } else if (((MyApplication) getApplication()).getTripModeSecondary() == 1) {
            ((MyApplication) getApplication()).setTripMode(1);
        } else if (((MyApplication) getApplication()).getTripModeSecondary() == 2) {

            ((MyApplication) getApplication()).setTripMode(2);
        } else if (((MyApplication) getApplication()).getTripModeSecondary() == 0) {
            ((MyApplication) getApplication()).setTripMode(-1);
            // Mode -1 hides the search/scan button and shows a notice that the city is not served.
            searchScanButton.setVisibility(View.GONE);
            final ConfirmDialog dialog = new ConfirmDialog(MainActivity.this);
            dialog.setTitle(getString(R.string.dialogTitle));
            dialog.setMessage(getString(R.string.noOpenCity));
            dialog.setConfirmButton("确认", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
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

    public void loadCityDetail() {
        // Loads the city's service area and then continues start-up.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .getCityInfo(((MyApplication) getApplication()).buildRequestParams()).enqueue(new Callback<CityDetailBean>() {
            @Override
            public void onResponse(Call<CityDetailBean> call, final Response<CityDetailBean> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getAttachment() != null) {
                        progressLayout.setVisibility(View.GONE);
                        // Status 400 records secondary mode 0, meaning neither service is offered.
                        if (response.body().getStatus() == 400) {
                            ((MyApplication) getApplication()).setTripModeSecondary(0);
                        } else if (response.body().getStatus() == 200) {
                            // Status 200 stores deposits, payment switches and activity flags, and
                            // keeps the enclosure for the bike range outline and fill.
                            SharedPrefsHelper.getInstance(context).putInt("depositBike", response.body().getAttachment().getEnclosure().getBikeBail());
                            SharedPrefsHelper.getInstance(context).putInt("depositCar", response.body().getAttachment().getEnclosure().getCarBail());
                            SharedPrefsHelper.getInstance(context).putInt("isAliPayOpen", response.body().getAttachment().getEnclosure().getAliPay());
                            SharedPrefsHelper.getInstance(context).putInt("isWxPayOpen", response.body().getAttachment().getEnclosure().getWechatPay());
                            SharedPrefsHelper.getInstance(context).putInt("isShareInvite", response.body().getAttachment().getEnclosure().getActUserShare());
                            SharedPrefsHelper.getInstance(context).putInt("isCarPrepare", response.body().getAttachment().getEnclosure().getActCarPrepare());
                            enclosure = response.body().getAttachment().getEnclosure();
                            // The secondary mode follows isCar and isBike: both 1 gives 3, only
                            // car gives 1, only bike gives 2, neither gives 0.
                            if (enclosure.getIsCar() == 1 && enclosure.getIsBike() == 1) {
                                ((MyApplication) getApplication()).setTripModeSecondary(3);
                            } else if (enclosure.getIsCar() == 1 && enclosure.getIsBike() == 0) {
                                ((MyApplication) getApplication()).setTripModeSecondary(1);
                            } else if (enclosure.getIsCar() == 0 && enclosure.getIsBike() == 1) {
                                ((MyApplication) getApplication()).setTripModeSecondary(2);
                            } else if (enclosure.getIsCar() == 0 && enclosure.getIsBike() == 0) {
                                ((MyApplication) getApplication()).setTripModeSecondary(0);
                            }
                        } else {
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        // After any status with a body and attachment, a stored phone number goes
                        // through checkUnfinishedOrder(true); without one the same steps run
                        // directly. Both routes read the secondary mode set above.
                        if (SharedPrefsHelper.getInstance(context).getString("phoneNum") != null) {
                            checkUnfinishedOrder(true);
                        } else {
                            orderActive = true;
                            loadInitConfig(true);
                            hideHelpButton();
                            updateCityMode();
                            if (((MyApplication) getApplication()).getTripMode() == 1) {
                                switchServiceMode(1, true);
                            } else if (((MyApplication) getApplication()).getTripMode() == 2) {
                                switchServiceMode(2, true);
                            } else {
                                switchLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CityDetailBean> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
                Log.i("netError", "002");
            }
        });
    }

    public void loadParks() {
        // Fetches parks with the fixed arguments "1" and "3000" and adds their markers when the
        // list is non-empty.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .getParkList(((MyApplication) getApplication()).buildRequestParams(), "1", "3000").enqueue(new Callback<ParkBean>() {
            @Override
            public void onResponse(Call<ParkBean> call, final Response<ParkBean> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            progressLayout.setVisibility(View.GONE);
                            parks = response.body().getAttachment().getParks();
                            if (parks.size() != 0) {
                                mapOverlayManager.addParkMarkers(aMap, parks);
                            }
                            // A notification park opens only now, after the markers exist; its
                            // coordinates are parsed from strings, and the flag is cleared first
                            // so it opens once.
                            if (pendingRemind && notifyMap != null) {
                                pendingRemind = false;
                                showParkDetail(notifyMap.get("id"), notifyMap.get("locationName"),
                                        new LatLng(Double.parseDouble(notifyMap.get("latitude")), Double.parseDouble(notifyMap.get("longitude"))));
                            }
                        } else {
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ParkBean> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
                Log.i("netError", "015" + t);
            }
        });
    }

    public void showParkDetail(final String id, final String name, final LatLng destination) {
        // Remembers the park for reminders and shows its name at once, then loads its cars.
        selectedParkId = id;
        progressLayout.setVisibility(View.VISIBLE);
        parkAddressText.setText(name);
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .getParkDetail(((MyApplication) getApplication()).buildRequestParams(), id).enqueue(new Callback<ParkDetailBean>() {
            @Override
            public void onResponse(Call<ParkDetailBean> call, final Response<ParkDetailBean> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            progressLayout.setVisibility(View.GONE);
                            ParkDetailBean.AttachmentBean attachmentBean = response.body().getAttachment();
                            List<ParkDetailBean.AttachmentBean.CarsBean> carModels = attachmentBean.getCars();
                            // With cars, a new adapter, dots and page 0 are set up; the panel
                            // animates in only when it is not already visible, so tapping another
                            // park while it is open just refreshes it.
                            if (carModels.size() != 0) {
                                parkDetailAdapter = new ParkDetailPagerAdapter(context, carModels);
                                viewPager.setAdapter(parkDetailAdapter);
                                setupPageIndicators(carModels.size());
                                pageIndex = 0;
                                if (!parkDetailLayout.isShown()) {
                                    toggleSwitchLayout(false);
                                    noCarLayout.setVisibility(View.GONE);
                                    placeOrderLayout.setVisibility(View.GONE);
                                    animateCarLayout(parkDetailLayout, true);
                                }
                            } else {
                                // Without cars the empty-park panel slides in, unless already
                                // visible, and the other panels are hidden.
                                if (!noCarLayout.isShown()) {

                                    toggleSwitchLayout(false);
                                    parkDetailLayout.setVisibility(View.GONE);
                                    placeOrderLayout.setVisibility(View.GONE);
                                    noCarAddressText.setText(" ");
                                    animateCarLayout(noCarLayout, true);
                                }
                                // remindStatus 0 offers a reminder; any other value shows the set
                                // state.
                                if (attachmentBean.getRemindStatus() == 0) {
                                    setRemindState(true);
                                } else {
                                    setRemindState(false);
                                }

                                noCarAddressText.setText(name);
                            }

                            // In both cases a walking route writes the distance in kilometres to
                            // both panels.
                            WalkRouteManager.getInstance().startWalkRoute(context, aMap, currentLatLng, destination, true, new WalkRouteManager.RouteCallback() {
                                @Override
                                public void onRouteResult(int distance, int duration) {
                                    progressLayout.setVisibility(View.GONE);
                                    DecimalFormat formater = new DecimalFormat("0.00");
                                    noCarDistanceText.setText(formater.format(distance / 1000.0) + "千米");
                                    parkDistanceText.setText(formater.format(distance / 1000.0) + "千米");
                                }
                            });

                        } else {
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ParkDetailBean> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
                Log.i("netError", "016" + t);
            }
        });
    }

    private void loadRemindStatus() {
        // Fetches reminders with the fixed arguments "1" and "1" to set the reminder bar icon.
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .getRemindList(((MyApplication) getApplication()).buildRequestParams(), "1", "1").enqueue(new Callback<GetRemindBean>() {
            @Override
            public void onResponse(Call<GetRemindBean> call, Response<GetRemindBean> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            GetRemindBean.Attachment attachmentBean = response.body().getAttachment();
                            if (attachmentBean != null) {

                                attachmentBean.getParkList();
                                // remindStatus 0 shows the unset icon and any other value the set
                                // icon; failures are only logged.
                                if (attachmentBean.getRemindStatus() == 0) {
                                    updateRemindIcon(false);
                                } else {
                                    updateRemindIcon(true);
                                }
                            }
                        } else {
                            ToastUtil.makeText(MainActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetRemindBean> call, Throwable t) {
                Log.i("dfd", "df");
            }
        });

    }

    private void loadOrderDetail(String orderId) {
        // Rebuilds a reserved car order from the server after a restart or login.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .getOrderDetail(((MyApplication) getApplication()).buildRequestParams(), orderId).enqueue(new Callback<OrderDetailBean>() {
            @Override
            public void onResponse(Call<OrderDetailBean> call, final Response<OrderDetailBean> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            orderActive = true;
                            progressLayout.setVisibility(View.GONE);
                            final OrderDetailBean.AttachmentBean attachmentBean = response.body().getAttachment();

                            // The car id is kept as a string for the find-car and door calls.
                            currentCarId = "" + response.body().getAttachment().getCarId();
                            mapOverlayManager.clearMarkers();
                            mapOverlayManager.addCarMarker(attachmentBean.getCarModel().getLatitude(), attachmentBean.getCarModel().getLongitude());
                            WalkRouteManager.getInstance().clearRoute();
                            WalkRouteManager.getInstance().startWalkRoute(context, aMap, currentLatLng, new LatLng(attachmentBean.getCarModel().getLatitude(), attachmentBean.getCarModel().getLongitude()), true, null);
                            // Draws the car marker, a walking route from the user to the car, and
                            // writes the car's address into the reservation panel.
                            new AddressTextUpdater().lookupAddress(context, attachmentBean.getCarModel().getLatitude(), attachmentBean.getCarModel().getLongitude(), orderPositionText);

                            // 预约保留30分钟
                            Date currentDate = new Date();
                            // Remaining time is 1,800,000 minus the time since orderTime; an order
                            // placed 10 minutes ago leaves 1,200,000 ms.
                            showOrderInfo(attachmentBean.getCarModel().getPicture(),
                                    attachmentBean.getCarModel().getBrand() + attachmentBean.getCarModel().getModel(),
                                    attachmentBean.getCarModel().getLicenseTag(),
                                    30 * 60 * 1000 - (currentDate.getTime() - attachmentBean.getOrderTime()));
                        } else {
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderDetailBean> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
                Log.i("netError", "017" + t);
            }
        });
    }

    public void performCarOperation(String orderId, String carId) {
        // Sends callCar for the order and car; only a non-200 status or a failure is shown to the
        // user.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .callCar(((MyApplication) getApplication()).buildRequestParams(), orderId, carId).enqueue(new Callback<OperateBean>() {
            @Override
            public void onResponse(Call<OperateBean> call, Response<OperateBean> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            progressLayout.setVisibility(View.GONE);
                        } else {
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OperateBean> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.findCarFailure), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showOrderInfo(String imageUrl, String brand, String licenseTag, long timeRemain) {
        // Hides the park panel and the switch bar, slides the reservation panel in, and fills
        // brand and plate.
        parkDetailLayout.setVisibility(View.GONE);
        toggleSwitchLayout(false);
        animateCarLayout(placeOrderLayout, true);
        orderBrandText.setText(brand);
        orderPlateText.setText(licenseTag);
        animateCarLayout(placeOrderLayout, true);
        currentLicenseTag = licenseTag;
        // The picture path is appended to the app's image base URL stored from the init config.
        ImageLoader.getInstance().loadImage(getApplicationContext(), ((MyApplication) getApplication()).getImageUrl() + imageUrl, orderCarImage);


        // The countdown starts only once the panel is filled.
        startOrderCountdown(timeRemain);
    }

    private void startOrderCountdown(long timeRemain) {
        // Ticks once per second, and on finish asks the server through checkOrderStatus.
        countDownTimer = new CountDownTimer(timeRemain, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 前15分钟为免费预约时间
                if (millisUntilFinished >= 15 * 60 * 1000) {
                    // While 15 minutes or more remain, the text shows time until charging, millis
                    // / 1000 − 900 seconds: at 1,500,000 ms that is 600 s.
                    orderRemind1Text.setText("预约中，");
                    orderTimerText.setText(TimeUtils.formatSecondsDuration("" + (millisUntilFinished / 1000 - 15 * 60)));
                    orderRemind2Text.setText("后开始计费");
                } else {
                    // Below 15 minutes the full remaining seconds are shown as time until
                    // automatic cancellation.
                    orderRemind1Text.setText("已开始计费，");
                    orderTimerText.setText(TimeUtils.formatSecondsDuration("" + (millisUntilFinished / 1000)));
                    orderRemind2Text.setText("后自动取消订单");
                }
            }

            @Override
            public void onFinish() {
                checkOrderStatus();
            }
        }.start();
        // A partial wake lock keeps the CPU running the countdown with the screen off;
        // acquireWakeLock skips when one is already held.
        acquireWakeLock();
    }

    private void checkOrderStatus() {
        // Asks the server what happened to the order after the countdown ended.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .checkAutoCancel(((MyApplication) getApplication()).buildRequestParams(), currentOrderId).enqueue(new Callback<CheckCarOrderBean>() {
            @Override
            public void onResponse(Call<CheckCarOrderBean> call, final Response<CheckCarOrderBean> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            progressLayout.setVisibility(View.GONE);
                            // Status 17 ends the reservation: the timer stops, the wake lock is
                            // released and a non-cancelable payment dialog opens.
                            if (response.body().getAttachment().getOrderStatus() == 17) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                                releaseWakeLock();
                                final ConfirmDialog orderCancelConfirmDialog = new ConfirmDialog(MainActivity.this.context);
                                orderCancelConfirmDialog.setTitle(getString(R.string.dialogTitle));
                                orderCancelConfirmDialog.setMessage(getString(R.string.orderCancel));
                                orderCancelConfirmDialog.setConfirmButton("支付", new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        CarUnlockHelper.payOrder(context, response.body().getAttachment().getOrderId(), "");
                                        orderCancelConfirmDialog.dismiss();
                                    }
                                });
                                orderCancelConfirmDialog.setCancelButton("暂不支付", new ConfirmDialog.CancelListener() {
                                    @Override
                                    public void onCancel() {
                                        // Declining payment clears the car overlays, reloads
                                        // parks, hides the reservation panel and shows the switch
                                        // bar.
                                        orderCancelConfirmDialog.dismiss();
                                        mapOverlayManager.clearMarkers();
                                        WalkRouteManager.getInstance().clearRoute();
                                        loadParks();
                                        animateCarLayout(placeOrderLayout, false);
                                        toggleSwitchLayout(true);
                                    }
                                });
                                orderCancelConfirmDialog.setCancelable(false);
                                orderCancelConfirmDialog.show();

                            } else if (response.body().getAttachment().getOrderStatus() == 0) {
                                // Status 0 restarts the countdown from the server's order time;
                                // other statuses only hide the progress overlay.
                                countDownTimer.cancel();
                                Date currentDate = new Date();
                                startOrderCountdown(30 * 60 * 1000 - (currentDate.getTime() - response.body().getAttachment().getOrderTime()));
                            }
                        } else {
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckCarOrderBean> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.findCarFailure), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 开车门
     *
     * @param orderId
     * @param carId
     */
    public void openCarDoor(final String orderId, final String carId) {
        // Opens the car door for the order, with a fixed "0" argument.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .openCarDoor(((MyApplication) getApplication()).buildRequestParams(), orderId, carId, "0").enqueue(new Callback<OperateBean>() {
            @Override
            public void onResponse(Call<OperateBean> call, Response<OperateBean> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // On status 200 the countdown and wake lock end, the reservation panel
                        // hides, the park panel slides 200 dp down, and CarInUseActivity opens
                        // with order, car and park ids.
                        if (response.body().getStatus() == 200) {
                            Intent intent = new Intent(context, CarInUseActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("carId", carId);
                            // currentParkId comes from the confirm-rent result in
                            // onActivityResult.
                            intent.putExtra("parkId", currentParkId);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                                releaseWakeLock();
                            }

                            progressLayout.setVisibility(View.GONE);
                            placeOrderLayout.setVisibility(View.GONE);
                            animateTranslationY(parkDetailLayout, 0, 200, 300, false);
                            startActivity(intent);
                        } else {
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OperateBean> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.openCarDoorFailure), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 取消用车订单
     *
     * @param orderId
     */
    public void cancelCarOrder(final String orderId) {
        // Cancels the car order; the progress overlay hides for every outcome.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .cancelCarOrder(((MyApplication) getApplication()).buildRequestParams(), orderId).enqueue(new Callback<CancelOrder>() {
            @Override
            public void onResponse(Call<CancelOrder> call, Response<CancelOrder> response) {
                if (response.isSuccessful() && response.body() != null) {
                    progressLayout.setVisibility(View.GONE);
                    if (response.body().getStatus() == 200) {
                        // Order status 102 shows the success toast, stops the timer and wake lock,
                        // clears car overlays, reloads parks, hides the panel and restores the
                        // switch bar.
                        if (response.body().getAttachment().getOrders().getStatus() == 102) {
                            ToastUtil.makeText(context, getResources().getString(R.string.cancelOrderSuccess), Toast.LENGTH_SHORT).show();
                            countDownTimer.cancel();
                            countDownTimer = null;
                            releaseWakeLock();

                            mapOverlayManager.clearMarkers();
                            WalkRouteManager.getInstance().clearRoute();
                            loadParks();

                            animateCarLayout(placeOrderLayout, false);
                            toggleSwitchLayout(true);
                        } else if (response.body().getAttachment().getOrders().getStatus() == 16
                                || response.body().getAttachment().getOrders().getStatus() == 17) {
                            // 取消需付费，跳转支付
                            countDownTimer.cancel();
                            countDownTimer = null;
                            releaseWakeLock();
                            // Statuses 16 and 17 stop the timer and wake lock and send the order
                            // to payment.
                            CarUnlockHelper.payOrder(context, orderId, "");
                        }

                        // Any status 200 response ends with a recenter at zoom 18.
                        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 18, 0, 0)), 400, null);

                    } else {
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressLayout.setVisibility(View.GONE);
                    ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CancelOrder> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.cancelOrderFailure), Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void showBikeRedDetail(LatLng bikeMarkLat, String modelScriptPrice, String bikeId, String bikeLisence, int lockType) {
        // The red panel slides in only when hidden, so tapping another red bike while it is open
        // just updates the data.
        if (bikeRedDetailLayout != null && !bikeRedDetailLayout.isShown()) {
            toggleSwitchLayout(false);
            animateBikeLayout(bikeRedDetailLayout, true);
        }

        // Cached for the scanner, which receives them with request code 8.
        currentBikeId = bikeId;
        currentBikeLicense = bikeLisence;
        currentLockType = lockType;
        redDetailLicenseText.setText(bikeLisence);
        // Listeners are rebound on each call so they act on this bike.
        redTaskReceiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MainActivity.this, "immediate_hire_bike");
                if (!LoginChecker.isLoggedIn(context)) {

                    Intent intent = new Intent(context, HelpActivity.class);
                    startActivity(intent);
                } else {
                    // Receiving a bike checks for a pending order with mode 2, which on success
                    // opens the scanner with this bike's data.
                    checkUnfinishedOrderForMode(2);
                }
            }
        });
        // Opens the task guide web page.
        redTaskHelpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webViewTitle", "任务攻略");
                intent.putExtra("webViewUrl", "http://rideshare.example/h5/app/luckypacket.html");
                startActivity(intent);
            }
        });
    }

    /**
     * 动画显示/隐藏红包车详情
     *
     * @param view
     * @param appearing
     */
    private void animateBikeLayout(final View view, final boolean appearing) {
        // The view is measured without constraints, so its natural height is known even while
        // hidden.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layoutHeight = DensityUtil.px2dp(context, view.getMeasuredHeight());
        // With a 200 dp panel, showing slides it from 213 dp to 0 and hiding from 0 to 215 dp.
        if (appearing) {
            // The locate and hotline buttons move by height − 5 only for views other than the red
            // panel; the red panel itself leaves them in place.
            if (view != bikeRedDetailLayout) {
                animateTranslationY(locateButton, 0, -(layoutHeight - 5), 300, true);
                animateTranslationY(hotlineImage, 0, -(layoutHeight - 5), 300, true);
            }
            animateTranslationY(view, layoutHeight + 13, 0, 300, true);
            view.setVisibility(View.VISIBLE);
            Log.i("layoutHeightBike", "" + layoutHeight);
        } else {
            if (view != bikeRedDetailLayout) {
                animateTranslationY(locateButton, -(layoutHeight - 5), 0, 300, false);
                animateTranslationY(hotlineImage, -(layoutHeight - 5), 0, 300, false);
            }
            animateTranslationY(view, 0, layoutHeight + 15, 300, false);

        }
    }


    private void animateCarLayout(View view, boolean appearing) {
        // Measures the panel unconstrained, as animateBikeLayout does, and keeps its height in dp.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layoutHeight = DensityUtil.px2dp(context, view.getMeasuredHeight());
        Log.i("layoutHeightCar", "" + layoutHeight);
        // The empty-park and reservation panels slide their full height: with 200 dp, from 200 to
        // 0 while the locate and hotline buttons rise to −200.
        if (view == noCarLayout || view == placeOrderLayout) {
            if (appearing) {
                animateTranslationY(view, layoutHeight, 0, 300, true);
                animateTranslationY(locateButton, 0, -layoutHeight, 300, true);
                animateTranslationY(hotlineImage, 0, -layoutHeight, 300, true);
            } else {
                animateTranslationY(locateButton, -layoutHeight, 0, 300, false);
                animateTranslationY(hotlineImage, -layoutHeight, 0, 300, false);
                animateTranslationY(view, 0, layoutHeight, 300, false);
            }
        } else {
            // On API 19 the height first grows by DensityUtil.dp2px(context, 15) before the
            // offsets are computed.
            if (Build.VERSION.SDK_INT == 19) {
                layoutHeight += DensityUtil.dp2px(context, 15);
            }
            // Other panels use height − 50: with 200 dp the panel slides from 150 to 0 and the
            // buttons rise to −150.
            if (appearing) {
                animateTranslationY(view, layoutHeight - 50, 0, 300, true);
                animateTranslationY(locateButton, 0, -(layoutHeight - 50), 300, true);
                animateTranslationY(hotlineImage, 0, -(layoutHeight - 50), 300, true);
            } else {
                animateTranslationY(locateButton, -(layoutHeight - 50), 0, 300, false);
                animateTranslationY(hotlineImage, -(layoutHeight - 50), 0, 300, false);
                animateTranslationY(view, 0, layoutHeight - 50, 300, false);
            }
        }
    }

    public void loadBikesAround() {
        // Fetches bikes around the user and draws their markers.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .getBikeAround(((MyApplication) getApplication()).buildRequestParams()).enqueue(new Callback<BikeAroundBean>() {
            @Override
            public void onResponse(Call<BikeAroundBean> call, final Response<BikeAroundBean> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            progressLayout.setVisibility(View.GONE);

                            List<BikeAroundBean.AttachmentBean.BikesBean> bikes;
                            // Lists longer than 100 are cut with subList(0, 99), which keeps
                            // indices 0 to 98.
                            if (response.body().getAttachment().getBikes().size() > 100) {
                                bikes = response.body().getAttachment().getBikes().subList(0, 99);
                            } else {
                                bikes = response.body().getAttachment().getBikes();
                            }
                            if (bikes.size() != 0) {
                                progressLayout.setVisibility(View.VISIBLE);
                                mapOverlayManager.addBikeMarkers(aMap, bikes);
                                progressLayout.setVisibility(View.GONE);
                            }

                        } else if (response.body().getStatus() == 400) {
                            // Status 400 only hides the progress overlay, without a message.
                            progressLayout.setVisibility(View.GONE);
                        } else {
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BikeAroundBean> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
                Log.i("netError", "018" + t);
            }
        });

    }

    /**
     * EventBus subscriber, run on the posting thread under the default thread mode; finish true
     * starts the gift wiggle.
     */
    @Subscribe
    public void AnimalEvent(AnimalEvent event) {
        if (event.finish) {
            animatorSet.start();
        }
    }

    /**
     * After a successful scan the reservation countdown and wake lock end and open panels collapse
     * without exiting.
     */
    @Subscribe
    public void onScanSussEvent(ScanSussEvent event) {
        if (event.isScanSuss) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            releaseWakeLock();
            handleBackPress(false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Result code 3 from the car list: the extras become one CarsBean for the park panel.
        if (requestCode == 3 && resultCode == 3) {
            Bundle bundle = intent.getExtras();
            List<CarsBean> cars = new ArrayList<>();
            CarsBean car = new CarsBean();
            car.setBrand(bundle.getString("carBrand"));
            car.setModel(bundle.getString("carModel"));
            car.setLicenseTag(bundle.getString("carLicense"));
            car.setMileage(bundle.getInt("carDuration"));
            car.setId(bundle.getString("carId"));
            car.setSeat(bundle.getInt("seats"));
            car.setPicture(bundle.getString("picture"));
            car.setParkId(bundle.getString("parkId"));
            car.setCompanyByRisk(bundle.getDouble("passengerRisk"));
            car.setAbatement(bundle.getDouble("sdew"));
            car.setParkName(bundle.getString("parkName"));
            car.setLatitude(bundle.getDouble("latitude"));
            car.setLongitude(bundle.getDouble("longitude"));
            CarsBean.ValuationRuleModelBean valuationRuleModelBean = new CarsBean.ValuationRuleModelBean();
            // Prices arrive as strings and are parsed to int.
            valuationRuleModelBean.setWeekDayPrice(Integer.parseInt(bundle.getString("dayPrice")));
            valuationRuleModelBean.setWeekNightPrice(Integer.parseInt(bundle.getString("nightPrice")));
            car.setValuationRuleModel(valuationRuleModelBean);
            cars.add(car);
            noCarLayout.setVisibility(View.GONE);
            placeOrderLayout.setVisibility(View.GONE);
            parkDetailAdapter = new ParkDetailPagerAdapter(context, cars);
            viewPager.setAdapter(parkDetailAdapter);
            // A single car shows no dots, so 0 is passed directly.
            setupPageIndicators(0);
            animateCarLayout(parkDetailLayout, true);
            pageIndex = 0;
            toggleSwitchLayout(false);

            parkAddressText.setText(bundle.getString("areaName"));

            // The walking route callback writes the distance in kilometres to both panels.
            WalkRouteManager.getInstance().startWalkRoute(context, aMap, currentLatLng,
                    new LatLng(bundle.getDouble("latitude"), bundle.getDouble("longitude")), true,
                    new WalkRouteManager.RouteCallback() {
                        @Override
                        public void onRouteResult(int distance, int duration) {
                            progressLayout.setVisibility(View.GONE);
                            DecimalFormat formater = new DecimalFormat("0.00");
                            noCarDistanceText.setText(formater.format(distance / 1000.0) + "千米");
                            parkDistanceText.setText(formater.format(distance / 1000.0) + "千米");
                        }
                    });
        } else if (requestCode == 4 && resultCode == 4) {
            //点击立即用车按钮
            String carBrand = intent.getStringExtra("carBrand");
            // Result code 4 from the confirm-rent screen: ids and coordinates arrive as strings,
            // and currentParkId is kept for openCarDoor.
            String carPlate = intent.getStringExtra("carPlate");

            currentOrderId = intent.getStringExtra("orderId");
            currentCarId = intent.getStringExtra("carId");
            currentParkId = intent.getStringExtra("parkId");
            String carPicture = intent.getStringExtra("picture");
            String carLatitude = intent.getStringExtra("carLatitude");
            String carLongitude = intent.getStringExtra("carLongitude");

            //下单成功，显示车辆位置和路线
            mapOverlayManager.clearMarkers();
            // Old markers give way to the car marker, followed by the address lookup and the
            // walking route.
            mapOverlayManager.addCarMarker(Double.parseDouble(carLatitude), Double.parseDouble(carLongitude));
            WalkRouteManager.getInstance().clearRoute();
            new AddressTextUpdater().lookupAddress(context, Double.parseDouble(carLatitude), Double.parseDouble(carLongitude), orderPositionText);
            // The order was just placed, so showOrderInfo below gets the full 1,800,000 ms, thirty
            // minutes.
            WalkRouteManager.getInstance().startWalkRoute(context, aMap, currentLatLng,
                    new LatLng(Double.parseDouble(carLatitude), Double.parseDouble(carLongitude)), true, null);

            //显示车辆信息
            showOrderInfo(carPicture, carBrand, carPlate, 1800000);
        } else if (requestCode == 9) {
            // Back from location settings (request 9) the GPS check runs again.
            checkLocationService();
        }
    }

    /**
     * Activity 生命周期相关方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The search/scan button is shown whenever a trip mode is set; onPause may have hidden it.
        if (((MyApplication) getApplication()).getTripMode() != -1) {
            searchScanButton.setVisibility(View.VISIBLE);
        }

        // Remind status reloads when position and area code are known, or when another screen set
        // one of the remind flags; the flags are reset first.
        if ((currentLatLng != null && !TextUtils.isEmpty(((MyApplication) getApplication()).getAreaCode())) || AppConstants.remindListChanged || AppConstants.remindChanged) {
            AppConstants.remindListChanged = false;
            AppConstants.remindChanged = false;
            loadRemindStatus();

        }

        // The MapView needs its lifecycle calls forwarded.
        mapView.onResume();
        // Location restarts here only once a first fix exists; the first start is made by
        // checkLocationService.
        if (!firstLocation) {
            locationClient.startLocation();
        }
        if (!isFirstResume) {
            if (currentLatLng != null && !bikeRedDetailLayout.isShown() && !placeOrderLayout.isShown() && !parkDetailLayout.isShown() && !noCarLayout.isShown()) {
                if (((MyApplication) getApplication()).getTripMode() == 1) {
                    loadParks();
                } else if (((MyApplication) getApplication()).getTripMode() == 2) {
                    loadBikesAround();
                }
            }
        }
        // The compass helper is dropped in onPause, so it is created or restarted on every resume.
        initCompass();

        // Top messages and the message dot need a uid.
        if (((MyApplication) getApplication()).getUid() != null) {
            loadTopAds();
            loadMsgRedDot();
        }
        // A one-shot flag from another screen hides the shake entry.
        if (AppConstants.hideShakeEntry) {
            AppConstants.hideShakeEntry = false;
            shakeLayout.setVisibility(View.GONE);
        }

        // Umeng page and session tracking, paired with the calls in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    private void initCompass() {
        // A new helper receives the location marker if one already exists; otherwise
        // onLocationChanged hands it one on the first fix.
        if (compassHelper != null) {
            compassHelper.start();
        } else {
            compassHelper = new CompassHelper(this);
            compassHelper.start();
            if (compassHelper.getMarker() == null && mapOverlayManager.locationMarker != null) {
                compassHelper.setMarker(mapOverlayManager.locationMarker);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (((MyApplication) getApplication()).getTripMode() != -1) {
            // Without a stored phone number the search/scan button hides while paused; onResume
            // shows it again when a trip mode is set.
            if (SharedPrefsHelper.getInstance(context).getString("phoneNum") == null) {
                searchScanButton.setVisibility(View.GONE);
            }
        }
        // Location polling stops while the activity is not in front.
        locationClient.stopLocation();

        // The compass stops, lets go of the marker and is dropped; initCompass rebuilds it.
        if (compassHelper != null) {
            compassHelper.stop();
            compassHelper.setMarker(null);
            compassHelper = null;
        }

        mapView.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state with the activity's.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes what onCreate registered: the EventBus subscription and the notification
        // listener.
        EventBus.getDefault().unregister(this);
        ((MyApplication) getApplication()).setNotificationListener(null);
        // Queued shake messages are removed so the loop stops touching views after destruction.
        shakeHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        releaseWakeLock();
        // The map and the location client are released last, after the countdown and the wake
        // lock.
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        this.finish();
    }

    private void toggleSwitchLayout(Boolean appearing) {
        // Acts only when the city offers both modes; otherwise the bar stays as it is.
        if (((MyApplication) getApplication()).getTripModeSecondary() == 3) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            switchLayout.measure(widthSpec, heightSpec);
            if (appearing) {
                // The bar slides between −43 dp and 0; hiding relies on animateTranslationY's
                // listener to set it GONE when the slide ends.
                animateTranslationY(switchLayout, -43, 0, 300, true);
            } else {
                animateTranslationY(switchLayout, 0, -43, 300, false);
            }
        }
    }

    private void animateTranslationY(final View v, float startTranslation, float endTranslation, final long duration, final boolean appearing) {
        // Start and end are given in dp and converted to pixels before animating.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "translationY", DensityUtil.dp2px(context, startTranslation), DensityUtil.dp2px(context, endTranslation));
        objectAnimator.setDuration(duration);
        // Showing sets the view VISIBLE at once so the slide is seen.
        if (appearing) {
            v.setVisibility(View.VISIBLE);
        } else {
            // 隐藏动画结束后再把布局设为不可见
            switch (((MyApplication) getApplication()).getTripMode()) {
                // Hiding in mode 1 adds a listener only for the switch bar and the three car
                // panels; it sets animating during the run, and at the end any car panel sets all
                // three car panels GONE.
                case 1:
                    if (v == switchLayout || v == parkDetailLayout || v == noCarLayout || v == placeOrderLayout) {
                        objectAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator arg0) {
                                animating = true;
                            }

                            @Override
                            public void onAnimationRepeat(Animator arg0) {
                            }

                            @Override
                            public void onAnimationEnd(Animator arg0) {
                                animating = false;
                                if (v == switchLayout) {
                                    switchLayout.setVisibility(View.GONE);
                                } else {
                                    parkDetailLayout.setVisibility(View.GONE);
                                    noCarLayout.setVisibility(View.GONE);
                                    placeOrderLayout.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }
                        });
                    }
                    break;
                case 2:
                    // In mode 2 only the switch bar and the red panel get the listener; other
                    // views, such as the locate and hotline buttons, just move.
                    if (v == switchLayout || v == bikeRedDetailLayout) {
                        objectAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator arg0) {
                                animating = true;
                            }

                            @Override
                            public void onAnimationRepeat(Animator arg0) {
                            }

                            @Override
                            public void onAnimationEnd(Animator arg0) {
                                animating = false;
                                if (v == switchLayout) {
                                    switchLayout.setVisibility(View.GONE);
                                } else {
                                    bikeRedDetailLayout.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
        objectAnimator.start();
    }

    @Override
    public void onBackPressed() {
        // A real back press may exit; map taps call handleBackPress with false.
        handleBackPress(true);
    }

    /**
     * 先关闭展开的布局，否则双击Back退出
     *
     * @param terminate
     */
    private void handleBackPress(boolean terminate) {
        // Closes the open panel of the current trip mode; when nothing it handles is open, or an
        // animation runs, exitApp is called only if terminate is true.
        switch (((MyApplication) getApplication()).getTripMode()) {
            case -1:
                if (terminate) {
                    exitApp();
                }
                break;
            case 1:
                // In mode 1 only the empty-park and park panels are collapsed; with just the
                // reservation panel open the press goes to the exit path.
                if (animating || (!noCarLayout.isShown() && !parkDetailLayout.isShown())) {
                    if (terminate) {
                        exitApp();
                    }
                } else {
                    // Collapsing restores the switch bar, clears the walking route and recenters
                    // at zoom 14.
                    if (noCarLayout.isShown()) {
                        animateCarLayout(noCarLayout, false);
                        toggleSwitchLayout(true);
                        WalkRouteManager.getInstance().clearRoute();
                        if (currentLatLng != null) {
                            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 14, 0, 0)), 400, null);
                        }
                    } else if (parkDetailLayout.isShown()) {
                        animateCarLayout(parkDetailLayout, false);
                        toggleSwitchLayout(true);
                        WalkRouteManager.getInstance().clearRoute();
                        if (currentLatLng != null) {
                            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 14, 0, 0)), 400, null);
                        }
                    }
                }
                break;
            case 2:
                // Mode 2 counts a shown walking route or a visible red panel as something to
                // close.
                if (animating || (!WalkRouteManager.getInstance().isRouteShowing() && bikeRedDetailLayout.getVisibility() != View.VISIBLE)) {
                    if (terminate) {
                        exitApp();
                    }
                } else {
                    // Collapsing restores the switch bar, hides the last info window, clears
                    // fences and route, redraws the range outline if missing and recenters at zoom
                    // 18.
                    animateBikeLayout(bikeRedDetailLayout, false);
                    toggleSwitchLayout(true);
                    if (infoMarker != null) {
                        infoMarker.hideInfoWindow();
                    }

                    mapOverlayManager.clearFencePolygons();
                    WalkRouteManager.getInstance().clearRoute();

                    if (enclosure != null && enclosure.getBikeRangeList() != null && mapOverlayManager.strokePolygons.size() == 0) {
                        mapOverlayManager.addBikeRangeStroke(enclosure.getBikeRangeList());
                    }

                    if (currentLatLng != null) {
                        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 18, 0, 0)), 400, null);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void exitApp() {
        // First press: a toast, and a Timer clears exitPending after 2000 ms.
        if (!exitPending) {
            exitPending = true;
            ToastUtil.makeText(MainActivity.this, "再按一次退出飞鹿出行", Toast.LENGTH_SHORT).show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, (long) 2000);
        } else {
            // A second press within that window ends the countdown and wake lock, clears the range
            // fill, exits through ActivityStack and resets the trip mode to -1.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
                releaseWakeLock();
            }
            mapOverlayManager.clearFillPolygons();
            ActivityStack.getInstance().exitApp(context);
            ((MyApplication) getApplication()).setTripMode(-1);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Intents with isContinue true are ignored.
        if (!intent.getBooleanExtra("isContinue", false)) {
            if (intent.getBooleanExtra("remindCar", false)) {
                notifyMap.clear();
                // A reminder notification's serialized map replaces notifyMap; the message is
                // marked read and its park opened.
                notifyMap = (Map<String, String>) intent.getSerializableExtra("notifyMap");
                markMessageRead(notifyMap.get("id"));
                jumpToNotifiedPark(notifyMap);
            } else if (intent.getBooleanExtra("chooseCar", false)) {
                // chooseCar switches from mode 2 to mode 1 when the city offers cars, resets the
                // button offsets and stops the countdown.
                if (((MyApplication) getApplication()).getTripMode() == 2 && (((MyApplication) getApplication()).getTripModeSecondary() == 3 || ((MyApplication) getApplication()).getTripModeSecondary() == 1)) {
                    switchServiceMode(1, true);
                    ((MyApplication) getApplication()).setTripMode(1);
                    animateTranslationY(locateButton, 0, 0, 300, false);
                    animateTranslationY(hotlineImage, 0, 0, 300, false);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        releaseWakeLock();
                    }
                }
                // Car certification is then checked in any mode.
                checkCarCertify();
            } else {
                // Any other intent hides the help image, the top bar and the message dot.
                helpImage.setVisibility(View.GONE);
                adTopLayout.setVisibility(View.GONE);
                messageRedDot.setVisibility(View.GONE);

                // A login intent clears orderActive and reruns checkUnfinishedOrder(false);
                // otherwise the city mode is derived again and applied.
                if (intent.getBooleanExtra("isLogin", false)) {
                    orderActive = false;
                    checkUnfinishedOrder(false);
                } else {
                    updateCityMode();
                    switchServiceMode(((MyApplication) getApplication()).getTripMode(), true);
                    animateTranslationY(locateButton, 0, 0, 300, false);
                    animateTranslationY(hotlineImage, 0, 0, 300, false);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        releaseWakeLock();
                    }
                }
            }
        }
    }

    private void jumpToNotifiedPark(Map<String, String> map) {
        // && binds tighter than ||, so this reads (mode 2 and the city has cars) or (mode 1 and no
        // reservation shown). It switches to mode 1, which calls loadParks, and sets pendingRemind
        // so that response opens the park.
        if (((MyApplication) getApplication()).getTripMode() == 2 && (((MyApplication) getApplication()).getTripModeSecondary() == 3 || ((MyApplication) getApplication()).getTripModeSecondary() == 1)
                || (((MyApplication) getApplication()).getTripMode() == 1 && !placeOrderLayout.isShown())) {
            switchServiceMode(1, true);
            ((MyApplication) getApplication()).setTripMode(1);
            animateTranslationY(locateButton, 0, 0, 300, false);
            animateTranslationY(hotlineImage, 0, 0, 300, false);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                releaseWakeLock();
            }
            // 网点加载完成后再显示详情
            pendingRemind = true;
        }
    }

    private void hideHelpButton() {
        // Without a stored phone number the help image bounces down by 173 dp over 800 ms.
        if (SharedPrefsHelper.getInstance(context).getString("phoneNum") == null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(helpImage, "translationY", DensityUtil.dp2px(context, 0), DensityUtil.dp2px(context, 173));
            animator.setDuration(800).setInterpolator(new BounceInterpolator());
            animator.start();
        }
    }

    private void checkLocationService() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // With the GPS provider off a dialog opens location settings for result 9, and
        // onActivityResult then calls this method again.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitle(getString(R.string.dialogTitle));
            dialog.setMessage(getString(R.string.LocationServiceRemind));
            dialog.setConfirmButton("去设置", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 9);
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();

        } else {
            // With GPS on, the help image gets the same bounce as in hideHelpButton and location
            // starts.
            if (SharedPrefsHelper.getInstance(context).getString("phoneNum") == null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(helpImage, "translationY", DensityUtil.dp2px(context, 0), DensityUtil.dp2px(context, 173));
                animator.setDuration(800).setInterpolator(new BounceInterpolator());
                animator.start();
            }
            startLocation();

        }
    }

    /**
     * 检查该用户是否缴纳保证金或认证
     */
    private void checkBikeCertify(final int mode) {
        // Checks whether the user may rent a bike before scanning.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .validateBikeUser(((MyApplication) getApplication()).buildRequestParams()).enqueue(new Callback<OperateBean>() {
            @Override
            public void onResponse(Call<OperateBean> call, Response<OperateBean> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        progressLayout.setVisibility(View.GONE);
                        // Status 200 opens the scanner: request code 6 for mode 1, 8 for mode 2.
                        if (response.body().getStatus() == 200) {
                            if (mode == 1) {
                                requestCode = 6;
                                openScanActivity(requestCode);
                            } else if (mode == 2) {
                                requestCode = 8;
                                openScanActivity(requestCode);
                            }
                        } else if (response.body().getStatus() == 401) {
                            // Status 401 stores "401" and the identity status, and opens
                            // BikeCertificateActivity after a toast saying the deposit is unpaid.
                            ToastUtil.makeText(context, "您还未缴纳保证金", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(context, BikeCertificateActivity.class);
                            SharedPrefsHelper.getInstance(context).putString("bikeCertifyStatus", "401");
                            SharedPrefsHelper.getInstance(context).putString("realNameStatus", response.body().getAttachment().getIdentityStatus() + "");
                            startActivity(intent);
                        } else if (response.body().getStatus() == 403) {
                            // Status 403 stores "403" and opens the same screen after a toast
                            // saying real-name verification is missing; other statuses show the
                            // server message.
                            ToastUtil.makeText(context, "您还未实名认证", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(context, BikeCertificateActivity.class);
                            SharedPrefsHelper.getInstance(context).putString("bikeCertifyStatus", "403");
                            startActivity(intent);
                        } else {
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OperateBean> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                ToastUtil.makeText(context, context.getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                Log.i("netError", "009");
            }
        });
    }

    private void acquireWakeLock() {
        // A lock is created only when none is held, so repeated countdown starts share one lock.
        if (wakeLock == null) {
            //wake lock
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            // PARTIAL_WAKE_LOCK keeps the CPU running while the screen may turn off.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PostLocationService");

            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        // Nulling after release makes repeated calls harmless and lets the next acquire create a
        // new lock.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void onMessageReceived() {
        // Called through the listener registered with MyApplication in onCreate; with a uid
        // present it refreshes the marquee and the message dot.
        if (((MyApplication) getApplication()).getUid() != null) {
            loadTopAds();
            loadMsgRedDot();
        }
    }
}
