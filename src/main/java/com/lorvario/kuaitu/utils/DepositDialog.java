/*
 * Shows a deposit message with yes and no buttons and passes each click to the listener registered
 * for it. The setters store the message and button texts, and onCreate copies them onto the views
 * on the first show, so they must be set before showing.
 */
package com.lorvario.kuaitu.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvario.kuaitu.R;

public class DepositDialog extends Dialog {

    private String yesText;
    private String noText;

    private YesListener yesListener;
    private NoListener noListener;
    private Button yesButton;
    private Button noButton;
    private TextView messageView;
    private String messageText;
    private TextView hintText;

    public interface YesListener {
        public void onYesClick();
    }

    public interface NoListener {
        public void onNoClick();
    }

    /**
     * A null string keeps any earlier text, while the listener is always replaced, so a null
     * listener leaves the button without an action.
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

    public DepositDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_layout_deposit);
        setCanceledOnTouchOutside(false);
        findViews();
        applyTexts();
        bindListeners();
    }

    private void bindListeners() {
        // Each listener field is read at click time, not at binding time. So setYesButton or
        // setNoButton called after show still changes the action, even though the button text
        // stays the same.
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

    }

    private void applyTexts() {
        if (messageText != null) {
            // Turns each literal backslash-n pair into a real line break: a message made of the
            // characters A, backslash, n, B shows as two lines, A and B.
            messageView.setText(messageText.replace("\\n", "\n"));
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
    }

    public void setMessage(String message) {
        this.messageText = message;
    }
}
