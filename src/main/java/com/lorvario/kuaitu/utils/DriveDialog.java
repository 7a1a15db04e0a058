/*
 * Shows a message with yes and cancel controls, both plain TextViews used as buttons, and forwards
 * taps to the matching listener. Texts given to setMessage, setYesButton and setCancelButton are
 * held in fields and applied to the views in onCreate, on the first show. Listeners are read at
 * click time, so they take effect whenever they are set.
 */
package com.lorvario.kuaitu.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvario.kuaitu.R;

public class DriveDialog extends Dialog {

    private String yesText;
    private String cancelText;

    private YesListener yesListener;
    private CancelListener cancelListener;

    private TextView yesView;
    private TextView cancelView;
    private TextView messageView;
    private String messageText;
    private String hintText;

    public interface CancelListener {
        public void onCancelClick();
    }

    public interface YesListener {
        public void onYesClick();
    }

    /**
     * A null string keeps the earlier cancel label; the listener is replaced every time, including
     * with null.
     */
    public void setCancelButton(String string, CancelListener listener) {
        if (string != null) {
            cancelText = string;
        }
        this.cancelListener = listener;
    }

    public void setYesButton(String string, YesListener listener) {
        if (string != null) {
            yesText = string;
        }
        this.yesListener = listener;
    }

    public DriveDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_layout_drive);
        // Outside touches do not dismiss the dialog.
        setCanceledOnTouchOutside(false);
        findViews();
        applyTexts();
        bindListeners();
    }

    private void bindListeners() {
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null) {
                    yesListener.onYesClick();
                }
            }
        });
        // A tap with no cancel listener does nothing, and the dialog does not dismiss itself here
        // either, so the listener must call dismiss if the dialog should close.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancelClick();
                }

            }
        });

    }

    /**
     * Only non-null fields overwrite the views, so any text left unset keeps the layout's own
     * text.
     */
    private void applyTexts() {
        if (messageText != null) {
            messageView.setText(messageText);
        }
        if (yesText != null) {
            yesView.setText(yesText);
        }
        if (cancelText != null) {
            cancelView.setText(cancelText);
        }
    }

    private void findViews() {
        yesView = (TextView) findViewById(R.id.drive_yes);
        cancelView = (TextView) findViewById(R.id.drive_cancle);
        messageView = (TextView) findViewById(R.id.drive_message);
    }

    public void setMessage(String message) {
        this.messageText = message;
    }
}
