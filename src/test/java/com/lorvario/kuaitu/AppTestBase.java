package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.media.WantuService;
import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.inuker.bluetooth.library.SimulatedLock;
import com.lorvario.kuaitu.activity.CarInUseActivity;
import com.lorvario.kuaitu.activity.ConfirmRentCarActivity;
import com.lorvario.kuaitu.activity.LoginActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;
import com.lorvario.kuaitu.activity.SettlementActivity;
import com.lorvario.kuaitu.activity.WebViewActivity;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.api.KuaituApi;
import com.lorvario.kuaitu.base.BaseScanActivity;
import com.lorvario.kuaitu.bean.UploadImageBean;
import com.lorvario.kuaitu.location.MapOverlayManager;
import com.lorvario.kuaitu.location.WalkRouteManager;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.zxing.camera.CameraManager;
import com.michael.selectimage.PhotoPickerActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import butterknife.internal.DebouncingOnClickListener;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;

import stubserver.BackendServer;

/**
 * Starts the stand-in backend for each test and points ApiClient at it; the steps the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("kuaitu.api.url", "http://127.0.0.1:" + server.getPort() + "/");
    }

    /** Statics outlive a test in the sandbox: each test starts with them as a fresh app has them. */
    @Before
    public void resetStatics() {
        // A click that ended the previous test leaves ButterKnife's static debounce flag off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The previous tests' screens stay registered on the default bus.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // FileProvider caches its roots, and each test has other folders.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        WalkRouteManager.getInstance().clearRoute();
        SimulatedLock.PRESENT.clear();
        WXAPIFactory.answerPaid(false);
        PayTask.answerPaid(false);
    }

    /** The phone's position fix, in the seed city (citycode 0571) unless moved. */
    public static void setLocation(double latitude, double longitude) {
        setLocation(latitude, longitude, "0571", "示例市");
    }

    public static void setLocation(double latitude, double longitude, String citycode, String city) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putString("citycode", citycode);
        extras.putString("city", city);
        fix.setExtras(extras);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Logs in through LoginActivity with the SMS code the server sent, as a user does. */
    public LoginActivity login(String phone) {
        setLocation(30.0, 120.0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phoneNum)).setText(phone);
        click(login, R.id.login_getSms);
        idleUntil(() -> server.smsCode(phone) != null, 5000);
        ((EditText) login.findViewById(R.id.login_smsCode)).setText(server.smsCode(phone));
        click(login, R.id.login_confirm);
        MyApplication app = (MyApplication) login.getApplication();
        idleUntil(() -> app.getToken() != null && !app.getToken().isEmpty(), 5000);
        return login;
    }

    @After
    public void stopServer() {
        // A call still on its way would answer into the next test: let its callback run in this one.
        idleUntil(() -> runningCalls() == 0, 5000);
        server.stop();
    }

    static int runningCalls() {
        int running = 0;
        for (Object service : ReflectionHelpers.<Map<?, ?>>getField(ApiClient.getInstance(), "services").values()) {
            Retrofit retrofit = ReflectionHelpers.getField(Proxy.getInvocationHandler(service), "this$0");
            running += ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
        }
        return running;
    }

    /** Clicks a view of the screen and lets the main looper run, as a tap does. */
    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, moving the clock on by the step each time. */
    public static void idleUntil(BooleanSupplier condition, Duration step, long timeoutMs) {
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            return condition.getAsBoolean();
        }, timeoutMs);
    }

    /**
     * Runs the main looper a task at a time, at most this many tasks, waiting for the calls on their way;
     * whether it came to rest (a screen that posts itself again and again never does).
     */
    static boolean settles(int tasks) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int run = 0; run < tasks; ) {
            if (!main.isIdle()) {
                main.runOneTask();
                run++;
            } else if (runningCalls() > 0) {
                Thread.sleep(10);
            } else {
                return true;
            }
        }
        return false;
    }

    /** Idles the main looper until the condition holds, for work that ends on another thread. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Server state that the screens under test do not make, set up through the app's own API calls.

    static KuaituApi api() {
        return ApiClient.getInstance().getService("https://api.rideshare.example/");
    }

    static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** What the app sends with each call: the logged-in user, the place and the city. */
    static Map<String, String> params() {
        return app().buildRequestParams();
    }

    /** Pays the bike ("2") or car ("1") deposit by WeChat. */
    void payDeposit(String bailType) throws IOException {
        assertEquals(200, api().payBailWeChat(params(), bailType.equals("1") ? "100000" : "29900", "2", bailType).execute().body().getStatus());
        assertTrue(server.markPaid(server.lastTradeNo()));
    }

    /** Recharges the balance by WeChat. */
    void recharge(int yuan) throws IOException {
        assertEquals(200, api().rechargeAccountWeChat(params(), yuan * 100 + "", "2").execute().body().getStatus());
        assertTrue(server.markPaid(server.lastTradeNo()));
    }

    static void passRealName() throws IOException {
        assertEquals(200, api().submitIdentityExamination(params(), "张三", "11010519491231002X").execute().body().getStatus());
    }

    /** The bike deposit paid and real-name passed. */
    void qualifyForBikes() throws IOException {
        payDeposit("2");
        passRealName();
    }

    /** The car deposit paid, real-name passed and the ID and licence photos checked. */
    void qualifyForCars() throws IOException {
        payDeposit("1");
        passRealName();
        assertEquals(200, api().uploadLicense(params(), uploadPhoto(), uploadPhoto(), uploadPhoto()).execute().body().getStatus());
    }

    /** Uploads a photo as the screens do: a token from the server, then the file through WantuService; its key. */
    static String uploadPhoto() throws IOException {
        UploadImageBean.AttachmentBean ticket = api().uploadImage(params(), "jpg", "", "", "", "1", "0", "kuaitu").execute().body().getAttachment();
        boolean[] done = {false};
        WantuService.getInstance().asyncInit(app());
        WantuService.getInstance().upload(photo(File.createTempFile("photo", ".jpg"), 64, 48), new UploadListener() {
            @Override
            public void onUploading(UploadTask task) {
            }

            @Override
            public void onUploadFailed(UploadTask task, FailReason reason) {
            }

            @Override
            public void onUploadComplete(UploadTask task) {
                done[0] = true;
            }

            @Override
            public void onUploadCancelled(UploadTask task) {
            }
        }, ticket.getToken());
        idleUntil(() -> done[0], 5000);
        assertTrue(done[0]);
        return ticket.getKey();
    }

    /** Unlocks the bike as the number entry does; the order id. */
    static String unlockBike(String bikeId) throws IOException {
        return api().scanUnlock(params(), bikeId, "1").execute().body().getAttachment().getOrderModel().getId();
    }

    /** Rides the bike for the minutes and returns it at that place, as the ride screen does; the order id. */
    String rideBike(String bikeId, int minutes, double latitude, double longitude) throws IOException {
        String orderId = unlockBike(bikeId);
        server.advance(minutes * 60000L);
        Map<String, String> there = params();
        there.put("latitude", String.valueOf(latitude));
        there.put("longitude", String.valueOf(longitude));
        assertEquals(200, api().returnBike(there, orderId, bikeId, "1", "", "0").execute().body().getStatus());
        return orderId;
    }

    /** Qualifies the user for cars, reserves the car and opens its door; the order id. */
    String startCarTrip(String carId) throws IOException {
        qualifyForCars();
        String orderId = api().placeCarOrder(params(), carId, "", "0").execute().body().getAttachment().getOrder().getId();
        assertEquals(200, api().openCarDoor(params(), orderId, carId, "0").execute().body().getStatus());
        return orderId;
    }

    /**
     * Takes a qualified user (with 100 yuan recharged when asked) on a short trip in the first car and
     * returns it from the trip screen; the settlement screen that opens.
     */
    SettlementActivity returnCar(boolean recharge) throws IOException {
        if (recharge) {
            recharge(100);
        }
        String orderId = startCarTrip("101");
        CarInUseActivity car = Robolectric.buildActivity(CarInUseActivity.class,
                new Intent().putExtra("orderId", orderId).putExtra("carId", "101").putExtra("parkId", "1")).setup().get();
        idleUntil(() -> !text(car, R.id.tv_inUse_license).isEmpty(), 5000);
        while (shadowOf(car).getNextStartedActivity() != null) {
            // the home screen the log-in opened
        }
        click(car, R.id.textView_inUse_dropOffCar);
        confirmDialog(R.string.dropOffCarRemind);
        return follow(car, SettlementActivity.class);
    }

    // Screens.

    /** The next screen this one starts, once the calls it waits for have answered. */
    static Intent next(Activity from) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The next started screen, checked to be this one. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent started = next(from);
        assertEquals(screen.getName(), started == null ? null : started.getComponent().getClassName());
        return started;
    }

    /** Builds the next started screen, checked to be this one. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** Starts the manifest's launcher the way Android does. */
    static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        idleUntil(() -> false, 0);
        return activity;
    }

    /** Starts the app from the launcher and taps the button on the guide's last page. */
    static Activity throughGuide() throws Exception {
        Activity guide = launch();
        ViewPager pager = guide.findViewById(R.id.viewPager_guide);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        click(guide, R.id.tv_guide_know);
        return guide;
    }

    static MainActivity homeFromLauncher() throws Exception {
        return home(throughGuide());
    }

    /**
     * The home map this screen started, once it shows the city's bikes or parks and, for a logged-in user,
     * has checked the open orders and shown the messages.
     */
    static MainActivity home(Activity from) {
        MainActivity main = follow(from, MainActivity.class);
        idleUntil(() -> !overlays().bikeMarkers.isEmpty() && (app().getUid() == null
                || ReflectionHelpers.<Boolean>getField(main, "orderActive")
                && main.findViewById(R.id.ad_top_main).getVisibility() == View.VISIBLE), 5000);
        return main;
    }

    /** The personal center, opened from the home map's profile icon. */
    static PersonalCenterActivity center(MainActivity main) {
        click(main, R.id.myInfo_mainActivity);
        return follow(main, PersonalCenterActivity.class);
    }

    /** The page a web screen shows. */
    static WebView webPage(WebViewActivity screen) {
        return (WebView) ((ViewGroup) screen.findViewById(R.id.container)).getChildAt(0);
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows this text. */
    static void awaitText(Activity screen, int id, String text) {
        idleUntil(() -> text.equals(text(screen, id)), 5000);
        assertEquals(text, text(screen, id));
    }

    static void awaitToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The text in that view of the latest dialog (null when none). */
    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    /** Waits until the latest dialog's text view shows this; the clock moves on by the step while waiting. */
    static Dialog awaitDialog(int textId, String message, Duration step) {
        idleUntil(() -> message.equals(dialogText(textId)), step, 5000);
        assertEquals(message, dialogText(textId));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view and waits for the dialog it shows, once the calls it waits for have answered. */
    static Dialog tapForDialog(Activity screen, int id) {
        ShadowDialog.reset();
        click(screen, id);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
        return ShadowDialog.getLatestDialog();
    }

    /** Checks the latest confirm dialog's message and taps its confirm button. */
    static void confirmDialog(String message) {
        assertEquals(message, dialogText(R.id.dialog_confirm_message));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ok));
    }

    static void confirmDialog(int message) {
        confirmDialog(RuntimeEnvironment.getApplication().getString(message));
    }

    // The map.

    static MapOverlayManager overlays() {
        return ReflectionHelpers.getStaticField(MainActivity.class, "mapOverlayManager");
    }

    static AMap map(Activity screen) {
        return ((MapView) screen.findViewById(R.id.map_mainActivity)).getMap();
    }

    /** The marker of the bike or park whose data holds this value. */
    static Marker marker(String key, String value) {
        for (Marker marker : overlays().bikeMarkers) {
            if (marker.getObject() != null && value.equals(((Map<?, ?>) marker.getObject()).get(key))) {
                return marker;
            }
        }
        return null;
    }

    /** The user pans the map until the place is in the middle and taps there. */
    static void tapMapAt(MapView view, LatLng place) {
        AMap map = view.getMap();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(place, map.getCameraPosition().zoom, 0, 0)));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        idleUntil(() -> false, 0);
    }

    /** Taps the car switch of the home map and waits for the park markers. */
    static MainActivity carMode(MainActivity main) {
        click(main, R.id.imageButton_main_car);
        idleUntil(() -> !overlays().bikeMarkers.isEmpty()
                && ((Map<?, ?>) overlays().bikeMarkers.get(0).getObject()).containsKey("parkId"), 5000);
        return main;
    }

    /** Taps the first park on the map, then 立即用车 on its sheet; returns the started intent. */
    static Intent rentAtFirstPark(MainActivity main) {
        tapMapAt(main.findViewById(R.id.map_mainActivity), marker("parkId", "1").getPosition());
        idleUntil(() -> main.findViewById(R.id.layout_park_detail).isShown(), 5000);
        click(main, R.id.textView_rent);
        return started(main, ConfirmRentCarActivity.class);
    }

    // The camera.

    /** Starts a scanning screen from this intent, with its preview surface created. */
    static <T extends BaseScanActivity> T scanner(Class<T> screen, Intent intent, int previewId) {
        T scan = Robolectric.buildActivity(screen, intent).setup().get();
        SurfaceView preview = scan.findViewById(previewId);
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(preview.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idle();
        return scan;
    }

    /** Shows the camera an NV21 preview frame, holding this text as a QR code in its middle (null: no code). */
    static void showFrame(BaseScanActivity scan, String text) throws Exception {
        CameraManager manager = scan.getCameraManager();
        Camera camera = ReflectionHelpers.getField(manager, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, 0, size.width * size.height, (byte) 200);
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        if (text != null) {
            Rect box = manager.getFramingRectInPreview();
            int side = Math.min(box.width(), box.height());
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int left = (size.width - side) / 2, top = (size.height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    frame[(top + y) * size.width + left + x] = code.get(x, y) ? (byte) 10 : (byte) 240;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(((HandlerThread) ReflectionHelpers.getField(scan.getCaptureHandler(), "decodeThread")).getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a JPEG photo of that size. */
    static File photo(File file, int width, int height) throws IOException {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** Answers the photo picker the screen opened with a new photo; the picker's intent. */
    static Intent pickPhoto(Activity screen) throws IOException {
        Intent picker = started(screen, PhotoPickerActivity.class);
        File photo = photo(File.createTempFile("photo", ".jpg", screen.getCacheDir()), 640, 480);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("picker_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        return picker;
    }
}
