/*
 * Shows the settlement screen for a finished trip and takes payment. An empty bikeId extra selects
 * the car flow and a non-empty one the bike flow; initData loads the matching summary, and the
 * confirm button calls the matching pay request. Fields set by the load (totals, balance, payable
 * amount, detail beans) are changed by coupon selection in onActivityResult and read by the pay
 * and detail actions. Payment results come back as PaySuccessEvent through EventBus. Car orders
 * then run a setup check that may open CarSetupActivity; otherwise the screen moves to
 * InviteActivity or MainActivity and finishes.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.AlipayPreBean;
import com.lorvario.kuaitu.bean.BikePayBean;
import com.lorvario.kuaitu.bean.CarPayBean;
import com.lorvario.kuaitu.bean.CheckSetupBean;
import com.lorvario.kuaitu.bean.PaySuccessEvent;
import com.lorvario.kuaitu.bean.SettlementBikeDetailBean;
import com.lorvario.kuaitu.bean.SettlementDetailBean;
import com.lorvario.kuaitu.bean.WXPreBean;
import com.lorvario.kuaitu.pay.AlipayHelper;
import com.lorvario.kuaitu.pay.PayResultDispatcher;
import com.lorvario.kuaitu.pay.WeChatPayer;
import com.lorvario.kuaitu.utils.AppConstants;
import com.lorvario.kuaitu.utils.BikeInsufficientDepositDialog;
import com.lorvario.kuaitu.utils.CarInsufficientDepositDialog;
import com.lorvario.kuaitu.utils.CarUnlockHelper;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.SetUpPriceDialog;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.TimeUtils;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.widget.TextTextView;

import java.text.DecimalFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered on EventBus from initData until onDestroy; the field values below persist across the
 * load, coupon and pay steps, so they must be set by a load before payment dialogs show meaningful
 * amounts.
 */
public class SettlementActivity extends BaseActivity {

    @BindView(R.id.settlement_haoshi)
    TextTextView ttvHaoshi;//耗时
    @BindView(R.id.order_pay_money)
    TextTextView ttvOrderPayMoney;//订单应付
    @BindView(R.id.order_yh_money)
    TextTextView ttvYhMoney;//已享受优惠
    @BindView(R.id.actual_pay_money)
    TextView tvActualPayMoney;//实际支付额
    @BindView(R.id.wallet_tv_bike_bzj)
    TextView orderTvCoupon;//选择优惠券
    /**
     * Made visible at the start of every network request and hidden in each callback branch,
     * except after a successful WeChat or Alipay pre-order, where it stays up until a payment
     * result arrives.
     */
    @BindView(R.id.progressBar_settlement)
    RelativeLayout progressBarSettlement;
    @BindView(R.id.bike_settlement_select_yhq)
    RelativeLayout orderCarCouponRl;//选择优惠券界面
    @BindView(R.id.order_pay_movepay1)
    TextView tvMovePay1;//含挪车费用
    @BindView(R.id.order_pay_movepay2)
    TextView tvMovePay2;//挪车费用说明
    @BindView(R.id.confirm_pay)
    TextView tvPay;//确认支付按钮

    /**
     * Sent with every load and pay request; also copied into the application object for the setup
     * check.
     */
    private String orderId;//订单id
    /**
     * Empty or missing selects the car flow everywhere in this class; any non-empty value selects
     * the bike flow.
     */
    private String bikeId;//单车id
    /**
     * Sent as-is to the pay APIs; stays "0" until the coupon screen returns a choice, and "-1"
     * from that screen means no coupon.
     */
    private String couponId = "0";//优惠券id
    /**
     * Captured at construction so anonymous callbacks and dialogs can use this activity as their
     * Context.
     */
    private Context context = this;
    /**
     * Base amount before a coupon: the car model's totalMoney, or the bike model's realPrice.
     */
    private double totalMoney;//汽车/单车订单金额
    /**
     * Only shown in the insufficient-balance dialogs; set by whichever load ran.
     */
    private double balance;//余额
    /**
     * Starts equal to totalMoney after a load and is recomputed, floored at zero, when a coupon is
     * chosen.
     */
    private double payMoney;//实付金额
    private double discountTotal = 0;//总优惠金额
    /**
     * Zero when no coupon is chosen; passed to the detail screens together with couponTitle.
     */
    private double couponPrice = 0;//单张优惠券金额
    /**
     * Kept from a successful car load so the detail action can open it; null until then, in which
     * case that action does nothing.
     */
    private SettlementDetailBean carSettlementDetail;
    private String couponTitle;
    /**
     * Kept from a successful bike load for the detail action; null until then.
     */
    private SettlementBikeDetailBean bikeSettlementDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bike_settlement;
    }

    @Override
    public void initData() {
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initData from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        orderId = getIntent().getStringExtra("orderId");
        ((MyApplication) getApplication()).setOrderId(orderId);
        bikeId = getIntent().getStringExtra("bikeId");
        // The branch writes userTripMethod 1 for car and 2 for bike before loading, so other
        // screens reading that preference see the current trip type.
        if (TextUtils.isEmpty(bikeId)) {
            SharedPrefsHelper.getInstance(context).putInt("userTripMethod", 1);
            loadCarSettlement();
        } else {
            SharedPrefsHelper.getInstance(context).putInt("userTripMethod", 2);
            loadBikeSettlement();
        }
    }

    @OnClick({R.id.return_bike_settlement, R.id.call_customer, R.id.bike_settlement_select_yhq,
            R.id.bike_settlement_to_detail, R.id.confirm_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_bike_settlement:
                // Routed through onBackPressed so the on-screen back button and the system back
                // key share the same confirm dialog.
                onBackPressed();
                break;
            case R.id.call_customer:
                final ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setTitle(getString(R.string.dialogTitle));
                dialog.setMessage("是否拨打客服电话" + ((MyApplication) getApplication()).getHotLine());
                dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // has to place the call.
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + ((MyApplication) getApplication()).getHotLine()));
                        startActivity(intent);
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
                break;
            case R.id.bike_settlement_select_yhq:
                // The tripMode extra mirrors the car/bike split: "1" when bikeId is empty, "2"
                // otherwise; the result returns through onActivityResult with request code 5.
                Intent intent = new Intent(context, ChooseCouponActivity.class);
                intent.putExtra("orderId", orderId);
                if (TextUtils.isEmpty(bikeId)) {
                    intent.putExtra("tripMode", "1");
                } else {
                    intent.putExtra("tripMode", "2");
                }
                startActivityForResult(intent, 5);
                break;
            case R.id.bike_settlement_to_detail:
                // With an empty bikeId and no loaded car detail, control falls to the bike check;
                // bikeSettlementDetail is then null, so nothing opens.
                if (TextUtils.isEmpty(bikeId) && carSettlementDetail != null) {
                    CarUnlockHelper.showCarDetail(this, orderId, carSettlementDetail, couponTitle, couponPrice);
                    break;
                }
                if (bikeSettlementDetail != null) {
                    CarUnlockHelper.showBikeDetail(this, orderId, bikeId, bikeSettlementDetail, couponTitle, couponPrice);
                }
                break;
            case R.id.confirm_pay:
                // orderType is written here, before the request, because onPayResult later reads
                // it to decide whether to run the car setup check; the WeChat and Alipay routes
                // start from the car dialog, so they also see "1".
                if (TextUtils.isEmpty(bikeId)) {
                    SharedPrefsHelper.getInstance(context).putString("orderType", "1");
                    payCar();
                } else {
                    SharedPrefsHelper.getInstance(context).putString("orderType", "2");
                    payBike();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request and result code 5 and a couponId extra changes the coupon;
        // any other result leaves couponId, couponPrice and the displayed amount as they were.
        if (requestCode == 5 && resultCode == 5 && data.getStringExtra("couponId") != null) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            couponId = data.getStringExtra("couponId");
            couponTitle = data.getStringExtra("webViewTitle");
            // "-1" clears the coupon and resets couponPrice to zero; any other id takes its price
            // from the couponPrice extra, shown as, for example, "5.00元" plus the title.
            if (couponId.equals("-1")) {
                couponPrice = 0;
                orderTvCoupon.setText("未选择优惠券");
            } else {
                couponPrice = Double.parseDouble(data.getStringExtra("couponPrice"));
                orderTvCoupon.setText(decimalFormat.format(couponPrice) + "元" + couponTitle);
            }
            // Example: totalMoney 12.50 with a 15.00 coupon gives -2.50, which is clamped to 0 and
            // shown as "0.00元"; with a 5.00 coupon it shows "7.50元".
            payMoney = totalMoney - couponPrice;
            if (payMoney <= 0) {
                payMoney = 0;
            }
            tvActualPayMoney.setText(decimalFormat.format(payMoney) + "元");
        }
    }

    //单车支付
    private void payBike() {
        // Pays a bike order from the account with the chosen couponId. Status 200 hands off to
        // PayResultDispatcher, status 401 offers a recharge, and any other status shows the server
        // message.
        progressBarSettlement.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.ridehub.example/").payBikeOrder(((MyApplication) getApplication()).buildRequestParams(), orderId, couponId).enqueue(new Callback<BikePayBean>() {
            @Override
            public void onResponse(Call<BikePayBean> call, Response<BikePayBean> response) {
                progressBarSettlement.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        // 4 is written and then read straight back, so the dispatcher always
                        // receives 4 for bike payments, and the preference keeps it for later
                        // readers.
                        SharedPrefsHelper.getInstance(context).putInt("userPayType", 4);
                        new PayResultDispatcher().dispatchResult(SettlementActivity.this, 3, SharedPrefsHelper.getInstance(context).getInt("userPayType"), 0);
                    } else if (response.body().getStatus() == 401) {
                        final BikeInsufficientDepositDialog dialog = new BikeInsufficientDepositDialog(context);
                        // The bike dialog offers only recharging; unlike the car dialog, it has no
                        // direct WeChat or Alipay option.
                        dialog.setYesButton(null, new BikeInsufficientDepositDialog.YesListener() {
                            @Override
                            public void onYesClick() {
                                startActivity(new Intent(SettlementActivity.this, ChargeMoneyActivity.class));
                                dialog.dismiss();
                            }
                        });
                        DecimalFormat df = new DecimalFormat("0.00");
                        // Shows the balance and payable amount from the last load or coupon
                        // choice, both formatted to two decimals.
                        dialog.setBalance(df.format(balance));
                        dialog.setPayMoney(df.format(payMoney));
                        dialog.show();
                    } else {
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BikePayBean> call, Throwable t) {
                progressBarSettlement.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
            }
        });
    }

    //汽车余额支付
    private void payCar() {
        // Pays a car order from the balance with couponId. It mirrors payBike but stores pay type
        // 3, and on status 401 it shows the server message before a dialog that offers WeChat,
        // recharge or Alipay.
        progressBarSettlement.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.ridehub.example/").payCarOrder(((MyApplication) getApplication()).buildRequestParams(), orderId, couponId).enqueue(new Callback<CarPayBean>() {
            @Override
            public void onResponse(Call<CarPayBean> call, Response<CarPayBean> response) {
                progressBarSettlement.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        SharedPrefsHelper.getInstance(context).putInt("userPayType", 3);
                        new PayResultDispatcher().dispatchResult(SettlementActivity.this, 3, SharedPrefsHelper.getInstance(context).getInt("userPayType"), 0);
                    } else if (response.body().getStatus() == 401) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        final CarInsufficientDepositDialog dialog = new CarInsufficientDepositDialog(context);
                        dialog.setWeixinListener(new CarInsufficientDepositDialog.WeixinListener() {
                            @Override
                            public void onWeixinClick() {
                                // Each dialog choice starts its own request and then closes the
                                // dialog; the WeChat and Alipay calls reuse the current couponId
                                // and orderId.
                                payWechat();
                                dialog.dismiss();
                            }
                        });
                        dialog.setChargeListener(new CarInsufficientDepositDialog.ChargeListener() {
                            @Override
                            public void onChargeClick() {
                                startActivity(new Intent(SettlementActivity.this, ChargeMoneyActivity.class));
                                dialog.dismiss();
                            }
                        });
                        dialog.setZfbListener(new CarInsufficientDepositDialog.ZfbListener() {
                            @Override
                            public void onZfbClick() {
                                payAlipay();
                                dialog.dismiss();
                            }
                        });
                        DecimalFormat df = new DecimalFormat("0.00");
                        dialog.setBalance(df.format(balance));
                        dialog.setPayMoney(df.format(payMoney));
                        dialog.show();
                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context,
                            getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CarPayBean> call, Throwable t) {
                progressBarSettlement.setVisibility(View.GONE);
                Toast.makeText(context,
                        getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //加载分钟单结算界面数据
    private void loadCarSettlement() {
        // Loads the car summary and fills duration, payable, discount and actual amounts, and sets
        // the coupon row. It also records totalMoney, balance and the shared settlementPrice that
        // the later setup dialog displays.
        progressBarSettlement.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.ridehub.example/").getOrderPaySettlement(((MyApplication) getApplication()).buildRequestParams(), orderId).enqueue(new Callback<SettlementDetailBean>() {
            @Override
            public void onResponse(Call<SettlementDetailBean> call, Response<SettlementDetailBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    progressBarSettlement.setVisibility(View.GONE);
                    if (response.body().getStatus() == 200) {
                        SettlementDetailBean.AttachmentBean attachmentBean = response.body().getAttachment();
                        carSettlementDetail = response.body();
                        //总耗时设置
                        int time = attachmentBean.getModel().getDayMinutes() + attachmentBean.getModel().getNightMinutes()
                                + attachmentBean.getModel().getTimeoutMinutes();
                        // Duration is the sum of day, night and timeout minutes, converted to
                        // seconds as a string. For example, 30 + 10 + 5 = 45 minutes gives "2700".
                        ttvHaoshi.setValueText(TimeUtils.formatMinutesDuration("" + time * 60));
                        //应付金额设置
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        // Order payable is day minutes × day price + night minutes × night price +
                        // timeout money + insurance. For example, 30×0.5 + 10×0.8 + 2 + 1 = 26,
                        // shown as "26.00元".
                        ttvOrderPayMoney.setValueText(decimalFormat.format(attachmentBean.getModel().getDayMinutes() * attachmentBean.getModel().getDayUnitPrice()
                                + attachmentBean.getModel().getNightMinutes() * attachmentBean.getModel().getNightUnitPrice()
                                + attachmentBean.getModel().getTimeoutMoney() + attachmentBean.getModel().getInsuranceMoney()) + "元");
                        //享受优惠设置
                        discountTotal = response.body().getAttachment().getModel().getTotalSubMoney();
                        // The discount shown is the server's totalSubMoney, not derived from the
                        // amounts above; discountTotal keeps the same value.
                        ttvYhMoney.setValueText(decimalFormat.format(response.body().getAttachment().getModel().getTotalSubMoney()) + "元");
                        //实付金额设置
                        balance = attachmentBean.getModel().getBalance();
                        totalMoney = attachmentBean.getModel().getTotalMoney();
                        // payMoney is reset to the full total on each load; a coupon reduces it
                        // only through onActivityResult.
                        payMoney = totalMoney;
                        tvActualPayMoney.setText(decimalFormat.format(payMoney) + "元");
                        // Static, shared value read by checkSetupStatus when it builds the setup
                        // price dialog after payment.
                        AppConstants.settlementPrice = decimalFormat.format(totalMoney);
                        //设置是否需要优惠券
                        if (response.body().getAttachment().getModel().getCouponPay() == 0) {
                            // couponPay 0 keeps the row visible but not clickable and shows the
                            // server's reason in place of a coupon; values other than 0 or 1 leave
                            // the row as the layout defines it.
                            orderCarCouponRl.setVisibility(View.VISIBLE);
                            orderCarCouponRl.setClickable(false);
                            orderTvCoupon.setText(response.body().getAttachment().getModel().getCouponForbidReason());
                        } else if (response.body().getAttachment().getModel().getCouponPay() == 1) {
                            // For couponPay 1, the car flow reads the coupon list from the
                            // attachment, and a null or empty list hides the row entirely.
                            if (response.body().getAttachment().getCoupons() == null || response.body().getAttachment().getCoupons().size() == 0) {
                                orderCarCouponRl.setVisibility(View.GONE);
                            } else {
                                orderCarCouponRl.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        progressBarSettlement.setVisibility(View.GONE);
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressBarSettlement.setVisibility(View.GONE);
                    Toast.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SettlementDetailBean> call, Throwable t) {
                progressBarSettlement.setVisibility(View.GONE);
                Log.i("TAG", String.valueOf(t.getMessage()));
                Toast.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //加载单车结算界面数据
    private void loadBikeSettlement() {
        // Loads the bike summary. It fills the same views as the car load, plus the relocation-fee
        // lines, and sums the discount from the special-offer list.
        progressBarSettlement.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.ridehub.example/").getBikePaySettlement(((MyApplication) getApplication()).buildRequestParams(), orderId, bikeId).enqueue(new Callback<SettlementBikeDetailBean>() {
            @Override
            public void onResponse(Call<SettlementBikeDetailBean> call, Response<SettlementBikeDetailBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    progressBarSettlement.setVisibility(View.GONE);
                    if (response.body().getStatus() == 200) {
                        SettlementBikeDetailBean.AttachmentBean attachmentBean = response.body().getAttachment();
                        bikeSettlementDetail = response.body();
                        //总耗时设置
                        ttvHaoshi.setValueText(TimeUtils.formatMinutesDuration("" + attachmentBean.getModel().getMinute() * 60));
                        //应付金额设置
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        // Here the actual pay view shows realPrice and the order view shows
                        // orderPrice; realPrice also becomes totalMoney, the base for coupon
                        // subtraction.
                        tvActualPayMoney.setText(decimalFormat.format(attachmentBean.getModel().getRealPrice()) + "元");
                        ttvOrderPayMoney.setValueText(decimalFormat.format(attachmentBean.getModel().getOrderPrice()) + "元");
                        //总额设置
                        balance = attachmentBean.getModel().getBalance();
                        totalMoney = attachmentBean.getModel().getRealPrice();
                        payMoney = totalMoney;
                        String violationMoney = response.body().getAttachment().getModel().getViolationmoney();
                        boolean show = false;
                        // The fee lines show only when violationmoney is non-empty and parses
                        // above zero; otherwise both lines are hidden.
                        if (!TextUtils.isEmpty(violationMoney) && Integer.parseInt(violationMoney) > 0) {
                            show = true;
                        }
                        if (show) {
                            tvMovePay1.setVisibility(View.VISIBLE);
                            tvMovePay2.setVisibility(View.VISIBLE);
                            // Integer divided by 100 as a float. For example, "250" gives 2.5,
                            // shown as "(含挪车费2.5元)".
                            float violMoney = Integer.parseInt(response.body().getAttachment().getModel().getViolationmoney()) / (float) 100;
                            tvMovePay1.setText("(含挪车费" + violMoney + "元)");
                            tvMovePay2.setText("由于您将车辆停放在地图围栏区域外，此单包含围栏外还车需支付的" + violMoney + "元挪车费用。(挪车费用不可用优惠卡支付)");
                        } else {
                            tvMovePay1.setVisibility(View.GONE);
                            tvMovePay2.setVisibility(View.GONE);
                        }
                        //享受优惠设置
                        double totalSub = 0;
                        // Discount is the sum of subMoney over the special model list. For
                        // example, entries 1.0 and 0.5 give "1.50元".
                        for (int i = 0; i < response.body().getAttachment().getModel().getSpecialModelList().size(); i++) {
                            totalSub = totalSub + response.body().getAttachment().getModel().getSpecialModelList().get(i).getSubMoney();
                        }
                        discountTotal = totalSub;
                        ttvYhMoney.setValueText(decimalFormat.format(totalSub) + "元");
                        //设置是否需要优惠券
                        int couponPay = response.body().getAttachment().getModel().getCouponPay();
                        // Same coupon-row rules as the car load, except the coupon list comes from
                        // the model rather than the attachment.
                        if (response.body().getAttachment().getModel().getCouponPay() == 0) {
                            orderCarCouponRl.setVisibility(View.VISIBLE);
                            orderCarCouponRl.setClickable(false);
                            orderTvCoupon.setText(response.body().getAttachment().getModel().getCouponForbidReason());
                        } else if (response.body().getAttachment().getModel().getCouponPay() == 1) {
                            if (response.body().getAttachment().getModel().getCoupons() == null || response.body().getAttachment().getModel().getCoupons().size() == 0) {
                                orderCarCouponRl.setVisibility(View.GONE);
                            } else {
                                orderCarCouponRl.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        progressBarSettlement.setVisibility(View.GONE);
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressBarSettlement.setVisibility(View.GONE);
                    Toast.makeText(context,
                            getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SettlementBikeDetailBean> call, Throwable t) {
                Log.i("TAG", String.valueOf(t.getMessage()));
                progressBarSettlement.setVisibility(View.GONE);
                Toast.makeText(context,
                        getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //微信支付
    private void payWechat() {
        // Requests a WeChat pre-order with couponId, orderId and "2", then passes the returned
        // bean to WeChatPayer.payWithH5. On success the progress bar stays visible; onPayResult
        // hides it for a non-zero result.
        progressBarSettlement.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.ridehub.example/").payOrderByWeChat(((MyApplication) getApplication()).buildRequestParams(), couponId, orderId, "2").enqueue(new Callback<WXPreBean>() {
            @Override
            public void onResponse(Call<WXPreBean> call, Response<WXPreBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        // Pay type 3 is stored before the payer starts, so it is already in
                        // preferences when the result event comes back.
                        SharedPrefsHelper.getInstance(context).putInt("userPayType", 3);
                        WXPreBean.AttachmentBean.BeanBean bean = response.body().getAttachment().getBean();
                        WeChatPayer weChatPayer = new WeChatPayer(context);
                        weChatPayer.payWithH5(bean);
                    } else {
                        progressBarSettlement.setVisibility(View.GONE);
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    progressBarSettlement.setVisibility(View.GONE);
                    Toast.makeText(context,
                            getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<WXPreBean> call, Throwable t) {
                progressBarSettlement.setVisibility(View.GONE);
                Toast.makeText(context,
                        getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //支付宝支付
    private void payAlipay() {
        // Requests an Alipay order string with couponId, orderId and "1", then passes it to
        // AlipayHelper.pay. The progress bar stays up on success, as in payWechat.
        progressBarSettlement.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.ridehub.example/").payOrderByAlipay(((MyApplication) getApplication()).buildRequestParams(), couponId, orderId, "1").enqueue(new Callback<AlipayPreBean>() {
            @Override
            public void onResponse(Call<AlipayPreBean> call, Response<AlipayPreBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        SharedPrefsHelper.getInstance(context).putInt("userPayType", 3);
                        String alipayStr = response.body().getAttachment().getStr();
                        AlipayHelper alipayHelper = new AlipayHelper(SettlementActivity.this);
                        alipayHelper.pay(alipayStr);
                    } else {
                        progressBarSettlement.setVisibility(View.GONE);
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    progressBarSettlement.setVisibility(View.GONE);
                    Toast.makeText(context,
                            getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AlipayPreBean> call, Throwable t) {
                progressBarSettlement.setVisibility(View.GONE);
                Toast.makeText(context,
                        getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The super call is never made, so back never closes this screen directly. "继续支付" only
        // closes the dialog; "暂不支付" stores unpay = 1 and opens MainActivity.
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(getString(R.string.dialogTitle));
        dialog.setMessage("您确认暂不支付？");
        dialog.setConfirmButton("继续支付", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.setCancelButton("暂不支付", new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel() {
                SharedPrefsHelper.getInstance(context).putInt("unpay", 1);
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //获取支付结果并分发
    @Subscribe
    public void onPayResult(PaySuccessEvent successEvent) {
        // isPaySuccess 0 continues to the next step: "1" (car) runs the setup check, and anything
        // else goes straight to navigateAfterPay. Any other value only hides the progress bar so
        // the screen is usable again.
        if ((successEvent.isPaySuccess == 0)) {
            // orderType comes from preferences, written by the confirm button, not from the event.
            String orderType = SharedPrefsHelper.getInstance(context).getString("orderType");
            if ("1".equals(orderType)) {
                checkSetupStatus();
            } else {
                navigateAfterPay();
            }
        } else {
            progressBarSettlement.setVisibility(View.GONE);
        }
    }

    /**
     * Both branches finish this activity. isShareInvite 1 opens InviteActivity with shareType 1;
     * any other stored value opens MainActivity.
     */
    private void navigateAfterPay() {
        if (SharedPrefsHelper.getInstance(context).getInt("isShareInvite") == 1) {
            Intent intent = new Intent(context, InviteActivity.class);
            intent.putExtra("shareType", 1);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * After a car payment, asks the server about the order id held by the application object.
     * Status "200" offers the setup dialog, "400" moves on, and other statuses show the message
     * and stay here.
     */
    private void checkSetupStatus() {
        ApiClient.getInstance().getService("https://api.ridehub.example/").checkPrepareCondition(
                ((MyApplication) getApplication()).buildRequestParams(), ((MyApplication) getApplication()).getOrderId()).enqueue(new Callback<CheckSetupBean>() {
            @Override
            public void onResponse(Call<CheckSetupBean> call, Response<CheckSetupBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Unlike the other responses, this status is compared as a string.
                    switch (response.body().getStatus()) {
                        case "200":
                            // Skips the dialog when the activity is already finishing, since
                            // showing a dialog on a finishing window can fail.
                            if (!isFinishing()) {
                                final SetUpPriceDialog dialog = new SetUpPriceDialog(context);
                                // Shows the price cached by loadCarSettlement in
                                // AppConstants.settlementPrice.
                                dialog.setPrice(AppConstants.settlementPrice);
                                dialog.setConfirmListener("", new SetUpPriceDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent(context, CarSetupActivity.class);
                                        // Remaining time is limitTime minus the current epoch
                                        // milliseconds. For example, 1,000,120,000 − 1,000,000,000
                                        // = 120,000; a limit already past gives 0 rather than a
                                        // negative value.
                                        long limit = response.body().getAttachment().getLimitTime() - (new Date()).getTime();
                                        intent.putExtra("remainingTime", limit < 0 ? 0 : limit);
                                        intent.putExtra("picId", response.body().getAttachment().getPicId());
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                                // Cancel and close both take the same route as a "400" status, so
                                // dismissing the offer still leaves the screen.
                                dialog.setCancelListener("", new SetUpPriceDialog.CancelListener() {
                                    @Override
                                    public void onCancel() {
                                        navigateAfterPay();
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setCloseListener(new SetUpPriceDialog.CloseListener() {
                                    @Override
                                    public void onClose() {
                                        navigateAfterPay();
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                            break;
                        case "400":
                            navigateAfterPay();
                            break;
                        default:
                            // Other statuses keep the user on this screen with only the server
                            // message; no navigation happens.
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } else {
                    ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CheckSetupBean> call, Throwable t) {
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded like the register call in initData, so destroying an activity whose initData
        // never ran does not fail.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
