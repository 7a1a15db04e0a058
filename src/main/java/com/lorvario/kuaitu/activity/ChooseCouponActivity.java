/*
 * Lets the user pick a coupon for a trip order and hands the choice back to the activity that
 * started it. initView reads the trip mode extra. Mode "1" loads coupons from the order settlement
 * endpoint into one adapter. Mode "2" loads them from the bike settlement endpoint, which also
 * takes a bike id, into another adapter. Tapping a coupon or the "no coupon" button returns result
 * code 5 with the price and id as strings, while the back button only closes the screen.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.adapter.ChooseBikeCouponAdapter;
import com.lorvario.kuaitu.adapter.ChooseCouponAdapter;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.base.BaseRcQuickAdapter;
import com.lorvario.kuaitu.bean.SettlementBikeDetailBean;
import com.lorvario.kuaitu.bean.SettlementDetailBean;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.utils.StatusBarUtil;

import retrofit2.Call;
import retrofit2.Response;

public class ChooseCouponActivity extends BaseActivity {
    /**
     * Only the adapter for the current trip mode is created, and the other one stays null; each
     * load callback uses only the adapter of its own mode.
     */
    private ChooseCouponAdapter couponAdapter;
    private ChooseBikeCouponAdapter bikeCouponAdapter;
    private String orderId;
    private String bikeId;
    private String tripMode;
    @BindView(R.id.recyclerView_choose_coupon)
    RecyclerView recyclerViewChooseCoupon;
    /**
     * Holds the activity itself, so anonymous callbacks can reach it for layout managers, adapters
     * and toasts, where "this" would mean the callback object.
     */
    private Context context = this;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_coupon;
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = this.getIntent();
        tripMode = intent.getStringExtra("tripMode");
        // Only "1" and "2" are handled; any other mode leaves the list with no layout manager or
        // adapter and loads nothing.
        if (tripMode.equals("1")) {
            orderId = intent.getStringExtra("orderId");

            // Retrofit queues the request and delivers its callback later on the main thread, so
            // the callback runs after initView has created couponAdapter below.
            loadCoupons();

            recyclerViewChooseCoupon.setLayoutManager(new LinearLayoutManager(context));
            recyclerViewChooseCoupon.setItemAnimator(new DefaultItemAnimator());
            couponAdapter = new ChooseCouponAdapter(context, R.layout.item_my_coupon);
            recyclerViewChooseCoupon.setAdapter(couponAdapter);
            couponAdapter.setOnItemClickListener(new BaseRcQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent();
                    // Each value is turned into a string by appending an empty string, so the
                    // caller reads all three extras with getStringExtra; a denomination of 5
                    // becomes "5".
                    intent.putExtra("couponPrice", (couponAdapter.getItem(position).getDenomination()) + "");
                    intent.putExtra("couponId", (couponAdapter.getItem(position).getCouponId()) + "");
                    intent.putExtra("webViewTitle", (couponAdapter.getItem(position).getTitle()) + "");
                    // The caller must check for result code 5; finishing right away delivers the
                    // selection.
                    setResult(5, intent);
                    finish();
                }
            });
        } else if (tripMode.equals("2")) {
            orderId = intent.getStringExtra("orderId");
            // Bike mode also needs the bike id, because the bike settlement request is keyed by
            // both the order and the bike.
            bikeId = intent.getStringExtra("bikeId");

            loadBikeCoupons();

            recyclerViewChooseCoupon.setLayoutManager(new LinearLayoutManager(context));
            recyclerViewChooseCoupon.setItemAnimator(new DefaultItemAnimator());
            bikeCouponAdapter = new ChooseBikeCouponAdapter(context, R.layout.item_bike_coupon_list);
            recyclerViewChooseCoupon.setAdapter(bikeCouponAdapter);
            bikeCouponAdapter.setOnItemClickListener(new BaseRcQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent();
                    // This uses the same result shape as order mode, so the caller can read both
                    // modes the same way.
                    intent.putExtra("couponPrice", (bikeCouponAdapter.getItem(position).getDenomination()) + "");
                    intent.putExtra("couponId", (bikeCouponAdapter.getItem(position).getCouponId()) + "");
                    intent.putExtra("webViewTitle", (bikeCouponAdapter.getItem(position).getTitle()) + "");
                    setResult(5, intent);
                    finish();
                }
            });
        }

    }

    @Override
    public void initStatusBar() {
        // Colours the status bar with the app's white primary colour.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);
    }

    /**
     * 加载订单可用的优惠券列表
     */
    private void loadCoupons() {
        // Builds the shared request parameters through the application object and asks the
        // settlement endpoint for this order; the coupons come back inside the settlement detail.
        Call<SettlementDetailBean> call = ApiClient.getInstance().getService("https://api.bikeshare.example/")
                .getOrderPaySettlement(((MyApplication) getApplication()).buildRequestParams(), orderId);
        call.enqueue(new retrofit2.Callback<SettlementDetailBean>() {
            @Override
            public void onResponse(Call<SettlementDetailBean> call, Response<SettlementDetailBean> response) {
                // There are three outcomes. An HTTP success with a body and status 200 fills the
                // list. A body with any other status shows the server's message. An HTTP error or
                // a missing body shows the generic server error.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        SettlementDetailBean.AttachmentBean attachmentBean = response.body().getAttachment();
                        couponAdapter.setData(attachmentBean.getCoupons());
                    } else {
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SettlementDetailBean> call, Throwable t) {
                // A network failure only shows a toast; the list stays empty, and the user can
                // still choose no coupon or go back.
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 加载单车订单可用的优惠券列表
     */
    private void loadBikeCoupons() {
        // Follows the same flow as loadCoupons, but calls the bike settlement endpoint with both
        // the order and bike ids, and the coupons sit one level deeper, under the attachment's
        // model.
        Call<SettlementBikeDetailBean> call = ApiClient.getInstance().getService("https://api.bikeshare.example/")
                .getBikePaySettlement(((MyApplication) getApplication()).buildRequestParams(), orderId, bikeId);
        call.enqueue(new retrofit2.Callback<SettlementBikeDetailBean>() {
            @Override
            public void onResponse(Call<SettlementBikeDetailBean> call, Response<SettlementBikeDetailBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        SettlementBikeDetailBean.AttachmentBean attachmentBean = response.body().getAttachment();
                        bikeCouponAdapter.setData(attachmentBean.getModel().getCoupons());
                    } else {
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SettlementBikeDetailBean> call, Throwable t) {
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The generated view binding wires both views to this method.
     */
    @OnClick({R.id.return_choose_coupon, R.id.button_choose_coupon_no})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_choose_coupon:
                // Closing without setResult leaves the caller with Android's default cancelled
                // result and no extras.
                finish();
                break;
            case R.id.button_choose_coupon_no: {
                // Choosing no coupon returns price "0" and id "-1", which lets the caller tell it
                // apart from a real coupon; no title extra is set, so the caller gets null for it.
                Intent intent = new Intent();
                intent.putExtra("couponPrice", "0");
                intent.putExtra("couponId", "-1");
                setResult(5, intent);
                finish();
            }
            break;
        }
    }

}
