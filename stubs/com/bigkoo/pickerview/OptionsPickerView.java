// Stands in for Android-PickerView 3.x's OptionsPickerView (com.bigkoo.pickerview): a title, an OK button and two linked wheels of options.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private boolean cyclic1, cyclic2;
        private int contentTextSize = 18, titleSize = 18;
        private String titleText = "";

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        // Only two wheels are ever filled (setPicker takes two lists), so the third flag has no wheel.
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            this.cyclic2 = cyclic2;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setTitleSize(int size) {
            titleSize = size;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder b;
    private final LinearLayout root;
    private final NumberPicker wheel1, wheel2;
    private List<List<T>> options2;

    private OptionsPickerView(final Builder b) {
        this.b = b;
        Context context = b.context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setText(b.titleText);
        title.setTextSize(b.titleSize);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Only an OK button is made, so the picker closes only through a choice; the library's
        // picker also has a cancel button.
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        bar.addView(ok);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        for (NumberPicker wheel : new NumberPicker[]{wheel1, wheel2}) {
            // NumberPicker has setTextSize only from API 29, so below that the content text size
            // set on the Builder has no effect.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(b.contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
            }
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheel2, options2.get(newVal), b.cyclic2);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third option is always 0 because no third wheel exists.
                b.listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, v);
                dismiss();
            }
        });
    }

    private static void fill(NumberPicker wheel, List<?> items, boolean cyclic) {
        String[] labels = new String[Math.max(1, items.size())];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = i < items.size() ? String.valueOf(items.get(i)) : "";
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options2 = options2;
        fill(wheel1, options1, b.cyclic1);
        fill(wheel2, options2.isEmpty() ? options1.subList(0, 0) : options2.get(0), b.cyclic2);
    }

    /** Shows the picker over the bottom of the screen that built it. */
    public void show() {
        ViewGroup content = ((Activity) b.context).findViewById(android.R.id.content);
        // This adds the view straight into the activity's content, with no dimmed background or
        // animation as the library's picker shows.
        content.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void dismiss() {
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
