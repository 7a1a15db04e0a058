/*
 * Shows the fee breakdown of a finished bike trip and lets the rider choose a coupon. The
 * launching intent carries the order and bike ids, an optional coupon amount and name, and a
 * serialized SettlementBikeDetailBean. showOrderDetail fills the views from the bean's model:
 * times, addresses, prices, the violation row, the discount list and sums, the amount paid, and
 * whether the coupon row shows. onClick handles three taps: back finishes the screen, the rule
 * link opens WebViewActivity, and the coupon row starts ChooseCouponActivity for a result.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.adapter.YouhuiBikeLvAdapter;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.SettlementBikeDetailBean;
import com.lorvario.kuaitu.location.AddressTextUpdater;
import com.lorvario.kuaitu.utils.IntentKeys;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.TimeUtils;
import com.lorvario.kuaitu.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class BikeSettlementDetailActivity extends BaseActivity {

    /**
     * The activity itself serves as the Context passed to the adapter, the address lookups and the
     * intents built in onClick.
     */
    private Context context = this;
    private String orderId;
    private String bikeId;
    /**
     * realPrice and payPrice are both set to the model's real price in showOrderDetail.
     */
    private double realPrice;
    /**
     * Holds the model's couponPay flag; showOrderDetail handles 0 (coupons not allowed) and 1
     * (allowed).
     */
    private int couponPayType; //优惠券支付类型
    private String couponTip;   //优惠券文字提示
    private String defaultCouponText = "0";
    private String couponForbidReason;  //优惠券禁止使用的原因
    /**
     * Read from the intent in initView, before showOrderDetail runs, because the paid amount and
     * discount totals there subtract or add it.
     */
    private double couponAmount = 0.00;   //优惠券优惠金额默认0.00
    private double payPrice;
    private String defaultTripMode = "1";
    private int specialCount = 0;
    private int orderStatus = 0;
    /**
     * Set in showOrderDetail: 0 when coupons are barred or none exist, otherwise the size of the
     * coupon list.
     */
    private int couponCount = 0;

    @BindView(R.id.order_bike_return)
    ImageView orderBikeReturn;

    @BindView(R.id.order_toolbar_bike)
    RelativeLayout orderToolbarBike;

    @BindView(R.id.order_bike_money)
    TextView orderBikeMoney;

    @BindView(R.id.order_bike_id)
    TextView orderBikeId;

    @BindView(R.id.order_bike_bikeid)
    TextView orderBikeBikeid;

    @BindView(R.id.order_bike_time0)
    TextView orderBikeTime0;

    @BindView(R.id.order_bike_tv_haoshi)
    TextView orderBikeTvHaoshi;           //行程耗时

    @BindView(R.id.order_bike_orderTime)
    TextView orderBikeOrderTime;              //订单生成时间

    @BindView(R.id.order_bike_startTime)
    TextView orderBikeStartTime;            //开始时间

    @BindView(R.id.order_bike_startLocation)
    TextView orderBikeStartLocation;       //上车地点

    @BindView(R.id.order_bike_endTime)
    TextView orderBikeEndTime;            //下车时间

    @BindView(R.id.order_bike_endLocation)
    TextView orderBikeEndLocation;       //下车地点

    @BindView(R.id.order_bike_yhmoney)
    TextView orderBikeYhmoney;          //优惠金额

    @BindView(R.id.order_bike_payMoney)
    TextView orderBikePayMoney;          //实付现金

    @BindView(R.id.order_bike_movepay_layout)
    RelativeLayout rlMovePayLayout;

    @BindView(R.id.order_bike_movepaymoney)
    TextView tvMovepayMoney;           //违章金额

    @BindView(R.id.order_bike_tv_coupon)
    TextView orderBikeTvCoupon;       //优惠券提示

    @BindView(R.id.order_bike_coupon_block)
    View orderBikeCouponBlock;

    @BindView(R.id.order_bike_yh_block)
    View orderBikeYhBlock;

    @BindView(R.id.order_bike_yh_line)
    View orderBikeYhLine;

    @BindView(R.id.order_bike_coupon)
    TextView orderBikeCoupon;

    @BindView(R.id.order_bike_sv)
    ScrollView orderBikeSv;

    @BindView(R.id.progressBar_bike_settlement)
    RelativeLayout progressBarBikeSettlement;

    @BindView(R.id.order_bike_coupon_rl)
    RelativeLayout orderBikeCouponRl;    //优惠券提示布局，点击进入优惠券选择页

    @BindView(R.id.bike_settlement_orderpay)
    TextView tvBottomOrderPay;

    @BindView(R.id.bike_settlement_yhpay)
    TextView tvBottomYhPay;

    @BindView(R.id.order_bike_yh_lv)
    MyListView orderBikeYhLv;

    @BindView(R.id.order_bike_yh_rl)
    RelativeLayout orderBikeYhRl;

    @BindView(R.id.order_rule)
    TextView orderRule;

    @BindView(R.id.order_bike_rl_haoshi)
    LinearLayout orderBikeRlHaoshi;

    @BindView(R.id.order_bike_xcmoney)
    TextView orderBikeXcmoney;

    @BindView(R.id.order_bike_ll_haoshi)
    RelativeLayout orderBikeLlHaoshi;

    @BindView(R.id.order_bike_xcdj)
    TextView orderBikeXcdj;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bike_settlement_detail;
    }

    /**
     * Reads the order and bike ids; initView, which runs after it, fills the screen.
     */
    @Override
    public void initData() {
        // Records an analytics event each time the screen is created.
        MobclickAgent.onEvent(this, "PayVCAppeare");
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        bikeId = intent.getStringExtra("bikeId");
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        couponAmount = intent.getDoubleExtra(IntentKeys.COUPON_MONEY, 0.00);
        couponTip = intent.getStringExtra(IntentKeys.COUPON_NAME);
        // A missing extra gives 0.00, so amounts at or below zero show the "no coupon used" label.
        // An amount of 5.0 with name X shows "5.0元X".
        if (couponAmount <= 0.00) {
            orderBikeTvCoupon.setText("未使用优惠券");
        } else {
            orderBikeTvCoupon.setText(couponAmount+"元" + couponTip);
        }
        // Fills the screen with the coupon read; the coupon label set above can be overwritten
        // there when couponPay is 0.
        showOrderDetail();
    }

    private void showOrderDetail() {
        Intent intent = getIntent();
        // The bean extra must be present: a missing one casts to null, and the next line then
        // throws NullPointerException.
        SettlementBikeDetailBean settlementBikeDetailBean = (SettlementBikeDetailBean) intent.getSerializableExtra(IntentKeys.SETTLEMENT_DETAIL);
        SettlementBikeDetailBean.AttachmentBean attachmentBean = settlementBikeDetailBean.getAttachment();
        //-------------设置控件显示-------------------------//
        orderBikeId.setText(attachmentBean.getModel().getOrderNum());
        orderBikeBikeid.setText(attachmentBean.getModel().getLicenseTag());
        // The minute count is multiplied by 60 and passed as text, so 12 becomes "720".
        orderBikeTvHaoshi.setText(TimeUtils.formatMinutesDuration(attachmentBean.getModel().getMinute()*60 + ""));
        orderBikeOrderTime.setText(TimeUtils.formatTimestamp(attachmentBean.getModel().getOrderTime() + "", "yyyy-MM-dd HH:mm:ss"));
        orderBikeStartTime.setText(TimeUtils.formatTimestamp(attachmentBean.getModel().getStartBillingTime() + "", "yyyy-MM-dd HH:mm:ss"));
        orderBikeEndTime.setText(TimeUtils.formatTimestamp(attachmentBean.getModel().getEndBillingTime() + "", "yyyy-MM-dd HH:mm:ss"));
        AddressTextUpdater addressTextUpdater = new AddressTextUpdater();
        // Each address lookup gets its own updater and its own target TextView, one for the
        // pick-up coordinates and one for the drop-off coordinates.
        addressTextUpdater.lookupAddress(context, attachmentBean.getModel().getOnLatitude(), attachmentBean.getModel().getOnLongitude(), orderBikeStartLocation);
        addressTextUpdater = new AddressTextUpdater();
        addressTextUpdater.lookupAddress(context, attachmentBean.getModel().getDownLatitude(), attachmentBean.getModel().getDownLongitude(), orderBikeEndLocation);

        // The "0.00" pattern gives two decimals, so 3.5 shows as "3.50元". The discount labels
        // further down bypass this formatter.
        DecimalFormat df = new DecimalFormat("0.00");
        orderBikeMoney.setText(df.format(attachmentBean.getModel().getOrderPrice()) + "元");
        orderBikeXcmoney.setText(df.format(attachmentBean.getModel().getRidingPrice()) + "元");
        orderBikeXcdj.setText("行程：" + attachmentBean.getModel().getPriceMsg());

        String weizhang = attachmentBean.getModel().getViolationmoney();
        boolean hasViolation = false;
        // An empty or null value means no violation. Otherwise the text is parsed as an int, so a
        // value of "0" or less also hides the row, and non-integer text throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(weizhang)) {
            if (Integer.parseInt(weizhang) > 0) {
                hasViolation = true;
            }
        }
        if (hasViolation) {
            rlMovePayLayout.setVisibility(View.VISIBLE);
            // The integer is divided by 100 as a float, so "250" shows as "2.5元".
            float weizhangfloat = Integer.parseInt(weizhang) / 100.0f;
            tvMovepayMoney.setText(weizhangfloat + "元");
        } else {
            rlMovePayLayout.setVisibility(View.GONE);
        }

        tvBottomOrderPay.setText("订单￥" + df.format(attachmentBean.getModel().getOrderPrice()) + "元");
        //初始化实付金额为实际金额
        realPrice = attachmentBean.getModel().getRealPrice();
        payPrice = realPrice;

        //-----设置适配器---------------------------------------//
        YouhuiBikeLvAdapter adapter = new YouhuiBikeLvAdapter(attachmentBean.getModel().getSpecialModelList(), context);
        orderBikeYhLv.setAdapter(adapter);

        //-------设置优惠金额/实付金额-------------------------------//
        double  realYhMoney = 0;
        // Adds up subMoney over the special-offer list shown in the list view; an empty list
        // leaves the sum at 0.
        for (int i = 0; i < attachmentBean.getModel().getSpecialModelList().size(); i++) {
            double subMoney = attachmentBean.getModel().getSpecialModelList().get(i).getSubMoney();
            realYhMoney += subMoney;
        }
        // Evaluation runs left to right, so the two doubles are added before "元" is appended: 1.0
        // and 2.5 give "3.5元".
        orderBikeYhmoney.setText(couponAmount + realYhMoney + "元");
        tvBottomYhPay.setText("优惠￥" + (realYhMoney + couponAmount) + "元");
        //计算实付金额
        double paymoney = attachmentBean.getModel().getRealPrice() - couponAmount;
        if (paymoney<0) {
            paymoney = 0;
        }
        orderBikePayMoney.setText(df.format(paymoney) + "元");

        //判断是否可以使用优惠券,不可用时显示原因,没有优惠券时隐藏优惠券选项
        couponPayType = attachmentBean.getModel().getCouponPay();
        // When coupons are barred, the row stays visible but is not clickable, and it shows the
        // model's reason text.
        if (attachmentBean.getModel().getCouponPay() == 0) {
            couponCount = 0;
            couponForbidReason = attachmentBean.getModel().getCouponForbidReason();

            orderBikeCouponRl.setVisibility(View.VISIBLE);
            orderBikeCouponBlock.setVisibility(View.VISIBLE);
            orderBikeCouponRl.setClickable(false);
            orderBikeTvCoupon.setText(attachmentBean.getModel().getCouponForbidReason());

        }else if (attachmentBean.getModel().getCouponPay() == 1) {
            // A null or empty coupon list hides the row and its block; otherwise they show and
            // couponCount takes the list size. couponPay values other than 0 and 1 match neither
            // branch and leave the row as the layout set it.
            if (attachmentBean.getModel().getCoupons() == null
                    || attachmentBean.getModel().getCoupons().size() == 0) {
                couponCount = 0;
                orderBikeCouponRl.setVisibility(View.GONE);
                orderBikeCouponBlock.setVisibility(View.GONE);

            }else {
                couponCount = attachmentBean.getModel().getCoupons().size();
                orderBikeCouponRl.setVisibility(View.VISIBLE);
                orderBikeCouponBlock.setVisibility(View.VISIBLE);
            }

        }
    }

    /*
    * 页面暂停时隐藏进度条
    * */
    @Override
    protected void onPause() {
        super.onPause();
        progressBarBikeSettlement.setVisibility(View.GONE);
    }

    //点击事件
    @OnClick({R.id.order_bike_return, R.id.order_bike_coupon_rl, R.id.order_rule, R.id.order_bike_ll_haoshi, R.id.order_bike_yh_rl})
    public void onClick(View view) {
        // Only three of the bound ids are handled by cases here; the others fall through the
        // switch.
        switch (view.getId()) {
            case R.id.order_bike_return:
                finish();
                break;
            case R.id.order_rule:
                Intent intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("webViewTitle", "计价规则");
                intent.putExtra("webViewUrl", "http://bikeshare.example/h5/app/rule.html");
                startActivity(intent);
                break;
            case R.id.order_bike_coupon_rl:  //选择优惠券
                Intent couponIntent = new Intent(context, ChooseCouponActivity.class);
                // The coupon picker gets trip mode "2" together with this screen's bike and order
                // ids, and its result comes back with request code 5.
                couponIntent.putExtra("tripMode", "2");
                couponIntent.putExtra("bikeId", bikeId);
                couponIntent.putExtra("orderId", orderId);
                startActivityForResult(couponIntent, 5);
                break;
        }
    }

}
