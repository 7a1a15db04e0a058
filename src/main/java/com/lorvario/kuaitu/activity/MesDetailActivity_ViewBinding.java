/*
 * Connects MesDetailActivity's two text views to its layout and wires the return icon to
 * target.onClick through a debouncing click listener. The constructor does the lookups. unbind
 * nulls both fields, removes the listener and drops target, so a second call throws
 * IllegalStateException.
 */
package com.lorvario.kuaitu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;

public class MesDetailActivity_ViewBinding<T extends MesDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View messageReturnView;

  @UiThread
  public MesDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mesDetailDate = Utils.findRequiredViewAsType(source, R.id.mes_detail_date, "field 'mesDetailDate'", TextView.class);
    target.mesDetailContent = Utils.findRequiredViewAsType(source, R.id.mes_detail_content, "field 'mesDetailContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_message_return, "method 'onClick'");
    messageReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mesDetailDate = null;
    target.mesDetailContent = null;

    messageReturnView.setOnClickListener(null);
    messageReturnView = null;

    this.target = null;
  }
}
