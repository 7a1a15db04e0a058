/*
 * Shows the balance and amount due for a car payment, with three tap targets: the charge button
 * and the weixin and zfb payment rows. Each target forwards its tap to its own single-method
 * listener, set through the matching setter, and does nothing while that listener is null.
 * setBalance and setPayMoney only store formatted text. onCreate copies that text onto the views
 * on the first show, so both setters must be called before show for their text to appear.
 */
package com.lorvario.kuaitu.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvario.kuaitu.R;

public class CarInsufficientDepositDialog extends Dialog {


    private ZfbListener zfbListener;
    private WeixinListener weixinListener;
    private ChargeListener chargeListener;
    private Button chargeButton;
    private RelativeLayout weixinLayout;
    private RelativeLayout zfbLayout;
    private TextView balanceView;
    private TextView payMoneyView;
    private String balanceText;
    private String payMoneyText;

    public interface ZfbListener {
        public void onZfbClick();
    }

    public interface WeixinListener {
        public void onWeixinClick();
    }

    public interface ChargeListener {
        public void onChargeClick();
    }

    /**
     * Replaces any earlier listener; passing null makes the charge button a no-op.
     */
    public void setChargeListener(ChargeListener listener) {
        this.chargeListener = listener;
    }

    public void setWeixinListener(WeixinListener weixinListener) {
        this.weixinListener = weixinListener;
    }

    public void setZfbListener(ZfbListener zfbListener) {
        this.zfbListener = zfbListener;
    }

    public CarInsufficientDepositDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_car_insufficient_deposit);
        // Outside touches do not dismiss the dialog, so the user leaves through one of the three
        // targets or by cancelling.
        setCanceledOnTouchOutside(false);
        findViews();
        applyTexts();
        bindListeners();
    }

    private void bindListeners() {
        // The payment choices are whole RelativeLayout rows rather than buttons, so a tap anywhere
        // in a row counts.
        weixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weixinListener != null) {
                    weixinListener.onWeixinClick();
                }
            }
        });
        chargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chargeListener != null) {
                    chargeListener.onChargeClick();
                }

            }
        });
        zfbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zfbListener != null) {
                    zfbListener.onZfbClick();
                }

            }
        });

    }

    private void applyTexts() {
        if (balanceText != null){
            balanceView.setText(balanceText);
        }
        if (payMoneyText != null){
            payMoneyView.setText(payMoneyText);
        }
    }

    private void findViews() {
        chargeButton = (Button) findViewById(R.id.car_pay_charge);
        weixinLayout = (RelativeLayout) findViewById(R.id.pay_method_weiXin);
        zfbLayout = (RelativeLayout) findViewById(R.id.pay_method_zfb);
        balanceView = (TextView) findViewById(R.id.car_balance_money);
        payMoneyView = (TextView) findViewById(R.id.car_pay_money);
    }

    /**
     * "8" is stored as "当前余额8元"; calling this again before show replaces the earlier text.
     */
    public void setBalance(String balance) {
        balanceText = "当前余额" + balance + "元";
    }

    /**
     * "30" becomes "应付金额30元", shown in the car_pay_money view.
     */
    public void setPayMoney(String payMoney) {
        payMoneyText = "应付金额" + payMoney + "元";
    }


}
