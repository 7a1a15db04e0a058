// Stands in for GridPasswordView (com.jungly.gridpasswordview): a row of cells showing what is typed into one input field laid over them.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends FrameLayout {
    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private final EditText input;
    private final TextView[] cells;
    private boolean passwordVisible;
    private OnPasswordChangedListener listener;

    // The number of cells comes from the layout's app:gpvPasswordLength (6 when not given).
    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int length = 6;
        // Only gpvPasswordLength is read in this stub; the library's other attributes, such as
        // text colour, text size, grid colour and the masking character, are ignored.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("gpvPasswordLength".equals(attrs.getAttributeName(i))) {
                length = attrs.getAttributeIntValue(i, length);
            }
        }
        LinearLayout row = new LinearLayout(context);
        cells = new TextView[length];
        for (int i = 0; i < length; i++) {
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), Color.GRAY);
            cells[i] = new TextView(context);
            cells[i].setBackground(border);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setTextColor(Color.BLACK);
            cells[i].setTextSize(20);
            row.addView(cells[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(row, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        input = new EditText(context);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCells();
                String psw = s.toString();
                if (listener != null) {
                    listener.onTextChanged(psw);
                    if (psw.length() == cells.length) {
                        listener.onInputFinish(psw);
                    }
                }
            }
        });
        addView(input, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void showCells() {
        String psw = getPassWord();
        for (int i = 0; i < cells.length; i++) {
            cells[i].setText(i >= psw.length() ? "" : passwordVisible ? String.valueOf(psw.charAt(i)) : "\u25CF");
        }
    }

    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        showCells();
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public String getPassWord() {
        return input.getText().toString();
    }
}
