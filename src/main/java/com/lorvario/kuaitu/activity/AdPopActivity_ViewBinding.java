/*
 * Wires an AdPopActivity's close button to its no-argument onClick through a debounced listener.
 * It keeps that view so unbind can remove the listener and drop the target, and a second unbind
 * throws IllegalStateException.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;

public class AdPopActivity_ViewBinding<T extends AdPopActivity> implements Unbinder {
  protected T target;

  private View viewBannerCancel;

  public AdPopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // No field is bound here; the id is required only for the click handler.
    view = Utils.findRequiredView(source, R.id.banner_cancel, "method 'onClick'");
    viewBannerCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewBannerCancel.setOnClickListener(null);
    viewBannerCancel = null;

    this.target = null;
  }
}
