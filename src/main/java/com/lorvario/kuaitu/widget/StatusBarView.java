/*
 * A plain View that adds no behaviour and offers only the code and inflation constructors of its
 * base class.
 */
package com.lorvario.kuaitu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }

}
