/*
 * Shows a formatted price with confirm, cancel and close controls. The caller sets the price and
 * attaches one listener to each control. A label passed as null or empty keeps the layout's text.
 * No control dismisses the dialog by itself; that is left to the listeners.
 */
package com.lorvario.kuaitu.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvario.kuaitu.R;

/**
 * Shown after a car payment: offers to photograph the parked car. An empty button label keeps the
 * default text.
 */
public class SetUpPriceDialog extends Dialog {
    private final TextView priceView;
    private final TextView confirmView;
    private final TextView cancelView;
    private final TextView closeView;

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface CloseListener {
        void onClose();
    }

    public SetUpPriceDialog(Context context) {
        super(context, R.style.AppDialog);
        setContentView(R.layout.dialog_setup_price);
        priceView = (TextView) findViewById(R.id.dialog_setup_price);
        confirmView = (TextView) findViewById(R.id.dialog_setup_ok);
        cancelView = (TextView) findViewById(R.id.dialog_setup_cancel);
        closeView = (TextView) findViewById(R.id.dialog_setup_close);
    }

    public void setPrice(String price) {
        // The price becomes the format argument of the dialog_setup_price string resource, so
        // "12.50" appears wherever that template puts its placeholder.
        priceView.setText(getContext().getString(R.string.dialog_setup_price, price));
    }

    public void setConfirmListener(String label, final ConfirmListener listener) {
        // TextUtils.isEmpty treats null and "" alike, so either one keeps the label from the
        // layout.
        if (!TextUtils.isEmpty(label)) {
            confirmView.setText(label);
        }
        // Setting a listener again replaces the previous one, because the view holds only one
        // click listener.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
            }
        });
    }

    public void setCancelListener(String label, final CancelListener listener) {
        if (!TextUtils.isEmpty(label)) {
            cancelView.setText(label);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
    }

    /**
     * The close control takes no label; its text always comes from the layout.
     */
    public void setCloseListener(final CloseListener listener) {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
            }
        });
    }
}
