/*
 * Lets the user pay the car deposit through whichever of WeChat Pay or Alipay the saved flags
 * enable, then waits for the outcome. onCreateView reads the flags and amount from
 * SharedPrefsHelper, shows the open channels and keeps payType in step with the two radio buttons.
 * onClick passes the amount to the matching request method, which asks the backend through
 * ApiClient for a prepay order and hands it to a payment helper. The outcome comes back on
 * EventBus to onPayResult, which hides the spinner and either advances the host pager or shows a
 * toast.
 */
package com.lorvario.kuaitu.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.activity.CarCertificateActivity;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.bean.AlipayPreBean;
import com.lorvario.kuaitu.bean.DepositCarResultEvent;
import com.lorvario.kuaitu.bean.WXPreBean;
import com.lorvario.kuaitu.pay.AlipayHelper;
import com.lorvario.kuaitu.pay.WeChatPayer;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Deposit step (page 0) of the car certification pager. The amount is prefs "depositCar" in
 * hundredths; bailType "1" is the car deposit (the bike deposit screen sends "2"). The result
 * arrives as DepositCarResultEvent, keyed by userPayType 6; success moves the pager to page 1.
 */
public class DepositCarFragment extends Fragment {
    AutoLinearLayout carDepositLl;
    ImageView carDepositWeiXin;
    AutoRelativeLayout carDepositWx;
    AutoRelativeLayout carDepositZfb;
    View carDepositLine;
    RadioButton carDepositButtonWeiXin;
    RadioButton carDepositButtonZfb;
    TextView payCardeposit;
    TextView carDepositMoney;
    RelativeLayout progressBar;

    /**
     * 0 no channel open, 1 WeChat, 2 Alipay.
     */
    private int payType = 0;
    /**
     * Taken from getContext() in onCreate, so it is the host activity; the callbacks use it for
     * prefs and toasts, and the Alipay path casts it to Activity.
     */
    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice, so registration belongs in this once-per-instance callback.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deposit_car, container, false);
        ButterKnife.bind(this, view);
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(mContext);
        // A channel is shown only when its flag is 1; WeChat is preselected when open.
        boolean wxOpen = prefs.getInt("isWxPayOpen") == 1;
        boolean aliOpen = prefs.getInt("isAliPayOpen") == 1;
        carDepositWx.setVisibility(wxOpen ? View.VISIBLE : View.GONE);
        carDepositZfb.setVisibility(aliOpen ? View.VISIBLE : View.GONE);
        // The divider between the two rows is shown only when both rows are.
        carDepositLine.setVisibility(wxOpen && aliOpen ? View.VISIBLE : View.GONE);
        // With neither channel open, payType stays 0 and a tap on pay does nothing, because
        // onClick handles only 1 and 2.
        payType = wxOpen ? 1 : aliOpen ? 2 : 0;
        // These initial setChecked calls run before the listeners below are attached, so they do
        // not fire them.
        carDepositButtonWeiXin.setChecked(payType == 1);
        carDepositButtonZfb.setChecked(payType == 2);
        // The two buttons are kept exclusive by hand. Checking one unchecks the other, and that
        // unchecking reaches the other listener with isChecked false, which it ignores, so the
        // listeners never loop.
        carDepositButtonWeiXin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    carDepositButtonZfb.setChecked(false);
                    payType = 1;
                }
            }
        });
        carDepositButtonZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    carDepositButtonWeiXin.setChecked(false);
                    payType = 2;
                }
            }
        });
        // Integer division gives whole yuan for display: a stored 100000 shows "1000", while 29950
        // would show "299", dropping the cents.
        carDepositMoney.setText(prefs.getInt("depositCar") / 100 + "");
        return view;
    }

    public void onClick(View v) {
        if (v.getId() == R.id.pay_Cardeposit) {
            // The server gets the raw hundredths value, not the rounded figure shown on screen.
            String amount = SharedPrefsHelper.getInstance(mContext).getInt("depositCar") + "";
            if (payType == 1) {
                requestWxPay(amount);
            } else if (payType == 2) {
                requestAliPay(amount);
            }
        }
    }

    @Subscribe
    public void onPayResult(DepositCarResultEvent event) {
        // After a 200 reply the request leaves the spinner up, and only this event hides it,
        // whatever the outcome.
        progressBar.setVisibility(View.GONE);
        // payResult 0 counts as success; the cast needs the host to be CarCertificateActivity.
        if (event.payResult == 0) {
            ((CarCertificateActivity) getActivity()).viewPager.setCurrentItem(1);
        } else {
            ToastUtil.makeText(mContext, "保证金未支付成功", Toast.LENGTH_SHORT).show();
        }
    }

    private void requestWxPay(String amount) {
        // Every error branch below hides this again; on success it stays until onPayResult.
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.carshare.example/")
                .payBailWeChat(((MyApplication) getActivity().getApplication()).buildRequestParams(), amount, "2", "1")
                .enqueue(new Callback<WXPreBean>() {
                    @Override
                    public void onResponse(Call<WXPreBean> call, Response<WXPreBean> response) {
                        // An HTTP error or an empty body gets the generic server error; a body
                        // whose status is not 200 shows the server's own message.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                // Stored before the payer starts, so it is already set when the
                                // result comes back.
                                SharedPrefsHelper.getInstance(mContext).putInt("userPayType", 6);
                                new WeChatPayer(mContext).payWithH5(response.body().getAttachment().getBean());
                            } else {
                                progressBar.setVisibility(View.GONE);
                                ToastUtil.makeText(mContext, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            ToastUtil.makeText(mContext, mContext.getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<WXPreBean> call, Throwable t) {
                        // Reached when the call fails without a usable reply, such as on a network
                        // error.
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.makeText(mContext, mContext.getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void requestAliPay(String amount) {
        progressBar.setVisibility(View.VISIBLE);
        // Same flow as requestWxPay, but it goes through payBail and hands the returned string to
        // AlipayHelper; the argument after amount is "1" here instead of "2".
        ApiClient.getInstance().getService("https://api.carshare.example/")
                .payBail(((MyApplication) getActivity().getApplication()).buildRequestParams(), amount, "1", "1")
                .enqueue(new Callback<AlipayPreBean>() {
                    @Override
                    public void onResponse(Call<AlipayPreBean> call, Response<AlipayPreBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                SharedPrefsHelper.getInstance(mContext).putInt("userPayType", 6);
                                // AlipayHelper needs an Activity, which mContext is while the
                                // fragment is attached.
                                new AlipayHelper((Activity) mContext).pay(response.body().getAttachment().getStr());
                            } else {
                                progressBar.setVisibility(View.GONE);
                                ToastUtil.makeText(mContext, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            ToastUtil.makeText(mContext, mContext.getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AlipayPreBean> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.makeText(mContext, mContext.getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Without this the default bus would keep holding the destroyed fragment and deliver later
        // events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
