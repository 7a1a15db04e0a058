/*
 * Runs a timed vehicle photo check. The user photographs six positions of the car, and each photo
 * is compressed, registered with the app API to get an upload token and key, then sent to the
 * media upload service. Compressor and uploader callbacks post Messages tagged by arg1 to a
 * main-thread Handler, which updates the progress overlay, the thumbnail and the keys array.
 * currentPosition is the shared index that ties a tap to its token, key, thumbnail and name. Once
 * all six keys exist, submission takes one location fix and then sends the keys with the order ID,
 * while a countdown holding a partial wake lock sets notExpired to false when time runs out.
 */
package com.lorvario.kuaitu.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.media.WantuService;
import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.bean.ResultBean;
import com.lorvario.kuaitu.bean.UploadImageBean;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.ImageLoader;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.TimeUtils;
import com.lorvario.kuaitu.utils.FileUtils;
import com.lorvario.kuaitu.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 车辆照片审核页
 */
public class CarSetupActivity extends AppCompatActivity implements UploadListener, AMapLocationListener {
    /**
     * Request code that openCamera passes to startActivityForResult and that onActivityResult
     * matches before compressing the photo.
     */
    private static final int REQUEST_CAMERA = 200;
    @BindView(R.id.car_front_seat) ImageView carFrontSeat;
    @BindView(R.id.car_rear_seat) ImageView carRearSeat;
    @BindView(R.id.car_left) ImageView carLeft;
    @BindView(R.id.car_front) ImageView carFront;
    @BindView(R.id.car_right) ImageView carRight;
    @BindView(R.id.car_rear) ImageView carRear;
    @BindView(R.id.setup_timer) TextView setupTimer;
    @BindView(R.id.progress_bar) RelativeLayout progressBar;
    @BindView(R.id.setup_commit) TextView setupCommit;
    @BindView(R.id.car_setup_up_commit) TextView carSetupUpCommit;
    @BindView(R.id.setup_image) ImageView setupImage;
    /**
     * Camera output target; onClick gives it a fresh path on every tap, so onActivityResult
     * compresses whatever path the latest tap assigned.
     */
    private File photoFile;
    /**
     * Set by handler case 2 from the compressor's result, uploaded in the same step, then loaded
     * into the thumbnail by case 4.
     */
    private File compressedFile;
    private Context context = this;
    /**
     * One upload token per photo position 0 to 5, indexed by currentPosition and filled from the
     * API response just before the media upload starts.
     */
    private String[] tokens = {"", "", "", "", "", ""};
    /**
     * A non-empty key marks a position as done: submit requires all six, handler cases 3, 5 and 6
     * reset the slot to "", and submitCarInfo joins them with commas.
     */
    private String[] keys = {"", "", "", "", "", ""};
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private PowerManager.WakeLock wakeLock;
    /**
     * Starts at 3 (front) and is overwritten by each photo tap before the camera opens; handler
     * cases and the API callback read it later, so its value at callback time decides which slot
     * and thumbnail are written.
     */
    private int currentPosition = 3;
    private CountDownTimer countDownTimer;
    private WantuService wantuService;
    /**
     * Holds this activity so the anonymous Retrofit callback in uploadImage can pass it to the
     * upload call, where `this` would mean the callback.
     */
    private UploadListener uploadListener = this;
    /**
     * Collects both the original camera file and the compressed file of every photo so onDestroy
     * can delete them all.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * True until the countdown finishes; every photo tap and the submit buttons check it first.
     */
    private boolean notExpired = true;

    /**
     * Created on the main thread without an explicit Looper, so handleMessage runs there and may
     * touch views even when compressor or uploader callbacks arrive on other threads.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // arg1 codes: 1 compression started, 2 compressed, 3 compression failed, 4 upload
            // complete, 5 upload failed, 6 upload cancelled.
            switch (msg.arg1) {

                // 压缩前
                case 1:
                    progressBar.setVisibility(View.VISIBLE);
                    // The original photo path is recorded so onDestroy deletes the full-size
                    // camera file as well.
                    imagePaths.add(msg.getData().getString("originalPath"));
                    break;

                // 压缩成功
                case 2:
                    String compressPath = msg.getData().getString("compressPath");
                    imagePaths.add(compressPath);
                    compressedFile = new File(compressPath);
                    // Hands off to the API/upload chain; the overlay stays visible until case 4, 5
                    // or 6, or an API error hides it.
                    uploadImage(compressedFile);
                    break;

                // 压缩失败
                case 3:
                    progressBar.setVisibility(View.GONE);
                    // Clearing the key makes this position count as missing at submit time.
                    keys[currentPosition] = "";
                    ToastUtil.makeText(context, "图片压缩失败，请重试", Toast.LENGTH_LONG).show();
                    break;

                // 上传成功，显示图片
                case 4:
                    progressBar.setVisibility(View.GONE);
                    // The key for this position was already stored in uploadImage's response, so
                    // only the thumbnail remains to update.
                    switch (currentPosition) {
                        case 0:
                            Glide.with(getApplicationContext()).load(compressedFile).into(carFrontSeat);
                            break;

                        case 1:
                            Glide.with(getApplicationContext()).load(compressedFile).into(carRearSeat);
                            break;

                        case 2:
                            Glide.with(getApplicationContext()).load(compressedFile).into(carLeft);
                            break;

                        case 3:
                            Glide.with(getApplicationContext()).load(compressedFile).into(carFront);
                            break;

                        case 4:
                            Glide.with(getApplicationContext()).load(compressedFile).into(carRight);
                            break;

                        case 5:
                            Glide.with(getApplicationContext()).load(compressedFile).into(carRear);
                            break;

                    }

                    ToastUtil.makeText(context, getPositionName(currentPosition) + "照片上传成功", Toast.LENGTH_SHORT).show();
                    break;

                case 5:
                    progressBar.setVisibility(View.GONE);
                    // The key was stored before the upload began, so a failed upload must clear
                    // it, or submit would accept a key whose file never arrived.
                    keys[currentPosition] = "";
                    ToastUtil.makeText(context, msg.getData().getString("failReason"), Toast.LENGTH_SHORT).show();
                    break;

                case 6:
                    progressBar.setVisibility(View.GONE);
                    keys[currentPosition] = "";
                    ToastUtil.makeText(context, "图片上传取消", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_setup);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(
                R.color.colorPrimaryWhite), 0, true);

        // Upload library setup; asyncInit finishes initialisation in the background, before any
        // photo is taken.
        WantuService.enableHttpDNS();
        WantuService.enableLog();
        wantuService = WantuService.getInstance();
        wantuService.asyncInit(this);

        // Remaining check time in milliseconds from the launching intent, defaulting to 600000 ms,
        // which is ten minutes.
        long remainingTime = getIntent().getLongExtra("remainingTime", 600000);
        startCountDown(remainingTime);

        // Reference image URL is the application's image base URL with the picId extra appended.
        ImageLoader.getInstance()
                .loadImage(getApplicationContext(), ((MyApplication) getApplication())
                        .getImageUrl() + getIntent().getStringExtra("picId"), setupImage);

        checkPermissions();
    }

    /**
     * 检查相机权限
     */
    private void checkPermissions() {
        // Runtime permission checks apply only from API 23; earlier versions grant manifest
        // permissions at install.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // A request is made if either permission is missing, with request code 1, which
                // onRequestPermissionsResult matches.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // Only the first result is read, and a denial only shows a message; photo taps still
            // reach openCamera.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.makeText(context, "您已拒绝相机权限，将不能拍照", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Progress is not shown; the overlay alone signals a running upload.
     */
    @Override
    public void onUploading(UploadTask uploadTask) {
    }

    @Override
    public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
        // Upload callbacks post to the handler instead of touching views, carrying the failure
        // text in the bundle for case 5.
        Message msg = new Message();
        msg.arg1 = 5;
        Bundle bundle = new Bundle();
        bundle.putString("failReason", failReason.getMessage());
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void onUploadComplete(UploadTask uploadTask) {
        Message msg = new Message();
        msg.arg1 = 4;
        handler.sendMessage(msg);
    }

    @Override
    public void onUploadCancelled(UploadTask uploadTask) {
        Message msg = new Message();
        msg.arg1 = 6;
        handler.sendMessage(msg);
    }

    /**
     * 上传图片，获取key和token
     *
     * @param file 本地图片文件
     */
    private void uploadImage(final File file) {
        // Two steps: this API call registers the image and returns a token and key, the token
        // authorises the media upload, and the key is what submitCarInfo sends later.
        ApiClient.getInstance()
                .getService("https://api.carshare.example/")
                .uploadImage(((MyApplication) getApplication()).buildRequestParams(),
                        "jpg", "", "", "", "1", "1", "kuaitu")
                .enqueue(new Callback<UploadImageBean>() {
                    @Override
                    public void onResponse(Call<UploadImageBean> call, Response<UploadImageBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                // Token and key are stored under whichever position is current
                                // when the response arrives.
                                tokens[currentPosition] = response.body().getAttachment().getToken();
                                keys[currentPosition] = response.body().getAttachment().getKey();
                                // The result returns through this activity's onUpload callbacks,
                                // which become handler codes 4, 5 or 6.
                                wantuService.upload(file, uploadListener, tokens[currentPosition]);
                            } else {
                                // Any status other than 200 hides the overlay and shows the
                                // server's message, so taps are accepted again.
                                progressBar.setVisibility(View.GONE);
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadImageBean> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork
                        ), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick({R.id.iv_setup_return, R.id.car_front_seat, R.id.car_rear_seat, R.id.car_left, R.id.car_front,
            R.id.car_right, R.id.car_rear, R.id.camera_front_seat, R.id.camera_rear_seat,
            R.id.camera_left, R.id.camera_front, R.id.camera_right, R.id.camera_rear,
            R.id.car_setup_up_commit, R.id.setup_commit})
    public void onClick(View view) {
        // A new timestamped-style name with prefix "Carshare" and suffix ".jpg" in the photo
        // directory is built on every click, before the id is examined.
        String filePath = FileUtils.getPhotoDir(context) + File.separator +
                new FileUtils().createFileName("Carshare", ".jpg");
        photoFile = new File(filePath);

        // While the overlay is visible only return and the two submit buttons pass, so a second
        // photo cannot change currentPosition mid-upload.
        if (progressBar.getVisibility() == View.VISIBLE && view.getId() != R.id.iv_setup_return
                && view.getId() != R.id.car_setup_up_commit && view.getId() != R.id.setup_commit) {
            return;
        }

        // Each position has a thumbnail view and a camera button mapped to one index: 0 front
        // seat, 1 rear seat, 2 left, 3 front, 4 right, 5 rear.
        switch (view.getId()) {
            case R.id.iv_setup_return:
                finishAndNavigate();
                break;

            case R.id.car_front_seat:
            case R.id.camera_front_seat:
                if (notExpired) {
                    currentPosition = 0;
                    openCamera();
                } else {
                    ToastUtil.makeText(context, "您已超时，无法提交审核", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.car_rear_seat:
            case R.id.camera_rear_seat:
                if (notExpired) {
                    currentPosition = 1;
                    openCamera();
                } else {
                    ToastUtil.makeText(context, "您已超时，无法提交审核", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.car_left:
            case R.id.camera_left:
                if (notExpired) {
                    currentPosition = 2;
                    openCamera();
                } else {
                    ToastUtil.makeText(context, "您已超时，无法提交审核", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.car_front:
            case R.id.camera_front:
                if (notExpired) {
                    currentPosition = 3;
                    openCamera();
                } else {
                    ToastUtil.makeText(context, "您已超时，无法提交审核", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.car_right:
            case R.id.camera_right:
                if (notExpired) {
                    currentPosition = 4;
                    openCamera();
                } else {
                    ToastUtil.makeText(context, "您已超时，无法提交审核", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.car_rear:
            case R.id.camera_rear:
                if (notExpired) {
                    currentPosition = 5;
                    openCamera();
                } else {
                    ToastUtil.makeText(context, "您已超时，无法提交审核", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.car_setup_up_commit:
            case R.id.setup_commit:
                if (notExpired) {
                    // Scans positions 0 to 5 in order and reports the first empty one; with slots
                    // 0 to 3 filled and 4 empty, the prompt names 右侧 and returns before any
                    // location request.
                    for (int i = 0; i < keys.length; i++) {
                        if (keys[i] == null || keys[i].equals("")) {
                            ToastUtil.makeText(context, "请上传" + getPositionName(i) + "照片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Submission continues asynchronously: the location fix arrives in
                    // onLocationChanged, which calls submitCarInfo.
                    startLocation();
                } else {
                    // After expiry either dialog button closes the activity, and
                    // setCancelable(false) keeps back or outside taps from dismissing it another
                    // way.
                    final ConfirmDialog dialog = new ConfirmDialog(CarSetupActivity.this);
                    dialog.setTitle(getString(R.string.dialogTitle));
                    dialog.setMessage("您已超时，无法提交审核");
                    dialog.setConfirmButton("确认",
                            new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                    dialog.setCancelButton("取消",
                            new ConfirmDialog.CancelListener() {
                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;
        }
    }

    /**
     * 打开系统照相机
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera opens only if some app handles the capture intent; otherwise the tap does
        // nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // The content URI uses this authority, which must match a FileProvider declared in the
            // manifest; the camera app writes the full image to photoFile.
            Uri photoUri = FileProvider.getUriForFile(CarSetupActivity.this,
                    "com.lorvario.fileprovider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * 开启定位，上传自己位置
     */
    private void startLocation() {
        // A new client is built on every submit tap, with this activity as its listener.
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(this);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); //设置定位模式为高精度模式
        // A single fix is requested; on error or null, onLocationChanged ends the attempt with a
        // message.
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation(); //启动定位
        // The overlay stays up until onLocationChanged fails or submitCarInfo's callbacks hide it.
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 提交车辆认证信息，车辆照片key
     */
    private void submitCarInfo() {

        // Keys are concatenated with a trailing comma; keys a through f give "a,b,c,d,e,f,".
        String uploadImages = "";
        for (int i = 0; i < keys.length; i++) {
            uploadImages += keys[i] + ",";
        }

        ApiClient.getInstance()
                .getService("https://api.carshare.example/")
                .uploadPrepare(((MyApplication) getApplication()).buildRequestParams(),
                        ((MyApplication) getApplication()).getOrderId(),
                        uploadImages)
                .enqueue(new Callback<ResultBean>() {
                    @Override
                    public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                        // The overlay is hidden first for every response, successful or not.
                        progressBar.setVisibility(View.GONE);
                        if (response.isSuccessful() && response.body() != null) {
                            // ResultBean's status is compared as the string "200", while
                            // UploadImageBean's is compared as an int.
                            if (response.body().getStatus().equals("200")) {
                                ToastUtil.makeText(context, "提交成功",
                                        Toast.LENGTH_SHORT).show();
                                // On success the activity navigates away using the same rule as
                                // the return button.
                                finishAndNavigate();
                            } else {
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultBean> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 根据是否分享邀请跳转页面，并结束当前页面
     */
    private void finishAndNavigate() {
        // The stored isShareInvite flag picks the next screen: 1 opens InviteActivity with
        // shareType 1, and any other value opens MainActivity; both branches finish this activity.
        if (SharedPrefsHelper.getInstance(context).getInt("isShareInvite") == 1) {
            Intent intent = new Intent(context, InviteActivity.class);
            intent.putExtra("shareType", 1);
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(context, MainActivity.class));
            finish();
        }
    }

    /**
     * 返回照片对应命名
     *
     * @param position 照片位置
     * @return 名字
     */
    private String getPositionName(int position) {
        // Positions outside 0 to 5 produce an empty name.
        String positionName = "";

        switch (position) {
            case 0:
                positionName = "前座";
                break;

            case 1:
                positionName = "后座";
                break;

            case 2:
                positionName = "左侧";
                break;

            case 3:
                positionName = "车头";
                break;

            case 4:
                positionName = "右侧";
                break;

            case 5:
                positionName = "车尾";
                break;
        }

        return positionName;
    }

    /**
     * 开始倒计时
     *
     * @param millis 传入的时间
     */
    private void startCountDown(long millis) {
        // Ticks once per second; the remaining milliseconds are divided into whole seconds, so
        // 90500 ms passes "90" to TimeUtils.formatClock.
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setupTimer.setText("还剩 " + TimeUtils.formatClock(millisUntilFinished / 1000 + "", 2) + " 结束");
            }

            @Override
            public void onFinish() {
                // From here photo taps show the expiry message and submit opens the closing
                // dialog; the two commit views are only restyled, not disabled.
                notExpired = false;
                setupTimer.setText("已结束");
                carSetupUpCommit.setTextColor(getResources().getColor(R.color.card_line));
                setupCommit.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_unclick));
            }
        };
        countDownTimer.start();

        // The wake lock is taken together with the countdown so the timer keeps running with the
        // screen off; onDestroy releases it.
        acquireWakeLock();
    }

    /**
     * 手机锁屏后保持CPU等资源的可用状态
     */
    private void acquireWakeLock() {
        // The null check keeps repeated calls from taking a second lock.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) this
                    .getSystemService(Context.POWER_SERVICE);
            // A partial lock keeps the CPU awake without the screen, and ON_AFTER_RELEASE affects
            // screen timeout when the lock is released.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * 释放WakeLock
     */
    private void releaseWakeLock() {
        if (null != wakeLock) {
            // Nulling the field lets acquireWakeLock create a new lock later.
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The wake lock release is tied to the timer being present; onCreate always starts both,
        // so they end together here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            releaseWakeLock();
        }
        // Deletes every original and compressed photo file recorded during this screen's lifetime.
        if (imagePaths != null && imagePaths.size() != 0)
            for (int i = 0; i < imagePaths.size(); i++) {
                FileUtils.delete(imagePaths.get(i));
            }
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 marks a successful fix; latitude and longitude are saved as strings on
            // the application before the keys are submitted.
            if (aMapLocation.getErrorCode() == 0) {
                ((MyApplication) getApplication())
                        .savePosition(aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "");
                submitCarInfo();
            } else {
                // A failed fix ends the attempt; the next submit tap locates again.
                progressBar.setVisibility(View.GONE);
                ToastUtil.makeText(context, "获取位置信息失败，请重试...", Toast.LENGTH_LONG).show();
            }
        } else {
            progressBar.setVisibility(View.GONE);
            ToastUtil.makeText(context, "获取位置信息失败，请重试...", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 屏幕旋转时调用此方法
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only delegates to the default handling.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 拍照的回调函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMERA:
                // A cancelled capture is ignored, so the position keeps whatever key it had
                // before.
                if (resultCode == RESULT_OK) {
                    // Luban compresses photoFile; its listener posts code 1 at start, then 2 with
                    // the result path or 3 on error.
                    Luban.with(this).load(photoFile)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    Message msg = new Message();
                                    msg.arg1 = 1;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("originalPath", photoFile.getAbsolutePath());
                                    msg.setData(bundle);
                                    handler.sendMessage(msg);
                                }

                                @Override
                                public void onSuccess(File file) {
                                    Message msg = new Message();
                                    msg.arg1 = 2;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("compressPath", file.getAbsolutePath());
                                    msg.setData(bundle);
                                    handler.sendMessage(msg);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Message msg = new Message();
                                    msg.arg1 = 3;
                                    handler.sendMessage(msg);
                                }
                            }).launch();
                }
                break;
        }
    }

    /**
     * 重写实体返回键
     */
    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the same screen choice as the return button.
        super.onBackPressed();
        finishAndNavigate();
    }
}
