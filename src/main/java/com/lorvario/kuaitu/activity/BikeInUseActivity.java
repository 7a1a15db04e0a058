/*
 * Shows a ride in progress: it loads the order, runs a once-a-second ride clock with periodic
 * server heartbeats, and drives the return of the bike, either by a direct server call or through
 * a Bluetooth lock session. onResume reloads the order detail, whose reply starts the clock and
 * then fetches the lock's MAC, type, key and password; for lock types 2, 3 and 4 it then reuses a
 * live Bluetooth link or scans and connects. Returning sets returnState to 0, after which the lock
 * callbacks chain token, lock state, power and, for type 4, a close command before dropOffBike
 * posts the return. Fields such as orderId, bikeId, btMac, lockType, bikePower and address are
 * shared by these callbacks and by the log-upload helpers, and a partial wake lock keeps the clock
 * running until exit or destruction.
 */
package com.lorvario.kuaitu.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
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
import com.lorvario.kuaitu.bluetooth.BikeLockManager;
import com.lorvario.kuaitu.bluetooth.BleHelper;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.DropOffBikeBean;
import com.lorvario.kuaitu.bean.HeartBean;
import com.lorvario.kuaitu.bean.OrderDetailBean;
import com.lorvario.kuaitu.bean.QueryLockBean;
import com.lorvario.kuaitu.bean.ResultBean;
import com.lorvario.kuaitu.bean.UnFinishOrderBean;
import com.lorvario.kuaitu.utils.ActivityStack;
import com.lorvario.kuaitu.utils.CarUnlockHelper;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.NetworkUtil;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.TimeUtils;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 单车计费界面
 */
public class BikeInUseActivity extends BaseActivity implements AMapLocationListener {


    @BindView(R.id.toolbar_bike_inUse)
    Toolbar toolbarBikeInUse;
    @BindView(R.id.bike_inuse_tvDuration)
    TextView bikeInuseTvDuration;
    @BindView(R.id.bike_inUse_tvHotline)
    TextView bikeInUseTvHotline;
    @BindView(R.id.bike_inuse_tvNum)
    TextView bikeInuseTvNum;
    @BindView(R.id.bike_inuse_tvStart)
    TextView bikeInuseTvStart;
    @BindView(R.id.time_carbon)
    AutoLinearLayout timeCarbon;
    @BindView(R.id.bike_inuse_llScan)
    AutoLinearLayout bikeInuseLlScan;
    @BindView(R.id.bike_inuse_llrepair)
    AutoLinearLayout bikeInuseLlrepair;
    @BindView(R.id.bike_inuse_tvReturn)
    TextView bikeInuseTvReturn;
    @BindView(R.id.activity_bike_in_use)
    AutoRelativeLayout activityBikeInUse;
    /**
     * Loading overlay shown around network calls and Bluetooth steps and hidden again in each of
     * their reply paths.
     */
    @BindView(R.id.progressBar_bike_inUse)
    AutoRelativeLayout progressBarBikeInUse;
    @BindView(R.id.progressBar_bike_inUse_pro)
    ProgressBar progressBarBikeInUsePro;
    private Context context = this;
    /**
     * Ride time in seconds, seeded by loadOrderDetail from the billing start time and then raised
     * by one on each message 1 from the timer.
     */
    private long duration = 0;

    private String orderId;
    private String bikeId;
    private String bikeLicense; //单车编号
    /**
     * The timer and its task post message 1 every second; startTiming creates each only while it
     * is null, so repeated onResume calls do not schedule a second clock, and onDestroy cancels
     * both.
     */
    private TimerTask timerTask;
    private Timer timer;
    private PowerManager.WakeLock wakeLock;
    /**
     * Lock type from the intent (-1 if absent), later replaced by the server's value; 1 takes the
     * plain server return, 2, 3 and 4 go through Bluetooth, and 4 also sends a close command
     * before the drop-off.
     */
    private int lockType;

    /**
     * Address from the latest good location fix; it goes into every log upload and to the repair
     * screen, and stays null until the first fix arrives.
     */
    private String address;
    private AMapLocationClient locationClient;
    /**
     * Bluetooth MAC of the lock, first from the intent and then overwritten by fetchLockInfo; scan
     * results are matched against it, and it is disconnected on pause and destroy.
     */
    private String btMac;
    /**
     * Last known battery value, first read from the scan record and then replaced by each power
     * report; it is sent as text in the drop-off request.
     */
    private int bikePower;
    /**
     * True for three seconds after the first back press; a second press inside that window exits
     * the app.
     */
    private boolean exitPending = false;

    /**
     * checkGpsAndReturn copies the application's stored token into this array when the lock is
     * already connected.
     */
    byte[] token = new byte[4];
    /**
     * Filled by fetchLockInfo from six comma-separated numbers and passed with key to every
     * connect and session restore; the parsing loops rely on these exact lengths.
     */
    byte[] password = new byte[6];
    /**
     * Sixteen bytes, parsed the same way from the server's key string.
     */
    byte[] key = new byte[16];
    /**
     * Created on the main thread, so timer and countdown threads reach the views through it: what
     * 1 advances the clock, 2 changes the connect dialog text, and 3 closes that dialog and stops
     * the connect countdown.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    duration++;
                    bikeInuseTvDuration.setText(TimeUtils.formatClock(duration + "", 1));
                    // Heartbeats go out only while the screen is in front, at tick 0 and every 600
                    // ticks after; with one tick per second that is right after resume, then at
                    // 600 s, 1200 s and so on, because onResume and onPause reset elapsedTicks to
                    // 0.
                    if (inForeground && elapsedTicks % 600 == 0) {
                        reportHeartbeatStart();
                        sendHeartbeat();
                    }
                    elapsedTicks++;
                    break;
                case 2:
                    if (progressDialog != null) {
                        progressDialog.setMessage("连接中，请耐心等待...");
                    }
                    break;
                case 3:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Message 3 comes from onFinish and from the failure and stop paths alike, so
                    // the countdown is cancelled and nulled here as well as where the connection
                    // succeeds.
                    if (connectTimer != null) {
                        connectTimer.cancel();
                        connectTimer = null;
                    }
                    break;
            }
            super.handleMessage(msg);

        }
    };

    /**
     * 还车流程进行中为0，否则为-1
     */
    private int returnState = -1;
    /**
     * Stays true until the first successful fix, so the failure toast in onLocationChanged shows
     * only before any position is known.
     */
    private boolean locationPending = true;
    /**
     * Decides what a power reply means: true just records the value, false continues a return once
     * the lock has been reported closed.
     */
    private boolean shouldReport = true;
    /**
     * Blocking dialog shown while scanning and connecting; it is created in initData.
     */
    private ProgressDialog progressDialog;
    /**
     * Ten-second countdown started with each search; it is cancelled and nulled once connected, on
     * message 3 and in onDestroy.
     */
    private CountDownTimer connectTimer;
    /**
     * Registered in fetchLockInfo and removed in onDestroy; it acts only when this screen is the
     * top activity, so a Bluetooth toggle while another screen is in front neither scans nor
     * toasts.
     */
    private final BluetoothStateListener bluetoothStateListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            if (isActivityTopmost(BikeInUseActivity.this, "com.lorvario.kuaitu.activity.BikeInUseActivity")) {
                if (openOrClosed) {
                    // When Bluetooth comes on, for example after openBluetooth was called because
                    // the adapter was off, the scan that could not run before starts now for up to
                    // 10 s.
                    BikeLockManager.getInstance().startSearch(10000, searchListener, bikeCallback);
                } else {
                    progressBarBikeInUse.setVisibility(View.GONE);
                    ToastUtil.makeText(context, "蓝牙未开启", Toast.LENGTH_LONG).show();
                }
            }
        }
    };
    /**
     * Scan callbacks shared by the first connection and the return flow; returnState tells them
     * which one is running.
     */
    private final SearchResponse searchListener = new SearchResponse() {

        @Override
        public void onSearchStarted() {
            progressBarBikeInUse.setGravity(View.GONE);
            progressDialog.setMessage("正连接中...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Ticks every second for ten seconds; once fewer than 5 s remain the dialog text
            // switches through message 2, and on finish message 3 closes the dialog.
            connectTimer = new CountDownTimer(10000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (millisUntilFinished >= 5000) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                }

                @Override
                public void onFinish() {
                    handler.sendEmptyMessage(3);
                }
            };
            connectTimer.start();
        }

        @Override
        public void onDeviceFounded(SearchResult device) {
            // A device is taken only when scan record bytes 5 and 6 are 1 and 2 and its address
            // equals btMac; any other device found during the scan is ignored.
            if (device.scanRecord[5] == 1 && device.scanRecord[6] == 2 && device.getAddress()
                    .equals(btMac)) {
                Log.i("paramsEmptybikeInuse", "搜索到了=" + bikeId);
                BleHelper.getInstance().stopSearch();
                // Byte 14 of the scan record seeds bikePower, which goes into the drop-off request
                // if no power report replaces it.
                bikePower = device.scanRecord[14];
                BikeLockManager.getInstance().connect(btMac, password, key,
                        new BikeLockManager.ConnectCallback() {
                            @Override
                            public void onConnected() {
                                // The reply to the token request arrives in
                                // bikeCallback.onTokenReceived, which continues either the return
                                // or a plain power query.
                                BikeLockManager.getInstance().requestToken();
                                if (connectTimer != null) {
                                    connectTimer.cancel();
                                    connectTimer = null;
                                }

                            }


                            @Override
                            public void onConnectFailed() {
                                Toast.makeText(BikeInUseActivity.this, "连接设备失败", Toast.LENGTH_SHORT)
                                        .show();
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                handler.sendEmptyMessage(3);
                                // The failure is logged as a return failure with status 0
                                // whichever flow started the connection.
                                reportReturnFailure(0, "inUse连接失败");
                            }
                        });

            }

        }


        @Override
        public void onSearchStopped() {
            // This return-failure log is written on every stop of the search, before the return
            // check below.
            reportReturnFailure(0, "未扫描到该单车，请将手机靠近车锁再试");

            progressBarBikeInUse.setVisibility(View.GONE);
            handler.sendEmptyMessage(3);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // During a return the ride must still end, so a scan that stops while returnState is 0
            // posts the drop-off with no power value and state "1", clearing returnState first so
            // a later stop does not post it again.
            if (returnState == 0) {
                returnState = -1;
                dropOffBike("", btMac, "1");
            }
        }

        @Override
        public void onSearchCanceled() {

            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressBarBikeInUse.setVisibility(View.GONE);
        }
    };
    /**
     * Shared dialog for the lock-still-open warning, created in initView.
     */
    private ConfirmDialog dialog;
    /**
     * Ticks since the last resume or pause, counted by message 1 and used to pace heartbeats.
     */
    private long elapsedTicks;
    /**
     * Set in onResume and cleared in onPause; heartbeats are sent only while it is true.
     */
    private boolean inForeground;
    /**
     * Lock replies arrive here in the order the flow asks for them: token, then lock state or
     * power, then for lock type 4 the close result.
     */
    private final BikeLockManager.LockCallback bikeCallback = new BikeLockManager.LockCallback() {
        // The token is stored on the application so a later restoreSession can reuse it without a
        // new handshake.
        @Override
        public void onTokenReceived(byte[] token) {
            ((MyApplication) getApplication()).setBtToken(token);
            progressBarBikeInUse.setVisibility(View.GONE);
            // In a return a fresh token leads to a lock-state query; otherwise the connection was
            // only for display, and power is queried with shouldReport true, so the reply is just
            // recorded.
            if (returnState == 0) {
                returnState = -1;
                BikeLockManager.getInstance().queryLockState();
            } else {
                handler.sendEmptyMessage(3);
                shouldReport = true;
                BikeLockManager.getInstance().queryPower();
            }
        }

        @Override
        public void onPowerReport(byte power) {
            bikePower = power;
            // Only a power reply requested after the lock was found closed continues the return:
            // lock type 4 first sends closeLock and waits for onCloseResult, other types post the
            // drop-off with this power and state "0".
            if (!shouldReport) {
                if (lockType == 4) {
                    BikeLockManager.getInstance().closeLock();
                } else {
                    progressBarBikeInUse.setVisibility(View.GONE);
                    handler.sendEmptyMessage(3);
                    dropOffBike(power + "", btMac, "0");
                }
            }

        }

        @Override
        public void onLockStateReceived(boolean isStillOpen) {
            // An open lock stops the return: returnState goes back to -1 and the user is asked to
            // close the lock and press return again.
            if (isStillOpen) {
                returnState = -1;
                progressBarBikeInUse.setVisibility(View.GONE);
                handler.sendEmptyMessage(3);
                dialog.setTitle(getString(R.string.dialogTitle));
                dialog.setMessage("请您关闭车锁后再点“还车”进行结算");
                dialog.setConfirmButton("确定",
                        new ConfirmDialog.ConfirmListener() {

                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                            }
                        });
                dialog.setCancelButton("取消",
                        new ConfirmDialog.CancelListener() {

                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }
                        });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                // A closed lock lets the return go on; clearing shouldReport makes the next power
                // reply post the drop-off.
                shouldReport = false;
                BikeLockManager.getInstance().queryPower();
            }

        }

        @Override
        public void onLockClosed(boolean isClosed) {
            // After the lock reports closing, notifyLockClosed informs the server and sets the
            // LockIsClose preference, which lets the return button skip the GPS and Bluetooth
            // checks.
            progressBarBikeInUse.setVisibility(View.GONE);
            // 更新服务器锁状态
            notifyLockClosed();
        }

        @Override
        public void onCloseResult(boolean successful) {
            // Both results end in the same drop-off with the last known power, so the ride is
            // settled even if the close command did not succeed.
            if (successful) {
                progressBarBikeInUse.setVisibility(View.GONE);
                handler.sendEmptyMessage(3);
                dropOffBike(bikePower + "", btMac, "0");
            } else {
                progressBarBikeInUse.setVisibility(View.GONE);
                handler.sendEmptyMessage(3);
                dropOffBike(bikePower + "", btMac, "0");
            }
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_bike_in_use;
    }

    @Override
    public void initData() {
        // Reads the order id, MAC and lock type from the launching intent, with lockType -1 when
        // absent, and creates the progress dialog that the scan callbacks use.
        super.initData();
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        btMac = intent.getStringExtra("btMac");
        lockType = intent.getIntExtra("lockType", -1);
        progressDialog = new ProgressDialog(this);
        MobclickAgent.onEvent(this, "RidingVCAppear");


    }

    /**
     * Asks the server for the lock's MAC, type, key and password, then opens or reuses the
     * Bluetooth link; loadOrderDetail calls it, so it runs on every resume after the order loads,
     * and any lock type other than 2, 3 or 4 stops once btMac and lockType are updated.
     */
    private void fetchLockInfo() {
        progressBarBikeInUse.setVisibility(View.VISIBLE);
        Call<QueryLockBean> call = ApiClient.getInstance().getService("https://api.bikeshare.example/").queryBikeLockStatus(
                ((MyApplication) getApplication()).buildRequestParams(), bikeId, "0");
        call.enqueue(new Callback<QueryLockBean>() {
            @Override
            public void onResponse(Call<QueryLockBean> call, Response<QueryLockBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    progressBarBikeInUse.setVisibility(View.GONE);
                    if (response.body().getStatus() == 200) {

                        btMac = response.body().getAttachment().getBikeMachineUnique();
                        lockType = response.body().getAttachment().getLockType();

                        if (lockType == 2 || lockType == 3 || lockType == 4) {
                            String bikeMachineKey = response.body().getAttachment().getBikeMachineKey();
                            String bikeMachinePassword = response.body().getAttachment()
                                    .getBikeMachinePassword();
                            // Both strings must hold comma-separated decimal byte values, at least
                            // 16 for the key and 6 for the password, each within -128..127; fewer
                            // parts or a wider value makes the loops below throw.
                            String[] keyParts = bikeMachineKey.split(",");
                            String[] passwordParts = bikeMachinePassword.split(",");
                            for (int i = 0; i < 16; i++) {
                                key[i] = Byte.parseByte(keyParts[i]);
                            }
                            for (int i = 0; i < 6; i++) {
                                password[i] = Byte.parseByte(passwordParts[i]);
                            }
                            progressBarBikeInUse.setVisibility(View.VISIBLE);
                            // The state listener is registered before Bluetooth is checked, so
                            // that if openBluetooth is called below the scan starts when the
                            // adapter comes on.
                            BleHelper.getInstance().registerStateListener(bluetoothStateListener);
                            if (BleHelper.getInstance().isBluetoothEnabled()) {
                                int code = BleHelper.getInstance().getConnectStatus(btMac);
                                // A status of 2 reuses the existing link: the session is restored
                                // with the application's stored token and power is queried
                                // directly, skipping the scan and token handshake.
                                if (code == 2) {
                                    BikeLockManager.getInstance().restoreSession(btMac,
                                            ((MyApplication) getApplication()).getBtToken(), password,
                                            key);
                                    BikeLockManager.getInstance().setLockCallback(bikeCallback);

                                    progressBarBikeInUse.setVisibility(View.GONE);
                                    BikeLockManager.getInstance().queryPower();

                                } else {
                                    Log.i("saomiao", "未连接" + code);
                                    BikeLockManager.getInstance().startSearch(10000, searchListener, bikeCallback);
                                }
                            } else {
                                BleHelper.getInstance().openBluetooth();
                            }
                        }
                    } else {
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    progressBarBikeInUse.setVisibility(View.GONE);
                    ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QueryLockBean> call, Throwable t) {
                progressBarBikeInUse.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Posts the return through the same server call as returnBike, but with the lock's power and a
     * state flag: "0" after the lock was checked or closed, "1" when the scan found no lock. On
     * success it disconnects the lock, then either shows the free-ride dialog (isprize "2") or
     * starts payment and finishes; every outcome except a network failure is written to the return
     * log.
     */
    private void dropOffBike(final String power, final String mac, String state) {
        reportReturnStart();
        progressBarBikeInUse.setVisibility(View.VISIBLE);
        Call<DropOffBikeBean> call = ApiClient.getInstance()
                .getService("https://api.bikeshare.example/")
                .returnBike(((MyApplication) getApplication()).buildRequestParams(),
                        orderId, bikeId, lockType + "",
                        power, state);
        call.enqueue(new Callback<DropOffBikeBean>() {
            @Override
            public void onResponse(Call<DropOffBikeBean> call,
                                   Response<DropOffBikeBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    progressBarBikeInUse.setVisibility(View.GONE);
                    if (response.body().getStatus() == 200) {
                        BleHelper.getInstance().disconnect(mac);
                        if (response.body().getAttachment() != null && response.body().getAttachment().getIsprize().equals("2")) {//2：此次骑行免费
                            final ConfirmDialog dialog = new ConfirmDialog(BikeInUseActivity.this);
                            dialog.setTitle(getString(R.string.dialogTitle));
                            dialog.setMessage("此次骑行将不收取费用。");
                            dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {

                                @Override
                                public void onConfirm() {
                                    dialog.dismiss();
                                    startActivity(new Intent(context, MainActivity.class));
                                    BikeInUseActivity.this.finish();
                                }
                            });
                            dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {

                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                    BikeInUseActivity.this.finish();
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            CarUnlockHelper.payOrder(BikeInUseActivity.this, orderId, bikeId);
                            finish();
                        }
                        reportReturnSuccess();
                    } else {
                        ToastUtil.makeText(BikeInUseActivity.this.context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        reportReturnFailure(response.body().getStatus(), response.body().getMessage());
                    }
                } else {
                    progressBarBikeInUse.setVisibility(View.GONE);
                    ToastUtil.makeText(BikeInUseActivity.this.context, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                    reportReturnFailure(404, "服务器异常");
                }
            }

            @Override
            public void onFailure(Call<DropOffBikeBean> call, Throwable t) {
                progressBarBikeInUse.setVisibility(View.GONE);
                Log.i("netError", "Inuse001" + t);
                ToastUtil.makeText(BikeInUseActivity.this.context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Compares the class name of the top activity of the most recent running task with
     * activityName; a null context or empty name gives false.
     */
    private boolean isActivityTopmost(Context context, String activityName) {
        boolean activityTopmost = false;
        if (context != null && !TextUtils.isEmpty(activityName)) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
            if (tasksInfo != null && tasksInfo.size() > 0 && activityName.equals(tasksInfo.get(0).topActivity.getClassName())) {
                activityTopmost = true;
            }
        }
        return activityTopmost;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);
        dialog = new ConfirmDialog(this);
        // The location client is built on the application context; onDestroy stops and destroys
        // it.
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();

        // 设置定位回调监听
        locationClient.setLocationListener(this);

        // 设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置间隔为2s
        option.setInterval(2000);
        locationClient.setLocationOption(option);

        // Locating starts at once if permission is already held, otherwise after the result of
        // request 30.
        startLocationUpdates();

    }


    /**
     * Posts one heartbeat for the current order and bike; errorCode 0 logs success, any other code
     * shows the server message and logs a failure, and a non-successful HTTP reply is neither
     * shown nor logged.
     */
    private void sendHeartbeat() {
        Call<HeartBean> call = ApiClient.getInstance().getService("https://u.bikeshare.example/")
                .postBikeHeart(((MyApplication) getApplication()).buildRequestParams(), orderId, bikeId, lockType + "", "0");
        call.enqueue(new Callback<HeartBean>() {
            @Override
            public void onResponse(Call<HeartBean> call, Response<HeartBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        Log.i("heart", "heart");
                        reportHeartbeatSuccess();
                    } else {
                        ToastUtil.makeText(BikeInUseActivity.this.context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        reportHeartbeatFailure(response.body().getErrorCode(), response.body().getMsg());
                    }

                }
            }

            @Override
            public void onFailure(Call<HeartBean> call, Throwable t) {
                ToastUtil.makeText(BikeInUseActivity.this.context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Below Android 6.0 permissions are granted at install, so locating starts directly; from 6.0
     * coarse location is checked and, if missing, requested with code 30.
     */
    private void startLocationUpdates() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                        .ACCESS_COARSE_LOCATION}, 30);

            } else {
                locationClient.startLocation();
            }
        } else {
            locationClient.startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 30 is the location request from startLocationUpdates; a denial shows a dialog whose
        // confirm button asks again, while cancel only hides the overlay.
        if (requestCode == 30) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationClient.startLocation();
            } else if (grantResults.length == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                final ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle(getString(R.string.dialogTitle));
                dialog.setMessage("您已拒绝定位权限");
                dialog.setConfirmButton("开启", new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        startLocationUpdates();
                    }
                });
                dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {

                    @Override
                    public void onCancel() {
                        progressBarBikeInUse.setVisibility(View.GONE);
                        dialog.dismiss();

                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
        if (requestCode == 31) { // 启动相机
            // Code 31 comes from checkCameraPermission; a grant opens the QR scanner and a denial
            // offers to ask again.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openScanQr();
            } else if (grantResults.length == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                final ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle(getString(R.string.dialogTitle));
                dialog.setMessage("您已拒绝相机权限");
                dialog.setConfirmButton("开启", new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onConfirm() {
                        checkCameraPermission();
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
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Loads the order, fills in the bike number and start time, derives the elapsed ride time and
     * then starts the clock and the lock lookup; onResume calls it each time the screen returns.
     */
    private void loadOrderDetail(String oId) {
        progressBarBikeInUse.setVisibility(View.VISIBLE);
        Call<OrderDetailBean> call = ApiClient.getInstance().getService("https://api.bikeshare.example/").getOrderDetail(
                ((MyApplication) getApplication()).buildRequestParams(), oId);
        call.enqueue(new Callback<OrderDetailBean>() {
            @Override
            public void onResponse(Call<OrderDetailBean> call,
                                   Response<OrderDetailBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    progressBarBikeInUse.setVisibility(View.GONE);
                    if (response.body().getStatus() == 200) {
                        OrderDetailBean.AttachmentBean attachmentBean = response.body().getAttachment();
                        bikeLicense = attachmentBean.getBikeModel().getLicenseTag();
                        bikeInuseTvNum.setText(bikeLicense);
                        bikeInuseTvStart.setText(TimeUtils.formatTimestamp(attachmentBean.getStartBillingTime() + "", "HH:mm:ss"));
                        bikeId = attachmentBean.getBikeModel().getId();
                        Date date = new Date();
                        // Duration is whole seconds since billing started plus one, e.g. a start
                        // 90,500 ms before now gives 90 + 1 = 91; a start of 0 or less, or one far
                        // enough ahead of the device clock to give a negative value, falls back to
                        // 1.
                        if (attachmentBean.getStartBillingTime() <= 0) {
                            duration = 1;
                        } else {
                            duration = (int) ((date.getTime() - attachmentBean.getStartBillingTime()) / 1000) + 1;
                        }
                        if (duration < 0) {
                            duration = 1;
                        }
                        bikeInuseTvDuration.setText(TimeUtils.formatClock(duration + "", 1));
                        // startTiming creates its timer only once, so reloading on every resume
                        // just refreshes duration, which the running clock keeps counting from.
                        startTiming();
                        fetchLockInfo();


                    } else {
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderDetailBean> call, Throwable throwable) {
                progressBarBikeInUse.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Schedules message 1 every 1000 ms on a daemon Timer thread with no initial delay; the
     * handler does the counting on the main thread.
     */
    private void startTiming() {
        if (timerTask == null) {
            timerTask = new TimerTask() {

                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendEmptyMessage(1);
                }
            };
        }
        if (timer == null) {
            timer = new Timer(true);
            timer.schedule(timerTask, 0, 1000);
        }
        // The partial wake lock keeps ticks and heartbeats running with the screen off.
        // acquireWakeLock takes it only once, and it is released on the double-back exit or in
        // onDestroy.
        acquireWakeLock();
    }

    /**
     * Checks the user's unfinished order before scanning: status 15 asks the user to pay, status
     * 10 goes to the camera permission check and QR scan, and any other status or no unfinished
     * order returns to the main screen.
     */
    private void checkUnfinishedOrder() {
        Call<UnFinishOrderBean> call = ApiClient.getInstance().getService("https://api.bikeshare.example/").getUnfinishedOrders(
                ((MyApplication) getApplication()).buildRequestParams());
        call.enqueue(new Callback<UnFinishOrderBean>() {
            @Override
            public void onResponse(Call<UnFinishOrderBean> call,
                                   Response<UnFinishOrderBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        progressBarBikeInUse.setVisibility(View.GONE);
                        if (response.body().getAttachment().getIsUnfinished() != 0) { //有未完成的订单
                            if (response.body().getAttachment().getStatus() == 15) { //订单状态是支付中
                                // orderId and bikeId are overwritten with the server's values so
                                // the payment screen gets the order the server reports.
                                orderId = response.body().getAttachment().getOrderId();
                                bikeId = response.body().getAttachment().getOrderModel()
                                        .getBikeModel().getBikeId();
                                final ConfirmDialog orderDialog = new ConfirmDialog(BikeInUseActivity.this);
                                orderDialog.setTitle(getString(R.string.dialogTitle));
                                orderDialog.setMessage("您已还车，请去结算");

                                orderDialog.setConfirmButton("支付", new ConfirmDialog.ConfirmListener() {

                                    @Override
                                    public void onConfirm() {
                                        CarUnlockHelper.payOrder(BikeInUseActivity.this, orderId, bikeId);
                                        finish();
                                        orderDialog.dismiss();
                                    }
                                });
                                orderDialog
                                        .setCancelButton("取消", new ConfirmDialog.CancelListener() {

                                            @Override
                                            public void onCancel() {
                                                orderDialog.dismiss();
                                            }
                                        });
                                orderDialog.setCancelable(false);
                                orderDialog.show();
                            } else if (response.body().getAttachment().getStatus() == 10) {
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
     * Passes the current order, bike, number and lock type to the scanner, with request code 7
     * only as an extra; it is started with startActivity, so no result comes back here.
     */
    private void openScanQr() {
        Intent intent = new Intent(context, ScanBikeQrActivity.class);
        intent.putExtra("bikeId", bikeId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("bikeLicenseDesignated", bikeLicense);
        intent.putExtra("lockType", lockType);
        intent.putExtra("requestCode", 7);
        startActivity(intent);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix with errorCode 0 saves latitude and longitude on the application as strings and
        // keeps the address for logs; failed fixes only toast until the first success.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            locationPending = false;
            ((MyApplication) getApplication()).savePosition(
                    aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "");
            address = aMapLocation.getAddress();
        } else {
            if (locationPending) {
                ToastUtil.makeText(context, "获取位置信息失败...", Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    /**
     * Return for lock type 1: a server-only call with empty power and state "0". Status 404, 403
     * and 400 get fixed messages and failure logs, and any other non-200 status shows the server
     * text; unlike dropOffBike it does not disconnect Bluetooth, and a non-successful HTTP reply
     * only hides the overlay.
     */
    private void returnBike() {
        reportReturnStart();
        progressBarBikeInUse.setVisibility(View.VISIBLE);
        Call<DropOffBikeBean> call = ApiClient.getInstance().getService("https://api.bikeshare.example/")
                .returnBike(((MyApplication) getApplication()).buildRequestParams(), orderId,
                        bikeId, lockType + "", "", "0");
        call.enqueue(new Callback<DropOffBikeBean>() {
            @Override
            public void onResponse(Call<DropOffBikeBean> call,
                                   Response<DropOffBikeBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        if (response.body().getAttachment() != null && response.body().getAttachment().getIsprize().equals("2")) {
                            final ConfirmDialog dialog = new ConfirmDialog(BikeInUseActivity.this);
                            dialog.setTitle(getString(R.string.dialogTitle));
                            dialog.setMessage("此次骑行将不收取费用。");
                            dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {

                                @Override
                                public void onConfirm() {
                                    dialog.dismiss();
                                    startActivity(new Intent(context, MainActivity.class));
                                    BikeInUseActivity.this.finish();
                                }
                            });
                            dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {

                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                    BikeInUseActivity.this.finish();
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            CarUnlockHelper.payOrder(BikeInUseActivity.this, orderId, bikeId);
                            finish();
                        }
                        reportReturnSuccess();
                    } else if (response.body().getStatus() == 404) {
                        ToastUtil.makeText(context, "您距离单车太远", Toast.LENGTH_LONG).show();
                        reportReturnFailure(404, "您距离单车太远");
                    } else if (response.body().getStatus() == 403) {
                        ToastUtil.makeText(context, "与单车通信失败", Toast.LENGTH_LONG).show();
                        reportReturnFailure(403, "与单车通信失败");
                    } else if (response.body().getStatus() == 400) {
                        ToastUtil.makeText(context, "还车失败", Toast.LENGTH_LONG).show();
                        reportReturnFailure(400, "还车失败");
                    } else {
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        reportReturnFailure(response.body().getStatus(), response.body().getMessage());
                    }
                }
                // Runs for every HTTP reply, including the success path that has already started
                // payment or the dialog.
                progressBarBikeInUse.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<DropOffBikeBean> call, Throwable throwable) {
                progressBarBikeInUse.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * The first press arms exitPending, and a one-off Timer clears it after 3000 ms; a second
     * press within that time releases the wake lock and exits the whole app through ActivityStack.
     */
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            ToastUtil.makeText(this, "订单进行中，再按一次退出应用", Toast.LENGTH_LONG).show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    BikeInUseActivity.this.exitPending = false;
                }
            }, 3000);
        } else {
            releaseWakeLock();
            ActivityStack.getInstance().exitApp(context);
        }
    }

    /**
     * Creates and acquires the partial wake lock only while none is held, so repeated startTiming
     * calls take it once.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager
                    .newWakeLock(PowerManager.ON_AFTER_RELEASE
                            | PowerManager.PARTIAL_WAKE_LOCK, "PostLocationService");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * Nulls the field after release so a later acquireWakeLock can take a new lock and a second
     * release call does nothing.
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Same version split as startLocationUpdates, for the camera permission with request code 31;
     * once it is granted the scanner opens.
     */
    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 31);
            } else {
                openScanQr();
            }
        } else {
            openScanQr();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops heartbeats, resets the tick count and drops the Bluetooth link;
        // onResume reloads the order and reconnects.
        inForeground = false;
        elapsedTicks = 0;
        if (!TextUtils.isEmpty(btMac)) {
            BleHelper.getInstance().disconnect(btMac);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the ticks makes the next clock tick send a heartbeat, and the order reload
        // restarts the lock lookup.
        elapsedTicks = 0;
        inForeground = true;
        loadOrderDetail(orderId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what this screen started: the Bluetooth listener and link, the clock, the
        // connect countdown, the location client and the wake lock.
        BleHelper.getInstance().unregisterStateListener(bluetoothStateListener);
        if (btMac != null) {
            BleHelper.getInstance().disconnect(btMac);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (connectTimer != null) {
            connectTimer.cancel();
            connectTimer = null;
        }
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        releaseWakeLock();
    }

    /**
     * Return events are logged with event "6"; the next argument is "1" at start, "2" with status
     * 200 on success, and "3" with the given status and message on failure.
     */
    private void reportReturnStart() {
        NetworkUtil.uploadLog(this, address, bikeId, bikeLicense,
                lockType + "", orderId, "", "6", "1", "0", "", "");
    }

    private void reportReturnSuccess() {
        NetworkUtil.uploadLog(this, address, bikeId, bikeLicense,
                lockType + "", orderId, "", "6", "2", "0", "200", "");
    }

    private void reportReturnFailure(int statusCode, String errorMessage) {
        NetworkUtil.uploadLog(this, address, bikeId, bikeLicense,
                lockType + "", orderId, "", "6", "3", "4", statusCode + "",
                errorMessage);
    }

    /**
     * Heartbeat events use "7" with the same start, success and failure pattern as the return
     * logs.
     */
    private void reportHeartbeatStart() {
        NetworkUtil.uploadLog(this, address, bikeId, bikeLicense,
                lockType + "", orderId, "", "7", "1", "0", "", "");
    }

    private void reportHeartbeatSuccess() {
        NetworkUtil.uploadLog(this, address, bikeId, bikeLicense,
                lockType + "", orderId, "", "7", "2", "0", "200", "");
    }

    private void reportHeartbeatFailure(int statusCode, String errorMessage) {
        NetworkUtil.uploadLog(this, address, bikeId, bikeLicense,
                lockType + "", orderId, "", "7", "3", "4", statusCode + "",
                errorMessage);
    }

    /**
     * Handles the four action buttons: complaint, scan to unlock, repair and return.
     */
    @OnClick({R.id.bike_inUse_tvHotline, R.id.bike_inuse_llScan, R.id.bike_inuse_llrepair,
            R.id.bike_inuse_tvReturn})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bike_inUse_tvHotline: //投诉
                intent = new Intent();
                intent.setClass(context, ComplaintsActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("licenseTag", bikeLicense);
                startActivity(intent);
                break;
            case R.id.bike_inuse_llScan: //开锁
                // The scan button first checks the server's unfinished order, which decides
                // between paying, scanning or leaving this screen.
                checkUnfinishedOrder();
                MobclickAgent.onEvent(this, "RidingOpenLock");
                break;
            case R.id.bike_inuse_llrepair: //报修
                intent = new Intent(context, RepairBTBikeActivity.class);
                intent.putExtra("bikeLicense", bikeLicense);
                intent.putExtra("bikeId", bikeId);
                intent.putExtra("orderId", orderId);
                intent.putExtra("address", address);
                // The MAC goes to the repair screen only for the Bluetooth lock types.
                if (lockType == 2 || lockType == 3 || lockType == 4) {
                    intent.putExtra("mac", btMac);
                }
                intent.putExtra("lockType", lockType);
                startActivity(intent);
                break;
            case R.id.bike_inuse_tvReturn: //还车
                if (lockType == 2 || lockType == 3 || lockType == 4) {
                    SharedPrefsHelper sp = SharedPrefsHelper.getInstance(context);
                    // LockIsClose is set once the lock reported closing and the server was told,
                    // so the return goes straight to the drop-off with the last known power
                    // instead of checking GPS and the lock again.
                    if (sp.getBoolean("LockIsClose")) {
                        dropOffBike(bikePower + "", btMac, "0");
                    } else {
                        checkGpsAndReturn();
                    }

                } else {
                    checkGpsAndReturn();
                }

                MobclickAgent.onEvent(this, "returnBike");
                break;
        }
    }

    /**
     * Returning requires GPS: without it a single-button dialog opens location settings with
     * request 9, and onActivityResult retries this method. With GPS on, returnState is set to 0 so
     * the Bluetooth callbacks continue into the return; a link with status 2 queries the lock
     * state at once, otherwise a scan starts, and if Bluetooth is off openBluetooth is called and
     * the state listener starts the scan.
     */
    private void checkGpsAndReturn() {
        LocationManager locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
            progressBarBikeInUse.setVisibility(View.VISIBLE);
            returnState = 0;
            if (lockType == 1) {
                returnBike();
            } else if (lockType == 2 || lockType == 3 || lockType == 4) {
                if (BleHelper.getInstance().isBluetoothEnabled()) {
                    Log.i("还车连接状态", BleHelper.getInstance().getConnectStatus(btMac) + "");
                    if (BleHelper.getInstance().getConnectStatus(btMac) == 2) {
                        // With the link already up, no token handshake is needed and the lock
                        // state is asked for directly.
                        token = ((MyApplication) getApplication()).getBtToken();
                        BikeLockManager.getInstance().queryLockState();
                    } else {
                        BikeLockManager.getInstance().startSearch(10000, searchListener, bikeCallback);
                    }
                } else {
                    BleHelper.getInstance().openBluetooth();
                }
            }
        } else {
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle(getString(R.string.dialogTitle));
            dialog.setMessage(getString(R.string.OpenGpsReminder));
            dialog.setSingleButton(true);
            dialog.setConfirmButton("去设置", new ConfirmDialog.ConfirmListener() {

                @Override
                public void onConfirm() {
                    Intent intent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 9);
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 9 is the location settings screen opened by checkGpsAndReturn; coming back from
        // it rechecks GPS and continues the return if GPS is now on.
        if (requestCode == 9) {
            checkGpsAndReturn();
        }
    }

    /**
     * Reports the closed lock for this bike and order to the server; any HTTP reply, whatever its
     * status, sets LockIsClose, while a network failure only shows a toast.
     */
    private void notifyLockClosed() {
        Call<ResultBean> call = ApiClient.getInstance().getService("https://api.bikeshare.example/").reportBikeLocation(
                ((MyApplication) getApplication()).buildRequestParams(), bikeId, bikeLicense,
                orderId);
        call.enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call,
                                   Response<ResultBean> response) {
                SharedPrefsHelper sp = SharedPrefsHelper.getInstance(context);
                sp.putBoolean("LockIsClose", true);
            }

            @Override
            public void onFailure(Call<ResultBean> call, Throwable throwable) {
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
            }
        });
    }
}
