/*
 * A two-button dialog built from the dialog_confirm layout, whose four views are looked up once in
 * the constructor and kept in final fields. Setters change the texts and store the listeners, and
 * the click handlers read those fields at click time, so a listener set after show still takes
 * effect.
 */
package com.lorvario.kuaitu.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvario.kuaitu.R;

/**
 * Title, message and two buttons. A button runs its listener, which dismisses the dialog itself;
 * a button without a listener just dismisses it. setSingleButton(true) hides the cancel button.
 */
public class ConfirmDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView confirmView;
    private final TextView cancelView;
    /**
     * Both listeners are null until set; passing null to setConfirmButton or setCancelButton
     * brings back the plain dismiss.
     */
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;
    /**
     * False by default, so Back follows the dialog's normal cancelable setting.
     */
    private boolean cancelableOnBack;

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.AppDialog);
        setContentView(R.layout.dialog_confirm);
        titleView = (TextView) findViewById(R.id.dialog_confirm_title);
        messageView = (TextView) findViewById(R.id.dialog_confirm_message);
        confirmView = (TextView) findViewById(R.id.dialog_confirm_ok);
        cancelView = (TextView) findViewById(R.id.dialog_confirm_cancel);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                } else {
                    dismiss();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Puts the text into the layout's own title view instead of the window title that Dialog would
     * use.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setConfirmButton(String label, ConfirmListener listener) {
        confirmView.setText(label);
        confirmListener = listener;
    }

    public void setCancelButton(String label, CancelListener listener) {
        cancelView.setText(label);
        cancelListener = listener;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden cancel button takes no space in the layout.
     */
    public void setSingleButton(boolean single) {
        cancelView.setVisibility(single ? View.GONE : View.VISIBLE);
    }

    /**
     * Lets the Back key close the dialog even when it is not cancelable.
     */
    public void setCancelableOnBack(boolean cancelableOnBack) {
        this.cancelableOnBack = cancelableOnBack;
    }

    @Override
    public void onBackPressed() {
        // Dismiss rather than cancel: the dialog closes without the cancel path, so neither an
        // OnCancelListener on the dialog nor the CancelListener here runs.
        if (cancelableOnBack) {
            dismiss();
        } else {
            // The default path closes the dialog only when it is cancelable.
            super.onBackPressed();
        }
    }
}
