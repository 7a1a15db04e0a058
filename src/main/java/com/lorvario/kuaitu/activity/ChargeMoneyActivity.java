/*
 * Shows the user's account balance and a grid of recharge tiers, and starts a top-up through one
 * of two payment paths chosen by flags stored in SharedPrefsHelper. initView lays out the pay
 * options, starts a single high-accuracy location request, and fires loadAccount and loadAd; the
 * account response fills the balance and the adapter's tier list. The charge button reads the
 * adapter's selected price and calls startWxPay or startAlipay, which ask the server for a payment
 * order and hand it to WeChatPayer or AlipayHelper. The outcome comes back as a ChargeResultEvent
 * over EventBus, and a success reloads the account after a delay. payType and the adapter's
 * selectedIndex are the state shared between the click handlers.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.lorvario.kuaitu.bean.AccountBean;
import com.lorvario.kuaitu.bean.AlipayPreBean;
import com.lorvario.kuaitu.bean.ChargeResultEvent;
import com.lorvario.kuaitu.bean.RechargeAdBean;
import com.lorvario.kuaitu.bean.WXPreBean;
import com.lorvario.kuaitu.pay.AlipayHelper;
import com.lorvario.kuaitu.pay.WeChatPayer;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.widget.NoScrollGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 充值页面
 *
 */

public class ChargeMoneyActivity extends BaseActivity implements AMapLocationListener {
    @BindView(R.id.charge_money_options)
    NoScrollGridView mGridView;
    @BindView(R.id.wallet_tv_geren)
    TextView myselfMoney;
    @BindView(R.id.charge_button)
    TextView btCharge;
    @BindView(R.id.weixin_radiobutton)
    RadioButton rbWeixin;
    @BindView(R.id.zfb_radiobutton)
    RadioButton rbZfb;
    @BindView(R.id.charge_money_wx)
    RelativeLayout chargeMoneyWx;
    @BindView(R.id.charge_money_zfb)
    RelativeLayout chargeMoneyZfb;
    @BindView(R.id.charge_money_line)
    View chargeMoneyLine;
    @BindView(R.id.scroll_content)
    ScrollView scrollContent;
    /**
     * Loading overlay, shown by loadAccount, startWxPay and startAlipay, and hidden when a request
     * ends in an error or when onChargeResult reports a failed payment.
     */
    @BindView(R.id.progressBar_my_account)
    RelativeLayout progressBar;
    @BindView(R.id.prompt_message)
    TextView tvPromptMsg;

    private Context context = ChargeMoneyActivity.this;
    private RechargeAdapter rechargeAdapter;
    private int payType = 0;//0代表没有开通微信和支付宝支付，1代表微信支付，2代表支付宝支付
    private AMapLocationClient locationClient;  //声明AMapLocationClient类对象
    /** Failed fixes retried so far; after three the page stops asking. */
    private int locationRetries;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_money;
    }

    /**
     * Registration here is paired with the unregister in onDestroy; onChargeResult receives events
     * only while the activity is registered.
     */
    @Override
    public void registerEventBus() {
        super.registerEventBus(); EventBus.getDefault().register(this);
    }

    /**
     * Sets up the page in a fixed order: the adapter exists before loadAccount so its callback has
     * a target for setData, then location, then the pay options, then the two network loads.
     */
    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);
        rechargeAdapter = new RechargeAdapter();
        mGridView.setAdapter(rechargeAdapter);

        //定位
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        AMapLocationClientOption locationOption=new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With once-location set, each startLocation call yields a single callback to
        // onLocationChanged, which is what lets the retry logic there issue the request again.
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

        // The content stays hidden until loadAccount gets a status 200 response; on any error only
        // the overlay is hidden, so the page shows neither.
        scrollContent.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Both flags are read as ints: 1 and 1 shows both rows with the startWxPay path
        // preselected (payType 1), 1 and 0 shows only that row, 0 and 1 shows only the other row
        // with payType 2.
        if (SharedPrefsHelper.getInstance(context).getInt("isWxPayOpen") == 1 && SharedPrefsHelper.getInstance
                (context).getInt("isAliPayOpen") == 1) {
            chargeMoneyWx.setVisibility(View.VISIBLE);
            chargeMoneyZfb.setVisibility(View.VISIBLE);
            chargeMoneyLine.setVisibility(View.VISIBLE);
            // These initial setChecked calls run before the listeners below are attached, so
            // payType is set directly and no scrolling is triggered.
            rbWeixin.setChecked(true);
            rbZfb.setChecked(false);
            payType = 1;
        } else if (SharedPrefsHelper.getInstance(context).getInt("isWxPayOpen") == 1 && SharedPrefsHelper.getInstance
                (context).getInt("isAliPayOpen") == 0) {
            chargeMoneyWx.setVisibility(View.VISIBLE);
            chargeMoneyZfb.setVisibility(View.GONE);
            chargeMoneyLine.setVisibility(View.GONE);
            rbWeixin.setChecked(true);
            rbZfb.setChecked(false);
            payType = 1;
        } else if (SharedPrefsHelper.getInstance(context).getInt("isWxPayOpen") == 0 && SharedPrefsHelper.getInstance
                (context).getInt("isAliPayOpen") == 1) {
            chargeMoneyWx.setVisibility(View.GONE);
            chargeMoneyZfb.setVisibility(View.VISIBLE);
            chargeMoneyLine.setVisibility(View.GONE);
            rbWeixin.setChecked(false);
            rbZfb.setChecked(true);
            payType = 2;
        } else {
            chargeMoneyWx.setVisibility(View.GONE);
            chargeMoneyZfb.setVisibility(View.GONE);
            chargeMoneyLine.setVisibility(View.GONE);
            payType = 0;
        }
        //选中微信，支付宝选项取消
        rbWeixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    payType = 1;
                    // Checking one button unchecks the other by hand; the other's listener then
                    // sees isChecked false and does nothing, so the two calls don't bounce back
                    // and forth.
                    rbZfb.setChecked(false);
                    scrollContent.fullScroll(ScrollView.FOCUS_DOWN);

                }
            }
        });
        //选中支付宝，微信选项取消
        rbZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    payType = 2;
                    rbWeixin.setChecked(false);
                    scrollContent.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        });

        // Both requests run asynchronously and may finish in either order; they update different
        // views.
        loadAccount();
        loadAd();
    }

    /**
     * Handles the back view and the charge button; the click wiring comes from the generated
     * binding, which debounces repeated taps.
     */
    @OnClick({R.id.return_charge, R.id.charge_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_charge:
                finish();
                break;

            case R.id.charge_button:
                // The list is empty until loadAccount delivers tiers, so a tap before then, or
                // after a response with no tiers, is ignored.
                if (rechargeAdapter.getCount() == 0) {
                    break;
                }
                if (payType == 1) {
                    // Prices are sent in hundredths as an integer string; 50.0 becomes "5000". The
                    // cast truncates, so 0.29 * 100 evaluates to 28.999… and is sent as "28". An
                    // empty list is skipped above, since getSelectedPrice would throw.
                    startWxPay((int) (rechargeAdapter.getSelectedPrice() * 100) + "");

                } else if (payType == 2) {//支付宝支付
                    // Same hundredths conversion as above; when payType is 0 neither branch runs.
                    startAlipay((int) (rechargeAdapter.getSelectedPrice() * 100) + "");
                }
                break;

            default:
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Unregistering here balances registerEventBus so no event is delivered after destruction; the
     * location client created in initView is then stopped and released.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Grid adapter over the recharge tiers; it owns the list and the selected position, which
     * getSelectedPrice reads when the charge button is tapped.
     */
    public class RechargeAdapter extends BaseAdapter {
        private List<AccountBean.AttachmentBean.RechargeModelBean> rechargeList = new ArrayList<>();
        private int selectedIndex = 0; // 选中的位置，默认选择“50元”档的充值

        /**
         * Replaces the list with a copy of the given items; a null argument keeps the old list but
         * still reruns the selection search and refreshes the grid.
         */
        public void setData(List<AccountBean.AttachmentBean.RechargeModelBean> list) {
            if (list != null) {
                this.rechargeList.clear();
                this.rechargeList.addAll(list);

            }
            // The loop does not stop at the first match, so the last tier priced exactly 50
            // becomes selected; with tiers 30, 50, 100 selectedIndex becomes 1. If no tier is 50,
            // selectedIndex keeps its earlier value.
            for (int i = 0; i < rechargeList.size(); i++) {
                if (rechargeList.get(i).getRechargePrice() == 50) {
                    selectedIndex = i;
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Returns the tier at selectedIndex as a double, for example 50.0, which onClick converts
         * to hundredths.
         */
        public double getSelectedPrice() {
            return rechargeList.get(selectedIndex).getRechargePrice();
        }

        @Override
        public int getCount() {
            return rechargeList.size();
        }

        @Override
        public Object getItem(int position) {
            return rechargeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and ignores convertView, so background, texts,
            // visibility and the click listener are all set anew from the item every time.
            convertView = View.inflate(ChargeMoneyActivity.this, R.layout.item_gridview_chargemoney, null);
            RelativeLayout layoutBg = (RelativeLayout) convertView.findViewById(R.id.layout_bg);
            AccountBean.AttachmentBean.RechargeModelBean recharge = rechargeList.get(position);
            // The selected tier gets the green background and every other tier the gray one; this
            // is the only visual mark of the selection.
            if (selectedIndex == position) {
                layoutBg.setBackgroundResource(R.drawable.shape_green_corner);
            } else {
                layoutBg.setBackgroundResource(R.drawable.corner_gray_shape);
            }
            TextView tvChargMoney = (TextView) convertView.findViewById(R.id.charge_money);
            TextView tvGiveMoney = (TextView) convertView.findViewById(R.id.give_money);
            TextView xianShiIcon = (TextView) convertView.findViewById(R.id.xianshi_icon);

            tvChargMoney.setText("充￥" + recharge.getRechargePrice());
            // The bonus text and its badge appear only when extraPrice is non-zero; for extraPrice
            // 10.0 the row reads 送￥10.0, since the double is appended as is, just as a price of 50
            // shows as 充￥50.0.
            if (recharge.getExtraPrice() != 0.0) {
                tvGiveMoney.setVisibility(View.VISIBLE);
                xianShiIcon.setVisibility(View.VISIBLE);
                tvGiveMoney.setText("送￥" + recharge.getExtraPrice());
            } else {
                tvGiveMoney.setVisibility(View.GONE);
                xianShiIcon.setVisibility(View.GONE);
            }
            // 设置grid布局的点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only moves selectedIndex and redraws the grid; the price is read
                    // later when the charge button is tapped, using the position captured as final
                    // for this listener.
                    selectedIndex = position;
                    notifyDataSetChanged();
                    scrollContent.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
            return convertView;
        }
    }


    /**
     * Receives the payment outcome posted on EventBus; payResult 0 counts as success and any other
     * value as failure.
     */
    @Subscribe
    public void onChargeResult(ChargeResultEvent event) {
        if (event.payResult == 0) {
            scrollContent.smoothScrollTo(0, 0);
            //充值成功以后
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAccount();
                }
            }, 3000);
        } else {
            // On failure only the overlay that startWxPay or startAlipay left visible is hidden;
            // the balance is not reloaded.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches balance and recharge tiers with three outcomes: status 200 fills the page, another
     * status shows the server's message, and an HTTP error, null body or network failure shows a
     * fixed string. The overlay is hidden in every case.
     */
    private void loadAccount() {
        progressBar.setVisibility(View.VISIBLE);
        // 获取账户信息
        ApiClient.getInstance().getService("https://api.carshare.example/").getMyAccount(((MyApplication) getApplication()).buildRequestParams())
                .enqueue(new Callback<AccountBean>() {
                    @Override
                    public void onResponse(Call<AccountBean> call, Response<AccountBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                scrollContent.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                AccountBean.AttachmentBean.AccountModelBean accountModelBean = response.body()
                                        .getAttachment().getAccountModel();
                                // The balance is shown with exactly two decimals, so 12.5 becomes
                                // 12.50 and 3 becomes 3.00.
                                DecimalFormat df = new DecimalFormat("0.00");
                                myselfMoney.setText(df.format(accountModelBean.getBalance()));
                                List<AccountBean.AttachmentBean.RechargeModelBean> rechargeModels = response.body()
                                        .getAttachment().getRechargeModel();
                                // A null or empty tier list leaves the adapter as it was, so on
                                // the first load the charge button stays inert.
                                if (rechargeModels != null && rechargeModels.size() != 0) {
                                    rechargeModels.get(0).setChecked(true);
                                    rechargeAdapter.setData(rechargeModels);
                                }
                            } else {//resultCode错误
                                progressBar.setVisibility(View.GONE);
                                ToastUtil.makeText(ChargeMoneyActivity.this, response.body()
                                        .getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {//请求失败
                            progressBar.setVisibility(View.GONE);
                            ToastUtil.makeText(ChargeMoneyActivity.this, getResources().getString(R.string
                                    .serverError), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AccountBean> call, Throwable t) {
                        //网络请求失败
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.makeText(ChargeMoneyActivity.this, getResources().getString(R.string.badNetwork),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches the prompt text shown on the page; only the first ad's content is used. Errors stay
     * silent: a non-200 status hides the prompt, while an HTTP error or network failure leaves its
     * visibility unchanged.
     */
    private void loadAd() {
        // 获取充值广告
        ApiClient.getInstance().getService("https://api.carshare.example/").getRechargeAd(((MyApplication) getApplication()).buildRequestParams())
                .enqueue(new Callback<RechargeAdBean>() {
                    @Override
                    public void onResponse(Call<RechargeAdBean> call, Response<RechargeAdBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                List<RechargeAdBean.Attachment.Ad> adList = response.body().getAttachment()
                                        .getAdList();
                                if (adList != null && adList.size() != 0) {
                                    String content = adList.get(0).getContent();
                                    if (!TextUtils.isEmpty(content)) {
                                        tvPromptMsg.setVisibility(View.VISIBLE);
                                        tvPromptMsg.setText(content);
                                    } else {
                                        tvPromptMsg.setVisibility(View.GONE);
                                    }
                                } else {
                                    tvPromptMsg.setVisibility(View.GONE);
                                }

                            } else {//resultCode错误
                                tvPromptMsg.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RechargeAdBean> call, Throwable t) {

                    }
                });
    }

    //微信支付
    private void startWxPay(String price) {
        // price is the amount in hundredths built by onClick. After a successful order request the
        // overlay stays up, since the payment continues in WeChatPayer and its result arrives
        // through onChargeResult.
        progressBar.setVisibility(View.VISIBLE);
        //pay_type: "2"表示微信支付，"1"表示支付宝支付
        ApiClient.getInstance().getService("https://api.carshare.example/").rechargeAccountWeChat(((MyApplication) getApplication()).buildRequestParams(), price,
                "2").enqueue(new Callback<WXPreBean>() {
            @Override
            public void onResponse(Call<WXPreBean> call, Response<WXPreBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        // Stores 2 under userPayType before handing off, then passes the order
                        // data from the attachment bean to WeChatPayer.payWithH5.
                        SharedPrefsHelper.getInstance(ChargeMoneyActivity.this).putInt("userPayType", 2);
                        //发起微信支付
                        WXPreBean.AttachmentBean.BeanBean payRequest = response.body().getAttachment().getBean();
                        new WeChatPayer(ChargeMoneyActivity.this).payWithH5(payRequest);
                    } else {//resultCode错误
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.makeText(ChargeMoneyActivity.this, response.body().getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                } else {//请求失败
                    progressBar.setVisibility(View.GONE);
                    ToastUtil.makeText(ChargeMoneyActivity.this, getResources().getString(R.string
                            .serverError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<WXPreBean> call, Throwable t) {
                //网络请求失败
                progressBar.setVisibility(View.GONE);
                ToastUtil.makeText(ChargeMoneyActivity.this, getResources()
                                .getString(R.string.badNetwork),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    //支付宝支付
    private void startAlipay(String price) {
        // Same flow as startWxPay with pay type "1": the server returns a signed order string in
        // the attachment, which AlipayHelper.pay takes; errors hide the overlay and show a toast.
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.carshare.example/").rechargeAccount(((MyApplication) getApplication()).buildRequestParams(), price,
                "1")
                .enqueue(new Callback<AlipayPreBean>() {
                    @Override
                    public void onResponse(Call<AlipayPreBean> call, Response<AlipayPreBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                SharedPrefsHelper.getInstance(context).putInt("userPayType", 2);
                                String signature = response.body().getAttachment().getStr();
                                new AlipayHelper(ChargeMoneyActivity.this).pay(signature);
                            } else {//resultCode错误
                                progressBar.setVisibility(View.GONE);
                                ToastUtil.makeText(ChargeMoneyActivity.this, response.body()
                                        .getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } else {//请求失败
                            progressBar.setVisibility(View.GONE);
                            ToastUtil.makeText(ChargeMoneyActivity.this, getResources().getString(R.string
                                    .serverError), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AlipayPreBean> call, Throwable t) {
                        //网络请求失败
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.makeText(ChargeMoneyActivity.this, getResources().getString(R.string
                                        .badNetwork),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Runs once per startLocation request; a usable fix stores latitude and longitude as decimal
     * strings through MyApplication.savePosition.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 means a usable fix. Otherwise, including a null location, startLocation is
        // called again, at most three times in all.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            ((MyApplication) getApplication()).savePosition(amapLocation.getLatitude() + "", amapLocation.getLongitude() + "");

        } else if (locationRetries++ < 3) {
            locationClient.startLocation();
        }
    }


}
