/*
 * Shows the details of one bike order. At start it reads the order id from the launching intent,
 * requests that order from the server and fills the price, times, addresses, payment method and
 * carbon figure from the reply. A loading overlay covers the screen while the request runs. Clicks
 * close the screen, offer to dial the hotline, or toggle a details panel whose state lives in
 * expandState. The response handler sets expandState to -1 for orders that cannot expand and to 0
 * for the rest.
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
import com.lorvario.kuaitu.bean.BikeOrderDetailBean;
import com.lorvario.kuaitu.location.AddressTextUpdater;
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

/**
 * 自行车订单详情Activity
 */

public class BikeOrderDetailActivity extends BaseActivity{
    /**
     * Read from the "orderId" intent extra in initData; it is null if the caller put no such
     * extra, and it is passed to the request as is.
     */
    private String orderId;
   /* 0 表示 下拉小三角箭头一直向下，详情款被隐藏状态
   1。表示 下拉小三角箭头一直向上，详情款显示状态
   -1 表示 不可展开 */
    private int expandState=0;
    /**
     * Holds the activity itself so the anonymous callbacks and dialogs below can use it as their
     * Context.
     */
    private Context context=this;
    @BindView(R.id.detail_order_toolbar_bike)
    RelativeLayout detailOrderToolbarBike;
    @BindView(R.id._detail_order_bike_return)
    ImageView DetailOrderBikeReturn;
    @BindView(R.id.detail_order_bike_tv_money)
    TextView detailOrderBikeTvMoney;
    @BindView(R.id.detail_order_bike_phone)
    ImageView detailOrderBikePhone;
    @BindView(R.id.detail_order_bike_id)
    TextView detailOrderBikeId;
    @BindView(R.id.detail_order_bike_num)
    TextView detailOrderBikeNum;
    @BindView(R.id.detail_order_bike_rl)
    AutoRelativeLayout detailOrderBikeRl;
    @BindView(R.id.detail_order_bike_tv_haoshi)
    TextView detailOrderBikeTvHaoshi;
    @BindView(R.id.detail_order_bike_iv_haoshi)
    ImageView detailOrderBikeIvHaoshi;
    @BindView(R.id.detail_order_bike_sv)
    ScrollView detailOrderBikeSv;
    @BindView(R.id.detail_order_bike_orderTime)
    TextView detailOrderBikeOrderTime;
    @BindView(R.id.detail_order_bike_startTime)
    TextView detailOrderBikeStartTime;
    @BindView(R.id.detail_order_bike_startLocation)
    TextView detailOrderBikeStartLocation;
    @BindView(R.id.detail_order_bike_endTime)
    TextView detailOrderBikeEndTime;
    @BindView(R.id.detail_order_bike_endLocation)
    TextView detailOrderBikeEndLocation;
    @BindView(R.id.detail_order_bike_money)
    TextView detailOrderBikeMoney;
    @BindView(R.id.detail_order_bike_money2)
    TextView detailOrderBikeMoney2;
    @BindView(R.id.detail_order_bike_tv_coupon)
    TextView detailOrderBikeTvCoupon;
    @BindView(R.id.detail_order_bike_coupon)
    TextView detailOrderBikeCoupon;
    @BindView(R.id.detail_order_bike_coupon_rl)
    AutoRelativeLayout detailOrderBikeCouponRl;
    @BindView(R.id.datail_order_bike_zffs)
    TextView datailOrderBikeZffs;
    @BindView(R.id.detail_order_bike_time0)
    TextView detailOrderBikeTime0;
    @BindView(R.id.detail_order_bike_c)
    TextView detailOrderBikeC;
    @BindView(R.id.detail_order_bike_tan)
    TextView detailOrderBikeTan;
    @BindView(R.id.detail_progressBar_bike_settlement)
    RelativeLayout detailProgressBarBikeSettlement;
    @BindView(R.id.detail_order_bike_rl_haoshi)
    AutoLinearLayout detailOrderBikeRlHaoshi;
    @BindView(R.id.detail_order_bike)
    TextView detailOrderBike;
    @Override
    public int getLayoutId() {
        return R.layout.activity_bike_order_detail;
    }

    @Override
    public void initData() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.colorPrimaryWhite),0,true);
        orderId = getIntent().getStringExtra("orderId");
        // The request starts on every initData call, so each run fetches the order again and
        // overwrites the values on screen.
        loadOrderDetail();
    }

    //获取订单详情数据
    private void loadOrderDetail(){
        // The loading overlay is hidden once the request completes, whether it fails or returns
        // any response.
        detailProgressBarBikeSettlement.setVisibility(View.VISIBLE);
        // The call is enqueued, so it runs off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure on the main thread. That is what lets the callbacks touch views
        // directly. The request carries the app-built parameters, the order id and the fixed "2".
        ApiClient.getInstance().getService("https://api.rideshare.example/")
                .getBikeOrderDetail(((MyApplication) getApplication()).buildRequestParams(),orderId,"2")
                .enqueue(new Callback<BikeOrderDetailBean>() {
                    @Override
                    public void onResponse(Call<BikeOrderDetailBean> call, Response<BikeOrderDetailBean> response) {
                        // The overlay is hidden before any check, so it goes away even for HTTP
                        // errors or a null body; those cases show no message at all.
                        detailProgressBarBikeSettlement.setVisibility(View.GONE);
                        if (response.isSuccessful()&&response.body()!=null){
                            // Only a body status of 200 fills the screen. Any other status shows
                            // the server's message as a toast and leaves the views as they were.
                            if (response.body().getStatus()==200){
                                // The pattern "0.00" always prints two decimals and at least one
                                // integer digit before the 元 suffix is added; for example 12.5
                                // becomes 12.50 and 0 becomes 0.00.
                                DecimalFormat decimalFormat=new DecimalFormat("0.00");
                                BikeOrderDetailBean body = response.body();
                                detailOrderBikeTvMoney.setText(decimalFormat.format(body.getAttachment().getOrderFavourableModel().getRealPrice())+"元");
                                detailOrderBikeId.setText(body.getAttachment().getOrderFavourableModel().getOrderNum());
                                detailOrderBikeNum.setText(body.getAttachment().getOrderFavourableModel().getBikeModel().getLicenseTag());
                                // The billing end minus start is divided by 1000L, and integer
                                // division drops the remainder before the value is turned into a
                                // string; for example a difference of 125999 gives "125".
                                detailOrderBikeTvHaoshi.setText(TimeUtils.formatCeilMinutesDuration((body.getAttachment().getOrderFavourableModel().getEndBillingTime()-body.getAttachment().getOrderFavourableModel().getStartBillingTime()) / 1000L + ""));
                                // Each timestamp is concatenated with "" because formatTimestamp
                                // takes it as a String together with the pattern.
                                detailOrderBikeOrderTime.setText(TimeUtils.formatTimestamp(body.getAttachment().getOrderFavourableModel().getOrderTime()+"","yyyy-MM-dd HH:mm:ss"));
                                detailOrderBikeStartTime.setText(TimeUtils.formatTimestamp(body.getAttachment().getOrderFavourableModel().getStartBillingTime()+"","yyyy-MM-dd HH:mm:ss"));
                                detailOrderBikeEndTime.setText(TimeUtils.formatTimestamp(body.getAttachment().getOrderFavourableModel().getEndBillingTime()+"","yyyy-MM-dd HH:mm:ss"));
                                // Start and end addresses are filled by two separate updaters.
                                // Each is given one pair of coordinates and the TextView it writes
                                // into, so the two lookups go to their own fields.
                                new AddressTextUpdater().lookupAddress(context,body.getAttachment().getOrderFavourableModel().getOnLatitude(),body.getAttachment().getOrderFavourableModel().getOnLongitude(),detailOrderBikeStartLocation);
                                new AddressTextUpdater().lookupAddress(context,body.getAttachment().getOrderFavourableModel().getDownLatitude(),body.getAttachment().getOrderFavourableModel().getDownLongitude(),detailOrderBikeEndLocation);
                                detailOrderBikeMoney2.setText(decimalFormat.format(body.getAttachment().getOrderFavourableModel().getOrderPrice())+"元");
                                // The coupon line always gets a leading minus, so a zero
                                // denomination shows as -0.00元.
                                detailOrderBikeTvCoupon.setText("-"+decimalFormat.format(body.getAttachment().getOrderFavourableModel().getCouponUserModel().getDenomination())+"元");
                                // Pay types 1 to 4 map to fixed labels. Any other value leaves the
                                // payment-method text as the layout or an earlier load set it.
                                if (body.getAttachment().getOrderFavourableModel().getPayType()==1){
                                    datailOrderBikeZffs.setText("支付宝");
                                }else if (body.getAttachment().getOrderFavourableModel().getPayType()==2){
                                    datailOrderBikeZffs.setText("微信支付");
                                }else if (body.getAttachment().getOrderFavourableModel().getPayType()==3){
                                    datailOrderBikeZffs.setText("个人账户支付");
                                }else if (body.getAttachment().getOrderFavourableModel().getPayType()==4){
                                    datailOrderBikeZffs.setText("企业账户支付");
                                }
                                detailOrderBikeTan.setText(body.getAttachment().getOrderFavourableModel().getCarbonEmission()+"");

                                // Status 102 or 103 hides the arrow, makes the row unclickable and
                                // sets expandState to -1. Every other status shows the arrow,
                                // makes the row clickable and resets expandState to 0.
                                if (body.getAttachment().getOrderFavourableModel().getStatus()==102||body.getAttachment().getOrderFavourableModel().getStatus()==103){
                                    detailOrderBikeIvHaoshi.setVisibility(View.GONE);
                                    detailOrderBikeRlHaoshi.setClickable(false);
                                    expandState=-1;
                                }else {
                                    detailOrderBikeIvHaoshi.setVisibility(View.VISIBLE);
                                    detailOrderBikeRlHaoshi.setClickable(true);
                                    expandState=0;
                                }
                            }else {
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<BikeOrderDetailBean> call, Throwable t) {
                    // A failed call only removes the overlay; no message is shown and the fields
                    // keep whatever they held before.
                    detailProgressBarBikeSettlement.setVisibility(View.GONE);
                    }
                });
    }
    //点击事件处理
    @OnClick({R.id._detail_order_bike_return, R.id.detail_order_bike_phone, R.id.detail_order_bike_rl, R.id.detail_order_bike_iv_haoshi})
    public void onClick(View view) {
        // Dispatches on the id of each view listed in @OnClick. The arrow icon and the row share
        // one case, so tapping either toggles the same panel.
        switch (view.getId()) {
            case R.id._detail_order_bike_return:
                finish();
                break;
            case R.id.detail_order_bike_phone:
                // The dialog is a local captured by both listeners, and each listener dismisses it
                // after its action.
                ConfirmDialog dialog=new ConfirmDialog(context);
                dialog.setTitle(getString(R.string.dialogTitle));
                dialog.setMessage("是否拨打客服电话" + ((MyApplication) getApplication()).getHotLine());
                dialog.setConfirmButton("确定",new ConfirmDialog.ConfirmListener(){
                    @Override
                    public void onConfirm(){
                        Intent intent = new Intent();
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call, so no call permission is needed.
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + ((MyApplication) getApplication()).getHotLine()));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                dialog.setCancelButton("取消",new ConfirmDialog.CancelListener(){
                    @Override
                    public void onCancel(){
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.detail_order_bike_iv_haoshi:
            case R.id.detail_order_bike_rl:

                // expandState counts toggles: even means collapsed and odd means expanded. For
                // example, 0 shows the panel and becomes 1, 1 hides it and becomes 2, and 2 shows
                // it again. At -1, Java's remainder -1 % 2 is -1, so neither branch runs and taps
                // do nothing.
                if (expandState%2==0){  //收起详情状态
                    detailOrderBikeRlHaoshi.setVisibility(View.VISIBLE);
                    detailOrderBikeIvHaoshi.setImageResource(R.drawable.icon_details_up);
                    expandState++;
                }else if (expandState%2==1){ //展开详情状态
                    detailOrderBikeRlHaoshi.setVisibility(View.GONE);
                    detailOrderBikeIvHaoshi.setImageResource(R.drawable.icon_details_down);
                    expandState++;
                }
                break;
        }
    }
}
