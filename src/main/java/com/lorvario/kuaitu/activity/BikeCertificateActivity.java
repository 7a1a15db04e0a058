/*
 * Drives a two-stage bike certification screen chosen by the cached bikeCertifyStatus: a
 * deposit-payment stage when it is "401" and an identity stage when it is "403". initData loads
 * the cached statuses and registers on the EventBus. initView then shows the matching layout and
 * colours the step indicator; in the deposit stage it also sets up the payment choice and a
 * one-shot location request. Clicks go through onClick to requestWxPay, requestAliPay or
 * commitIdCertificate, each an asynchronous Retrofit call that shows progressBar. A successful
 * deposit comes back as a DepositBikeResultEvent, which either closes the screen or switches it to
 * the identity stage.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import com.lorvario.kuaitu.bean.AlipayPreBean;
import com.lorvario.kuaitu.bean.CommitCertificateBean;
import com.lorvario.kuaitu.bean.DepositBikeResultEvent;
import com.lorvario.kuaitu.bean.WXPreBean;
import com.lorvario.kuaitu.pay.AlipayHelper;
import com.lorvario.kuaitu.pay.WeChatPayer;
import com.lorvario.kuaitu.utils.BikeLicenseUtil;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is also its own location listener, so the client created in initView reports its
 * fix to onLocationChanged.
 */
public class BikeCertificateActivity extends BaseActivity implements AMapLocationListener {
    @BindView(R.id.deposit_return)
    ImageView depositReturn;
    @BindView(R.id.deposit_toolbar)
    AutoRelativeLayout depositToolbar;
    @BindView(R.id.deposit_ll)
    AutoLinearLayout depositLl;
    @BindView(R.id.deposit_weiXin) ImageView depositWeiXin;
    @BindView(R.id.deposit_button_weiXin) RadioButton depositButtonWeiXin;
    @BindView(R.id.deposit_button_zfb) RadioButton depositButtonZfb;
    @BindView(R.id.deposit_bike_commit) TextView depositBikeCommit;
    @BindView(R.id.activity_deposit)
    AutoLinearLayout activityDeposit;
    @BindView(R.id.progress_bar)
    RelativeLayout progressBar;
    @BindView(R.id.bike_certificate_title)
    TextView bikeCertificateTitle;
    @BindView(R.id.image_dot1)
    ImageView imageDot1;
    @BindView(R.id.image_dot2)
    ImageView imageDot2;
    @BindView(R.id.line_deposit_right)
    View lineDepositRight;
    @BindView(R.id.line_name_left)
    View lineNameLeft;
    @BindView(R.id.image_dot3)
    ImageView imageDot3;
    @BindView(R.id.image_dot4)
    ImageView imageDot4;
    @BindView(R.id.certificate_ll_jbzj)
    AutoLinearLayout certificateLlJbzj;
    @BindView(R.id.layout_deposit)
    AutoLinearLayout layoutDeposit;
    @BindView(R.id.bike_deposit_line)
    View bikeDepositLine;
    @BindView(R.id.bike_deposit_wx)
    AutoRelativeLayout bikeDepositWx;
    @BindView(R.id.bike_deposit_zfb)
    AutoRelativeLayout bikeDepositZfb;
    @BindView(R.id.activity_idName) EditText activityIdName;
    @BindView(R.id.activity_idNum) EditText activityIdNum;
    @BindView(R.id.activity_idCommit)
    TextView activityIdCommit;
    @BindView(R.id.deposit_money) TextView depositMoney;
    @BindView(R.id.layout_name)
    AutoLinearLayout layoutName;

    /**
     * Kept so the anonymous listeners and Retrofit callbacks can pass the activity as a Context
     * without writing BikeCertificateActivity.this.
     */
    private Context context = this;
    private int payType = 0; //支付类型，0暂未判定，1微信，2支付宝

    /**
     * Created only in the "401" branch of initView and null for any other status;
     * onLocationChanged is called only by this client, so it never meets the null.
     */
    private AMapLocationClient locationClient;
    /** Failed fixes retried so far; after three the page stops asking. */
    private int locationRetries;

    /**
     * Both are read once in initData and never refreshed, so initView and onPayResult act on the
     * values cached when the screen opened.
     */
    private String bikeCertifyStatus;
    private String realNameStatus;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bike_certificate;
    }

    @Override
    public void initData() {
        super.initData();
        bikeCertifyStatus = SharedPrefsHelper.getInstance(context).getString("bikeCertifyStatus");//401未支付押金，403未认证信息
        realNameStatus = SharedPrefsHelper.getInstance(context).getString("realNameStatus");//13已通过
        // Pairs with the unregister in onDestroy; without this registration onPayResult would
        // never receive a DepositBikeResultEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering a pay result to a
        // destroyed activity or keeping a reference to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);

        // A status other than "401" or "403", including a missing value, skips both branches and
        // leaves the layout as inflated.
        if ("401".equals(bikeCertifyStatus)) {//未支付押金
            // The two cached switches pick which payment rows show and the default payType. Only
            // the exact values 1 and 0 are matched, so any other pair falls to the last branch
            // with payType 0. Example: isWxPayOpen 0 and isAliPayOpen 1 hides the first row and
            // the divider and sets payType 2.
            if (SharedPrefsHelper.getInstance(context).getInt("isWxPayOpen") == 1 && SharedPrefsHelper.getInstance(context).getInt("isAliPayOpen") == 1) {
                bikeDepositWx.setVisibility(View.VISIBLE);
                bikeDepositZfb.setVisibility(View.VISIBLE);
                bikeDepositLine.setVisibility(View.VISIBLE);
                depositButtonWeiXin.setChecked(true);
                depositButtonZfb.setChecked(false);
                payType = 1;
            } else if (SharedPrefsHelper.getInstance(context).getInt("isWxPayOpen") == 1 && SharedPrefsHelper.getInstance(context).getInt("isAliPayOpen") == 0) {
                bikeDepositWx.setVisibility(View.VISIBLE);
                bikeDepositZfb.setVisibility(View.GONE);
                bikeDepositLine.setVisibility(View.GONE);
                depositButtonWeiXin.setChecked(true);
                depositButtonZfb.setChecked(false);
                payType = 1;
            } else if (SharedPrefsHelper.getInstance(context).getInt("isWxPayOpen") == 0 && SharedPrefsHelper.getInstance(context).getInt("isAliPayOpen") == 1) {
                bikeDepositWx.setVisibility(View.GONE);
                bikeDepositZfb.setVisibility(View.VISIBLE);
                bikeDepositLine.setVisibility(View.GONE);
                depositButtonWeiXin.setChecked(false);
                depositButtonZfb.setChecked(true);
                payType = 2;
            } else {
                bikeDepositWx.setVisibility(View.GONE);
                bikeDepositZfb.setVisibility(View.GONE);
                bikeDepositLine.setVisibility(View.GONE);
                // With payType 0, pressing the deposit button sends no request, because the
                // payType switch in onClick has no case for 0.
                payType = 0;
            }
            layoutDeposit.setVisibility(View.VISIBLE);
            layoutName.setVisibility(View.GONE);
            imageDot2.setImageResource(R.drawable.icon_jxz);
            // When real-name verification is already done ("13"), the connector lines and the
            // third dot are drawn as passed even though the deposit step is still current.
            if ("13".equals(realNameStatus)) {
                lineDepositRight.setBackgroundResource(R.color.colorPrimary);
                lineNameLeft.setBackgroundResource(R.color.colorPrimary);
                imageDot3.setImageResource(R.drawable.icon_tg);
            }
            // The application context keeps the location client from holding this activity. One
            // high-accuracy fix is requested, and onLocationChanged stores it through
            // MyApplication.
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationListener(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
            locationClient.startLocation();
            depositButtonWeiXin.setChecked(true);
            // The two radio buttons are not grouped here, so each listener unchecks the other and
            // records payType. An uncheck event (isChecked false) changes nothing.
            depositButtonWeiXin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        depositButtonZfb.setChecked(false);
                        payType = 1;
                    }
                }
            });
            depositButtonZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        depositButtonWeiXin.setChecked(false);
                        payType = 2;
                    }
                }
            });
            // The cached depositBike is shown after integer division by 100, so 29900 shows "299"
            // and 29950 also shows "299". onClick sends the undivided value.
            depositMoney.setText(SharedPrefsHelper.getInstance(context).getInt("depositBike")/100+"");
        } else if ("403".equals(bikeCertifyStatus)) {//未认证信息
            layoutDeposit.setVisibility(View.GONE);
            layoutName.setVisibility(View.VISIBLE);
            imageDot2.setImageResource(R.drawable.icon_tg);
            lineDepositRight.setBackgroundResource(R.color.colorPrimary);
            lineNameLeft.setBackgroundResource(R.color.colorPrimary);
            imageDot3.setImageResource(R.drawable.icon_jxz);
        }
    }

    /**
     * Another part of the app posts this event when a payment finishes. It also hides the progress
     * bar that a successful prepay request leaves visible. A payResult other than 0 only hides the
     * bar and keeps the deposit stage.
     */
    @Subscribe
    public void onPayResult(DepositBikeResultEvent event) {
        progressBar.setVisibility(View.GONE);
        if (event.payResult == 0) {//支付成功
            // With real name already verified nothing remains, so the screen closes. Otherwise it
            // switches in place to the identity stage, using the same view changes as the "403"
            // branch of initView.
            if ("13".equals(realNameStatus)) {
                finish();
            } else {
                layoutDeposit.setVisibility(View.GONE);
                layoutName.setVisibility(View.VISIBLE);
                imageDot2.setImageResource(R.drawable.icon_tg);
                lineDepositRight.setBackgroundResource(R.color.colorPrimary);
                lineNameLeft.setBackgroundResource(R.color.colorPrimary);
                imageDot3.setImageResource(R.drawable.icon_jxz);
            }
        }
    }

    /**
     * The binding class wires these three ids and debounces their clicks before calling this
     * method.
     */
    @OnClick({R.id.deposit_return,R.id.deposit_bike_commit,R.id.activity_idCommit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deposit_return:
                finish();
                break;
            case R.id.deposit_bike_commit:
                // The analytics event is counted on every press, even when payType is 0 and no
                // request follows.
                MobclickAgent.onEvent(this, "pay_deposit");
                switch (payType) {
                    case 1:
                        // The amount sent is the stored depositBike integer as a string, not the
                        // divided value shown in depositMoney.
                        requestWxPay(SharedPrefsHelper.getInstance(context).getInt("depositBike")+"");
                        break;
                    case 2:
                        requestAliPay(SharedPrefsHelper.getInstance(context).getInt("depositBike")+"");
                        break;
                }
                break;
            case R.id.activity_idCommit:
                MobclickAgent.onEvent(this, "realname_authentication");
                // The checks run in order: a non-empty name, then a non-empty number, then
                // BikeLicenseUtil.isValidIdCard. The first check that fails shows its toast and
                // nothing is submitted.
                if (!TextUtils.isEmpty(activityIdName.getText().toString())) {
                    String number = activityIdNum.getText().toString();
                    if (!TextUtils.isEmpty(number)) {
                        if (BikeLicenseUtil.isValidIdCard(number)) {
                            commitIdCertificate(activityIdName.getText().toString(),number);
                        } else {
                            ToastUtil.makeText(context, "请输入正确的身份证号码！", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        ToastUtil.makeText(context, "请输入身份证号码！", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ToastUtil.makeText(context, "请输入姓名！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * 客户端请求获取微信预支付参数
     */
    private void requestWxPay(String totalAmount) {
        // After a status-200 reply the bar stays up until onPayResult hides it. Every error path
        // below hides it at once.
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance()
                .getService("https://api.rental.example/")
                .payBailWeChat(((MyApplication)getApplication()).buildRequestParams(),totalAmount,"2","2")
                .enqueue(new Callback<WXPreBean>() {
                    @Override
                    public void onResponse(Call<WXPreBean> call, Response<WXPreBean> response) {
                        // A non-2xx HTTP reply or an empty body shows the generic server error. A
                        // parsed body whose status is not 200 shows the server's own message.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                // userPayType is saved before the payment is launched, so it is
                                // already set whatever the payment outcome.
                                SharedPrefsHelper.getInstance(context).putInt("userPayType", 1);
                                WXPreBean.AttachmentBean.BeanBean bean = response.body().getAttachment().getBean();
                                WeChatPayer wechatPayer = new WeChatPayer(context);
                                // payWithH5 continues the payment elsewhere. This screen learns
                                // the outcome only through a DepositBikeResultEvent.
                                wechatPayer.payWithH5(bean);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                ToastUtil.makeText(context,response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            ToastUtil.makeText(context,getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<WXPreBean> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.makeText(context,getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Follows the same request and error pattern as requestWxPay but calls payBail. A status-200
     * reply carries a signed string that is passed to AlipayHelper.pay.
     */
    private void requestAliPay(String totalAmount) {
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance()
                .getService("https://api.rental.example/")
                .payBail(((MyApplication)getApplication()).buildRequestParams(),totalAmount,"1","2")
                .enqueue(new Callback<AlipayPreBean>() {
                    @Override
                    public void onResponse(Call<AlipayPreBean> call, Response<AlipayPreBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                // Stores the same userPayType value, 1, as the WeChat path.
                                SharedPrefsHelper.getInstance(context).putInt("userPayType", 1);
                                String signedStr = response.body().getAttachment().getStr();
                                AlipayHelper alipayHelper = new AlipayHelper(BikeCertificateActivity.this);
                                alipayHelper.pay(signedStr);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                ToastUtil.makeText(context,response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            ToastUtil.makeText(context,getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AlipayPreBean> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.makeText(context,getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 提交身份证认证
     */
    private void commitIdCertificate(String userName,String number){
        // Unlike the payment requests, this hides the bar as soon as any parsed reply arrives, and
        // a status-200 reply closes the screen.
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rental.example/")
                .submitIdentityExamination(((MyApplication)getApplication()).buildRequestParams(),userName,number)
                .enqueue(new Callback<CommitCertificateBean>() {
                    @Override
                    public void onResponse(Call<CommitCertificateBean> call, Response<CommitCertificateBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            progressBar.setVisibility(View.GONE);
                            if (response.body().getStatus() == 200) {
                                finish();
                            } else {
                                ToastUtil.makeText(context,response.body().getMessage(),Toast.LENGTH_LONG).show();
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            ToastUtil.makeText(context,getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommitCertificateBean> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.makeText(context,getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * A good fix is passed to MyApplication.savePosition as latitude and longitude, each turned
     * into a String by concatenation.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // With setOnceLocation(true) only one fix is delivered per start. On a null result or a
        // non-zero error code, location is started again, at most three times in all.
        if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
            ((MyApplication) getApplication()).savePosition(aMapLocation.getLatitude()+"",aMapLocation.getLongitude()+"");
        } else if (locationRetries++ < 3) {
            // locationRetries is post-incremented, so failures that find it at 0, 1 and 2 restart
            // location, and a fourth failure stops. A good fix does not reset the counter.
            locationClient.startLocation();
        }
    }
}
