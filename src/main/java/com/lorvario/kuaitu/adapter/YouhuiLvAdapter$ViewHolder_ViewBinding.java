/*
 * Fills the two TextView fields of a YouhuiLvAdapter.ViewHolder from its row view by id, using
 * ButterKnife's Utils.findRequiredViewAsType, which fails if a view is missing or of another type.
 * unbind nulls both fields and the target. A second unbind throws IllegalStateException because
 * target is already null.
 */
package com.lorvario.kuaitu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;

public class YouhuiLvAdapter$ViewHolder_ViewBinding<T extends YouhuiLvAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public YouhuiLvAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.orderCarRzyh = Utils.findRequiredViewAsType(source, R.id.order_car_rzyh, "field 'orderCarRzyh'", TextView.class);
    target.orderCarRzyhmoney = Utils.findRequiredViewAsType(source, R.id.order_car_rzyhmoney, "field 'orderCarRzyhmoney'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderCarRzyh = null;
    target.orderCarRzyhmoney = null;

    this.target = null;
  }
}
