/*
 * Binds the recharge-history screen's list, empty-state view and back icon to a
 * ChargeDetailActivity and clears them on unbind. No listeners are attached here, so only the
 * activity fields need resetting.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ChargeDetailActivity_ViewBinding<T extends ChargeDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Throws if any of the three ids is missing or is not the expected view class.
   */
  public ChargeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.xr_charge_detail = Utils.findRequiredViewAsType(source, R.id.xr_charge_detail, "field 'xr_charge_detail'", XRecyclerView.class);
    target.charge_detail_no_view = Utils.findRequiredViewAsType(source, R.id.charge_detail_no_view, "field 'charge_detail_no_view'", RelativeLayout.class);
    target.iv_charge_detail_return = Utils.findRequiredViewAsType(source, R.id.iv_charge_detail_return, "field 'iv_charge_detail_return'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xr_charge_detail = null;
    target.charge_detail_no_view = null;
    target.iv_charge_detail_return = null;

    this.target = null;
  }
}
