/*
 * Fills MyCardActivity's five view fields by id from the source view and clears them again in
 * unbind. unbind may run only once, since a second call finds target already null and throws
 * IllegalStateException.
 */
package com.lorvario.kuaitu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyCardActivity_ViewBinding<T extends MyCardActivity> implements Unbinder {
  protected T target;

  public MyCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted field name is used in that error message.
    target.xr_card = Utils.findRequiredViewAsType(source, R.id.xr_card, "field 'xr_card'", XRecyclerView.class);
    target.card_no_view = Utils.findRequiredViewAsType(source, R.id.card_no_view, "field 'card_no_view'", RelativeLayout.class);
    target.iv_card_return = Utils.findRequiredViewAsType(source, R.id.iv_card_return, "field 'iv_card_return'", ImageView.class);
    target.sw_card = Utils.findRequiredViewAsType(source, R.id.sw_card, "field 'sw_card'", SwipeRefreshLayout.class);
    target.title_center = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'title_center'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard is what makes a repeated unbind fail loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xr_card = null;
    target.card_no_view = null;
    target.iv_card_return = null;
    target.sw_card = null;
    target.title_center = null;

    this.target = null;
  }
}
