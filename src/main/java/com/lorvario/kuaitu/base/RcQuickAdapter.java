/*
 * Fixes the holder to BaseRcAdapterHelper, so subclasses give only the item type.
 */
package com.lorvario.kuaitu.base;

import android.content.Context;

public abstract class RcQuickAdapter<T> extends BaseRcQuickAdapter<T, BaseRcAdapterHelper> {
    protected RcQuickAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }
}
