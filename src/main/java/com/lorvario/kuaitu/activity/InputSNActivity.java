/*
 * Lets a rider type a bike's 8-character code, checks it, and unlocks the bike either through the
 * server (lock type 1) or over Bluetooth (lock types 2 to 4). It then opens the riding screen or
 * simply closes, depending on requestCode. The typed code gets a fixed link prefix and goes to
 * submitData, which picks one of three paths from the launch extras: plain unlock, task bike, or a
 * bike already in a ride. Server replies arrive through Retrofit callbacks and lock events through
 * three listener fields, and all of them read and overwrite the shared fields bikeId, orderId,
 * lockType, machineId, key and password. Along the way it keeps a one-shot location for log
 * reports, drives a camera torch, and uploads start, success and failure logs.
 */
package com.lorvario.kuaitu.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.CancelOrder;
import com.lorvario.kuaitu.bean.HeartBean;
import com.lorvario.kuaitu.bean.InputSNSuccEvent;
import com.lorvario.kuaitu.bean.OpenBikeBean;
import com.lorvario.kuaitu.bean.OperateBean;
import com.lorvario.kuaitu.bean.QueryLockBean;
import com.lorvario.kuaitu.bean.ScanSussEvent;
import com.lorvario.kuaitu.bean.ValidateBikeBean;
import com.lorvario.kuaitu.bluetooth.BikeLockManager;
import com.lorvario.kuaitu.bluetooth.BleHelper;
import com.lorvario.kuaitu.utils.BikeLicenseUtil;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.NetworkUtil;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.jungly.gridpasswordview.GridPasswordView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InputSNActivity extends BaseActivity implements AMapLocationListener {
    /**
     * Kept as the activity itself so the anonymous callbacks below can pass it to toasts, dialogs
     * and intents without writing InputSNActivity.this.
     */
    private Context activityContext = this;
    @BindView (R.id.iv_return_input_use_sn)
    ImageView ivReturnInputUseSn;
    @BindView (R.id.lin_input_use_light)
    AutoLinearLayout linInputUseLight;
    @BindView (R.id.lin_input_use_scan)
    AutoLinearLayout linInputUseScan;
    @BindView (R.id.lin_input_use_input)
    AutoLinearLayout linInputUseInput;
    @BindView (R.id.iv_input_use_light)
    ImageView ivInputUseLight;
    @BindView (R.id.tv_input_use_light)
    TextView tvInputUseLight;
    @BindView (R.id.tv_input_use_ok)
    TextView tvInputUseOk;
    @BindView (R.id.activity_input_use_sn)
    AutoRelativeLayout activityInputUseSn;
    @BindView (R.id.grid_input_use_sn)
    GridPasswordView gridInputUseSn;
    /**
     * Opened only while the torch is on. When lightOn is true, camera and cameraParameters are set
     * and must be switched off and released before lightOn goes back to false.
     */
    private Camera camera;
    private Camera.Parameters cameraParameters;
    /**
     * Read by the torch button, onPause and the server-side unlock success path. Each of them
     * turns the flash off and releases the camera before clearing the flag.
     */
    private boolean lightOn = false;
    /**
     * Created in startLocationClient only once location permission is available. onLocationChanged
     * restarts it after a failed fix, and onDestroy tears it down.
     */
    private AMapLocationClient locationClient;
    /**
     * Street address from the last successful fix. It is passed to every uploadLog report and
     * stays null until a fix arrives.
     */
    private String address;
    @BindView (R.id.rel_input_use_input)
    AutoRelativeLayout relInputUseInput;
    @BindView (R.id.progressBar_input)
    AutoLinearLayout progressBar_input;
    /**
     * Starts from the lockType extra, or -1 when that is absent, and is overwritten by server
     * validation or rentBike. A value of 1 unlocks through the server, while 2, 3 and 4 go through
     * Bluetooth. The log helpers send -1 as an empty string.
     */
    private int lockType;
    /**
     * Server-side bike id used in every API call. It is replaced when validation or rentBike
     * returns a different bike.
     */
    private String bikeId;
    /**
     * Order of the current ride, taken from the intent. It is replaced whenever scanUnlock or
     * scanUnlockWithBattery creates a new order.
     */
    private String orderId;
    /**
     * Launch mode from the intent, 0 when absent. Values 6 and 8 open BikeInRidingActivity after
     * unlocking (8 also passes isRedBike), and 7 only closes this screen. reportLockState sends
     * type 1 for 6 and 8 and type 2 for anything else.
     */
    private int requestCode;
    /**
     * Counts lock-status polls for a server-side lock. Values 0 to 2 allow another query, 3 brings
     * up the retry dialog, and -1 is set once the lock reports open.
     */
    private int retryCount = 0;
    /**
     * Schedules the next poll 5 seconds after a closed-lock reply. It is cancelled before a new
     * one is made and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * A value of 1 marks a task bike when licenseDesignated is set. Any other value means the
     * designated code belongs to a bike already in a ride.
     */
    private int redBikeFlag = 0;
    /**
     * Code of the bike this screen was opened for. Null selects the plain unlock path, and
     * rentBike sets it back to null after cancelling the old order.
     */
    private String licenseDesignated;
    /**
     * Gate checked in onTokenReceived. It is set to 0 before each token request and before
     * openLock on an existing connection.
     */
    private int unlockStep = 0;
    /**
     * Six lock password bytes, filled in connectBluetooth from the server's comma-separated string
     * and handed to BikeLockManager for connect and restoreSession.
     */
    private byte[] password = new byte[6];
    /**
     * Sixteen key bytes, filled and used the same way as password.
     */
    private byte[] key = new byte[16];
    /**
     * Bluetooth address of the lock, read from the server. The search listener compares found
     * devices against it, and every disconnect targets it.
     */
    private String machineId = "";
    /**
     * Set on every submit so that the next Bluetooth on/off change, after openBluetooth was
     * requested, is acted on exactly once by bluetoothStateListener.
     */
    private boolean waitingBluetooth = false;
    /**
     * Set to 1 after rentBike switches to a new Bluetooth bike. This makes onConnected create a
     * new order through requestNewUnlock whatever requestCode is; onConnected then resets it to
     * -1.
     */
    private int pendingRequest = -1;
    /**
     * Byte taken from the lock's advertisement record when the lock is found. It is sent as a
     * string in the new-unlock, ride-unlock and lock-state calls, and stays 0 until a lock is
     * found.
     */
    private int scanValue;
    @Override
    public int getLayoutId() {
        return R.layout.activity_input_sn;
    }
    /**
     * Reads the launch extras before building the view and asking for location, so the flow fields
     * are set before any click can reach submitData.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        bikeId = intent.getStringExtra("bikeId");
        lockType = intent.getIntExtra("lockType", -1);
        redBikeFlag = intent.getIntExtra("isRedBike", 0);
        licenseDesignated = intent.getStringExtra("bikeLicenseDesignated");
        requestCode = getIntent().getIntExtra("requestCode", 0);
        initView();
        startLocation();
    }
    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black_pure), 0, false);
        // The confirm button stays inert until every grid cell is filled; the listener below
        // switches it on and off.
        tvInputUseOk.setClickable(false);
        gridInputUseSn.setPasswordVisibility(true);
        gridInputUseSn.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String s) {
                // Any edit, including deleting a digit, disables the button and greys it again, so
                // a partial code never reaches submitData.
                tvInputUseOk.setClickable(false);
                tvInputUseOk.setBackgroundColor(Color.parseColor("#c8c8c8"));
            }
            @Override
            public void onInputFinish(String s) {
                // Called once every cell of the grid holds a character; only then can the code be
                // submitted.
                tvInputUseOk.setClickable(true);
                tvInputUseOk.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        });
    }
    /**
     * Builds a high-accuracy client that reports a single fix to onLocationChanged. It is called
     * either straight from startLocation or from the permission result.
     */
    private void startLocationClient() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix only. A failed fix is retried by onLocationChanged calling startLocation again
        // on the same client.
        locationClientOption.setOnceLocation(true);
        locationClient.setLocationOption(locationClientOption);
        locationClient.startLocation();
    }
    /**
     * Request code 30 is used for the location permission; onRequestPermissionsResult starts the
     * location once it is granted. Without it address stays null in the reports.
     */
    private void startLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 30);
            } else {
                startLocationClient();
            }
        } else {
            startLocationClient();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts the client only when request 30 came back with the first permission granted. A
        // denial leaves address null, and location is not requested again.
        if (requestCode == 30 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationClient();
        }
    }
    @OnClick ({R.id.iv_return_input_use_sn, R.id.tv_input_use_ok, R.id.lin_input_use_scan, R.id.lin_input_use_light, R.id.iv_input_question, R.id.rel_input_use_input})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_input_use_sn:
                finish();
                break;
            case R.id.tv_input_use_ok:
                MobclickAgent.onEvent(this, "manual_open");
                // The grid's text is appended to the fixed 44-character link prefix, so submitData
                // runs the same checks on a typed code as on a full link. A typed 8-character code
                // gives a 52-character string.
                submitData("https://qr.app.example/app/qrcode.html?bike=" + gridInputUseSn.getPassWord());
                break;
            case R.id.lin_input_use_scan:
                MobclickAgent.onEvent(this, "scancode_qr_bike");
                finish();
                break;
            case R.id.lin_input_use_light:
                MobclickAgent.onEvent(this, "scancode_flashlight_bike");
                // lightOn is set only when the torch was switched on. If opening the camera fails,
                // the camera is released and the button stays off.
                if (!lightOn) {
                    try {
                        // Camera.open can throw when the camera is busy or absent; the catch below
                        // handles that. The throwaway SurfaceTexture gives the preview a target,
                        // so startPreview can run without any visible view.
                        camera = Camera.open();
                        camera.setPreviewTexture(new SurfaceTexture(0));
                        camera.startPreview();
                        cameraParameters = camera.getParameters();
                        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(cameraParameters);
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                        // The camera is released here if it was opened before a later step threw,
                        // and the break leaves the icon, text colour and lightOn unchanged.
                        if (camera != null) {
                            camera.release();
                            camera = null;
                        }
                        break;
                    }
                    ivInputUseLight.setImageDrawable(getResources().getDrawable(R.drawable.light_on));
                    tvInputUseLight.setTextColor(getResources().getColor(R.color.colorPrimary));
                    lightOn = true;
                } else {
                    // Turning the torch off reverses the steps above: flash off, preview stopped,
                    // camera released.
                    cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(cameraParameters);
                    camera.stopPreview();
                    camera.release();
                    ivInputUseLight.setImageDrawable(getResources().getDrawable(R.drawable.light_off));
                    tvInputUseLight.setTextColor(getResources().getColor(R.color.white));
                    lightOn = false;
                }
                break;
            case R.id.iv_input_question: {
                Intent intent = new Intent();
                intent.setClass(activityContext, WebViewActivity.class);
                intent.putExtra("webViewUrl", "http://app.example/h5/app/scan_help.html");
                intent.putExtra("webViewTitle", "帮助");
                startActivity(intent);
                break;
            }
            default:
        }
    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 is the success case. The fix is saved on the application as latitude
        // and longitude strings, and the address is kept for the log reports.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            ((MyApplication) getApplication()).savePosition("" + aMapLocation.getLatitude(), "" + aMapLocation.getLongitude());
            address = aMapLocation.getAddress();
        } else {
            ToastUtil.makeText(activityContext, "正在定位，请稍等...", Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();
            // A null or failed result shows a waiting toast and asks the same once-only client for
            // another fix. This repeats until a fix succeeds.
            locationClient.startLocation();
        }
    }
    /**
     * Checks that the string is the 44-character link prefix followed by an 8-character code that
     * BikeLicenseUtil accepts, stores the code in qrBikeId, and picks the unlock path. Example: a
     * valid 8-character code gives 44 + 8 = 52 characters and passes; a shorter code fails the
     * length check and gets the same toast as a wrong prefix.
     */
    private void submitData(String decodeString) {
        // Set before any checks run, so even a rejected code arms bluetoothStateListener for the
        // next on/off change.
        waitingBluetooth = true;
        if (decodeString.length() == 52 && decodeString.substring(0, 44).equals("https://qr.app.example/app/qrcode.html?bike=")) {
            // qrBikeId keeps the code exactly as entered. It goes into every log report even after
            // bikeId has been replaced by a server value.
            if (BikeLicenseUtil.isValidLicense(decodeString.substring(44, 52))) {
                qrBikeId = decodeString.substring(44, 52);
                if (licenseDesignated == null) {
                    //1.普通开锁：验证单车->开锁
                    Log.i(logTag, "走了正常的开锁");
                    validateBike(qrBikeId);
                } else {
                    if (redBikeFlag == 1) {
                        //2.任务车：比较单车码->验证单车->开锁
                        Log.i(logTag, "走了任务车开锁");
                        handleTaskCode(qrBikeId);
                    } else {
                        //3.骑行中：比较扫码车辆和正在骑行的车辆是否一致->开锁
                        Log.i(logTag, "走了骑行中开锁");
                        handleRideCode(qrBikeId);
                    }
                }
            } else {
                ToastUtil.makeText(activityContext, "请扫描飞轮单车的二维码", Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
            }
        } else {
            ToastUtil.makeText(activityContext, "请扫描飞轮单车的二维码", Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
        }
    }
    /**
     * A task bike must match the designated code exactly. Only then is it validated, through
     * validateTaskBike rather than validateBike, so the red-package branch is skipped.
     */
    private void handleTaskCode(final String bikeCode) {
        if (licenseDesignated.equals(bikeCode)) {
            validateTaskBike(bikeCode);
        } else {
            ToastUtil.makeText(activityContext, "请输入任务中的单车码", Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
        }
    }
    /**
     * For a bike already in a ride, a matching code unlocks under the existing order, through the
     * server for lock type 1 or over Bluetooth for types 2 to 4, using lockType and bikeId from
     * the intent. A different code is refused when requestCode is 7; otherwise the rider is
     * offered to rent the scanned bike instead.
     */
    private void handleRideCode(final String bikeCode) {
        if (licenseDesignated.equals(bikeCode)) {
            if (lockType == 1) {
                requestOpenBike(true);
            } else if (lockType == 2 || lockType == 3 || lockType == 4) {
                connectBluetooth(bikeId);
            }
        } else {
            if (requestCode == 7) {
                ToastUtil.makeText(activityContext, "您租用的不是这辆单车", Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
            } else {
                confirmRent(licenseDesignated, bikeCode);
            }
        }
    }
    /**
     * Creates a new order for a Bluetooth bike once it is connected. The reply's order id replaces
     * orderId and a heartbeat is sent. requestToken then starts the token, openLock and
     * unlock-result chain in bluetoothUnlockListener. scanValue and lockType are sent as strings.
     */
    private void requestNewUnlock() {
        progressBar_input.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.app.example/")
                .scanUnlockWithBattery(((MyApplication) getApplication()).buildRequestParams(), bikeId, lockType + "", scanValue+"")
                .enqueue(new Callback<OpenBikeBean>() {
                    @Override
                    public void onResponse(Call<OpenBikeBean> call, Response<OpenBikeBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                // From here on, heartbeats, lock reports and logs refer to this
                                // new order.
                                orderId = response.body().getAttachment().getOrderModel().getId();
                                Log.i(logTag,"请求开锁并生成订单号orderId="+orderId);
                                sendHeartbeat();
                                unlockStep = 0;
                                BikeLockManager.getInstance().requestToken();
                            } else {
                                progressBar_input.setVisibility(View.GONE);
                                Log.i(logTag,"002");
                                ToastUtil.makeText(activityContext, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            }
                        } else {
                            progressBar_input.setVisibility(View.GONE);
                            ToastUtil.makeText(activityContext, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<OpenBikeBean> call, Throwable t) {
                        progressBar_input.setVisibility(View.GONE);
                        ToastUtil.makeText(activityContext, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                });
    }
    /**
     * Validates a plainly entered code, and on success the server's lockType and bikeId replace
     * the intent values. An ordinary bike (isRedPackage 0) is unlocked according to its lock type.
     * A red-package bike (1) is handed to BikeRedTaskActivity with its coordinates, and this
     * screen closes. A lock type outside 1 to 4 leads to no further call.
     */
    private void validateBike(final String bikeCode) {
        progressBar_input.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.app.example/").validateBike(((MyApplication) getApplication()).buildRequestParams(), bikeCode)
                .enqueue(new Callback<ValidateBikeBean>() {
                    @Override
                    public void onResponse(Call<ValidateBikeBean> call, Response<ValidateBikeBean> response) {

                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                lockType = response.body().getAttachment().getBikeInfo().getLockType();
                                bikeId = response.body().getAttachment().getBikeInfo().getBikeId();
                                Log.i(logTag,"验证了单车bikeId="+bikeId);
                                if (response.body().getAttachment().getBikeInfo().getIsRedPackage() == 0) {
                                    if (lockType == 1) {
                                        requestOpenBike(false);
                                    } else if (lockType == 2 || lockType == 3 || lockType == 4) {
                                        connectBluetooth(bikeId);
                                    }
                                } else if (response.body().getAttachment().getBikeInfo().getIsRedPackage() == 1) {
                                    EventBus.getDefault().post(new InputSNSuccEvent(true));
                                    Intent intent = new Intent(activityContext, BikeRedTaskActivity.class);
                                    intent.putExtra("scanedRedBikeLicense", bikeCode);
                                    intent.putExtra("lockType", lockType);
                                    intent.putExtra("redBikeLatitude", response.body().getAttachment().getBikeInfo().getLatitude());
                                    intent.putExtra("redBikeLongitude", response.body().getAttachment().getBikeInfo().getLongitude());
                                    intent.putExtra("bikeId",bikeId);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                progressBar_input.setVisibility(View.GONE);
                                ToastUtil.makeText(activityContext, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                                // A refused validation is both shown to the user and uploaded as a
                                // failure log with the server's status and message.
                                reportFailure(response.body().getStatus() + "", response.body().getMessage());
                            }
                        } else {
                            progressBar_input.setVisibility(View.GONE);
                            ToastUtil.makeText(activityContext, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<ValidateBikeBean> call, Throwable t) {
                        progressBar_input.setVisibility(View.GONE);
                        ToastUtil.makeText(activityContext, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                });
    }
    /**
     * Server-side unlock for lock type 1. With hasOrder true, the existing orderId is reused
     * through openBike; with false, scanUnlock creates an order whose id replaces orderId. Either
     * way, a 200 reply sends a heartbeat, restarts polling from retryCount 0 and logs success.
     * Only pollLockStatus confirms that the lock has actually opened.
     */
    private void requestOpenBike(boolean hasOrder) {
        // The start log goes out before the request, carrying the current address, ids and
        // lockType.
        reportStart();
        if(hasOrder){
            progressBar_input.setVisibility(View.VISIBLE);
            ApiClient.getInstance().getService("https://api.app.example/")
                    .openBike(((MyApplication) getApplication()).buildRequestParams(), orderId, bikeId, "1", "1")
                    .enqueue(new Callback<OperateBean>() {
                        @Override
                        public void onResponse(Call<OperateBean> call, Response<OperateBean> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getStatus() == 200) {
                                    progressBar_input.setVisibility(View.VISIBLE);
                                    sendHeartbeat();
                                    retryCount = 0;
                                    pollLockStatus();
                                    reportSuccess();
                                } else {
                                    progressBar_input.setVisibility(View.GONE);
                                    ToastUtil.makeText(activityContext, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                                    reportFailure(response.body().getStatus() + "", response.body().getMessage());
                                }
                            } else {
                                progressBar_input.setVisibility(View.GONE);
                                ToastUtil.makeText(activityContext, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            }
                        }
                        @Override
                        public void onFailure(Call<OperateBean> call, Throwable t) {
                            progressBar_input.setVisibility(View.GONE);
                            ToastUtil.makeText(activityContext, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                        }
                    });
        }
        else {
            progressBar_input.setVisibility(View.VISIBLE);
            ApiClient.getInstance().getService("https://api.app.example/")
                    .scanUnlock(((MyApplication) getApplication()).buildRequestParams(), bikeId, "1")
                    .enqueue(new Callback<OpenBikeBean>() {
                        @Override
                        public void onResponse(Call<OpenBikeBean> call, Response<OpenBikeBean> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                if(response.body().getStatus() == 200){
                                    progressBar_input.setVisibility(View.VISIBLE);
                                    orderId = response.body().getAttachment().getOrderModel().getId();
                                    sendHeartbeat();
                                    retryCount = 0;
                                    pollLockStatus();
                                    reportSuccess();
                                }else{
                                    progressBar_input.setVisibility(View.GONE);
                                    ToastUtil.makeText(activityContext, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                                    reportFailure(response.body().getStatus()+"", response.body().getMessage());
                                }
                            }else{
                                progressBar_input.setVisibility(View.GONE);
                                ToastUtil.makeText(activityContext, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            }
                        }
                        @Override
                        public void onFailure(Call<OpenBikeBean> call, Throwable t) {
                            progressBar_input.setVisibility(View.GONE);
                            ToastUtil.makeText(activityContext, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                        }
                    });
        }
    }
    /**
     * Asks the server whether the lock is open, up to three times per round. Trace: retryCount 0
     * sends status "0", the lock is closed, the count becomes 1 and the next poll waits 5 s. At 1
     * it sends "1", the lock is closed, and the count becomes 2. At 2 it sends "0", the lock is
     * closed, and the count becomes 3. The next call falls through to the dialog.
     */
    private void pollLockStatus() {
        if (retryCount < 3 && retryCount >= 0) {
            String status;
            if (retryCount == 1) {
                status = "1";
            } else {
                status = "0";
            }
            progressBar_input.setVisibility(View.VISIBLE);
            ApiClient.getInstance().getService("https://api.app.example/")
                    .queryLockStatus(((MyApplication) getApplication()).buildRequestParams(), bikeId, status)
                    .enqueue(new Callback<QueryLockBean>() {
                        @Override
                        public void onResponse(Call<QueryLockBean> call, Response<QueryLockBean> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getStatus() == 200) {
                                    progressBar_input.setVisibility(View.GONE);
                                    // Lock state 1 counts as open. Navigation follows requestCode,
                                    // and the torch is turned off and released afterwards.
                                    if (response.body().getAttachment().getLockstatus() == 1) {
                                        retryCount = -1;
                                        Intent intent = new Intent(activityContext, BikeInRidingActivity.class);
                                        intent.putExtra("orderId", orderId);
                                        EventBus.getDefault().post(new InputSNSuccEvent(true));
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
                                        if (lightOn) {
                                            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                                            camera.setParameters(cameraParameters);
                                            camera.stopPreview();
                                            camera.release();
                                            ivInputUseLight.setImageDrawable(getResources().getDrawable(R.drawable.light_off));
                                            tvInputUseLight.setTextColor(getResources().getColor(R.color.white));
                                            lightOn = false;
                                        }
                                    } else {
                                        progressBar_input.setVisibility(View.VISIBLE);
                                        retryCount++;
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                            countDownTimer = null;
                                        }
                                        // The 1-second ticks only keep the progress bar shown; the
                                        // poll itself runs in onFinish after 5 s.
                                        countDownTimer = new CountDownTimer(5000, 1000) {
                                            @Override
                                            public void onTick(long l) {
                                                progressBar_input.setVisibility(View.VISIBLE);
                                            }
                                            @Override
                                            public void onFinish() {
                                                pollLockStatus();
                                            }
                                        };
                                        countDownTimer.start();
                                    }
                                } else {
                                    ToastUtil.makeText(activityContext, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                                }
                            } else {
                                progressBar_input.setVisibility(View.GONE);
                                ToastUtil.makeText(activityContext, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            }
                        }
                        @Override
                        public void onFailure(Call<QueryLockBean> call, Throwable t) {
                            progressBar_input.setVisibility(View.GONE);
                            ToastUtil.makeText(activityContext, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                        }
                    });
        } else {
            // Reached after three closed replies. Confirm starts a fresh round from retryCount 0,
            // and cancel only closes the dialog.
            progressBar_input.setVisibility(View.GONE);
            final ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitle(getString(R.string.dialogTitle));
            confirmDialog.setMessage("网络不稳定，重新尝试打开车锁");
            confirmDialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    retryCount = 0;
                    pollLockStatus();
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
        }
    }
    /**
     * Makes the same validation call as validateBike, but the result always unlocks according to
     * lock type. Red-package bikes are not redirected and no InputSNSuccEvent is posted here.
     */
    private void validateTaskBike(final String bikeCode) {
        progressBar_input.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.app.example/").validateBike(((MyApplication) getApplication()).buildRequestParams(), bikeCode)
                .enqueue(new Callback<ValidateBikeBean>() {
                    @Override
                    public void onResponse(Call<ValidateBikeBean> call, Response<ValidateBikeBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                lockType = response.body().getAttachment().getBikeInfo().getLockType();
                                bikeId = response.body().getAttachment().getBikeInfo().getBikeId();
                                if (lockType == 1) {
                                    requestOpenBike(false);
                                } else if (lockType == 2 || lockType== 3 || lockType== 4) {
                                    connectBluetooth(bikeId);
                                }
                            } else {
                                progressBar_input.setVisibility(View.GONE);
                                ToastUtil.makeText(activityContext, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                                reportFailure(response.body().getStatus() + "", response.body().getMessage());
                            }
                        } else {
                            progressBar_input.setVisibility(View.GONE);
                            ToastUtil.makeText(activityContext, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<ValidateBikeBean> call, Throwable t) {
                        progressBar_input.setVisibility(View.GONE);
                        ToastUtil.makeText(activityContext, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                });
    }
    /**
     * Validates the scanned bike while a different bike is designated, then asks whether to rent
     * it instead. Lock type 1 goes straight to the rent dialog. Types 2 to 4 first need Bluetooth
     * LE support; without it only an information dialog is shown. Confirming calls rentBike with
     * the scanned bike's id and lock type 1, or 2 for any Bluetooth type.
     */
    private void confirmRent(final String licenseNo, final String bikeCode) {
        progressBar_input.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.app.example/").validateBike(((MyApplication) getApplication()).buildRequestParams(), bikeCode)
                .enqueue(new Callback<ValidateBikeBean>() {
                    @Override
                    public void onResponse(Call<ValidateBikeBean> call, final Response<ValidateBikeBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                if (response.body().getAttachment().getBikeInfo().getLockType() == 1) {
                                    // The bar stays visible while the dialog is open; declining
                                    // hides it.
                                    progressBar_input.setVisibility(View.VISIBLE);
                                    final ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                                    confirmDialog.setTitle(getString(R.string.dialogTitle));
                                    confirmDialog.setMessage("您扫描的不是预约单车,是否直接租用这辆单车？");
                                    confirmDialog.setConfirmButton("我要租用", new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            confirmDialog.dismiss();
                                            rentBike(licenseNo, bikeCode, response.body().getAttachment().getBikeInfo().getBikeId(), 1);
                                        }
                                    });
                                    confirmDialog.setCancelButton("我不租用", new ConfirmDialog.CancelListener() {
                                        @Override
                                        public void onCancel() {
                                            confirmDialog.dismiss();
                                            progressBar_input.setVisibility(View.GONE);
                                        }
                                    });
                                    confirmDialog.show();
                                } else if (response.body().getAttachment().getBikeInfo().getLockType() == 2 || response.body().getAttachment().getBikeInfo().getLockType() == 3 || response.body().getAttachment().getBikeInfo().getLockType() == 4) {
                                    // FEATURE_BLUETOOTH_LE is the system flag for Bluetooth low
                                    // energy support; a Bluetooth lock is only offered for rent
                                    // when it is present.
                                    if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                                        final ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                                        confirmDialog.setTitle(getString(R.string.dialogTitle));
                                        confirmDialog.setMessage("对不起！您的手机不支持蓝牙4.0，请租用飞轮出行的非蓝牙单车。");
                                        confirmDialog.setConfirmButton("确认", new ConfirmDialog.ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                progressBar_input.setVisibility(View.GONE);
                                                confirmDialog.dismiss();
                                            }
                                        });
                                        confirmDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                                            @Override
                                            public void onCancel() {
                                                progressBar_input.setVisibility(View.GONE);
                                                confirmDialog.dismiss();
                                            }
                                        });
                                        confirmDialog.show();
                                    } else {
                                        final ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                                        confirmDialog.setTitle(getString(R.string.dialogTitle));
                                        confirmDialog.setMessage("您扫描的不是预约单车,是否直接租用这辆单车？");
                                        confirmDialog.setConfirmButton("我要租用", new ConfirmDialog.ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                confirmDialog.dismiss();
                                                rentBike(licenseNo, bikeCode, response.body().getAttachment().getBikeInfo().getBikeId(), 2);
                                            }
                                        });
                                        confirmDialog.setCancelButton("我不租用", new ConfirmDialog.CancelListener() {
                                            @Override
                                            public void onCancel() {
                                                progressBar_input.setVisibility(View.GONE);
                                                confirmDialog.dismiss();
                                            }
                                        });
                                        confirmDialog.show();
                                    }
                                }
                            } else {
                                progressBar_input.setVisibility(View.GONE);
                                ToastUtil.makeText(activityContext, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            }
                        } else {
                            progressBar_input.setVisibility(View.GONE);
                            ToastUtil.makeText(activityContext, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<ValidateBikeBean> call, Throwable t) {
                        progressBar_input.setVisibility(View.GONE);
                        ToastUtil.makeText(activityContext, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                });
    }
    /**
     * Cancels the current order first and switches to the new bike only on a 200 reply. In that
     * case licenseDesignated is cleared, bikeId takes the new value, and the unlock starts either
     * through the server with a new order or by connecting over Bluetooth. A 400 reply shows an
     * order-not-found toast.
     */
    private void rentBike(final String licenseNo, final String bikeCode, final String newBikeId, final int lockType) {
        progressBar_input.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.app.example/").cancelBikeOrder(((MyApplication) getApplication()).buildRequestParams(), orderId)
                .enqueue(new Callback<CancelOrder>() {
                    @Override
                    public void onResponse(Call<CancelOrder> call, Response<CancelOrder> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            progressBar_input.setVisibility(View.GONE);
                            // Stored before the status check, so the field takes the new lock type
                            // whenever a body comes back, whatever the cancel status.
                            InputSNActivity.this.lockType = lockType;
                            if (response.body().getStatus() == 200) {
                                licenseDesignated = null;
                                if (lockType == 1) {
                                    EventBus.getDefault().post(new ScanSussEvent(true));
                                    InputSNActivity.this.bikeId = newBikeId;
                                    requestOpenBike(false);
                                } else if (lockType == 2 || lockType == 3 || lockType == 4) {
                                    EventBus.getDefault().post(new ScanSussEvent(true));
                                    InputSNActivity.this.bikeId = newBikeId;
                                    // Makes onConnected create a new order through
                                    // requestNewUnlock even when requestCode is 7.
                                    pendingRequest = 1;
                                    connectBluetooth(InputSNActivity.this.bikeId);
                                }
                            } else if (response.body().getStatus() == 400) {
                                ToastUtil.makeText(activityContext, "订单不存在", Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            } else {
                                ToastUtil.makeText(activityContext, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<CancelOrder> call, Throwable t) {
                        progressBar_input.setVisibility(View.GONE);
                        ToastUtil.makeText(activityContext, getResources().getString(R.string.findBikeFailure), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                });
    }
    /**
     * Fetches the lock's address, key and password from the server and parses them. If BleHelper
     * reports the lock already connected (status 2), it opens the lock directly; otherwise it
     * starts a search. If Bluetooth is off, it asks for it to be switched on.
     * bluetoothStateListener is registered here so that switching Bluetooth on continues the flow.
     */
    private void connectBluetooth(String bikeId) {
        // The start log is sent before the lock info request, with whatever bikeId and lockType
        // are current.
        reportStart();
        progressBar_input.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.app.example/").queryBikeLockStatus(((MyApplication) getApplication()).buildRequestParams(), bikeId, "0")
                .enqueue(new Callback<QueryLockBean>() {
                    @Override
                    public void onResponse(Call<QueryLockBean> call, Response<QueryLockBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                machineId = response.body().getAttachment().getBikeMachineUnique();
                                String key = response.body().getAttachment().getBikeMachineKey();
                                String password = response.body().getAttachment().getBikeMachinePassword();
                                // Both strings hold comma-separated signed decimal bytes, and only
                                // the first 16 key values and first 6 password values are used.
                                // Fewer values, or any value outside -128 to 127, makes the loops
                                // below throw.
                                String[] keyBytes = key.split(",");
                                String[] passwordBytes = password.split(",");
                                for (int i = 0; i < 16; i++) {
                                    InputSNActivity.this.key[i] = Byte.parseByte(keyBytes[i]);
                                }
                                for (int i = 0; i < 6; i++) {
                                    InputSNActivity.this.password[i] = Byte.parseByte(passwordBytes[i]);
                                }
                                BleHelper.getInstance().registerStateListener(bluetoothStateListener);
                                if (BleHelper.getInstance().isBluetoothEnabled()) {
                                    int status = BleHelper.getInstance().getConnectStatus(machineId);
                                    Log.i("scanresultInput", "firstscan " + status + " " + machineId);
                                    Log.i(logTag,"获取锁信息--输码");
                                    if (status == 2) {
                                        Log.i(logTag,"status=2蓝牙连着，直接开锁");
                                        unlockStep = 0;
                                        // An existing connection skips both the search and the
                                        // token request. The token saved on the application by an
                                        // earlier onTokenReceived is restored with the fresh key
                                        // and password, and openLock answers through
                                        // bluetoothUnlockListener. No server unlock call is made
                                        // on this path.
                                        BikeLockManager.getInstance().restoreSession(machineId, ((MyApplication) getApplication()).getBtToken(), InputSNActivity.this.password, InputSNActivity.this.key);
                                        BikeLockManager.getInstance().setLockCallback(bluetoothUnlockListener);
                                        BikeLockManager.getInstance().openLock();
                                    } else {
                                        Log.i(logTag,"status=0蓝牙未连着，开始搜索单车");
                                        // Found devices are reported to bluetoothSearchListener;
                                        // the unlock listener is passed along for the connection
                                        // that follows.
                                        BikeLockManager.getInstance().startSearch(10000, bluetoothSearchListener, bluetoothUnlockListener);
                                    }
                                } else {
                                    // Once Bluetooth comes on, bluetoothStateListener starts the
                                    // search, provided waitingBluetooth is still set.
                                    BleHelper.getInstance().openBluetooth();
                                }
                            } else {
                                progressBar_input.setVisibility(View.GONE);
                                ToastUtil.makeText(activityContext, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            }
                        } else {
                            progressBar_input.setVisibility(View.GONE);
                            ToastUtil.makeText(activityContext, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<QueryLockBean> call, Throwable t) {
                        progressBar_input.setVisibility(View.GONE);
                        ToastUtil.makeText(activityContext, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                });
    }
    /**
     * Unlock request for the ride already in progress, used by onConnected when requestCode is 7.
     * The existing orderId is sent with lockType and scanValue. A 200 reply sends a heartbeat and
     * starts the token request that leads to openLock.
     */
    private void requestRideUnlock() {
        progressBar_input.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.app.example/")
                .openBikeWithBattery(((MyApplication) getApplication()).buildRequestParams(), orderId, bikeId, "", "" + lockType, "" + scanValue)
                .enqueue(new Callback<OpenBikeBean>() {
                    @Override
                    public void onResponse(Call<OpenBikeBean> call, Response<OpenBikeBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                Log.i(logTag,"走了骑行中请求开锁"+"orderId="+orderId);
                                sendHeartbeat();
                                unlockStep = 0;
                                BikeLockManager.getInstance().requestToken();
                            } else {
                                Log.i(logTag,"003");
                                progressBar_input.setVisibility(View.GONE);
                                ToastUtil.makeText(activityContext, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            }
                        } else {
                            progressBar_input.setVisibility(View.GONE);
                            ToastUtil.makeText(activityContext, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<OpenBikeBean> call, Throwable t) {
                        progressBar_input.setVisibility(View.GONE);
                        ToastUtil.makeText(activityContext, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                });
    }
    /**
     * Tells the server the Bluetooth result: lockState and bluetoothTouch are 1 and 1 after an
     * open lock and 0 and 0 after a failure. Only an accepted report of an open lock moves on. It
     * then posts InputSNSuccEvent, stores LockIsClose as false in shared preferences, and
     * navigates by requestCode the same way pollLockStatus does.
     */
    private void reportLockState(final int lockState, final int bluetoothTouch) {
        int type;
        // Type 1 for requestCodes 6 and 8; type 2 for any other value, including 7 and the default
        // 0.
        if (requestCode == 8 || requestCode ==6) {
            type = 1;
        } else {
            type = 2;
        }
        progressBar_input.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.app.example/")
                .updateBluetoothLockInfo(((MyApplication) getApplication()).buildRequestParams(), bikeId, "" + lockType, "" + scanValue, "" + lockState, "" + bluetoothTouch, orderId, "" + type)
                .enqueue(new Callback<OperateBean>() {
                    @Override
                    public void onResponse(Call<OperateBean> call, Response<OperateBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            progressBar_input.setVisibility(View.GONE);
                            if (response.body().getStatus() == 200) {
                                if (lockState == 1) {
                                    Log.i(logTag,"开锁后正常上报");
                                    Intent intent = new Intent(activityContext, BikeInRidingActivity.class);
                                    intent.putExtra("orderId", orderId);
                                    EventBus.getDefault().post(new InputSNSuccEvent(true));
                                    SharedPrefsHelper.getInstance(activityContext).putBoolean("LockIsClose", false);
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
                                ToastUtil.makeText(activityContext, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                            }
                        } else {
                            progressBar_input.setVisibility(View.GONE);
                            ToastUtil.makeText(activityContext, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<OperateBean> call, Throwable t) {
                        progressBar_input.setVisibility(View.GONE);
                        ToastUtil.makeText(activityContext, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                });
    }
    /**
     * Back simply closes this screen, the same as the return arrow.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        // The torch is switched off and the camera released whenever the screen leaves the
        // foreground, so the camera is not held in the background and the button shows "off" on
        // return.
        if (lightOn) {
            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(cameraParameters);
            camera.stopPreview();
            camera.release();
            ivInputUseLight.setImageDrawable(getResources().getDrawable(R.drawable.light_off));
            tvInputUseLight.setTextColor(getResources().getColor(R.color.white));
            lightOn = false;
        }
    }
    /**
     * Removes the state listener registered in connectBluetooth, destroys the location client, and
     * cancels any pending poll timer so pollLockStatus cannot run after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleHelper.getInstance().unregisterStateListener(bluetoothStateListener);
        locationClient.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    /**
     * Sends a heartbeat for the current order, bike and lock type to a separate host after each
     * accepted unlock request. It runs without the progress bar; a nonzero errorCode only shows
     * the server's message.
     */
    private void sendHeartbeat() {
        ApiClient.getInstance().getService("https://u.app.example/")
                .postBikeHeart(((MyApplication) getApplication()).buildRequestParams(), orderId, bikeId, "" + lockType, "0")
                .enqueue(new Callback<HeartBean>() {
                    @Override
                    public void onResponse(Call<HeartBean> call, Response<HeartBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getErrorCode() == 0) {
                                Log.i("heart", "heart");
                            } else {
                                ToastUtil.makeText(activityContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<HeartBean> call, Throwable t) {
                        ToastUtil.makeText(activityContext, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                });
    }
    /**
     * Code entered by the user, set in submitData. Unlike bikeId, it is never replaced by server
     * replies.
     */
    private String qrBikeId = "";
    /**
     * The three log helpers send the same fields and differ only in the stage value 1, 2 or 3, the
     * error flag, and the code and message.
     */
    private void reportStart() {
        NetworkUtil.uploadLog(this, address, bikeId, qrBikeId, lockType == -1 ? "" : lockType + "", orderId, "", "2", "1", "0", "", "");
    }
    private void reportSuccess() {
        NetworkUtil.uploadLog(this, address, bikeId, qrBikeId, lockType == -1 ? "" : lockType + "", orderId, "", "2", "2", "0", "200", "");
    }
    private void reportFailure(String code, String msg) {
        NetworkUtil.uploadLog(this, address, bikeId, qrBikeId, lockType == -1 ? "" : lockType + "", orderId, "", "2", "3", "1", code, msg);
    }
    /////蓝牙相关/////
    private String logTag = "BTBikeSteps-Input";
    /**
     * Acts only when waitingBluetooth is set, and clears it first, so a single on/off change is
     * handled once per submit. When Bluetooth comes on it starts the search; when it goes off it
     * hides the progress bar and says Bluetooth is off.
     */
    private final BluetoothStateListener bluetoothStateListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean open) {
            if (waitingBluetooth) {
                waitingBluetooth = false;
                if (open) {
                    BikeLockManager.getInstance().startSearch(10000, bluetoothSearchListener, bluetoothUnlockListener);
                } else {
                    progressBar_input.setVisibility(View.GONE);
                    ToastUtil.makeText(activityContext, "蓝牙未开启", Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                }
            }
        }
    };
    /**
     * Filters advertisements by two fixed bytes of the scan record and then by an address equal to
     * machineId. The first match stops the search, keeps byte 14 of the record as scanValue, and
     * connects with the parsed password and key. The connect result decides the next server call.
     */
    private final SearchResponse bluetoothSearchListener = new SearchResponse() {
        @Override
        public void onDeviceFounded(SearchResult searchResult) {
            if (searchResult.scanRecord[5] == 1 && searchResult.scanRecord[6] == 2) {
                if (searchResult.getAddress().equals(machineId)) {
                    Log.i(logTag,"搜索到了BikeId="+bikeId);
                    BleHelper.getInstance().stopSearch();
                    scanValue = searchResult.scanRecord[14];
                    BikeLockManager.getInstance().connect(machineId, password, key, new BikeLockManager.ConnectCallback() {
                        @Override
                        public void onConnected() {
                            Log.i("scanresultInput", "连接成功" + machineId);
                            // A pendingRequest of 1 from rentBike takes the new-order path even
                            // during a ride. Any other requestCode makes no request after
                            // connecting.
                            if (requestCode == 6 || requestCode == 8 || pendingRequest == 1) {
                                pendingRequest = -1;
                                requestNewUnlock();
                            } else if (requestCode == 7) {
                                requestRideUnlock();
                            }
                        }
                        @Override
                        public void onConnectFailed() {
                            // A failed connection hides progress, shows a dialog whose two buttons
                            // both disconnect from machineId, and uploads a failure log with code
                            // 0.
                            progressBar_input.setVisibility(View.GONE);
                            final ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                            confirmDialog.setTitle(getString(R.string.dialogTitle));
                            confirmDialog.setMessage("对不起！未能连接到这个单车，您可以再次尝试。");
                            confirmDialog.setConfirmButton("确认", new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    confirmDialog.dismiss();
                                    BleHelper.getInstance().disconnect(machineId);
                                }
                            });
                            confirmDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                                @Override
                                public void onCancel() {
                                    confirmDialog.dismiss();
                                    BleHelper.getInstance().disconnect(machineId);
                                }
                            });
                            confirmDialog.show();
                            reportFailure("0", "开锁时，连接蓝牙失败");
                        }
                    });
                }
            }
        }
        @Override
        public void onSearchStopped() {
            // When the search stops, a failure log with code 0 is uploaded and a dialog tells the
            // user to bring the phone closer to the lock.
            reportFailure("0", "未扫描到该单车，请将手机靠近车锁再试");
            progressBar_input.setVisibility(View.GONE);
            final ConfirmDialog confirmDialog = new ConfirmDialog(InputSNActivity.this);
            confirmDialog.setTitle(getString(R.string.dialogTitle));
            confirmDialog.setMessage("未扫描到该单车，请您将手机靠近车锁再试");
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
        }
        @Override
        public void onSearchStarted() {
        }
        @Override
        public void onSearchCanceled() {
        }
    };
    /**
     * Used both by the direct openLock path in connectBluetooth and by the search-and-connect
     * path, so every Bluetooth unlock result arrives here.
     */
    private BikeLockManager.LockCallback bluetoothUnlockListener = new BikeLockManager.LockCallback() {
        // The lock's token is stored application-wide so that a later connection with status 2 can
        // reuse it through restoreSession. openLock is called only while unlockStep is 0;
        // requestNewUnlock and requestRideUnlock reset it to 0 before requestToken.
        @Override
        public void onTokenReceived(byte[] btToken) {
            ((MyApplication) getApplication()).setBtToken(btToken);
            Log.i(logTag,"获取了Token");
            if (unlockStep == 0) {
                BikeLockManager.getInstance().openLock();
            }
        }

        @Override
        public void onUnlockResult(boolean unlock) {
            // A true result reports lock state 1 with bluetoothTouch 1, which leads to navigation
            // once the report is accepted, and logs success. A false result reports 0 and 0, drops
            // the Bluetooth connection, shows a contact-support dialog, and uploads a failure with
            // an empty code.
            if (unlock) {
                progressBar_input.setVisibility(View.GONE);
                Log.i(logTag,"锁开了");
                reportLockState(1, 1);
                reportSuccess();
            } else {
                Log.i(logTag,"锁没正常开");
                reportLockState(0, 0);
                progressBar_input.setVisibility(View.GONE);
                BleHelper.getInstance().disconnect(machineId);
                final ConfirmDialog confirmDialog = new ConfirmDialog(InputSNActivity.this);
                confirmDialog.setTitle(getString(R.string.dialogTitle));
                confirmDialog.setMessage("开锁失败，请联系客服");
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
                reportFailure("", "蓝牙开锁失败");
            }
        }
    };
}
