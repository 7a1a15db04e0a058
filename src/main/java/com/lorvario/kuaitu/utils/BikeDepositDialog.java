/*
 * Shows a deposit dialog with a message, yes and no buttons and three radio options, and reports
 * button clicks through the two listener interfaces. Callers set the texts through setMessage,
 * setYesButton and setNoButton before the first show. onCreate runs on that first show and is the
 * only place the stored texts are copied onto the views, so later calls change the fields but not
 * the screen. Once shown, getCheckedId reports the selected option.
 */
package com.lorvario.kuaitu.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvario.kuaitu.R;

public class BikeDepositDialog extends Dialog {

    private YesListener yesListener;
    private NoListener noListener;
    private Button yesButton;
    private Button noButton;
    private TextView messageView;
    private String messageText;
    private TextView hintText;
    private String noText;
    private String yesText;

    private RadioButton radioOne;
    private RadioButton radioTwo;
    private RadioButton radioThree;
    private TextView textButtonTwo;

    public interface YesListener {
        public void onYesClick();
    }

    public interface NoListener {
        public void onNoClick();
    }

    /**
     * A null string keeps any earlier text, but the listener is always replaced, so passing a null
     * listener makes the no button do nothing.
     */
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

    public BikeDepositDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_layout_deposit_bike);
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        findViews();
        applyTexts();
        bindListeners();
    }

    private void bindListeners() {
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null) {
                    yesListener.onYesClick();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onNoClick();
                }

            }
        });

        // Tapping this text label checks the second option, so the label acts as part of that
        // radio button.
        textButtonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioTwo.setChecked(true);
            }
        });

    }

    private void applyTexts() {
        if (messageText != null) {
            messageView.setText(messageText);
        }
        if (yesText != null) {
            yesButton.setText(yesText);
        }
        if (noText != null) {
            noButton.setText(noText);
        }
    }

    private void findViews() {
        yesButton = (Button) findViewById(R.id.bzj_yes);
        noButton = (Button) findViewById(R.id.bzj_no);
        messageView = (TextView) findViewById(R.id.bzj_message);
        radioOne = (RadioButton) findViewById(R.id.radiobutton_one);
        // The first option is checked each time the views are created, so right after creation
        // getCheckedId returns radiobutton_one.
        radioOne.setChecked(true);
        radioTwo = (RadioButton) findViewById(R.id.radiobutton_two);
        radioThree = (RadioButton) findViewById(R.id.radiobutton_three);
        textButtonTwo = (TextView) findViewById(R.id.textbutton_two);
    }

    /**
     * Tests the options in the order one, two, three and returns the id of the first checked one,
     * or 0 if none is checked. It reads fields assigned in findViews, so it works only after
     * onCreate has run.
     */
    public int getCheckedId() {
        int i = 0;
        if (radioOne.isChecked()) {
            i = R.id.radiobutton_one;
        } else if (radioTwo.isChecked()) {
            i = R.id.radiobutton_two;
        } else if (radioThree.isChecked()) {
            i = R.id.radiobutton_three;
        }
        return i;
    }

    public void setMessage(String message) {
        this.messageText = message;
    }
}
