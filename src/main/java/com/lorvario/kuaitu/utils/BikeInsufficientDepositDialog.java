/*
 * Shows a dialog with the current balance, the amount to pay and yes/no buttons, and passes button
 * clicks to the registered listeners. setBalance and setPayMoney wrap the given amounts in fixed
 * Chinese labels with the yuan unit and store the result. onCreate copies those texts onto the
 * views on the first show, so they must be set before then.
 */
package com.lorvario.kuaitu.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvario.kuaitu.R;

public class BikeInsufficientDepositDialog extends Dialog {

    private String yesText;
    private String noText;

    private YesListener yesListener;
    private NoListener noListener;
    private Button yesButton;
    private Button noButton;
    private TextView balanceView;
    private TextView payMoneyView;
    private String balanceText;
    private String payMoneyText;

    public interface YesListener {
        public void onYesClick();
    }

    public interface NoListener {
        public void onNoClick();
    }

    public void setNoButton(String string, NoListener listener) {
        if (string != null) {
            noText = string;
        }
        this.noListener = listener;
    }

    public void setYesButton(String string, YesListener listener) {
        if (string != null) {
            yesText = string;
        }
        this.yesListener = listener;
    }

    public BikeInsufficientDepositDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_bike_insufficient_deposit);
        // Unlike the other dialogs here, this one is dismissed by a touch outside it.
        setCanceledOnTouchOutside(true);
        findViews();
        applyTexts();
        bindListeners();
    }

    private void bindListeners() {
        // A button gets a listener only if findViews found it, so a layout without that id leaves
        // it unwired instead of throwing here.
        if (yesButton != null) {
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (yesListener != null) {
                        yesListener.onYesClick();
                    }
                }
            });
        }
        if (noButton != null) {
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (noListener != null) {
                        noListener.onNoClick();
                    }

                }
            });

        }
    }

    private void applyTexts() {
        if (balanceText != null) {
            balanceView.setText(balanceText);
        }
        if (payMoneyText != null){
            payMoneyView.setText(payMoneyText);
        }
    }

    private void findViews() {
        yesButton = (Button) findViewById(R.id.yes);
        noButton = (Button) findViewById(R.id.no);
        balanceView = (TextView) findViewById(R.id.dialog_bike_balance);
        payMoneyView = (TextView) findViewById(R.id.dialog_pay_money);
    }

    /**
     * Builds the display text: "12.5" becomes "当前余额12.5元". The amount is inserted as given,
     * without formatting, and Java string concatenation turns null into "当前余额null元".
     */
    public void setBalance(String balance) {
        balanceText = "当前余额" + balance + "元";
    }

    /**
     * Follows the same pattern for the amount due: "3" becomes "应付金额3元".
     */
    public void setPayMoney(String payMoney) {
        payMoneyText = "应付金额" + payMoney + "元";
    }
}
