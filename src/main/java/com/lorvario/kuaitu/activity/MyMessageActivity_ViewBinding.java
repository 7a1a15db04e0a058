/*
 * Fills the message activity's list, empty-state layout and back image fields from the root view,
 * failing if any id is missing. unbind nulls those fields and clears target, so a second unbind
 * throws IllegalStateException.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyMessageActivity_ViewBinding<T extends MyMessageActivity> implements Unbinder {
  protected T target;

  public MyMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class and reports a mismatch using the quoted
    // field name.
    target.xr_message = Utils.findRequiredViewAsType(source, R.id.xr_message, "field 'xr_message'", XRecyclerView.class);
    target.message_no_view = Utils.findRequiredViewAsType(source, R.id.message_no_view, "field 'message_no_view'", RelativeLayout.class);
    target.iv_message_return = Utils.findRequiredViewAsType(source, R.id.iv_message_return, "field 'iv_message_return'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xr_message = null;
    target.message_no_view = null;
    target.iv_message_return = null;

    this.target = null;
  }
}
