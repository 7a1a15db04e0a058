/*
 * Shows a radio group of reminder durations and two text buttons whose labels and actions the
 * caller sets. The chosen value comes from the tag of the checked button, read through
 * getSelectedMinutes. The listeners do not close the dialog, so a caller that wants it dismissed
 * must do that in its callback.
 */
package com.lorvario.kuaitu.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvario.kuaitu.R;

/**
 * Lets the user pick how many minutes a car-available reminder should last.
 */
public class RemindTimeDialog extends Dialog {
    private final RadioGroup timeGroup;
    private final TextView confirmView;
    private final TextView cancelView;

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    public RemindTimeDialog(Context context) {
        super(context, R.style.AppDialog);
        setContentView(R.layout.dialog_remind_time);
        // The views are looked up once, after setContentView has inflated the layout they live in.
        timeGroup = (RadioGroup) findViewById(R.id.dialog_remind_group);
        confirmView = (TextView) findViewById(R.id.dialog_remind_ok);
        cancelView = (TextView) findViewById(R.id.dialog_remind_cancel);
    }

    public void setConfirmAction(String label, final ConfirmListener listener) {
        confirmView.setText(label);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not checked for null; a null listener fails only when the button
                // is tapped.
                listener.onConfirm();
            }
        });
    }

    public void setCancelAction(String label, final CancelListener listener) {
        cancelView.setText(label);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
    }

    /**
     * The chosen minutes as a decimal string, or "" when nothing is chosen.
     */
    public String getSelectedMinutes() {
        // With nothing checked the group returns -1 (NO_ID), and findViewById then returns null,
        // giving "".
        View checked = findViewById(timeGroup.getCheckedRadioButtonId());
        // The tag is cast to String, so each radio button in the layout needs a string tag. For
        // example, a checked button tagged "30" gives "30".
        return checked == null ? "" : (String) checked.getTag();
    }
}
