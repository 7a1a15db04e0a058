/*
 * Scans a bike QR code, checks that the text has the expected fixed prefix and a valid 8-character
 * license, and then unlocks that bike, either through server requests for lock type 1 or over
 * Bluetooth for lock types 2 to 4. A decode result flows through handleScannedCode into one of
 * three validation paths, chosen by whether a designated bike came in the intent and by
 * requestCode. These end in requestRentOrOpen, which polls queryLockStatus, or in
 * connectBluetoothLock, which searches, connects, asks the server for an order, requests a token
 * and sends openLock before reportLockOperation. bikeId, orderId, lockType, power and the lock key
 * fields are shared, and later steps overwrite them. A location fix must arrive before any scan is
 * accepted, and after most failures scheduleRestart resumes decoding 4 seconds later.
 */
package com.lorvario.kuaitu.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.bluetooth.BikeLockManager;
import com.lorvario.kuaitu.bluetooth.BleHelper;
import com.lorvario.kuaitu.base.BaseScanActivity;
import com.lorvario.kuaitu.bean.CancelOrder;
import com.lorvario.kuaitu.bean.HeartBean;
import com.lorvario.kuaitu.bean.InputSNSuccEvent;
import com.lorvario.kuaitu.bean.OpenBikeBean;
import com.lorvario.kuaitu.bean.OperateBean;
import com.lorvario.kuaitu.bean.QueryLockBean;
import com.lorvario.kuaitu.bean.ScanSussEvent;
import com.lorvario.kuaitu.bean.ValidateBikeBean;
import com.lorvario.kuaitu.utils.ActivityStack;
import com.lorvario.kuaitu.utils.BikeLicenseUtil;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.NetworkUtil;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.utils.zxing.android.BeepManager;
import com.lorvario.kuaitu.utils.zxing.android.CaptureHandler;
import com.lorvario.kuaitu.utils.zxing.android.DecodeState;
import com.lorvario.kuaitu.utils.zxing.android.InactivityTimer;
import com.lorvario.kuaitu.utils.zxing.camera.CameraManager;
import com.lorvario.kuaitu.utils.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主要功能: 扫描单车二维码界面, 扫描成功后根据锁类型以及扫描的单车编号进行相应的操作
 */

public class ScanBikeQrActivity extends BaseScanActivity implements SurfaceHolder.Callback, AMapLocationListener {
    //上下文
    private Context context = this;
    //开关的图片
    private ImageView lightIcon;
    //开关的文字
    private TextView lightText;
    //开关是关闭状态
    private boolean lightOn = false;
    //接收上个页面的信息
    private Intent intent;
    //订单号
    private String orderId;
    //要访问网络就开启的progress
    private AutoLinearLayout progressLayout;
    //上个界面指定的单车编号
    private String bikeLicenseDesignated;
    //车锁类型
    private int lockType;
    //查询锁状态的次数
    private int retryCount = 0;
    //扫到二维码之后开启一个循环去请求服务器看看车锁开没开, 这个是循环的定时器
    private CountDownTimer queryLockTimer;
    //单车的id
    private String bikeId;
    //是否已经扫到过二维码
    private boolean scanStarted = false;
    /**
     * Plays the beep on each accepted live decode; its preferences are reloaded in startCamera and
     * it is closed in pauseCamera.
     */
    private BeepManager beepManager;
    /**
     * Started in startCamera, cancelled in pauseCamera, told of activity on each decode and shut
     * down in onDestroy.
     */
    private InactivityTimer inactivityTimer;
    /**
     * Set to DecodeState.NONE each time startCamera runs.
     */
    private DecodeState decodeState;

    /**
     * One-shot location client created in initLocation; onLocationChanged restarts it until a
     * usable fix arrives, and onDestroy releases it.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Null until the first fix with error code 0. handleScannedCode rejects every scan while this
     * is null.
     */
    private LatLng currentLatLng;
    /**
     * Street address from the last good fix. It is passed to every uploadLog report and stays null
     * until a fix arrives.
     */
    private String address;
    //扫码预览的SurfaceView
    private SurfaceView previewView;
    /**
     * Holder of previewView, fetched again on each startCamera and used to open the camera or to
     * wait for surfaceCreated.
     */
    private SurfaceHolder surfaceHolder;
    //定时器, 延迟重启
    private CountDownTimer retryTimer;
    /**
     * True from surfaceCreated until surfaceDestroyed. startCamera opens the camera at once only
     * when this is true; otherwise it registers this activity as the holder callback and waits.
     */
    private boolean hasSurface;
    //标记取消预约单车的flag
    private int cancelRentFlag = -1;
    //扫描到的二维码的单车编号
    private String scannedBikeId = "";
    /**
     * Byte 14 of the found lock's scan record, copied in onDeviceFounded and sent as text with the
     * Bluetooth unlock and report requests. It stays 0 until a lock is found.
     */
    private int power;
    /**
     * Reset to null in startCamera and passed to each new CaptureHandler.
     */
    private Collection<BarcodeFormat> decodeFormats;
    /**
     * Passed with the other decode settings to each new CaptureHandler.
     */
    private Map<DecodeHintType, ?> decodeHints;
    /**
     * Reset to null in startCamera and passed to each new CaptureHandler.
     */
    private String characterSet;
    /**
     * Null whenever the camera is paused or not yet opened. openCamera creates it only when it is
     * null, and restartPreview does nothing while it is null.
     */
    private CaptureHandler captureHandler;
    private ImageView backIcon;
    /**
     * Gate for bleConnectListener.onTokenReceived: openLock is sent only while this is 0.
     */
    private int operationState = 0;
    private LinearLayout lightLayout;
    private LinearLayout inputLayout;
    /**
     * Opens the scan help page in WebViewActivity.
     */
    private ImageView helpIcon;
    //上个界面要进入到扫码界面, 判断需求的标识
    private int requestCode;

    /**
     * Tag for the unlock-flow log lines.
     */
    private String logTag = "BTBikeSteps-ScanQR";


    /**
     * 返回一个在取景框中绘制结果信息等图形的 ViewfinderView.
     *
     * @return The viewfinder view.
     */
    @Override
    public ViewfinderView getViewfinderView() {
        // Field from BaseScanActivity, bound in startCamera.
        return viewfinderView;
    }

    /**
     * 返回处理任何预览解码的 Handler.
     *
     * @return The handler for decoding thread.
     */
    @Override
    public Handler getCaptureHandler() {
        // Null while the camera is paused, so any caller must handle a null handler.
        return captureHandler;
    }

    /**
     * 返回 CameraManager 的实例，可以对相机进行控制操作.
     */
    @Override
    public CameraManager getCameraManager() {
        // A new instance is made on each startCamera, so this returns the one made on the last
        // resume or restart.
        return cameraManager;
    }

    /**
     * Clears what the viewfinder has drawn.
     */
    @Override
    public void resetViewfinder() {
        viewfinderView.reset();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: readIntentExtras runs before bindViews because the input button
        // copies the extras, and initLocation runs after bindViews because it shows
        // progressLayout, which bindViews looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_bike_qr);
        MobclickAgent.onEvent(this, "ScanVCAppear");
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black_pure), 0, false);
        // Registered so onInputSNSucc can close this screen; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        ActivityStack.getInstance().push(this);
        // No surface exists yet, so the first startCamera from onResume waits for surfaceCreated.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        //接收上个界面传过来的信息
        readIntentExtras();
        bindViews();
        initLocation();
    }

    //高德地图定位
    private void initLocation() {
        // High-accuracy single fix. The progress overlay stays up until onLocationChanged receives
        // a usable result.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A single fix means only one callback per startLocation; onLocationChanged calls
        // startLocation again after a failed fix.
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        progressLayout.setVisibility(View.VISIBLE);
        locationClient.startLocation();
    }

    /**
     * 主要功能: 读取上个界面传递过来的数据
     */
    private void readIntentExtras() {
        // The extras fill orderId, bikeId, lockType, the designated license and requestCode.
        // lockType defaults to -1, which the reports send as an empty string, and requestCode
        // defaults to 0, which no branch below acts on.
        intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        bikeId = intent.getStringExtra("bikeId");
        lockType = intent.getIntExtra("lockType", -1);
        bikeLicenseDesignated = intent.getStringExtra("bikeLicenseDesignated");
        requestCode = intent.getIntExtra("requestCode", 0);
    }

    private void bindViews() {
        // Back arrow and hardware back both just finish this screen.
        backIcon = findViewById(R.id.capture_imageview_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressLayout = findViewById(R.id.progressBar_scan);
        lightIcon = findViewById(R.id.iv_scan_light);
        lightText = findViewById(R.id.tv_scan_light);
        lightLayout = findViewById(R.id.lin_scan_light);
        helpIcon = findViewById(R.id.iv_scan_question);
        // The torch is toggled first, and then lightOn is flipped with the icon and text colour.
        // lightOn only follows taps, so it mirrors the torch only while each toggle takes effect.
        lightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(ScanBikeQrActivity.this, "scancode_flashlight_bike");
                cameraManager.toggleTorch();
                if (!lightOn) {
                    lightIcon.setImageDrawable(getResources().getDrawable(R.drawable.light_on));
                    lightText.setTextColor(getResources().getColor(R.color.colorPrimary));
                    lightOn = true;
                } else {
                    lightIcon.setImageDrawable(getResources().getDrawable(R.drawable.light_off));
                    lightText.setTextColor(getResources().getColor(R.color.white));
                    lightOn = false;
                }
            }
        });
        inputLayout = findViewById(R.id.lin_scan_input);
        // Opens the manual serial-number screen. Only the icon, text and lightOn are reset here.
        // requestCode 6 passes only requestCode, 8 adds isRedBike=1 and the designated bike
        // fields, 7 adds the same fields without isRedBike, and any other value starts nothing.
        inputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(ScanBikeQrActivity.this, "scancode_input_bike");
                Intent intent = new Intent(context, InputSNActivity.class);
                intent.putExtra("requestCode", requestCode);
                //进入输入编号界面前关闭手电筒
                lightIcon.setImageDrawable(getResources().getDrawable(R.drawable.light_off));
                lightText.setTextColor(getResources().getColor(R.color.white));
                lightOn = false;
                if (requestCode == 6) {
                    startActivity(intent);
                }
                if (requestCode == 8) {
                    intent.putExtra("isRedBike", 1);
                    intent.putExtra("bikeId", bikeId);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("bikeLicenseDesignated", bikeLicenseDesignated);
                    intent.putExtra("lockType", lockType);
                    startActivity(intent);
                }
                if (requestCode == 7) {
                    intent.putExtra("bikeId", bikeId);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("bikeLicenseDesignated", bikeLicenseDesignated);
                    intent.putExtra("lockType", lockType);
                    startActivity(intent);
                }
            }
        });
        //点击了帮助按钮, 跳转到帮助的网页去
        helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the help page in the app's web view with a fixed title.
                Intent intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("webViewUrl", "http://bks.example/h5/app/scan_help.html");
                intent.putExtra("webViewTitle", "帮助");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        // The camera is rebuilt on every resume and released in onPause, so the camera is held
        // only while this screen is in front.
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
        startCamera();
    }

    private void startCamera() {
        // Each call builds a fresh CameraManager and clears captureHandler, so openCamera always
        // creates a new decode handler for it. Error paths call this to scan again after
        // pauseCamera.
        cameraManager = new CameraManager(getApplication());
        viewfinderView = findViewById(R.id.viewfinder_view_qr);
        viewfinderView.setCameraManager(cameraManager);
        captureHandler = null;
        previewView = findViewById(R.id.preview_view);
        surfaceHolder = previewView.getHolder();
        // If the surface already exists the camera opens now; otherwise surfaceCreated opens it
        // once the surface is ready.
        if (hasSurface) {
            openCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
        beepManager.updatePrefs();
        inactivityTimer.start();
        // Decode state and settings are reset so each restart begins from the same configuration.
        decodeState = DecodeState.NONE;
        decodeFormats = null;
        characterSet = null;
    }

    @Override
    protected void onPause() {
        // Analytics page tracking ends before the camera is released.
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
        pauseCamera();
    }

    private void pauseCamera() {
        // Quitting and nulling the handler stops decoding and turns later restartPreview calls
        // into no-ops until the camera is started again.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        inactivityTimer.cancel();
        beepManager.close();
        cameraManager.closeDriver();
        // The holder callback is removed only while no surface exists. While a surface is live the
        // callback stays, so surfaceDestroyed can still clear hasSurface.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery to this finished screen.
        EventBus.getDefault().unregister(this);
        inactivityTimer.shutdown();
        // The Bluetooth status listener and the location client are released and both timers are
        // stopped, so their callbacks do not reach a destroyed screen.
        BleHelper.getInstance().unregisterStateListener(bleStatusListener);
        locationClient.onDestroy();
        // A pending lock-status poll would otherwise call queryLockStatus after the screen is
        // gone.
        if (queryLockTimer != null) {
            queryLockTimer.cancel();
            queryLockTimer = null;
        }
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against a second open if the surface is created again while hasSurface is already
        // true.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next startCamera wait for surfaceCreated instead of opening on a dead surface.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * A valid barcode has been found, so give an indication of success and show
     * the results
     *
     * @param rawResult The contents of the barcode.
     * @param barcode   A greyscale bitmap of the camera data which was decoded.
     */
    @Override
    public void onDecodeResult(Result rawResult, Bitmap barcode, float scaleFactor) {
        // Results that come with no bitmap only count as activity; they neither beep nor start an
        // unlock.
        inactivityTimer.onActivity();
        boolean fromLiveScan = barcode != null;
        if (fromLiveScan) {
            beepManager.playBeep();
            handleScannedCode(rawResult.getText());
        }
    }

    /**
     * 主要功能: 扫描到二维码图片之后的相应的操作, 对二维码进行逻辑上的过滤,
     * 判断格式是否符合系统内单车编号的格式, 再根据是否有指定的单车以及上个界面传过来的requestCode进行开锁,
     * 8->任务中单车扫描
     *
     * @param scannedCode 二维码的内容
     */
    private void handleScannedCode(String scannedCode) {
        // Read by bleStatusListener, which starts a lock search after Bluetooth is turned on only
        // once a scan has been handled.
        scanStarted = true;
        // Without a position the scan is dropped. Pausing and starting again builds a new
        // CameraManager and CaptureHandler, so decoding resumes at once.
        if (null == currentLatLng) {
            ToastUtil.makeText(context, "未能获取您的位置信息", Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
            pauseCamera();
            startCamera();
            return;
        }
        //判断扫描的格式是否符合要求
        if (scannedCode.length() == 52
                && scannedCode.substring(0, 44).equals("https://qr.bks.example/app/qrcode.html?bike=")
                && BikeLicenseUtil.isValidLicense(scannedCode.substring(44, 52))) {
            // This is the same 8-character slice, indices 44 to 51, that the format check
            // validated. It is kept in a field because the uploadLog reports and the task and
            // ride branches read it later.
            scannedBikeId = scannedCode.substring(44, 52);
            //没有指定的单车
            if (bikeLicenseDesignated == null) {
                // No designated bike came in the intent, so the scanned license is validated from
                // scratch. The camera is paused first so no second code is decoded during the
                // request.
                Log.i(logTag, "走了正常的开锁");
                pauseCamera();
                validateBikeByLicense(scannedBikeId);
            } else {
                //任务单车开锁,如果requestCode==8,任务中开锁
                if (requestCode == 8) {
                    // requestCode 8 accepts only the designated bike; handleTaskBikeScan compares
                    // the two licenses.
                    Log.i(logTag, "走了任务车开锁");
                    pauseCamera();
                    handleTaskBikeScan(scannedBikeId);
                } else {
                    // The camera is not paused here; handleRideBikeScan pauses it only on the
                    // branches that start a request.
                    Log.i(logTag, "走了骑行中开锁");
                    handleRideBikeScan(scannedBikeId);
                }
            }
        } else {
            // Taken for any other text, such as a 52-character code with the right prefix whose
            // last 8 characters fail isValidLicense. The camera is not paused, and decoding
            // resumes 4 seconds later.
            ToastUtil.makeText(context, "请扫描飞鹿单车的二维码", Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
            scheduleRestart();
        }
    }

    private void handleTaskBikeScan(String scannedLicense) {
        // bikeLicenseDesignated is non-null here because handleScannedCode only calls this from
        // its designated-bike branch.
        if (bikeLicenseDesignated.equals(scannedLicense)) {
            validateBikeForUnlock(scannedLicense);
        } else {
            ToastUtil.makeText(context, "请扫描任务中的单车", Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
            // The caller paused the camera, so startCamera reopens it and scheduleRestart resumes
            // decoding after 4 seconds.
            startCamera();
            scheduleRestart();
        }
    }

    private void handleRideBikeScan(String scannedLicense) {
        // 扫码的单车号与指定的单车号一致
        if (bikeLicenseDesignated.equals(scannedLicense)) {
            // Lock type 1 unlocks through the server with the existing orderId (isRent true).
            // Types 2 to 4 go to Bluetooth with the bikeId from the intent. For any other
            // lockType, such as -1, nothing starts and the camera keeps running.
            if (lockType == 1) {
                pauseCamera();
                requestRentOrOpen(true);
            } else if (lockType == 2 || lockType == 3 || lockType == 4) {
                pauseCamera();
                connectBluetoothLock(bikeId);
            }
        } else { //扫码的单车与指定的不一致
            // With requestCode 7 a different bike is rejected. Any other code offers to cancel the
            // reservation and rent the scanned bike instead.
            if (requestCode == 7) {
                ToastUtil.makeText(context, "您租用的不是这辆单车", Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                scheduleRestart();
            } else {
                pauseCamera();
                validateBikeForRental(bikeLicenseDesignated, scannedLicense);
            }
        }
    }

    /**
     * 主要功能: 验证单车, 如果是普通的单车就走开锁流程, 如果是红包单车就跳转到红包任务的页面,
     * 进行进一步的验证
     *
     * @param scannedLicense 扫描到的单车编号
     */
    private void validateBikeByLicense(String scannedLicense) {
        // The response overwrites lockType and bikeId with the server's values for the scanned
        // license, and these drive every later request. isRedPackage 0 unlocks by lock type, and 1
        // hands over to BikeRedTaskActivity with the bike's coordinates and finishes. A non-200
        // status restarts scanning, shows the server message and reports it. An HTTP error
        // restarts scanning with a server error, and a network failure restarts it with a network
        // message.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.bks.example/").validateBike(((MyApplication) getApplication()).buildRequestParams(), scannedLicense)
                .enqueue(new Callback<ValidateBikeBean>() {
                    @Override
                    public void onResponse(Call<ValidateBikeBean> call, Response<ValidateBikeBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                lockType = response.body().getAttachment().getBikeInfo().getLockType();
                                bikeId = response.body().getAttachment().getBikeInfo().getBikeId();
                                Log.i(logTag, "验证了单车bikeId=" + bikeId);
                                if (response.body().getAttachment().getBikeInfo().getIsRedPackage() == 0) {
                                    if (lockType == 1) {
                                        requestRentOrOpen(false);
                                    } else if (lockType == 2 || lockType == 3 || lockType == 4) {
                                        connectBluetoothLock(bikeId);
                                    }
                                } else if (response.body().getAttachment().getBikeInfo().getIsRedPackage() == 1) {
                                    // The license, lock type, bikeId and server coordinates are
                                    // all passed on, so BikeRedTaskActivity does not need to
                                    // validate again.
                                    Intent intent = new Intent(context, BikeRedTaskActivity.class);
                                    intent.putExtra("scanedRedBikeLicense", scannedLicense);
                                    intent.putExtra("lockType", lockType);
                                    intent.putExtra("redBikeLatitude", response.body().getAttachment().getBikeInfo().getLatitude());
                                    intent.putExtra("redBikeLongitude", response.body().getAttachment().getBikeInfo().getLongitude());
                                    intent.putExtra("bikeId", bikeId);
                                    startActivity(intent);
                                    //也关闭自己
                                    finish();
                                }
                            } else {
                                startCamera();
                                progressLayout.setVisibility(View.GONE);
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                                scheduleRestart();
                                //上报扫码失败
                                reportScanStatus(response.body().getStatus(), response.body().getMessage());
                            }
                        } else {
                            startCamera();
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            scheduleRestart();
                        }
                    }

                    @Override
                    public void onFailure(Call<ValidateBikeBean> call, Throwable t) {
                        progressLayout.setVisibility(View.GONE);
                        startCamera();
                        scheduleRestart();
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                });
    }

    /**
     * 主要功能: 验证是否是可用的单车, 如果不是就提示.
     *
     * @param scannedLicense 开锁扫码的时候需要验证是否可以用
     */
    private void validateBikeForUnlock(final String scannedLicense) {
        // Same request as validateBikeByLicense, but with no red-package split: a designated task
        // bike that matched is unlocked by its lock type straight away. lockType and bikeId are
        // overwritten from the response before the unlock starts.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.bks.example/").validateBike(((MyApplication) getApplication()).buildRequestParams(), scannedLicense)
                .enqueue(new Callback<ValidateBikeBean>() {
                    @Override
                    public void onResponse(Call<ValidateBikeBean> call, Response<ValidateBikeBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                lockType = response.body().getAttachment().getBikeInfo().getLockType();
                                bikeId = response.body().getAttachment().getBikeInfo().getBikeId();
                                if (lockType == 1) {
                                    pauseCamera();
                                    requestRentOrOpen(false);
                                } else if (lockType == 2 || lockType == 3 || lockType == 4) {
                                    pauseCamera();
                                    connectBluetoothLock(bikeId);
                                }
                            } else {
                                startCamera();
                                progressLayout.setVisibility(View.GONE);
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                                scheduleRestart();
                                //上报扫码失败
                                reportScanStatus(response.body().getStatus(), response.body().getMessage());
                            }
                        } else {
                            startCamera();
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            scheduleRestart();
                        }
                    }

                    @Override
                    public void onFailure(Call<ValidateBikeBean> call, Throwable t) {
                        progressLayout.setVisibility(View.GONE);
                        startCamera();
                        scheduleRestart();
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                });
    }

    /**
     * 主要功能: 扫到的不是指定的单车时验证该单车, 并询问是否直接租用
     *
     * @param activeBikeLicense 指定的单车编号
     * @param bikeLicense       扫码过来的
     */
    private void validateBikeForRental(final String activeBikeLicense, final String bikeLicense) {
        // Validates the scanned bike without storing its lock type or id. The user is then asked
        // whether to give up the reservation and rent this bike. Lock type 1 passes type 1 to
        // cancelOrderAndRent, and lock types 2, 3 and 4 all pass type 2, so lockType becomes 2
        // afterwards. Phones without Bluetooth LE get a notice instead, and both of its buttons
        // just resume scanning.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.bks.example/").validateBike(((MyApplication) getApplication()).buildRequestParams(), bikeLicense)
                .enqueue(new Callback<ValidateBikeBean>() {
                    @Override
                    public void onResponse(Call<ValidateBikeBean> call, Response<ValidateBikeBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                if (response.body().getAttachment().getBikeInfo().getLockType() == 1) {
                                    final ConfirmDialog dialog = new ConfirmDialog(context);
                                    dialog.setTitle(getString(R.string.dialogTitle));
                                    dialog.setMessage("您扫描的不是预约单车,是否直接租用这辆单车？");
                                    dialog.setConfirmButton("我要租用", new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            dialog.dismiss();
                                            // The scanned bike's id comes from the captured
                                            // response, because bikeId still holds the reserved
                                            // bike until the cancel succeeds.
                                            cancelOrderAndRent(activeBikeLicense, bikeLicense,
                                                    response.body().getAttachment().getBikeInfo().getBikeId(), 1);
                                        }
                                    });
                                    dialog.setCancelButton("我不租用", new ConfirmDialog.CancelListener() {
                                        @Override
                                        public void onCancel() {
                                            startCamera();
                                            scheduleRestart();
                                            progressLayout.setVisibility(View.GONE);
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();

                                } else if (response.body().getAttachment().getBikeInfo().getLockType() == 2
                                        || response.body().getAttachment().getBikeInfo().getLockType() == 3
                                        || response.body().getAttachment().getBikeInfo().getLockType() == 4) {//蓝牙
                                    // FEATURE_BLUETOOTH_LE is the platform flag for Bluetooth Low
                                    // Energy support.
                                    if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {//手机不支持蓝牙4
                                        final ConfirmDialog dialog = new ConfirmDialog(context);
                                        dialog.setTitle(getString(R.string.dialogTitle));
                                        dialog.setMessage("对不起！您的手机不支持蓝牙4.0，无法租用飞鹿出行的蓝牙锁单车。");
                                        dialog.setConfirmButton("确认", new ConfirmDialog.ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                startCamera();
                                                scheduleRestart();
                                                progressLayout.setVisibility(View.GONE);
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                                            @Override
                                            public void onCancel() {
                                                startCamera();
                                                scheduleRestart();
                                                progressLayout.setVisibility(View.GONE);
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    } else {
                                        final ConfirmDialog dialog = new ConfirmDialog(context);
                                        dialog.setTitle(getString(R.string.dialogTitle));
                                        dialog.setMessage("您扫描的不是预约单车,是否直接租用这辆单车？");
                                        dialog.setConfirmButton("我要租用", new ConfirmDialog.ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                dialog.dismiss();
                                                // Type 2 stands for every Bluetooth lock type here,
                                                // including 3 and 4.
                                                cancelOrderAndRent(activeBikeLicense, bikeLicense,
                                                        response.body().getAttachment().getBikeInfo().getBikeId(), 2);
                                            }
                                        });
                                        dialog.setCancelButton("我不租用", new ConfirmDialog.CancelListener() {
                                            @Override
                                            public void onCancel() {
                                                startCamera();
                                                scheduleRestart();
                                                progressLayout.setVisibility(View.GONE);
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }
                                }
                            } else {
                                startCamera();
                                progressLayout.setVisibility(View.GONE);
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                                scheduleRestart();
                            }
                        } else {
                            startCamera();
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            scheduleRestart();
                        }
                    }

                    @Override
                    public void onFailure(Call<ValidateBikeBean> call, Throwable t) {
                        progressLayout.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                });
    }

    /**
     * 主要功能: 非蓝牙锁的单车向服务器请求开锁, 租用时使用已有的订单, 否则生成新的订单
     *
     * @param isRent 是否是租用
     */
    private void requestRentOrOpen(boolean isRent) {
        // The scan-start report is sent before either request. isRent true unlocks the existing
        // order, with openBike on orderId and bikeId. false calls scanUnlock, which creates an
        // order whose id is stored in orderId. On status 200 both send a heartbeat, reset
        // retryCount to 0 and start polling the lock. A non-200 status restarts scanning and
        // reports the failure. HTTP and network errors only hide the progress overlay and show a
        // toast.
        reportScanStart();
        if (isRent) {
            progressLayout.setVisibility(View.VISIBLE);
            ApiClient.getInstance().getService("https://api.bks.example/").openBike(((MyApplication) getApplication()).buildRequestParams(),
                    orderId, bikeId, "1", "1").enqueue(new Callback<OperateBean>() {
                @Override
                public void onResponse(Call<OperateBean> call, Response<OperateBean> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            progressLayout.setVisibility(View.VISIBLE);
                            // The heartbeat reads the existing orderId, so it is sent only after
                            // the server accepted the unlock.
                            sendHeartbeat();
                            retryCount = 0;
                            queryLockStatus();
                            //上报扫码成功
                            reportScanSuccess();
                        } else {
                            startCamera();
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            scheduleRestart();
                            //上报扫码失败
                            reportScanStatus(response.body().getStatus(), response.body().getMessage());
                        }
                    } else {
                        progressLayout.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                }

                @Override
                public void onFailure(Call<OperateBean> call, Throwable t) {
                    progressLayout.setVisibility(View.GONE);
                    ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                }
            });
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            ApiClient.getInstance().getService("https://api.bks.example/").scanUnlock(((MyApplication) getApplication()).buildRequestParams(),
                    bikeId, "1").enqueue(new Callback<OpenBikeBean>() {
                @Override
                public void onResponse(Call<OpenBikeBean> call, Response<OpenBikeBean> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            progressLayout.setVisibility(View.VISIBLE);
                            // orderId must be set before sendHeartbeat and the later polling and
                            // reports, because all of them send it.
                            orderId = response.body().getAttachment().getOrderModel().getId();
                            sendHeartbeat();
                            retryCount = 0;
                            queryLockStatus();
                            //上报扫码成功
                            reportScanSuccess();
                        } else {
                            startCamera();
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            scheduleRestart();
                            //上报扫码失败
                            reportScanStatus(response.body().getStatus(), response.body().getMessage());
                        }
                    } else {
                        progressLayout.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                }

                @Override
                public void onFailure(Call<OpenBikeBean> call, Throwable t) {
                    progressLayout.setVisibility(View.GONE);
                    ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                }
            });
        }
    }


    /**
     * 查询是否成功开锁
     */
    private void queryLockStatus() {
        // Polls at most three times per round, with retryCount 0, 1 and 2. isTime is "1" only on
        // the second query. Trace: query with "0" while locked, count becomes 1, wait 5 seconds,
        // query with "1", count becomes 2, wait, query with "0", count becomes 3, and the next
        // call shows the retry dialog instead of querying.
        if (retryCount >= 0 && retryCount < 3) {
            String isTime;
            if (retryCount == 1) {
                isTime = "1";
            } else {
                isTime = "0";
            }
            progressLayout.setVisibility(View.VISIBLE);
            ApiClient.getInstance().getService("https://api.bks.example/")
                    .queryLockStatus(((MyApplication) getApplication()).buildRequestParams(), bikeId, isTime)
                    .enqueue(new Callback<QueryLockBean>() {
                        @Override
                        public void onResponse(Call<QueryLockBean> call, Response<QueryLockBean> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getStatus() == 200) {
                                    progressLayout.setVisibility(View.GONE);
                                    // Lock status 1 ends polling. retryCount becomes -1, which
                                    // lies outside the 0 to 2 window. requestCode 6 opens the
                                    // riding screen, 7 just returns to the caller, and 8 also
                                    // posts ScanSussEvent and marks the bike as red; other codes
                                    // do nothing here.
                                    if (response.body().getAttachment().getLockstatus() == 1) {
                                        //success
                                        retryCount = -1;
                                        Intent intent = new Intent(context, BikeInRidingActivity.class);
                                        intent.putExtra("orderId", orderId);
                                        if (requestCode == 6) {
                                            startActivity(intent);
                                            finish();
                                        } else if (requestCode == 7) {
                                            finish();
                                        } else if (requestCode == 8) {
                                            intent.putExtra("isRedBike", true);
                                            EventBus.getDefault().post(new ScanSussEvent(true));
                                            startActivity(intent);
                                            finish();
                                        }
                                    } else {
                                        progressLayout.setVisibility(View.VISIBLE);
                                        retryCount = retryCount + 1;
                                        // Any earlier timer is cancelled so only one polling chain
                                        // runs.
                                        if (queryLockTimer != null) {
                                            queryLockTimer.cancel();
                                            queryLockTimer = null;
                                        }
                                        // Waits 5 seconds and ticks once a second; each tick keeps
                                        // the overlay up, and the finish runs the next query.
                                        queryLockTimer = new CountDownTimer(5000, 1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                progressLayout.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onFinish() {
                                                queryLockStatus();
                                            }
                                        };
                                        queryLockTimer.start();
                                    }
                                } else {
                                    // Any other server status stops polling after this toast; no
                                    // retry is scheduled.
                                    ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();
                                }
                            } else {
                                // An HTTP error also resets the torch icon, text and flag to off.
                                lightIcon.setImageDrawable(getResources().getDrawable(R.drawable.light_off));
                                lightText.setTextColor(getResources().getColor(R.color.white));
                                lightOn = false;
                                progressLayout.setVisibility(View.GONE);
                                ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<QueryLockBean> call, Throwable t) {
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                        }
                    });
        } else {
            progressLayout.setVisibility(View.GONE);
            // Not cancellable, so the user must choose. Confirm starts a fresh round of three
            // queries, and cancel only closes the dialog.
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle(getString(R.string.dialogTitle));
            dialog.setMessage("网络不稳定，重新尝试打开车锁");
            dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    retryCount = 0;
                    queryLockStatus();
                    dialog.dismiss();
                }
            });
            dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }


    /**
     * 主要功能: 封装一个取消预约订单, 其实是扫码换了一辆单车, 需要把之前预约的那辆单车释放掉, 给新的单车一个新的订单
     *
     * @param activeBikeLicense 牌照
     * @param bikeLicense       牌照
     * @param targetBikeId      bikeId
     * @param type              bikeType
     */
    private void cancelOrderAndRent(final String activeBikeLicense, final String bikeLicense, final String targetBikeId, final int type) {
        // Cancels the order in orderId, which holds the reservation, and then unlocks the bike the
        // user chose instead. lockType takes the passed type as soon as a body arrives, even when
        // the status is not 200. On 200 the designated license is cleared, ScanSussEvent is posted
        // and bikeId becomes the new bike. Type 1 then creates a new order through scanUnlock, and
        // types 2 to 4 go to Bluetooth. Status 400 shows an order-missing toast.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.bks.example/").cancelBikeOrder(((MyApplication) getApplication()).buildRequestParams(), orderId)
                .enqueue(new Callback<CancelOrder>() {
                    @Override
                    public void onResponse(Call<CancelOrder> call, Response<CancelOrder> response) {
                        progressLayout.setVisibility(View.GONE);
                        if (response.isSuccessful() && response.body() != null) {
                            lockType = type;
                            if (response.body().getStatus() == 200) {
                                bikeLicenseDesignated = null;
                                if (type == 1) {
                                    EventBus.getDefault().post(new ScanSussEvent(true));
                                    bikeId = targetBikeId;
                                    requestRentOrOpen(false);
                                } else if (type == 2 || type == 3 || type == 4) {
                                    EventBus.getDefault().post(new ScanSussEvent(true));
                                    bikeId = targetBikeId;
                                    // Makes onConnected take the requestUnlock path, which creates
                                    // a new order, even when requestCode is 7. onConnected clears
                                    // the flag again, so it applies to one connection only.
                                    cancelRentFlag = 1;
                                    connectBluetoothLock(bikeId);
                                }
                            } else if (response.body().getStatus() == 400) {
                                ToastUtil.makeText(context, "订单不存在", Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            } else {
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CancelOrder> call, Throwable t) {
                        progressLayout.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                });
    }

    /**
     * 主要功能: 先去请求服务器获取蓝牙锁的信息, 蓝牙已连着就直接开锁, 否则搜索并连接单车
     *
     * @param targetBikeId 一会儿要点开的车号
     */
    private void connectBluetoothLock(String targetBikeId) {
        // Fetches the lock's Bluetooth address, key and password before any Bluetooth step, and
        // sends the scan-start report first. A non-200 status or an HTTP error restarts the camera
        // with a toast. A network failure only hides the overlay.
        reportScanStart();
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.bks.example/").queryBikeLockStatus(((MyApplication) getApplication()).buildRequestParams(), targetBikeId, "0")
                .enqueue(new Callback<QueryLockBean>() {
                    @Override
                    public void onResponse(Call<QueryLockBean> call, Response<QueryLockBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                progressLayout.setVisibility(View.VISIBLE);
                                // Later compared with each found device's address, so it must hold
                                // the lock's Bluetooth address.
                                bleMachineUnique = response.body().getAttachment().getBikeMachineUnique();
                                String keys = response.body().getAttachment().getBikeMachineKey();
                                String pwd = response.body().getAttachment().getBikeMachinePassword();

                                // Both strings are comma-separated decimal bytes. The first 16
                                // fill the key and the first 6 fill the password, and any extra
                                // items are ignored. Example: "12,-3,..." puts 12 and -3 into key
                                // bytes 0 and 1. Too few items throw
                                // ArrayIndexOutOfBoundsException, and an item outside -128 to 127
                                // throws NumberFormatException.
                                String[] key = keys.split(",");
                                String[] password = pwd.split(",");
                                for (int i = 0; i < 16; i++) {
                                    bleMachineKey[i] = Byte.parseByte(key[i]);
                                }
                                for (int i = 0; i < 6; i++) {
                                    bleMachinePassword[i] = Byte.parseByte(password[i]);
                                }
                                // There are three paths. If Bluetooth is on and this lock's
                                // status is 2, the unlock command is sent directly. If Bluetooth
                                // is on but this lock is not connected, a 10-second search starts. If
                                // Bluetooth is off, the code waits for the status listener and
                                // then scans.
                                if (BleHelper.getInstance().isBluetoothEnabled()) {
                                    int connectStatus = BleHelper.getInstance().getConnectStatus(bleMachineUnique);
                                    Log.i("scanresult", "firstscan" + connectStatus);
                                    Log.i(logTag, "扫码的请求锁信息");
                                    // Status 2 means this lock is already connected, as the log
                                    // text says.
                                    if (connectStatus == 2) {
                                        Log.i(logTag, "status=2蓝牙连着，直接开锁");
                                        // Cleared so onTokenReceived will also unlock if the lock
                                        // sends a new token.
                                        operationState = 0;
                                        // The token saved on the application is reused here,
                                        // because an existing connection does not produce a fresh
                                        // onTokenReceived before openLock.
                                        bleToken = ((MyApplication) getApplication()).getBtToken();
                                        BikeLockManager.getInstance().setLockCallback(bleConnectListener);
                                        BikeLockManager.getInstance().openLock();
                                    } else {
                                        Log.i(logTag, "status=0蓝牙未连着，开始搜索单车");
                                        // Searches for 10 seconds. bleSearchListener connects once
                                        // the matching lock is found, and bleConnectListener then
                                        // handles the token and unlock results.
                                        BikeLockManager.getInstance().startSearch(10000, bleSearchListener, bleConnectListener);
                                    }

                                } else {
                                    // The listener is registered before Bluetooth is switched on,
                                    // so the state change is not missed. onDestroy unregisters it.
                                    BleHelper.getInstance().registerStateListener(bleStatusListener);
                                    BleHelper.getInstance().openBluetooth();
                                }
                            } else {
                                startCamera();
                                progressLayout.setVisibility(View.GONE);
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            }
                        } else {
                            startCamera();
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<QueryLockBean> call, Throwable t) {
                        progressLayout.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                });
    }

    /**
     * 判断当前最上层的activity的类名是否等于传递进来的类名
     */
    private boolean isActivityOnTop(Context curContext, String className) {
        // A null context or empty class name gives false at once. Otherwise the result is true
        // only when the top activity of the first running task has exactly this class name.
        if ((curContext == null) || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager actManager = (ActivityManager) curContext.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks has been deprecated since API 21 and may return only the caller's own
        // tasks.
        List<ActivityManager.RunningTaskInfo> topTask = actManager.getRunningTasks(1);

        if (topTask != null && topTask.size() > 0) {
            if (className.equals(topTask.get(0).topActivity.getClassName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 在 SurfaceView 中获取视频.
     *
     * @param holder The surface object which holds the SurfaceView.
     */
    private void openCamera(SurfaceHolder holder) {
        // A missing holder is a caller error and fails fast rather than opening a camera with no
        // preview target.
        if (holder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early when this CameraManager already has the camera open, so a second call on
        // the same instance does nothing.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(holder);
            // 创建 captureHandler 进行解码.
            if (captureHandler == null) {
                // The handler is created only after the driver opened, and only once per camera
                // start, so decoding never runs without a preview.
                captureHandler = new CaptureHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
            }
        } catch (IOException | RuntimeException e) {
            // Any IOException or RuntimeException while opening is shown as a camera permission
            // refusal.
            showCameraPermissionDialog();
        }
    }

    /**
     * 主要功能: 封装一个提示扫码打开摄像头的dialog
     */
    private void showCameraPermissionDialog() {
        // Not cancellable; both buttons only close the dialog and the camera stays closed.
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(getString(R.string.dialogTitle));
        dialog.setMessage("您已拒绝相机权限, 请在设置中开启权限");
        dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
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
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * 主要功能: 4秒后重新开始扫描
     */
    public void scheduleRestart() {
        // Only one restart may be pending. Calling again cancels the old timer, so the delay
        // counts from the last call. Example: a failure at 0 s and another at 3 s restart decoding
        // at 7 s, not at 4 s.
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
        retryTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The field is cleared before restartPreview so a later scheduleRestart starts
                // cleanly.
                retryTimer.cancel();
                retryTimer = null;
                restartPreview();
            }
        }.start();
    }

    /**
     * 计时完成从handler中重启扫描
     */
    public void restartPreview() {
        // Does nothing while captureHandler is null, which is the case after pauseCamera until the
        // camera is started again.
        if (captureHandler != null) {
            captureHandler.restartPreviewAndDecode();
        }
    }

    /**
     * Posted when a manual serial number succeeded; a true inputSN closes this screen, and false
     * is ignored.
     */
    @Subscribe
    public void onInputSNSucc(InputSNSuccEvent event) {
        if (event.inputSN) {
            finish();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 means a usable fix. The position is saved on the application and kept
        // for the scan check, and the address is kept for the uploadLog reports.
        if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
            progressLayout.setVisibility(View.GONE);
            currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            ((MyApplication) getApplication()).savePosition(currentLatLng.latitude + "", currentLatLng.longitude + "");
            address = aMapLocation.getAddress();
        } else {
            // Each failed fix shows this toast and asks again, so retries go on until a fix
            // arrives.
            ToastUtil.makeText(context, "正在定位，请稍等...", Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
            locationClient.startLocation();
        }
    }

    /**
     * When Bluetooth turns on, the 10-second lock search starts, but only after a scan was
     * handled. When Bluetooth turns off, scanning restarts and the overlay is hidden.
     */
    private final BluetoothStateListener bleStatusListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean state) {
            if (state) {
                if (scanStarted) {
                    BikeLockManager.getInstance().startSearch(10000, bleSearchListener, bleConnectListener);
                }
            } else {
                startCamera();
                progressLayout.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Replaced with the token saved on the application when an already connected lock is unlocked.
     */
    byte[] bleToken = new byte[4];
    /**
     * Six password bytes parsed in connectBluetoothLock and passed to connect.
     */
    byte[] bleMachinePassword = new byte[6];
    /**
     * Sixteen key bytes parsed in connectBluetoothLock and passed to connect.
     */
    byte[] bleMachineKey = new byte[16];
    /**
     * Empty until connectBluetoothLock receives the lock info.
     */
    String bleMachineUnique = "";


    private final SearchResponse bleSearchListener = new SearchResponse() {
        @Override
        public void onSearchStarted() {

        }

        @Override
        public void onDeviceFounded(SearchResult deviceDetail) {
            // Only advertisements with scan-record bytes 5 and 6 equal to 1 and 2, and an address
            // equal to bleMachineUnique, are taken. The search stops before connecting, so the
            // lock is connected at most once per search.
            if (deviceDetail.scanRecord[5] == 1 && deviceDetail.scanRecord[6] == 2) {
                if (deviceDetail.getAddress().equals(bleMachineUnique)) {
                    Log.i("ScanBikeQr", "已搜索到蓝牙bikeId=" + bikeId);
                    BleHelper.getInstance().stopSearch();
                    power = deviceDetail.scanRecord[14];
                    //去连接单车
                    BikeLockManager.getInstance().connect(bleMachineUnique, bleMachinePassword, bleMachineKey, new BikeLockManager.ConnectCallback() {
                        @Override
                        public void onConnected() {
                            Log.i("scanresult", "连接成功" + bleMachineUnique);
                            if (requestCode == 6 || requestCode == 8 || cancelRentFlag == 1) {
                                cancelRentFlag = -1;
                                Log.i("paramsEmpty", "扫码的请求开锁");
                                requestUnlock();
                            } else if (requestCode == 7) {
                                unlockAfterConnect();
                            }
                        }

                        @Override
                        public void onConnectFailed() {
                            progressLayout.setVisibility(View.GONE);
                            final ConfirmDialog dialog = new ConfirmDialog(context);
                            dialog.setTitle(getString(R.string.dialogTitle));
                            dialog.setMessage("对不起！未能连接到这个单车，您可以再次尝试");
                            dialog.setConfirmButton("尝试", new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Retrying means dropping the connection and scanning the QR
                                    // code again, not reconnecting directly.
                                    dialog.dismiss();
                                    BleHelper.getInstance().disconnect(bleMachineUnique);
                                    startCamera();
                                }
                            });
                            dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                    BleHelper.getInstance().disconnect(bleMachineUnique);
                                }
                            });
                            dialog.show();
                            reportScanStatus(0, "开锁时，连接蓝牙失败");
                        }
                    });
                }
            }
        }

        @Override
        public void onSearchStopped() {
            // The failure is reported first. The dialog cannot be dismissed without a choice, and
            // both buttons restart the camera.
            reportScanStatus(0, "未扫描到该单车，请将手机靠近车锁再试");
            progressLayout.setVisibility(View.GONE);
            final ConfirmDialog dialog = new ConfirmDialog(ScanBikeQrActivity.this);
            dialog.setTitle(getString(R.string.dialogTitle));
            dialog.setMessage("未扫描到该单车，请您将手机靠近车锁再试");
            dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    startCamera();
                    dialog.dismiss();
                }
            });
            dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                @Override
                public void onCancel() {
                    startCamera();
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        public void onSearchCanceled() {

        }
    };

    /**
     * Unlocks the existing order after connecting, sending orderId, bikeId, an empty third value,
     * lockType and power as text. On status 200 it sends a heartbeat, clears operationState and
     * requests a token, and onTokenReceived then sends openLock.
     */
    private void unlockAfterConnect() {
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.bks.example/").openBikeWithBattery(((MyApplication) getApplication()).buildRequestParams(),
                orderId, bikeId, "", lockType + "", power + "")
                .enqueue(new Callback<OpenBikeBean>() {
                    @Override
                    public void onResponse(Call<OpenBikeBean> call, Response<OpenBikeBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                sendHeartbeat();
                                operationState = 0;
                                BikeLockManager.getInstance().requestToken();
                            } else {
                                progressLayout.setVisibility(View.GONE);
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            }
                        } else {
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<OpenBikeBean> call, Throwable t) {
                        progressLayout.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                });
    }

    /**
     * 主要功能: 请求开启单车的锁
     */
    private void requestUnlock() {
        // Creates an order for the connected bike, sending lockType and power. On status 200 the
        // new orderId is stored, a heartbeat is sent and a token is requested, which leads to
        // openLock in bleConnectListener. The log line prints orderId before it is replaced.
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.bks.example/").scanUnlockWithBattery(((MyApplication) getApplication()).buildRequestParams(),
                bikeId, lockType + "", power + "").enqueue(new Callback<OpenBikeBean>() {
            @Override
            public void onResponse(Call<OpenBikeBean> call, Response<OpenBikeBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        Log.i(logTag, "请求开锁并生成订单号orderId=" + orderId);
                        //成功后去发心跳
                        orderId = response.body().getAttachment().getOrderModel().getId();
                        sendHeartbeat();
                        operationState = 0;
                        BikeLockManager.getInstance().requestToken();    //去开锁
                    } else {
                        progressLayout.setVisibility(View.GONE);
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                } else {
                    progressLayout.setVisibility(View.GONE);
                    ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                }
            }

            @Override
            public void onFailure(Call<OpenBikeBean> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
            }
        });
    }

    /**
     * Shared by the direct-unlock and search paths. A received token is saved on the application
     * for later direct unlocks and triggers openLock while operationState is 0. A successful
     * unlock is reported; reportLockOperation's response then moves to the riding screen. A failed
     * unlock is reported, the lock is disconnected, and a dialog lets the user scan again.
     */
    private BikeLockManager.LockCallback bleConnectListener = new BikeLockManager.LockCallback() {
        @Override
        public void onTokenReceived(byte[] token) {
            ((MyApplication) getApplication()).setBtToken(token);
            // The unlock is sent only while operationState is 0. Every unlock path sets it to 0
            // before requesting the token or sending the unlock.
            if (operationState == 0) {
                BikeLockManager.getInstance().openLock();
            }
        }

        @Override
        public void onUnlockResult(boolean success) {
            if (success) {
                progressLayout.setVisibility(View.GONE);
                // Lock status 1 is the only value for which reportLockOperation navigates once the
                // server accepts.
                reportLockOperation(1, 1); //上报已开锁
                reportScanSuccess();
            } else {
                reportLockOperation(0, 0); //上报开锁失败
                progressLayout.setVisibility(View.GONE);
                BleHelper.getInstance().disconnect(bleMachineUnique);
                final ConfirmDialog dialog = new ConfirmDialog(ScanBikeQrActivity.this);
                dialog.setTitle(getString(R.string.dialogTitle));
                dialog.setMessage("开锁失败，请联系客服");
                dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        startCamera();
                    }
                });
                dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                        startCamera();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
                reportScanStatus(0, "蓝牙开锁失败");
            }
        }
    };

    /**
     * type is 1 for requestCode 6 or 8 and 2 otherwise. All values go to the server as text,
     * including power and orderId. Only a status-200 answer with lockStatus 1 moves on. It stores
     * LockIsClose as false and passes lockType and the Bluetooth address to the riding screen.
     * requestCode 8 also posts ScanSussEvent, and requestCode 7 just returns to the caller.
     */
    private void reportLockOperation(final int lockStatus, final int operationStatus) {
        int type;
        if (requestCode == 8 || requestCode == 6) {
            type = 1;
        } else {
            type = 2;
        }
        progressLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.bks.example/").updateBluetoothLockInfo(((MyApplication) getApplication()).buildRequestParams(),
                bikeId, lockType + "", power + "", lockStatus + "", operationStatus + "", orderId, type + "")
                .enqueue(new Callback<OperateBean>() {
                    @Override
                    public void onResponse(Call<OperateBean> call, Response<OperateBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            progressLayout.setVisibility(View.GONE);
                            if (response.body().getStatus() == 200) {
                                //上报成功
                                if (lockStatus == 1) {
                                    Log.i(logTag, "开锁后正常上报");
                                    Intent intent = new Intent(context, BikeInRidingActivity.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("lockType", lockType);
                                    intent.putExtra("btMac", bleMachineUnique);
                                    SharedPrefsHelper.getInstance(context).putBoolean("LockIsClose", false);
                                    if (requestCode == 8) {
                                        intent.putExtra("isRedBike", true);
                                        EventBus.getDefault().post(new ScanSussEvent(true));
                                        startActivity(intent);
                                        finish();
                                    } else if (requestCode == 6) {
                                        startActivity(intent);
                                        finish();
                                    } else if (requestCode == 7) {
                                        finish();
                                    }
                                }
                            } else {
                                // Dumps the values that were sent, so a rejected report can be
                                // traced in the log.
                                Log.i(logTag, "bikeLicenseDesignated" + bikeLicenseDesignated + "     bikeid" + bikeId + "     " +
                                        "lockType" + lockType + "    power" + power + "   latitude" + currentLatLng.latitude + "     " +
                                        "lockStatus" + lockStatus + "     operationStatus" + operationStatus + "    orderId" + orderId + "     ");
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            }
                        } else {
                            progressLayout.setVisibility(View.GONE);
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<OperateBean> call, Throwable t) {
                        progressLayout.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back finishes directly.
        finish();
    }

    /**
     * 主要功能: 向服务器发送心跳
     */
    private void sendHeartbeat() {
        // The heartbeat goes to a separate host and uses errorCode and msg instead of status and
        // message. Its result is only logged or shown; no step waits for it.
        ApiClient.getInstance().getService("https://u.bks.example/").postBikeHeart(((MyApplication) getApplication()).buildRequestParams(),
                orderId, bikeId, lockType + "", "0").enqueue(new Callback<HeartBean>() {
            @Override
            public void onResponse(Call<HeartBean> call, Response<HeartBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        Log.i("heart", "heart");
                    } else {
                        ToastUtil.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<HeartBean> call, Throwable t) {
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
            }
        });
    }

    //扫码开始时上报 memo为空
    private void reportScanStart() {
        // Start report: the two values after "1" are 1 and 0 and the memo is empty. scannedBikeId
        // is empty until a code passes the format check.
        NetworkUtil.uploadLog(ScanBikeQrActivity.this, address, bikeId, scannedBikeId, lockType == -1 ? "" : lockType + "",
                orderId, "", "1", 1 + "", 0 + "", "", "");
    }

    //上报扫码成功 memo为200
    private void reportScanSuccess() {
        // Success report: the two values after "1" are 2 and 0 and the memo is 200.
        NetworkUtil.uploadLog(ScanBikeQrActivity.this, address, bikeId, scannedBikeId, lockType == -1 ? "" : lockType + "",
                orderId, "", "1", 2 + "", 0 + "", 200 + "", "");
    }

    //上报扫码失败 memo为状态码, 并附带失败信息
    private void reportScanStatus(int status, String msg) {
        // Failure report: the two values after "1" are 3 and 1, with the status as memo followed
        // by the message.
        NetworkUtil.uploadLog(ScanBikeQrActivity.this, address, bikeId, scannedBikeId, lockType == -1 ? "" : lockType + "",
                orderId, "", "1", 3 + "", 1 + "", status + "", msg);
    }
}
