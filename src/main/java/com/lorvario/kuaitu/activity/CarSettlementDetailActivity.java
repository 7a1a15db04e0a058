/*
 * Shows the fee breakdown of a finished car trip from a SettlementDetailBean carried in the
 * launching Intent, and lets the user open the pricing rules, go back, or choose a coupon.
 * initData reads the order id, coupon amount and coupon name from the Intent, sets the coupon
 * label, then calls bindSettlementDetail. bindSettlementDetail fills the order facts, the fee
 * rows, the discount list and the amount to pay. The coupon amount is stored in a field before
 * binding because bindSettlementDetail adds it to the discount total and subtracts it from the
 * payable total. The model's couponPay flag then decides whether the coupon row is shown, hidden
 * or locked.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.adapter.YouhuiLvAdapter;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.SettlementDetailBean;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.TimeUtils;
import com.lorvario.kuaitu.utils.AppConstants;
import com.lorvario.kuaitu.utils.IntentKeys;
import com.lorvario.kuaitu.widget.MyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用车结算详情
 */
public class CarSettlementDetailActivity extends BaseActivity {
    /**
     * Views bound by ButterKnife from the layout ids; initData and bindSettlementDetail write to
     * them, so they must be bound before either runs.
     */
    @BindView(R.id.progressBar_car_settlement)
    RelativeLayout progressBarCarSettlement;
    @BindView(R.id.order_car_return)
    ImageView orderCarReturn;
    @BindView(R.id.order_car_rule)
    TextView orderCarRule;
    @BindView(R.id.order_car_id)
    TextView orderCarId;
    @BindView(R.id.order_car_brand)
    TextView orderCarBrand;
    @BindView(R.id.order_car_paizhao)
    TextView orderCarPaizhao;
    @BindView(R.id.order_car_ll_haoshi)
    LinearLayout orderCarLlHaoshi;
    @BindView(R.id.order_car_rl_haoshi)
    RelativeLayout orderCarRlHaoshi;
    @BindView(R.id.order_car_tv_haoshi)
    TextView orderCarTvHaoshi;
    @BindView(R.id.order_car_orderTime)
    TextView orderCarOrderTime;
    @BindView(R.id.order_car_startTime)
    TextView orderCarStartTime;
    @BindView(R.id.order_car_endTime)
    TextView orderCarEndTime;
    @BindView(R.id.order_car_startLocation)
    TextView orderCarStartLocation;
    @BindView(R.id.order_car_endLocation)
    TextView orderCarEndLocation;
    @BindView(R.id.order_car_money)
    TextView orderCarMoney;
    @BindView(R.id.car_settlement_orderpay)
    TextView tvBottomOrderPay;
    @BindView(R.id.car_settlement_yhpay)
    TextView tvBottomYhPay;
    @BindView(R.id.order_car_rjDj)
    TextView orderCarRjDj;
    @BindView(R.id.order_car_rjmoney)
    TextView orderCarRjmoney;
    @BindView(R.id.order_car_rj_line)
    View orderCarRjLine;
    @BindView(R.id.order_car_rj_rl)
    RelativeLayout orderCarRjRl;
    @BindView(R.id.order_car_wjDj)
    TextView orderCarWjDj;
    @BindView(R.id.order_car_wjmoney)
    TextView orderCarWjmoney;
    @BindView(R.id.order_car_wj_line)
    View orderCarWjLine;
    @BindView(R.id.order_car_wj_rl)
    RelativeLayout orderCarWjRl;
    @BindView(R.id.order_car_csDj)
    TextView orderCarCsDj;
    @BindView(R.id.order_car_csmoney)
    TextView orderCarCsmoney;
    @BindView(R.id.order_car_cs_line)
    View orderCarCsLine;
    @BindView(R.id.order_car_cs_rl)
    RelativeLayout orderCarCsRl;
    @BindView(R.id.order_car_bjmpmoney)
    TextView orderCarBjmpmoney;
    @BindView(R.id.order_car_rsbzmoney)
    TextView orderCarRsbzmoney;
    @BindView(R.id.order_car_rsbz)
    TextView orderCarRsbz;
    @BindView(R.id.order_car_rsbz_rl)
    RelativeLayout orderCarRsbzRl;
    @BindView(R.id.order_car_yh_lv)
    MyListView orderCarYhLv;
    @BindView(R.id.order_car_yh_block)
    View orderCarYhBlock;
    @BindView(R.id.order_car_yh_line)
    View orderCarYhLine;
    @BindView(R.id.order_car_yh_rl)
    RelativeLayout orderCarYhRl;
    @BindView(R.id.order_car_yhmoney)
    TextView orderCarYhmoney;
    @BindView(R.id.order_car_tv_coupon)
    TextView orderCarTvCoupon;
    @BindView(R.id.order_car_coupon)
    TextView orderCarCoupon;
    @BindView(R.id.order_car_coupon_block)
    View orderCarCouponBlock;
    @BindView(R.id.order_car_coupon_rl)
    RelativeLayout orderCarCouponRl;
    @BindView(R.id.order_car_payMoney)
    TextView orderCarPayMoney;
    @BindView(R.id.order_car_time0)
    TextView orderCarTime0;
    @BindView(R.id.order_car_bjmp)
    TextView orderCarBjmp;
    @BindView(R.id.order_toolbar_car)
    RelativeLayout orderToolbarCar;
    @BindView(R.id.textView1_settlement)
    TextView textView1Settlement;
    @BindView(R.id.order_car_sv)
    ScrollView orderCarSv;
    private Context context = this;


    /**
     * Supplies the layout resource whose ids the bound views below refer to.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_car_settlement_detail;
    }

    @Override
    public void initStatusBar() {
        // Colours the status bar with the white primary colour from resources.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);
    }

    private String orderId = "";
    private String selectedCouponId = "0";
    private double couponMoney=0;//传入的优惠券金额
    private String couponName;
    private List<Map<String, Object>> discountItems = new ArrayList<>();
    /**
     * Sent unchanged as the "tripMode" extra when the coupon chooser is opened.
     */
    private String tripMode = "1";
    private int couponCount = 0;//优惠卷张数:0表示无可用优惠卷；大于0表示可用优惠卷张数

    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        // Kept so the coupon chooser can be told which order it is choosing for.
        orderId = intent.getStringExtra("orderId");
        // Defaults to 0 when the extra is absent, which selects the no-coupon label below.
        couponMoney = intent.getDoubleExtra(IntentKeys.COUPON_MONEY,0);
        couponName = intent.getStringExtra(IntentKeys.COUPON_NAME);
        // Example: couponMoney 5 with name N shows "5.0元N". Double concatenation keeps Java's
        // default formatting, not two decimals.
        if(couponMoney<=0){
            orderCarTvCoupon.setText("未使用优惠券");
        }else{
            orderCarTvCoupon.setText(couponMoney+"元"+couponName);
        }

        // Must run after couponMoney is read, since the discount and payable amounts use it; it
        // may also replace the label set above when coupons are forbidden.
        bindSettlementDetail();
    }

    private String carBrandNote;
    private String carLicenseNote;
    private int[] timeSegments;
    private double totalMoney;
    private double totalAmount;
    private int couponPayStatus;
    private String couponForbidReason;

    /**
     * 绑定数据
     */
    private void bindSettlementDetail() {
        Intent intent = getIntent();
        // Every displayed value comes from the attachment's model inside this serialized bean.
        SettlementDetailBean dataBean= (SettlementDetailBean) intent.getSerializableExtra(IntentKeys.SETTLEMENT_DETAIL);
        SettlementDetailBean.AttachmentBean detailBean=dataBean.getAttachment();

        orderCarId.setText(detailBean.getModel().getOrderNum());
        orderCarBrand.setText(detailBean.getModel().getCarBrandModel());
        orderCarPaizhao.setText(detailBean.getModel().getLicenseTag());
        // Total duration is day, night and timeout minutes added together. Example: 30 + 10 + 5 =
        // 45, passed on as the string "2700" after multiplying by 60.
        int time=detailBean.getModel().getDayMinutes()+detailBean.getModel().getNightMinutes()+detailBean.getModel().getTimeoutMinutes();
        orderCarTvHaoshi.setText(TimeUtils.formatMinutesDuration(time*60+""));
        orderCarOrderTime.setText(TimeUtils.formatTimestamp(detailBean.getModel().getOrderTime()+"","yyyy-MM-dd HH:mm:ss"));
        orderCarStartTime.setText(TimeUtils.formatTimestamp(detailBean.getModel().getStartDate()+"","yyyy-MM-dd HH:mm:ss"));
        orderCarEndTime.setText(TimeUtils.formatTimestamp(detailBean.getModel().getEndDate()+"","yyyy-MM-dd HH:mm:ss"));
        orderCarStartLocation.setText(detailBean.getModel().getOnLocationName());
        orderCarEndLocation.setText(detailBean.getModel().getDownLocationName());

        DecimalFormat df = new DecimalFormat("0.00");


        // Order total is day minutes × day price + night minutes × night price + timeout money +
        // insurance money. Example: 20×0.5 + 10×0.8 + 2 + 5 = 25, shown as "25.00元". The bottom
        // bar repeats the same sum.
        orderCarMoney.setText(df.format(detailBean.getModel().getDayMinutes()*detailBean.getModel().getDayUnitPrice()+detailBean.getModel().getNightMinutes()*detailBean.getModel().getNightUnitPrice()+detailBean.getModel().getTimeoutMoney()+detailBean.getModel().getInsuranceMoney())+"元");
        tvBottomOrderPay.setText("订单￥"+df.format(detailBean.getModel().getDayMinutes()*detailBean.getModel().getDayUnitPrice()+detailBean.getModel().getNightMinutes()*detailBean.getModel().getNightUnitPrice()+detailBean.getModel().getTimeoutMoney()+detailBean.getModel().getInsuranceMoney()));

        String rjMoneynew=df.format(detailBean.getModel().getDayMinutes()*detailBean.getModel().getDayUnitPrice());
        // Comparing the formatted text rather than the double hides the row for any amount that
        // rounds to 0.00, not only an exact zero.
        if(rjMoneynew.equals("0.00")){
            orderCarRjRl.setVisibility(View.GONE);
            orderCarRjLine.setVisibility(View.GONE);
        }else {
            orderCarRjRl.setVisibility(View.VISIBLE);
            orderCarRjLine.setVisibility(View.VISIBLE);
            orderCarRjDj.setText("日间费用："+df.format(detailBean.getModel().getDayUnitPrice())+"元/分钟");
            orderCarRjmoney.setText(rjMoneynew+"元");
        }
        String wjMoneynew=df.format(detailBean.getModel().getNightMinutes()*detailBean.getModel().getNightUnitPrice());
        if(wjMoneynew.equals("0.00")){
            orderCarWjRl.setVisibility(View.GONE);
            orderCarWjLine.setVisibility(View.GONE);
        }else {
            orderCarWjRl.setVisibility(View.VISIBLE);
            orderCarWjLine.setVisibility(View.VISIBLE);
            orderCarWjDj.setText("晚间费用："+df.format(detailBean.getModel().getNightUnitPrice())+"元/分钟");
            orderCarWjmoney.setText(wjMoneynew+"元");
        }
        // The timeout row's amount comes from getTimeoutMoney directly, while its label shows
        // getTimeoutPrice per minute; the two are not multiplied here.
        String csMoneynew=df.format(detailBean.getModel().getTimeoutMoney());
        if(csMoneynew.equals("0.00")){
            orderCarCsRl.setVisibility(View.GONE);
            orderCarCsLine.setVisibility(View.GONE);
        }else {
            orderCarCsRl.setVisibility(View.VISIBLE);
            orderCarCsLine.setVisibility(View.VISIBLE);
            orderCarCsDj.setText("超时费用："+df.format(detailBean.getModel().getTimeoutPrice())+"元/分钟");
            orderCarCsmoney.setText(csMoneynew+"元");
        }

        orderCarBjmpmoney.setText(df.format(detailBean.getModel().getAbatement())+"元");

        // Exact comparison with 0.0, so unlike the fee rows a tiny non-zero value still shows this
        // row.
        if(detailBean.getModel().getCompanyByRisk() == 0.0){

            orderCarRsbzRl.setVisibility(View.GONE);
        }else{
            orderCarRsbzRl.setVisibility(View.VISIBLE);
            orderCarRsbzmoney.setText(df.format(detailBean.getModel().getCompanyByRisk())+"元");
        }
        // The discount list is filled from the model's special-offer list by YouhuiLvAdapter.
        YouhuiLvAdapter adapter = new YouhuiLvAdapter(detailBean.getModel().getSpecialModelList(), context);
        orderCarYhLv.setAdapter(adapter);

        // Discount shown is the server's total subtraction plus the coupon passed in. Example: 3 +
        // 5 shows "优惠￥8.00".
        tvBottomYhPay.setText("优惠￥"+df.format(detailBean.getModel().getTotalSubMoney()+couponMoney));
        orderCarYhmoney.setText(df.format(detailBean.getModel().getTotalSubMoney()+couponMoney)+"元");

        totalMoney = detailBean.getModel().getTotalMoney();

        // Payable amount subtracts the coupon from totalMoney and is clamped at zero. Example:
        // totalMoney 4, coupon 5 gives -1, shown as "￥0.00".
        double leftMoney = totalMoney-couponMoney;
        // totalAmount keeps the total before the coupon, not the clamped payable amount.
        totalAmount=totalMoney;
        orderCarPayMoney.setText("￥"+df.format((leftMoney < 0) ? 0.0 : leftMoney));
        // The formatted pre-coupon total is written into the static field
        // AppConstants.currentCity.
        AppConstants.currentCity=df.format(totalAmount);
        //判断是否可使用优惠卷
        couponPayStatus= detailBean.getModel().getCouponPay();
        // couponPay 0: the row stays visible but is made non-clickable, and its label is replaced
        // by the forbid reason, overriding the text set in initData.
        if(detailBean.getModel().getCouponPay()==0){
            couponCount = 0;
            couponForbidReason=detailBean.getModel().getCouponForbidReason();
            orderCarCouponRl.setVisibility(View.VISIBLE);
            orderCarCouponBlock.setVisibility(View.VISIBLE);
            orderCarCouponRl.setClickable(false);
            orderCarTvCoupon.setText(detailBean.getModel().getCouponForbidReason());

        }else if(detailBean.getModel().getCouponPay()==1){
            if (detailBean.getCoupons() == null || detailBean.getCoupons().size() == 0) {
                couponCount = 0;
                orderCarCouponRl.setVisibility(View.GONE);
                orderCarCouponBlock.setVisibility(View.GONE);
            } else {
                couponCount = detailBean.getCoupons().size();
                orderCarCouponRl.setVisibility(View.VISIBLE);
                orderCarCouponBlock.setVisibility(View.VISIBLE);
            }
        }
    }

    private int couponIndex = 0;
    private int itemCount = 0;
    private boolean isLoading;

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the progress overlay whenever the screen loses focus, for example when another
        // screen is opened from here.
        progressBarCarSettlement.setVisibility(View.GONE);
    }

    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    @OnClick({R.id.order_car_rule, R.id.order_car_return, R.id.order_car_coupon_rl, R.id.textView1_settlement})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens WebViewActivity with a title and page address passed as extras.
            case R.id.order_car_rule:

                Intent intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("webViewTitle", "计价规则");
                intent.putExtra("webViewUrl", "http://carshare.example/h5/app/rule.html");
                startActivity(intent);
                break;
            case R.id.order_car_return:
                finish();
                break;
            // Starts the coupon chooser for this order; request code 5 identifies this request
            // when a result comes back. The click never arrives while couponPay 0 has locked the
            // row.
            case R.id.order_car_coupon_rl://进入优惠卷
                Intent couponIntent = new Intent(context, ChooseCouponActivity.class);
                couponIntent.putExtra("orderId", orderId);
                couponIntent.putExtra("tripMode", tripMode);
                startActivityForResult(couponIntent, 5);
                break;
            case R.id.textView1_settlement:
                break;
        }

    }
}
