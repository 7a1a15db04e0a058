/*
 * Runs a shake-to-win screen. An accelerometer listener, registered in onResume and removed in
 * onStop, treats any axis reading above 15 as a shake. Each shake vibrates, starts a looping sound
 * and a hand animation, and pushes back a one-second reset message. When that message finally
 * fires, the handler stops the sound and animation, shows a loading state, sets shakeRequesting,
 * and half a second later asks the server for a result. The result shows either a success or a
 * failure overlay over a blurred screenshot, or a no-chance notice. Taking a prize calls the claim
 * endpoint with the stored shakeId and opens a screen chosen by prize type. A prize marquee is
 * loaded once when the view is set up.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.AwardBean;
import com.lorvario.kuaitu.bean.MyCardBean;
import com.lorvario.kuaitu.bean.PraizeMarqueeBean;
import com.lorvario.kuaitu.bean.ShakeResultBean;
import com.lorvario.kuaitu.utils.AppConstants;
import com.lorvario.kuaitu.utils.BitmapBlurUtils;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.widget.GifView;
import com.lorvario.kuaitu.widget.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShakeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "TestSensorActivity";
    /**
     * The message code the shake listener posts and the handler consumes; removeMessages uses it
     * to cancel an earlier pending reset.
     */
    private static final int SHAKE_RESET_WHAT = 10;
    private SensorManager sensorManager;
    private Vibrator vibrator;
    private ImageView returnButton;
    private RelativeLayout initLayout;
    private RelativeLayout successLayout;
    private RelativeLayout failedLayout;
    private ImageView successCloseButton;
    private ImageView failedCloseButton;
    private TextView takeButton;
    private TextView continueButton;
    private TextView failedContinueButton;
    private TextView failedMessage;
    private TextView successMessage;
    private TextView resultMessage;
    private TextView noChanceMessage;
    /**
     * Read from the launching intent in initView and sent with every shake request; it stays null
     * if the extra is absent.
     */
    private String address;
    /**
     * Set from the latest shake result and sent by requestAward. It is an empty string when the
     * result had no attachment.
     */
    private String shakeId;
    private TextView detailButton;
    private ImageView handImage;
    private ImageView lightBg;
    private MarqueeView marqueeView;
    private SoundPool soundPool;
    private int soundId;
    private int streamId;
    private GifView goldBgView;
    /**
     * Stops playSound from starting a second looping stream while one is already playing during a
     * shake burst.
     */
    private boolean soundPlaying = false;
    /**
     * Set after a successful claim so that onResume hides the success overlay once the user comes
     * back from the prize screen.
     */
    private boolean pendingSuccessDismiss = false;
    /**
     * True from the moment the reset message fires until either shake-request callback runs; while
     * it is true, new shakes are ignored.
     */
    private boolean shakeRequesting = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shake;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initView() {
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);//第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
        // The sample loads asynchronously; the returned id is what playSound later passes to
        // SoundPool.play.
        soundId = soundPool.load(this, R.raw.shake_sound_male, 1);

        // 获取系统声音
        AudioManager am = (AudioManager) this.getSystemService(this.AUDIO_SERVICE);
        // 获取声音的最大音量
        maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 获取当前音量
        currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 获取当前音量与最大音量的比例
        volumeRatio = currentVolume / maxVolume;
        StatusBarUtil.setColor(this, getResources().getColor(R.color.shake_bg), 0, false);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) this.getSystemService(this.VIBRATOR_SERVICE);
        returnButton = (ImageView) findViewById(R.id.return_shake);
        initLayout = (RelativeLayout) findViewById(R.id.shake_init_layout);
        successLayout = (RelativeLayout) findViewById(R.id.shake_success_layout);
        failedLayout = (RelativeLayout) findViewById(R.id.shake_failed_layout);
        successCloseButton = (ImageView) findViewById(R.id.shake_success_close);
        failedCloseButton = (ImageView) findViewById(R.id.shake_failed_close);
        takeButton = (TextView) findViewById(R.id.shake_button_take);
        continueButton = (TextView) findViewById(R.id.shake_button_continue);
        failedContinueButton = (TextView) findViewById(R.id.shake_failed_button_continue);
        failedMessage = (TextView) findViewById(R.id.shake_failed_message);
        successMessage = (TextView) findViewById(R.id.shake_success_message);
        resultMessage = (TextView) findViewById(R.id.shake_result_message);
        noChanceMessage = (TextView) findViewById(R.id.shake_result_nochance);
        detailButton = (TextView) findViewById(R.id.shake_detail);
        goldBgView = (GifView) findViewById(R.id.shakeing_gold_bg);
        handImage = (ImageView) findViewById(R.id.shake_hand_image);
        lightBg = (ImageView) findViewById(R.id.shake_light_bg);
        this.marqueeView = (MarqueeView) findViewById(R.id.scroll_textView);

        returnButton.setOnClickListener(this);
        successCloseButton.setOnClickListener(this);
        failedCloseButton.setOnClickListener(this);
        takeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        failedContinueButton.setOnClickListener(this);
        address = getIntent().getStringExtra("address");
        // After one second the GIF background gets its movie and the shake visuals are hidden,
        // which gives the idle starting state.
        initLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                goldBgView.setMovieResource(R.raw.shaking_bg);
                stopShakeAnimation();
            }
        }, 1000);
        loadPrizeMarquee();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is active only between onResume and onStop, so shakes are not detected
        // while the screen is stopped.
        if (sensorManager != null) {// 注册监听器
            sensorManager.registerListener(sensorListener, sensorManager
                            .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
            // 第一个参数是Listener，第二个参数是所得传感器类型，第三个参数值获取传感器信息的频率
        }

        // 如果上次领奖成功，返回时隐藏successLayout
        if (pendingSuccessDismiss) {
            // The flag is cleared before hiding so a later resume does not hide an overlay from a
            // newer shake.
            pendingSuccessDismiss = false;
            successLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (sensorManager != null) {// 取消监听器
            sensorManager.unregisterListener(sensorListener);
        }
    }

    private SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // values[0..2] are accelerations on x, y and z in m/s², with gravity included. A phone
            // lying flat reads about 9.8 on z, which is below the threshold of 15, so only real
            // motion triggers a shake.
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            // 晃动加速度
            Log.i(TAG, "x轴方向的重力加速度" + x + "；y轴方向的重力加速度" + y + "；z轴方向的重力加速度" + z);
            // 任一方向加速度超过15，且没有显示结果时，视为摇晃手机
            if (((Math.abs(x) > 15 || Math.abs(y) > 15 || Math.abs(z) > 15)) && !shakeRequesting && successLayout.getVisibility() != View.VISIBLE && failedLayout.getVisibility() != View.VISIBLE) {
                vibrator.vibrate(200);//震动
                playSound();
                Message message = new Message();
                message.what = SHAKE_RESET_WHAT;
                // Removing the pending message before posting a new one restarts the one-second
                // wait on every shake. Shakes at 0 s, 0.6 s and 1.2 s therefore produce a single
                // reset at 2.2 s.
                handler.removeMessages(SHAKE_RESET_WHAT);
                handler.sendMessageDelayed(message, 1000);
                startShakeAnimation();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    /**
     * A no-argument Handler created during construction is tied to the main thread's looper, so
     * handleMessage can touch views directly.
     */
    Handler handler = new Handler() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHAKE_RESET_WHAT:
                    resetSound();
                    stopShakeAnimation();
                    showLoading("摇奖中...");
                    // The flag is set before the 500 ms delay, so shakes during the wait and
                    // during the network call are ignored. It is cleared in both request
                    // callbacks.
                    shakeRequesting = true;
                    initLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestShakeResult();
                        }
                    }, 500);
                    break;
            }
        }
    };
    /**
     * These are floats, so the ratio keeps its fraction; for example, current 7 over max 15 gives
     * about 0.47.
     */
    float volumeRatio, maxVolume, currentVolume;

    private void loadPrizeMarquee() {
        ApiClient.getInstance().getService("https://api.bikeshare.example/").getPrizeMarquee(
                ((MyApplication) getApplication()).buildRequestParams())
                .enqueue(new Callback<PraizeMarqueeBean>() {
                    @Override
                    public void onResponse(Call<PraizeMarqueeBean> call, Response<PraizeMarqueeBean> response) {
                        // Failures and empty bodies leave the marquee unchanged, and onFailure
                        // does nothing.
                        if (response.isSuccessful() && response.body() != null) {
                            PraizeMarqueeBean.AttachmentBean attachment = response.body().getAttachment();
                            if (attachment != null) {
                                List<PraizeMarqueeBean.DataLottery> dataLotteryList = attachment.getDataLotteryList();
                                List<String> msgs = new ArrayList<>();
                                String msg = "";
                                // 每条滚动消息包含两条中奖记录
                                for (int i = 0; i < dataLotteryList.size(); i++) {
                                    PraizeMarqueeBean.DataLottery lottery = dataLotteryList.get(i);
                                    msg = lottery.getPhone() + ",中奖" + lottery.getMoney() + "元," + "第" + lottery.getIssue() + "期";
                                    i++;
                                    if (i < dataLotteryList.size()) {
                                        lottery = dataLotteryList.get(i);
                                        msg += "\n" + lottery.getPhone() + ",中奖" + lottery.getMoney() + "元," + "第" + lottery.getIssue() + "期";
                                    }
                                    msgs.add(msg);
                                }

                                marqueeView.setNotices(msgs, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PraizeMarqueeBean> call, Throwable t) {

                    }
                });
    }

    private void requestShakeResult() {
        ApiClient.getInstance().getService("https://api.bikeshare.example/").getShakeResult(
                ((MyApplication) getApplication()).buildRequestParams(), address).enqueue(new Callback<ShakeResultBean>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onResponse(Call<ShakeResultBean> call, Response<ShakeResultBean> response) {
                // Both callbacks end the loading state and clear shakeRequesting, so shaking works
                // again whatever the outcome.
                hideLoading();
                shakeRequesting = false;
                if (response.isSuccessful() && response.body() != null) {
                    ShakeResultBean.AttachmentBean attachment = response.body().getAttachment();
                    // An attachment flag of "0" takes priority over the status code. It shows a
                    // toast and sets the shared hideShakeEntry flag instead of showing any result.
                    if (attachment != null && "0".equals(attachment.getIsShowShake())) {// 为0已结束
                        ToastUtil.makeText(ShakeActivity.this, "活动已经结束!", Toast.LENGTH_SHORT).show();
                        AppConstants.hideShakeEntry = true;
                    } else if (response.body().getStatus() == 200) {
                        noChanceMessage.setVisibility(View.GONE);
                        // The default of "0" means a 200 response with no attachment falls through
                        // to the failure overlay.
                        String isHaveAwards = "0";
                        if (attachment != null) {// 获得的张数
                            isHaveAwards = attachment.getIsHaveAwards();
                            successMessage.setText("获得" + isHaveAwards + "张");
                            // The result line shows the server message with its first four
                            // characters removed.
                            resultMessage.setText(response.body().getMessage().substring(4).trim());

                        }

                        if (Integer.parseInt(isHaveAwards) > 0) {// 摇中
                            // The screenshot is taken before the overlay becomes visible, so the
                            // blurred background shows the screen as it was just before the
                            // overlay appeared.
                            successLayout.setBackground(captureScreenDrawable());
                            successLayout.setVisibility(View.VISIBLE);
                        } else {// 未摇中
                            failedLayout.setBackground(captureScreenDrawable());
                            failedLayout.setVisibility(View.VISIBLE);
                            failedMessage.setText(response.body().getMessage());

                        }
                        // shakeId is updated on both the success and failure paths, so it always
                        // reflects the latest 200 response.
                        shakeId = attachment != null ? attachment.getShakeId() : "";
                    } else if (response.body().getStatus() == 401) {// 次数用完
                        noChanceMessage.setVisibility(View.VISIBLE);
                        noChanceMessage.setText(response.body().getMessage());

                    }
                }
            }

            @Override
            public void onFailure(Call<ShakeResultBean> call, Throwable t) {
                hideLoading();
                shakeRequesting = false;
            }
        });
    }

    private void requestAward() {
        // There is no in-flight guard here, so each tap on the take button sends its own claim
        // request.
        showLoading("领取中...");
        ApiClient.getInstance().getService("https://api.bikeshare.example/").claimPrize(
                ((MyApplication) getApplication()).buildRequestParams(), shakeId).enqueue(new Callback<AwardBean>() {
            @Override
            public void onResponse(Call<AwardBean> call, Response<AwardBean> response) {
                hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    // The attachment type picks where to go next: "1" opens the card detail with a
                    // converted bean, "2" opens the coupon list, and "3" opens a web view at the
                    // lottery URL carried in the card coupon model. Any other type opens nothing.
                    if (response.body().getStatus() == 200) {
                        AwardBean.Attachment attachment = response.body().getAttachment();
                        String type = attachment.getType();

                        if ("1".equals(type)) {// 卡券
                            AwardBean.Attachment.CardCouponModel cardCouponModel = attachment.getCardCouponModel();
                            MyCardBean.AttachmentBean.CardCouponModelsBean cardBean = toMyCardBean(cardCouponModel);
                            Intent it = new Intent(ShakeActivity.this, MyCardDetailActivity.class);
                            it.putExtra("cardDetail", cardBean);
                            startActivity(it);

                        } else if ("2".equals(type)) {//优惠券

                            Intent it = new Intent(ShakeActivity.this, MyCouponActivity.class);
                            startActivity(it);

                        } else if ("3".equals(type)) {// 双色球

                            Intent it = new Intent(ShakeActivity.this, WebViewActivity.class);
                            it.putExtra("webViewTitle", "双色球");
                            it.putExtra("webViewUrl", attachment.getCardCouponModel().getLotteryUrl());
                            startActivity(it);

                        }

                        // This is set for every 200 response, including unknown types, so the
                        // success overlay is hidden on the next resume.
                        pendingSuccessDismiss = true;
                    }
                    // The server message is shown as a toast for any successful HTTP response,
                    // whether or not the claim status was 200.
                    ToastUtil.makeText(ShakeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<AwardBean> call, Throwable t) {
                hideLoading();
            }
        });
    }

    // 把领取结果的bean 转换为 详情需要的bean
    private MyCardBean.AttachmentBean.CardCouponModelsBean toMyCardBean(AwardBean.Attachment.CardCouponModel cardCouponModel) {

        // Copies seven fields into the bean type the card detail screen expects; any other fields
        // of that bean keep their defaults.
        MyCardBean.AttachmentBean.CardCouponModelsBean cardBean =
                new MyCardBean.AttachmentBean.CardCouponModelsBean();
        cardBean.setBusinessName(cardCouponModel.getBusinessName());
        cardBean.setDenomination(cardCouponModel.getDenomination());
        cardBean.setStartDate(cardCouponModel.getStartDate());
        cardBean.setEndDate(cardCouponModel.getEndDate());
        cardBean.setCode(cardCouponModel.getCode());
        cardBean.setBusinessAddress(cardCouponModel.getBusinessAddress());
        cardBean.setContent(cardCouponModel.getContent());

        return cardBean;
    }

    /**
     * 摇一摇的手开始抖动
     */
    private void startShakeAnimation() {
        // The loading state is hidden here because a shake can begin while the previous loading
        // indicator is still up.
        hideLoading();
        goldBgView.setVisibility(View.VISIBLE);
        Animation handAni = AnimationUtils.loadAnimation(this, R.anim.shake);
        handAni.setInterpolator(new AccelerateInterpolator());
        handImage.startAnimation(handAni);
    }

    /**
     * 停止摇一摇的抖动动画
     */
    private void stopShakeAnimation() {
        // This is also used for the initial idle state, so it must work before any animation has
        // started.
        goldBgView.setVisibility(View.GONE);
        handImage.clearAnimation();
        lightBg.clearAnimation();
        lightBg.setVisibility(View.INVISIBLE);
    }

    /**
     * Renders the root decor view through its drawing cache and passes the bitmap to
     * BitmapBlurUtils.blurBitmap; the result is wrapped as an overlay background.
     */
    private BitmapDrawable captureScreenDrawable() {
        View v = getWindow().getDecorView().getRootView();
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        bitmap = BitmapBlurUtils.blurBitmap(this, bitmap);
        return new BitmapDrawable(getResources(), bitmap);
    }

    private void playSound() {
        if (!soundPlaying) {
            soundPlaying = true;
            // The loop count of -1 keeps the sound repeating until resetSound stops streamId. The
            // priority is 1 and the rate is normal speed.
            streamId = soundPool.play(soundId, maxVolume, maxVolume, 1, -1, 1.0f);//-1为无限循环，0为不循环；1.0f为速度，用于控制播放速度，取值范围为：0.5~2.0
        }
    }

    /**
     * Stops the looping stream, re-allows playback, and loads the sample again, replacing soundId
     * with the new load's id.
     */
    private void resetSound() {
        soundPlaying = false;
        soundPool.stop(streamId);
        soundId = soundPool.load(this, R.raw.shake_sound_male, 1);
    }

    @Override
    public void onClick(View v) {
        // Both continue buttons do the same as their overlay's close button: they hide the
        // overlay, and hiding it lets the shake listener accept shakes again.
        switch (v.getId()) {
            case R.id.return_shake:
                finish();
                break;
            case R.id.shake_detail:
                Intent it = new Intent(this, WebViewActivity.class);
                it.putExtra("webViewTitle", "活动详情");
                it.putExtra("webViewUrl", "http://www.bikeshare.example/h5/app/shakeRule.html");
                startActivity(it);
                break;
            case R.id.shake_failed_close:
                failedLayout.setVisibility(View.GONE);
                break;
            case R.id.shake_failed_button_continue:
                failedLayout.setVisibility(View.GONE);
                break;
            case R.id.shake_success_close:
                successLayout.setVisibility(View.GONE);
                break;
            case R.id.shake_button_take:
                requestAward();
                break;
            case R.id.shake_button_continue:
                successLayout.setVisibility(View.GONE);
        }
    }
}
