/*
 * Shows a fixed explanatory layout and reports a tap on its close view to the caller's listener.
 * The caller decides whether to dismiss.
 */
package com.lorvario.kuaitu.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lorvario.kuaitu.R;

/**
 * Explains the car photographs that can be taken after returning the car.
 */
public class SetUpRemindDialog extends Dialog {

    public interface CloseListener {
        void onClose();
    }

    public SetUpRemindDialog(Context context) {
        super(context, R.style.AppDialog);
        setContentView(R.layout.dialog_setup_remind);
    }

    public void setCloseListener(final CloseListener listener) {
        // The close view is looked up on each call instead of being kept in a field.
        findViewById(R.id.dialog_setup_remind_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
            }
        });
    }
}
