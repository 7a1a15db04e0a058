/*
 * Runs a phone-number login: the user requests an SMS code, then a confirm tap asks for one
 * location fix before the login call is sent. sendSmsCode makes the code button unclickable and,
 * on a 200 status, starts countdownHandler, which makes it clickable again when the count ends.
 * The confirm tap goes to locationClient through requestLocation, and through the permission
 * callback when permission is needed; onLocationChanged then checks the phone and code fields and
 * calls login. login saves the returned user to the application object and shared preferences,
 * swaps the push alias and opens MainActivity; progressBarLogin is shown while a request or fix is
 * pending and hidden again when one fails.
 */
package com.lorvario.kuaitu.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.lorvario.kuaitu.bean.LoginBean;
import com.lorvario.kuaitu.bean.SmsCodeBean;
import com.lorvario.kuaitu.utils.BikeLicenseUtil;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.zhy.autolayout.AutoRelativeLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description 登陆activity
 */
public class LoginActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Push service handle set in initData; login uses it to remove and then add the USER alias
     * around saving the new user.
     */
    private PushAgent pushAgent;
    @BindView(R.id.login_return)
    ImageView loginReturn;
    @BindView(R.id.toolbar_signin)
    AutoRelativeLayout toolbarSignin;
    @BindView(R.id.login_phone)
    TextView loginPhone;
    @BindView(R.id.login_phoneNum)
    EditText loginPhoneNum;
    @BindView(R.id.login_getSms)
    TextView loginGetSms;
    @BindView(R.id.login_smsCode)
    EditText loginSmsCode;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.login_confirm)
    TextView loginConfirm;
    @BindView(R.id.progress_bar_login)
    RelativeLayout progressBarLogin;

    /**
     * Activity reference used by toasts, the location client, shared preferences and intents,
     * including from inside the async callbacks.
     */
    private Context context = this;
    /**
     * Last values read from the input fields; phone is set on a code request, and both are read
     * again in onLocationChanged before login.
     */
    private String phone, smsCode;
    /**
     * Created once in initData; each startLocation call delivers its single result to
     * onLocationChanged.
     */
    private AMapLocationClient locationClient;
    // 倒计时
    private int countdown = 120;
    /**
     * Bound to the looper of the thread that constructs the activity, the main thread, and posts
     * one message per second. The text uses post-decrement, so the labels read 120 down to 1; the
     * message after the label 1 finds countdown at 0, resets it and restores the button's
     * clickable state, color and text, so a full cycle takes about 121 seconds.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (countdown > 0) {
                        // 更新验证码按钮→倒计时
                        loginGetSms.setText(countdown-- + "秒");
                        // 递归倒计时
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        // Reset before the button is enabled again, so a later code request starts
                        // a new count from 120.
                        countdown = 120;
                        // 倒计时完毕，恢复初始的验证码按钮
                        loginGetSms.setClickable(true);
                        loginGetSms.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        loginGetSms.setText("获取验证码");
                    }
                    break;
            }
        }
    };
    private AMapLocationClientOption locationOption;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        //系统栏字体变色
        StatusBarUtil.setColor(this, getResources()
                .getColor(R.color.colorPrimaryWhite), 0, true);
        // 推送
        pushAgent = PushAgent.getInstance(this);
        pushAgent.onAppStart();

        // 初始化高德定位
        locationClient = new AMapLocationClient(context);
        // The activity itself is the listener, so every fix arrives in onLocationChanged.
        locationClient.setLocationListener(this);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix per startLocation call. Each confirm tap asks for exactly one new location; a
        // failed fix ends the attempt with a message.
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
    }

    @OnClick({R.id.login_return, R.id.login_getSms, R.id.login_confirm, R.id.login_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_return:
                finish();
                break;
            case R.id.login_getSms:
                // Stored in the field for sendSmsCode; an invalid number only gets a toast and
                // leaves the button clickable.
                phone = loginPhoneNum.getText().toString() + "";
                if (BikeLicenseUtil.isValidPhone(phone)) {
                    // Made unclickable before the request so repeated taps cannot send a second
                    // code; it is made clickable again on any failure, or by countdownHandler when
                    // the count runs out.
                    loginGetSms.setClickable(false);
                    sendSmsCode(phone);
                } else {
                    ToastUtil.makeText(context, getResources().getString(R.string.inputPhoneNum), Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();
                }
                break;
            case R.id.login_confirm:
                // The analytics event is logged on every confirm tap, before permission or input
                // is checked, so it counts attempts rather than logins.
                MobclickAgent.onEvent(this, "phone_verification");
                // Input is not checked here; the checks wait for the fix in onLocationChanged, so
                // even an empty form leads to a location request first.
                requestLocation();
                break;
            case R.id.login_protocol:
                // Opens the user agreement page in WebViewActivity, passing its title and address
                // as extras.
                Intent intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("webViewTitle", "用户协议");
                intent.putExtra("webViewUrl", "http://rental.example/h5/agreement.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * 请求验证码
     */
    private void sendSmsCode(String phone) {
        // Covers the screen until the call returns; each branch of both callbacks hides it again.
        progressBarLogin.setVisibility(View.VISIBLE);
        // Shared request parameters come from MyApplication.buildRequestParams, and the phone
        // number is sent with them.
        Call<SmsCodeBean> call = ApiClient.getInstance().getService("https://api.rental.example/")
                .sendSmsCode(((MyApplication) getApplication()).buildRequestParams(), phone);
        call.enqueue(new Callback<SmsCodeBean>() {
            @Override
            public void onResponse(Call<SmsCodeBean> call, Response<SmsCodeBean> response) {
                // If the HTTP call fails or has an empty body, the progress bar is hidden and
                // the button is made clickable again.
                if (response.isSuccessful() && response.body() != null) {
                    progressBarLogin.setVisibility(View.GONE);
                    // A 200 status in the body, not just HTTP success, means the code was sent;
                    // the button then stays unclickable while countdownHandler counts down.
                    if (response.body().getStatus() == 200) {
                        ToastUtil.makeText(context, "验证码正在发送中...", Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                        // 更改"获取验证码"按键的背景颜色
                        loginGetSms.setBackgroundColor(Color.parseColor("#C8C8C8"));
                        // 倒计时文字更新
                        countdownHandler.sendEmptyMessage(0);
                    } else {
                        // The server refused the request, so the button is made clickable at once
                        // and the server's own message is shown.
                        loginGetSms.setClickable(true);
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                } else {
                    progressBarLogin.setVisibility(View.GONE);
                    loginGetSms.setClickable(true);
                    ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                }
            }

            @Override
            public void onFailure(Call<SmsCodeBean> call, Throwable t) {
                progressBarLogin.setVisibility(View.GONE);
                loginGetSms.setClickable(true);
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                Log.i("neterror", "004" + t.toString());
            }
        });
    }

    /**
     * 6.0 后高德地图定位权限申请
     */
    private void requestLocation() {
        // Runtime permission checks apply only from Android 6.0 (API 23); earlier versions grant
        // location at install, so the fix starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCoarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (checkCoarseLocation != PackageManager.PERMISSION_GRANTED) {
                // Request code 30 must match the check in onRequestPermissionsResult, which starts
                // the fix once the user allows it.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        30);
            } else {
                progressBarLogin.setVisibility(View.VISIBLE);
                locationClient.startLocation();
            }
        } else {
            progressBarLogin.setVisibility(View.VISIBLE);
            locationClient.startLocation();
        }
    }

    /**
     * 登录请求
     */
    private void login(final String phone, String smsCode, String latitude, String longitude) {
        // The value stored under deviceToken is sent with the phone and the code.
        String deviceToken = SharedPrefsHelper.getInstance(context).getString("deviceToken");
        Call<LoginBean> call = ApiClient.getInstance().getService("https://api.rental.example/")
                .loginByMobile(((MyApplication) getApplication()).buildRequestParams(), phone, smsCode, deviceToken);
        call.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                // Success needs HTTP success, a body and status 200; any other outcome hides the
                // overlay and shows a message, so the user can tap confirm again.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        ToastUtil.makeText(context, getResources().getString(R.string.loginSuccess), Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();

                        // 登陆前删除之前注册的别名
                        try {
                            // Runs before setUserId and setToken below, so getUid is read before
                            // this login's user fields are stored; exceptions are caught and
                            // printed so a push error does not stop the login.
                            pushAgent.removeAlias(((MyApplication) getApplication()).getUid(), "USER", new UTrack.ICallBack() {
                                @Override
                                public void onMessage(boolean b, String s) {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 通用参数保存
                        LoginBean.AttachmentBean.UserModelBean userModel = response.body().getAttachment().getUserModel();
                        ((MyApplication) getApplication()).setUserId(userModel.getId());
                        ((MyApplication) getApplication()).setToken(userModel.getToken());
                        // Profile fields are cached as strings; status, picture and isEnterprise
                        // are turned into text by string concatenation.
                        SharedPrefsHelper.getInstance(context).putString("phoneNum", userModel.getPhoneNum());
                        SharedPrefsHelper.getInstance(context).putString("name", userModel.getName());
                        SharedPrefsHelper.getInstance(context).putString("status", userModel.getStatus() + "");
                        SharedPrefsHelper.getInstance(context).putString("picture", userModel.getPicture() + "");
                        SharedPrefsHelper.getInstance(context).putString("isEnterprise", userModel.getIsEnterprise() + "");
                        // The stored avatarPath entry is removed, so no earlier avatar path
                        // carries into the new session.
                        SharedPrefsHelper.getInstance(context).remove("avatarPath");
                        // 注册别名
                        try {
                            // Added after the new user fields are saved, so getUid is read at a
                            // later point than in removeAlias above.
                            pushAgent.addAlias(((MyApplication) getApplication()).getUid(), "USER", new UTrack.ICallBack() {
                                @Override
                                public void onMessage(boolean b, String s) {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // MainActivity receives isLogin set to true; finish removes this screen so
                        // back does not return to it, which is also why the overlay is not hidden
                        // here.
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("isLogin", true);
                        startActivity(intent);
                        finish();
                    } else {
                        progressBarLogin.setVisibility(View.GONE);
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                } else {
                    progressBarLogin.setVisibility(View.GONE);
                    ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                progressBarLogin.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();
                Log.i("neterror", "005");
            }
        });
    }

    /**
     * 定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location or a nonzero error code counts as a failed fix; only a successful fix
        // goes on to the input checks and login.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            ((MyApplication) getApplication()).setAreaCode(aMapLocation.getCityCode());
            ((MyApplication) getApplication()).setAdCode(aMapLocation.getAdCode());
            // Both fields are read now rather than at tap time, so edits made while the fix was
            // pending are included.
            smsCode = loginSmsCode.getText().toString();
            phone = loginPhoneNum.getText().toString();
            // 手机号及验证码有效性
            if (BikeLicenseUtil.isValidPhone(phone)) {
                // The code must be exactly four characters; for example 123 or 12345 stops here
                // with a toast and hides the overlay.
                if (!smsCode.equals("") && smsCode.length() == 4) {
                    // The overlay stays visible during the login request; its callbacks hide it on
                    // failure.
                    login(phone, smsCode, aMapLocation.getLatitude() + "",
                            aMapLocation.getLongitude() + "");
                } else {
                    progressBarLogin.setVisibility(View.GONE);
                    ToastUtil.makeText(context, "请输入4位验证码", Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();
                }
            } else {//手机号无效
                progressBarLogin.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.inputPhoneNum), Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();
            }
        } else {
            //定位失败，再次点击登录时重新定位
            progressBarLogin.setVisibility(View.GONE);
            ToastUtil.makeText(context, "获取位置信息失败，请重试...", Toast.LENGTH_LONG).setGravity(Gravity.CENTER, 0, 0).show();
        }
    }

    /**
     * 请求权限来源回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 30 from requestLocation is handled; any other code does nothing.
        if (requestCode == 30) {
            // One permission was requested, so one result is expected; a grant starts the fix that
            // the confirm tap asked for.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                progressBarLogin.setVisibility(View.VISIBLE);
                locationClient.startLocation();
            } else if (grantResults.length == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                progressBarLogin.setVisibility(View.GONE);
                // After a denial, a dialog that cannot be dismissed by back or outside taps offers
                // to ask again: confirm calls requestLocation, which repeats the permission
                // request, and cancel only closes it.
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
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                // Reached only for code 30 with a result array that does not hold exactly one
                // entry, such as the empty arrays given when the request is interrupted.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
