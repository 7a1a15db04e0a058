/*
 * Connects the extra-cost screen's back and hotline views to the activity's onClick through
 * debounced listeners, keeping each view so unbind() can detach it. No fields on the activity are
 * filled, so unbind() only clears the target reference and the two listeners, and throws if called
 * twice.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;

public class ExtraCostActivity_ViewBinding<T extends ExtraCostActivity> implements Unbinder {
  protected T target;

  private View viewReturnExtracost;

  private View viewCallCustomer;

  public ExtraCostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_extracost, "method 'onClick'");
    viewReturnExtracost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_customer, "method 'onClick'");
    viewCallCustomer = view;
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
    this.target = null;

    viewReturnExtracost.setOnClickListener(null);
    viewReturnExtracost = null;
    viewCallCustomer.setOnClickListener(null);
    viewCallCustomer = null;
  }
}
