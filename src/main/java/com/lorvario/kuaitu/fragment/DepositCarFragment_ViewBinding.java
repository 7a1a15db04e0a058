/*
 * Looks up the deposit screen's views in a source view, stores them in the fields of a
 * DepositCarFragment and routes taps on the pay view to the fragment's onClick(View). The
 * constructor must run once with the inflated layout. Every lookup is required, so a layout
 * missing any of these ids fails at bind time, and the quoted field text appears in the error.
 * unbind() undoes the binding: it nulls each field, detaches the click listener and clears target,
 * so a second call throws.
 */
package com.lorvario.kuaitu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class DepositCarFragment_ViewBinding<T extends DepositCarFragment> implements Unbinder {
  protected T target;

  /**
   * Held apart from the target's field so unbind() can still reach the pay view and detach its
   * listener after the target's fields have been nulled.
   */
  private View payCardepositView;

  public DepositCarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.carDepositLl = Utils.findRequiredViewAsType(source, R.id.carDeposit_ll, "field 'carDepositLl'", AutoLinearLayout.class);
    target.carDepositWeiXin = Utils.findRequiredViewAsType(source, R.id.carDeposit_weiXin, "field 'carDepositWeiXin'", ImageView.class);
    target.carDepositWx = Utils.findRequiredViewAsType(source, R.id.car_deposit_wx, "field 'carDepositWx'", AutoRelativeLayout.class);
    target.carDepositZfb = Utils.findRequiredViewAsType(source, R.id.car_deposit_zfb, "field 'carDepositZfb'", AutoRelativeLayout.class);
    target.carDepositLine = Utils.findRequiredView(source, R.id.car_deposit_line, "field 'carDepositLine'");
    target.carDepositButtonWeiXin = Utils.findRequiredViewAsType(source, R.id.carDeposit_button_weiXin, "field 'carDepositButtonWeiXin'", RadioButton.class);
    target.carDepositButtonZfb = Utils.findRequiredViewAsType(source, R.id.carDeposit_button_zfb, "field 'carDepositButtonZfb'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.pay_Cardeposit, "field 'payCardeposit' and method 'onClick'");
    target.payCardeposit = Utils.castView(view, R.id.pay_Cardeposit, "field 'payCardeposit'", TextView.class);
    payCardepositView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap on pay reaches onClick once, with the tapped view passed through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.carDepositMoney = Utils.findRequiredViewAsType(source, R.id.carDeposit_money, "field 'carDepositMoney'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carDepositLl = null;
    target.carDepositWeiXin = null;
    target.carDepositWx = null;
    target.carDepositZfb = null;
    target.carDepositLine = null;
    target.carDepositButtonWeiXin = null;
    target.carDepositButtonZfb = null;
    target.payCardeposit = null;
    target.carDepositMoney = null;
    target.progressBar = null;

    payCardepositView.setOnClickListener(null);
    payCardepositView = null;

    this.target = null;
  }
}
