/*
 * Shows the detail screen for one car order. initData reads the order id from the launching intent
 * and calls loadOrderDetail, which sends one asynchronous request; a reply with status 200 fills
 * the bound views with prices, times, locations, discounts and payment info. Fee and discount rows
 * appear only when their amount formats to something other than "0.00", so the layout changes from
 * order to order. Two int counters are shared between the response callback and onClick: their
 * parity decides whether a click expands or collapses the duration and discount details, and the
 * callback resets or locks the duration counter according to the order status.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.CarOrderDetailBean;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.TimeUtils;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarOrderDetailActivity extends BaseActivity {

    /**
     * The activity itself, used as the Context for resources, the confirm dialog and toasts, so it
     * lives exactly as long as this screen.
     */
    private Context context = CarOrderDetailActivity.this;
    /**
     * Click counter for the discount breakdown: an even value means the next click expands it, an
     * odd value means it collapses. It starts at 0, so the first click opens the breakdown.
     */
    private int yhExpandCount = 0;
    /**
     * Parity counter for the duration details, read by the same toggle logic as yhExpandCount;
     * loadOrderDetail resets it to 0 or sets it to -1 according to the order status.
     */
    private int haoshiExpandCount = 0;
    @BindView(R.id.detail_order_toolbar_car)
    RelativeLayout detailOrderToolbarCar;
    @BindView(R.id.detail_order_car_iv_yhmoney)
    ImageView detailOrderCarIvYhmoney;
    @BindView(R.id.detail_order_car_rl_haoshi)
    AutoLinearLayout detailOrderCarRlHaoshi;
    @BindView(R.id.detail_order_car_rl)
    AutoRelativeLayout detailOrderCarRl;
    @BindView(R.id.detail_order_car_tv_haoshi)
    TextView detailOrderCarTvHaoshi;
    @BindView(R.id.detail_order_car_iv_haoshi)
    ImageView detailOrderCarIvHaoshi;
    @BindView(R.id.detail_order_car_startTime)
    TextView detailOrderCarStartTime;
    @BindView(R.id.detail_order_car_endTime)
    TextView detailOrderCarEndTime;
    @BindView(R.id.detail_order_car_startLocation)
    TextView detailOrderCarStartLocation;
    @BindView(R.id.detail_order_car_endLocation)
    TextView detailOrderCarEndLocation;
    @BindView(R.id.detail_order_car_rjDj)
    TextView detailOrderCarRjDj;
    @BindView(R.id.detail_order_car_rjmoney)
    TextView detailOrderCarRjmoney;
    @BindView(R.id.detail_order_car_wjDj)
    TextView detailOrderCarWjDj;
    @BindView(R.id.detail_order_car_wjmoney)
    TextView detailOrderCarWjmoney;
    @BindView(R.id.detail_order_car_csDj)
    TextView detailOrderCarCsDj;
    @BindView(R.id.detail_order_car_csmoney)
    TextView detailOrderCarCsmoney;
    @BindView(R.id.detail_order_car_rsbz)
    TextView detailOrderCarRsbz;
    @BindView(R.id.detail_order_car_rsbzmoney)
    TextView detailOrderCarRsbzmoney;
    @BindView(R.id.detail_order_car_bjmp)
    TextView detailOrderCarBjmp;
    @BindView(R.id.detailorder_car_bjmpmoney)
    TextView detailorderCarBjmpmoney;
    @BindView(R.id.detail_order_car_rzyh)
    TextView detailOrderCarRzyh;
    @BindView(R.id.detail_order_car_rzyhmoney)
    TextView detailOrderCarRzyhmoney;
    @BindView(R.id.detail_order_car_swyh)
    TextView detailOrderCarSwyh;
    @BindView(R.id.detail_order_car_swmoney)
    TextView detailOrderCarSwmoney;
    @BindView(R.id.detail_order_car_zmth)
    TextView detailOrderCarZmth;
    @BindView(R.id.detail_order_car_zmthmoney)
    TextView detailOrderCarZmthmoney;
    @BindView(R.id.detail_order_car_zzth)
    TextView detailOrderCarZzth;
    @BindView(R.id.detail_order_car_zzthmoney)
    TextView detailOrderCarZzthmoney;
    @BindView(R.id.detail_order_car_ll_yh)
    AutoLinearLayout detailOrderCarLlYh;
    @BindView(R.id.detail_order_car_yhmoney)
    TextView detailOrderCarYhmoney;
    @BindView(R.id.detail_order_car_tv_coupon)
    TextView detailOrderCarTvCoupon;
    @BindView(R.id.detail_order_car_rlYh)
    AutoRelativeLayout detailOrderCarRlYh;
    @BindView(R.id.detail_order_car_money)
    TextView detailOrderCarMoney;
    @BindView(R.id.detail_order_car_moneya)
    TextView detailOrderCarMoneya;
    @BindView(R.id.detail_order_car_time0)
    TextView detailOrderCarTime0;
    @BindView(R.id.detail_order_car_tv_money)
    TextView detailOrderCarTvMoney;
    @BindView(R.id.detail_order_car_id)
    TextView detailOrderCarId;
    @BindView(R.id.detail_order_car_num)
    TextView detailOrderCarNum;
    @BindView(R.id.detail_order_car_brand)
    TextView detailOrderCarBrand;
    @BindView(R.id.detail_order_car_orderTime)
    TextView detailOrderCarOrderTime;
    @BindView(R.id.detail_order_car)
    TextView detailOrderCar;
    @BindView(R.id.detail_order_car_coupon)
    TextView detailOrderCarCoupon;
    @BindView(R.id.detail_order_car_coupon_rl)
    AutoRelativeLayout detailOrderCarCouponRl;
    @BindView(R.id.detail_order_car_zffs)
    TextView detailOrderCarZffs;
    @BindView(R.id.detail_order_car_c)
    TextView detailOrderCarC;
    @BindView(R.id.detail_order_car_tan)
    TextView detailOrderCarTan;
    @BindView(R.id.detail_order_car_sv)
    ScrollView detailOrderCarSv;
    @BindView(R.id.detail_order_car_return)
    ImageView detailOrderCarReturn;
    @BindView(R.id.detail_order_car_phone)
    ImageView detailOrderCarPhone;
    @BindView(R.id.detail_progressBar_car_settlement)
    RelativeLayout detailProgressBarCarSettlement;
    @BindView(R.id.detail_order_car_rj_rl)
    AutoRelativeLayout detailOrderCarRjRl;
    @BindView(R.id.detail_order_car_wj_rl)
    AutoRelativeLayout detailOrderCarWjRl;
    @BindView(R.id.detail_order_car_cs_rl)
    AutoRelativeLayout detailOrderCarCsRl;
    @BindView(R.id.detail_order_car_rsbz_rl)
    AutoRelativeLayout detailOrderCarRsbzRl;
    @BindView(R.id.detail_order_car_bjmp_rl)
    AutoRelativeLayout detailOrderCarBjmpRl;
    @BindView(R.id.detail_order_car_rj_line)
    View detailOrderCarRjLine;
    @BindView(R.id.detail_order_car_wj_line)
    View detailOrderCarWjLine;
    @BindView(R.id.detail_order_car_cs_line)
    View detailOrderCarCsLine;
    @BindView(R.id.detail_order_car_Yh_line)
    View detailOrderCarYhLine;
    @BindView(R.id.detail_order_car_Yh_block)
    View detailOrderCarYhBlock;

    /**
     * Set in initData from the "orderId" intent extra and sent with the detail request; if the
     * extra is absent it stays null and null is what the request receives.
     */
    private String orderId;
    @Override
    public int getLayoutId() {
        // The layout whose ids every @BindView field below refers to.
        return R.layout.activity_car_order_detail;
    }

    @Override
    public void initData() {
        StatusBarUtil.setColor(CarOrderDetailActivity.this, context.getResources().getColor(R.color.colorPrimaryWhite), 0, true);

        Intent intent = getIntent();
        // Must be read before loadOrderDetail runs, because that method reads this field when it
        // builds the call.
        orderId = intent.getStringExtra("orderId");


        loadOrderDetail();
    }

    /**
     * 获取订单详情
     */
    private void loadOrderDetail() {
        // The spinner is hidden once the request completes, whether it fails or returns any
        // response.
        detailProgressBarCarSettlement.setVisibility(View.VISIBLE);
        // Builds the request from the application's shared request parameters, the order id and a
        // fixed "1", then enqueues it. On Android, Retrofit delivers onResponse and onFailure on
        // the main thread, which is why both callbacks can touch views directly.
        ApiClient.getInstance().getService("https://api.rental.example/").getCarOrderDetail(((MyApplication) getApplication()).buildRequestParams(), orderId, "1").enqueue(new Callback<CarOrderDetailBean>() {

            @Override
            public void onResponse(Call<CarOrderDetailBean> call, Response<CarOrderDetailBean> response) {
                detailProgressBarCarSettlement.setVisibility(View.GONE);
                // An unsuccessful HTTP code or an empty body ends here without any message, after
                // the spinner has already been hidden.
                if (!response.isSuccessful()) return;
                if (response.body() == null) return;
                // Only a body status of 200 fills the screen; any other status shows the server's
                // message as a toast and leaves the views untouched.
                if (response.body().getStatus() == 200) {

                    CarOrderDetailBean carOrderDetailBean = response.body();
                    // The "0.00" pattern gives every amount exactly two decimals, so 12.5 becomes
                    // "12.50" and 3 becomes "3.00". The zero checks below compare against this
                    // formatted text, not against the raw number.
                    DecimalFormat df = new DecimalFormat("0.00");

                    detailOrderCarTvMoney.setText(df.format(carOrderDetailBean.getAttachment().getOrderFavourableModel().getRealPrice()) + "元");
                    detailOrderCarId.setText(carOrderDetailBean.getAttachment().getOrderFavourableModel().getOrderNum());
                    detailOrderCarNum.setText(carOrderDetailBean.getAttachment().getOrderFavourableModel().getCarModel().getLicenseTag());
                    detailOrderCarBrand.setText(carOrderDetailBean.getAttachment().getOrderFavourableModel().getCarModel().getBrand() + carOrderDetailBean.getAttachment().getOrderFavourableModel().getCarModel().getModel());
                    // Order status 17 or 103 shows the fixed text "15分钟" instead of a duration
                    // computed from the billing timestamps.
                    if (response.body().getAttachment().getOrderFavourableModel().getStatus() == 17 || response.body().getAttachment().getOrderFavourableModel().getStatus() == 103) {
                        detailOrderCarTvHaoshi.setText("15分钟");
                    } else {
                        // The billing span in milliseconds is divided by 1000 and handed over as a
                        // decimal string of whole seconds. For example, a start of 1000000 and an
                        // end of 1125000 give "125"; integer division drops any leftover
                        // milliseconds.
                        String duration = TimeUtils.formatCeilMinutesDuration((carOrderDetailBean.getAttachment().getOrderFavourableModel().getEndBillingTime() - carOrderDetailBean.getAttachment().getOrderFavourableModel().getStartBillingTime()) / 1000L + "");
                        detailOrderCarTvHaoshi.setText(duration);
                    }
                    // The order, start and end timestamps are each turned into a string and
                    // formatted with the same full date-time pattern.
                    detailOrderCarOrderTime.setText(TimeUtils.formatTimestamp(carOrderDetailBean.getAttachment().getOrderFavourableModel().getOrderTime() + "", "yyyy-MM-dd HH:mm:ss"));
                    detailOrderCarStartTime.setText(TimeUtils.formatTimestamp(carOrderDetailBean.getAttachment().getOrderFavourableModel().getStartBillingTime() + "", "yyyy-MM-dd HH:mm:ss"));
                    detailOrderCarEndTime.setText(TimeUtils.formatTimestamp(carOrderDetailBean.getAttachment().getOrderFavourableModel().getEndBillingTime() + "", "yyyy-MM-dd HH:mm:ss"));

                    detailOrderCarStartLocation.setText(carOrderDetailBean.getAttachment().getOrderFavourableModel().getOnLocationName());
                    detailOrderCarEndLocation.setText(carOrderDetailBean.getAttachment().getOrderFavourableModel().getDownLocationName());
                    // This view gets getOrderPrice, while detailOrderCarTvMoney above gets
                    // getRealPrice; the two are separate fields of the model.
                    detailOrderCarMoney.setText(df.format(carOrderDetailBean.getAttachment().getOrderFavourableModel().getOrderPrice()) + "元");

                    //日间费用
                    String dayMoney = df.format(carOrderDetailBean.getAttachment().getOrderFavourableModel().getDayMoney());
                    // The test is on the formatted text, so any amount that rounds to "0.00", such
                    // as 0.004, hides both the row and its divider line.
                    if (dayMoney.equals("0.00")) {
                        detailOrderCarRjRl.setVisibility(View.GONE);
                        detailOrderCarRjLine.setVisibility(View.GONE);
                    } else {
                        detailOrderCarRjRl.setVisibility(View.VISIBLE);
                        detailOrderCarRjLine.setVisibility(View.VISIBLE);
                        // The per-minute rate is the valuation rule's weekday price divided by
                        // 100, so 50 becomes "0.50元/分钟". The row total comes from getDayMoney, not
                        // from this rate.
                        detailOrderCarRjDj.setText("日间费用：" + df.format(carOrderDetailBean.getAttachment().getOrderFavourableModel().getCarModel().getValuationRuleModel().getWeekDayPrice() / 100.00) + "元/分钟");
                        detailOrderCarRjmoney.setText(dayMoney + "元");
                    }

                    //晚间费用
                    String nightMoney = df.format(carOrderDetailBean.getAttachment().getOrderFavourableModel().getNightMoney());
                    if (nightMoney.equals("0.00")) {
                        detailOrderCarWjRl.setVisibility(View.GONE);
                        detailOrderCarWjLine.setVisibility(View.GONE);
                    } else {
                        detailOrderCarWjRl.setVisibility(View.VISIBLE);
                        detailOrderCarWjLine.setVisibility(View.VISIBLE);
                        // The night rate is derived the same way from getWeekNightPrice, so 80
                        // becomes "0.80元/分钟".
                        detailOrderCarWjDj.setText("晚间费用：" + df.format(carOrderDetailBean.getAttachment().getOrderFavourableModel().getCarModel().getValuationRuleModel().getWeekNightPrice() / 100.00) + "元/分钟");
                        detailOrderCarWjmoney.setText(nightMoney + "元");
                    }

                    //超时费用
                    String timeoutMoney = df.format(carOrderDetailBean.getAttachment().getOrderFavourableModel().getTimeoutMoney());
                    if (timeoutMoney.equals("0.00")) {
                        detailOrderCarCsRl.setVisibility(View.GONE);
                        detailOrderCarCsLine.setVisibility(View.GONE);
                    } else {
                        detailOrderCarCsRl.setVisibility(View.VISIBLE);
                        detailOrderCarCsLine.setVisibility(View.VISIBLE);
                        // The timeout rate divides the order's own getOverTimeMin by 100, unlike
                        // the day and night rates, which come from the car's valuation rule.
                        detailOrderCarCsDj.setText("超时费用：" + df.format(carOrderDetailBean.getAttachment().getOrderFavourableModel().getOverTimeMin() / 100.00) + "元/分钟");
                        detailOrderCarCsmoney.setText(timeoutMoney + "元");
                    }

                    //增值服务
                    if (carOrderDetailBean.getAttachment().getOrderFavourableModel().getOrderPrice() == 0.00) {
                        detailOrderCarBjmpRl.setVisibility(View.GONE);
                        detailOrderCarRsbzRl.setVisibility(View.GONE);
                    } else {
                        // A value of 1 shows both value-added rows with their amounts, and 0 shows
                        // only the abatement row. Any other value leaves both rows in whatever
                        // visibility they already had.
                        if (carOrderDetailBean.getAttachment().getOrderFavourableModel().getIsCompanyByRisk() == 1) {
                            detailOrderCarBjmpRl.setVisibility(View.VISIBLE);
                            detailOrderCarRsbzRl.setVisibility(View.VISIBLE);
                            detailOrderCarRsbzmoney.setText(df.format(carOrderDetailBean.getAttachment().getOrderFavourableModel().getCompanyByRisk()) + "元");
                            detailorderCarBjmpmoney.setText(df.format(carOrderDetailBean.getAttachment().getOrderFavourableModel().getAbatement()) + "元");
                        } else if (carOrderDetailBean.getAttachment().getOrderFavourableModel().getIsCompanyByRisk() == 0) {
                            detailOrderCarBjmpRl.setVisibility(View.VISIBLE);
                            detailOrderCarRsbzRl.setVisibility(View.GONE);
                            detailorderCarBjmpmoney.setText(df.format(carOrderDetailBean.getAttachment().getOrderFavourableModel().getAbatement()) + "元");
                        }
                    }

                    //优惠
                    String youhuimoney = df.format(carOrderDetailBean.getAttachment().getOrderFavourableModel()
                            .getDaySpecialSub() +
                            carOrderDetailBean.getAttachment().getOrderFavourableModel().getBusinessWeekSpecialSub() +
                            carOrderDetailBean.getAttachment().getOrderFavourableModel().getWeekendSpecialSub() +
                            carOrderDetailBean.getAttachment().getOrderFavourableModel().getFullWeekSpecialSub());
                    // Only the header row, its line and its block are switched here. The breakdown
                    // layout detailOrderCarLlYh is shown or hidden solely by clicks in onClick.
                    if (youhuimoney.equals("0.00")) {
                        detailOrderCarRlYh.setVisibility(View.GONE);
                        detailOrderCarYhLine.setVisibility(View.GONE);
                        detailOrderCarYhBlock.setVisibility(View.GONE);
                    } else {
                        detailOrderCarRlYh.setVisibility(View.VISIBLE);
                        detailOrderCarYhLine.setVisibility(View.VISIBLE);
                        detailOrderCarYhBlock.setVisibility(View.VISIBLE);
                        // Every discount amount gets a leading minus sign, including parts that
                        // are zero, which then show as "-0.00元".
                        detailOrderCarYhmoney.setText("-" + youhuimoney + "元");
                        detailOrderCarRzyhmoney.setText("-" + df.format(carOrderDetailBean.getAttachment().getOrderFavourableModel().getDaySpecialSub()) + "元");
                        detailOrderCarSwmoney.setText("-" + df.format(carOrderDetailBean.getAttachment().getOrderFavourableModel().getBusinessWeekSpecialSub()) + "元");
                        detailOrderCarZmthmoney.setText("-" + df.format(carOrderDetailBean.getAttachment().getOrderFavourableModel().getWeekendSpecialSub()) + "元");
                        detailOrderCarZzthmoney.setText("-" + df.format(carOrderDetailBean.getAttachment().getOrderFavourableModel().getFullWeekSpecialSub()) + "元");
                    }

                    // The coupon denomination is always written, with a minus sign, whether or not
                    // the discount rows are visible.
                    detailOrderCarTvCoupon.setText("-" + df.format(carOrderDetailBean.getAttachment().getOrderFavourableModel().getCouponUserModel().getDenomination()) + "元");

                    // Pay type codes 1 to 4 each map to a fixed label; any other code leaves the
                    // view's existing text in place.
                    if (carOrderDetailBean.getAttachment().getOrderFavourableModel().getPayType() == 1) {
                        detailOrderCarZffs.setText("支付宝");
                    } else if (carOrderDetailBean.getAttachment().getOrderFavourableModel().getPayType() == 2) {
                        detailOrderCarZffs.setText("微信支付");
                    } else if (carOrderDetailBean.getAttachment().getOrderFavourableModel().getPayType() == 3) {
                        detailOrderCarZffs.setText("个人账户支付");
                    } else if (carOrderDetailBean.getAttachment().getOrderFavourableModel().getPayType() == 4) {
                        detailOrderCarZffs.setText("企业账户支付");
                    }

                    // Concatenating with "" turns the numeric emission value into text as-is,
                    // without the two-decimal formatting used for money.
                    detailOrderCarTan.setText(carOrderDetailBean.getAttachment().getOrderFavourableModel().getCarbonEmission() + "");

                    // Any status other than 102 or 103 shows the arrow, makes the duration row
                    // clickable and resets the counter to 0, so the next click expands the
                    // details.
                    if ((carOrderDetailBean.getAttachment().getOrderFavourableModel().getStatus() != 102) && (carOrderDetailBean.getAttachment().getOrderFavourableModel().getStatus() != 103)) {
                        detailOrderCarIvHaoshi.setVisibility(View.VISIBLE);
                        detailOrderCarRlHaoshi.setClickable(true);
                        haoshiExpandCount = 0;
                    } else {
                        detailOrderCarIvHaoshi.setVisibility(View.GONE);
                        detailOrderCarRlHaoshi.setClickable(false);
                        // -1 matches neither toggle branch, so the duration details cannot be expanded
                        haoshiExpandCount = -1;
                    }
                } else {
                    // The body is known to be non-null here because of the check above, so its
                    // message can be read directly.
                    ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CarOrderDetailBean> call, Throwable t) {
                // A network or parsing failure only hides the spinner. The views keep their layout
                // defaults, no message is shown and nothing is retried.
                detailProgressBarCarSettlement.setVisibility(View.GONE);
            }
        });
    }

    /**
     * One handler serves five views; the detail_order_car_rl row and the duration arrow share the
     * same toggle and counter.
     */
    @OnClick({R.id.detail_order_car_return, R.id.detail_order_car_phone, R.id.detail_order_car_iv_haoshi, R.id.detail_order_car_rlYh, R.id.detail_order_car_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_order_car_return:
                finish();
                break;
            case R.id.detail_order_car_phone:
                // The dialog is final so the anonymous confirm and cancel listeners can dismiss
                // it.
                final ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setTitle(getString(R.string.dialogTitle));
                // The hotline number is read from the application object both for this message and
                // again for the dial URI, so both use whatever value it holds when the dialog is
                // built and when it is confirmed.
                dialog.setMessage("是否拨打客服电话" + ((MyApplication) getApplication()).getHotLine());
                dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        // ACTION_DIAL opens the dialer with the number already filled in and
                        // leaves placing the call to the user.
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + ((MyApplication) getApplication()).getHotLine()));
                        startActivity(intent);
                        // The dialog is dismissed only after the dialer activity has been started.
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
            case R.id.detail_order_car_rl:
            case R.id.detail_order_car_iv_haoshi:
                // An even count expands the duration details and points the arrow up; an odd count
                // collapses them and points it down. Each handled click adds one. A negative count
                // fails both tests, so clicks change nothing.
                if (haoshiExpandCount % 2 == 0) {
                    detailOrderCarRlHaoshi.setVisibility(View.VISIBLE);
                    detailOrderCarIvHaoshi.setImageResource(R.drawable.icon_details_up);
                    haoshiExpandCount++;
                } else if (haoshiExpandCount % 2 == 1) {
                    detailOrderCarRlHaoshi.setVisibility(View.GONE);
                    detailOrderCarIvHaoshi.setImageResource(R.drawable.icon_details_down);
                    haoshiExpandCount++;
                }
                break;
            case R.id.detail_order_car_rlYh:
                // The discount breakdown toggles the same way, but loadOrderDetail never resets
                // this counter, so the breakdown keeps whatever state the last click left it in.
                if (yhExpandCount % 2 == 0) {
                    detailOrderCarLlYh.setVisibility(View.VISIBLE);
                    detailOrderCarIvYhmoney.setImageResource(R.drawable.icon_details_up);
                    yhExpandCount++;
                } else if (yhExpandCount % 2 == 1) {
                    detailOrderCarLlYh.setVisibility(View.GONE);
                    detailOrderCarIvYhmoney.setImageResource(R.drawable.icon_details_down);
                    yhExpandCount++;
                }
                break;
            default:
                break;
        }
    }
}
