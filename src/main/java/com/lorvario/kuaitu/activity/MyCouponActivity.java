/*
 * Shows the user's coupon totals as three tabs backed by MyCouponFragment pages with status codes
 * 10, 30 and 18, and lets the user redeem a coupon code that is either typed in or scanned.
 * initData builds the fragments and initView requests the totals. On success, the tab titles are
 * built with the counts and a new CouponPagerAdapter is set on the ViewPager. A typed code and a
 * code from the scanner result both go to exchangeCoupon, and a successful exchange calls initView
 * again. When no uid is stored, the user is sent to LoginActivity and no request is made.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.adapter.CouponPagerAdapter;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.ExchangeCouponBean;
import com.lorvario.kuaitu.bean.MyCouponBean;
import com.lorvario.kuaitu.fragment.MyCouponFragment;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.zxing.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

//优惠券

public class MyCouponActivity extends BaseActivity {

    private Context context = this;

    @BindView(R.id.editText_myCoupon)
    EditText editTextMyCoupon;
    @BindView(R.id.button_myCoupon)
    Button buttonMyCoupon;
    @BindView(R.id.tablayout_myCoupon)
    TabLayout tablayoutMyCoupon;
    @BindView(R.id.vp_myCoupon)
    ViewPager vpMyCoupon;
    @BindView(R.id.sys_myCoupon)
    ImageView sysMyCoupon;

    /**
     * These fragments are created once in initData, and the same instances are handed to every
     * pager adapter built after a refetch.
     */
    private List<Fragment> fragments;
    private String[] tabTitles;
    /**
     * Holds the last code taken from the text field.
     */
    private String code;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(MyCouponActivity.this,getResources().getColor( R.color.colorPrimaryWhite),0,true);
        // Requested with type 10. exchangeCoupon calls initView again, so a successful exchange
        // refetches the counts and rebuilds the tabs.
        loadCoupons(10);
    }

    @Override
    public void initData() {
        super.initData();
        fragments = new ArrayList<>();
        fragments.add(MyCouponFragment.newInstance(10));
        fragments.add(MyCouponFragment.newInstance(30));
        fragments.add(MyCouponFragment.newInstance(18));
    }

    //加载优惠券数量并设置标签页
    private void loadCoupons(final int couponsStatus) {
        // A null or empty uid shows the expired-account message and opens LoginActivity, and
        // returns before the request is sent. This activity itself stays open.
        if (((MyApplication) getApplication()).getUid() == null || ((MyApplication) getApplication()).getUid().equals("")) {
            ToastUtil.makeText(context, getResources().getString(R.string.account_expire), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // Sent with page "1", page size "160" and the status as a string. Only the three totals
        // from the attachment are used here.
        ApiClient.getInstance().getService("https://api.carshare.example/").getMyCoupons(((MyApplication) getApplication()).buildRequestParams(), "1", "160",couponsStatus+"").enqueue(new retrofit2.Callback<MyCouponBean>() {
            @Override
            public void onResponse(Call<MyCouponBean> call, Response<MyCouponBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200 && response.body().getAttachment() != null) {
                        MyCouponBean.AttachmentBean attachmentBean = response.body().getAttachment();
                        // Example: totals of 3 usable, 1 used and 0 expired give the labels
                        // 可使用(3), 已使用(1) and 已过期(0), in the same order as the fragments.
                        tabTitles = new String[]{"可使用(" + attachmentBean.getCounts() + ")", "已使用(" + attachmentBean.getUsedCounts() + ")", "已过期(" + attachmentBean.getPassCounts() + ")"};
                        CouponPagerAdapter couponPagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
                        vpMyCoupon.setAdapter(couponPagerAdapter);
                        // setupWithViewPager takes its tab labels from the adapter's page titles,
                        // so the tabs are rebuilt each time a new adapter is set.
                        tablayoutMyCoupon.setupWithViewPager(vpMyCoupon);
                    } else {
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MyCouponBean> call, Throwable t) {
                ToastUtil.makeText(context,getResources().getString(R.string.badNetwork),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.return_myCoupon,R.id.sys_myCoupon, R.id.button_myCoupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_myCoupon:
                finish();
                break;
            case R.id.sys_myCoupon:
                // Opens the scanner with its title text. Request code 21 is what onActivityResult
                // matches to pick up the scanned code.
                startActivityForResult(new Intent(this,CaptureActivity.class).putExtra("title","扫描优惠券"),21);
                break;
            case R.id.button_myCoupon:
                code = editTextMyCoupon.getText().toString();
                // An empty field shows the prompt message, and no request is sent.
                if (!TextUtils.isEmpty(code)) {
                    exchangeCoupon(code);
                }else {
                    ToastUtil.makeText(context,getResources().getString(R.string.inputExchange),Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 21 with result code 1 is handled. The scanned text is sent for exchange,
        // and the returned bitmap is recycled afterwards because only the text is needed.
        if (requestCode == 21 && resultCode == 1) {
            String codeStr = data.getStringExtra("codedContent");
            Bitmap codedBitmap = data.getParcelableExtra("codedBitmap");
            exchangeCoupon(codeStr);
            codedBitmap.recycle();
        }
    }

    // 兑换优惠券
    private void exchangeCoupon(String couponCode) {
        ApiClient.getInstance().getService("https://api.carshare.example/").exchangeCoupon(((MyApplication) getApplication()).buildRequestParams(), couponCode).enqueue(new retrofit2.Callback<ExchangeCouponBean>() {
            @Override
            public void onResponse(Call<ExchangeCouponBean> call, Response<ExchangeCouponBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        ToastUtil.makeText(context,getResources().getString(R.string.exchangeSuccess),Toast.LENGTH_SHORT).show();
                        // Calling initView again requests new totals, so the tab counts include
                        // the coupon that was just redeemed.
                        initView();
                    } else {
                        ToastUtil.makeText(context,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ExchangeCouponBean> call, Throwable t) {
                ToastUtil.makeText(context,getResources().getString(R.string.badNetwork),Toast.LENGTH_SHORT).show();
            }
        });
    }
}
