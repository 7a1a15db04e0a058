/*
 * Shows a repair message with a no button, a yes area and an image that can be shown or hidden,
 * and forwards taps on the yes area and the no button to their listeners. Texts go through setters
 * into fields and are copied onto the views in onCreate on the first show. setHotlineVisible
 * instead acts on the view directly, so it works only after that first show, once findViews has
 * assigned the image.
 */
package com.lorvario.kuaitu.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.kuaitu.R;
import com.zhy.autolayout.AutoLinearLayout;

public class RepairDialog extends Dialog {

    private String yesText;
    private String noText;

    private YesListener yesListener;
    private NoListener noListener;
    private AutoLinearLayout yesLayout;
    private Button noButton;
    private TextView messageView;
    private String messageText;
    private TextView yesTextView;
    private ImageView imageView;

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

    /**
     * A null string keeps the earlier yes text, while the listener is always replaced.
     */
    public void setYesButton(String string, YesListener listener) {
        if (string != null) {
            yesText = string;
        }
        this.yesListener = listener;
    }

    public RepairDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_layout_repair);
        setCanceledOnTouchOutside(false);
        findViews();
        applyTexts();
        bindListeners();
    }

    private void bindListeners() {
        // The yes target is the whole layout, not a Button. The yes text goes onto a TextView
        // inside it (yesTextView).
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null) {
                    yesListener.onYesClick();
                }
            }
        });
        // Tapping no does not dismiss the dialog; the listener has to do that if the dialog should
        // close.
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
            messageView.setText(messageText);
        }
        if (yesText != null) {
            yesTextView.setText(yesText);
        }
        if (noText != null) {
            noButton.setText(noText);
        }
    }

    private void findViews() {
        yesLayout = (AutoLinearLayout) findViewById(R.id.bzj_yes);
        noButton = (Button) findViewById(R.id.bzj_no);
        messageView = (TextView) findViewById(R.id.bzj_message);
        yesTextView = (TextView) findViewById(R.id.yes_button_dialog);
        // The image's visibility changes only through setHotlineVisible; until that is called, the
        // layout's own setting applies.
        imageView = (ImageView) findViewById(R.id.hotLine_bike_repair_dialog);
    }

    public void setMessage(String message) {
        this.messageText = message;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden image takes no space and the surrounding views
     * close up.
     */
    public void setHotlineVisible(boolean visible) {
        if (visible) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

}
