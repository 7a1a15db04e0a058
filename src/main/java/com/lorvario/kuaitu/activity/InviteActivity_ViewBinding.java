/*
 * Finds the return_invite view in the bound tree and forwards its clicks to InviteActivity.onClick
 * through a debouncing listener. unbind removes that listener and drops both references, so a
 * second unbind throws IllegalStateException.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;

public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
  protected T target;

  private View returnInviteView;
  public InviteActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
      // ButterKnife's findRequiredView throws if the layout lacks this id.
      view = Utils.findRequiredView(source, R.id.return_invite, "method 'onClick'");
      returnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    returnInviteView.setOnClickListener(null);
    returnInviteView = null;this.target = null;
  }
}
