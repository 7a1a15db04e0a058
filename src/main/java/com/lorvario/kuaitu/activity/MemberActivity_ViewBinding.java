/*
 * Connects MemberActivity's views and clicks to its layout in the form Butter Knife generates. The
 * constructor looks up every required view in source and assigns it to the matching field on
 * target. It also attaches a debouncing click listener to four views, and each listener forwards
 * to target.onViewClicked. The four clickable views are kept in fields so unbind can detach their
 * listeners. unbind then clears every field, removes the listeners and drops target, so a second
 * unbind throws IllegalStateException.
 */
package com.lorvario.kuaitu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;

public class MemberActivity_ViewBinding<T extends MemberActivity> implements Unbinder {
  /**
   * Null after unbind, which is how repeated unbinding is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener from this view. The next three fields serve the
   * same purpose.
   */
  private View memberReturnView;

  private View memberOkStartView;

  private View memberPayView;

  private View memberBuyAgreementView;

  @UiThread
  public MemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.memberOkType = Utils.findRequiredViewAsType(source, R.id.member_ok_type, "field 'memberOkType'", TextView.class);
    target.memberOkTime = Utils.findRequiredViewAsType(source, R.id.member_ok_time, "field 'memberOkTime'", TextView.class);
    target.memberMonthMoney = Utils.findRequiredViewAsType(source, R.id.member_month_money, "field 'memberMonthMoney'", TextView.class);
    target.memberQuarterMoney = Utils.findRequiredViewAsType(source, R.id.member_quarter_money, "field 'memberQuarterMoney'", TextView.class);
    target.memberLayoutOk = Utils.findRequiredViewAsType(source, R.id.member_layout_ok, "field 'memberLayoutOk'", LinearLayout.class);
    target.memberButtonMonth = Utils.findRequiredViewAsType(source, R.id.member_button_month, "field 'memberButtonMonth'", RadioButton.class);
    target.memberButtonQuarter = Utils.findRequiredViewAsType(source, R.id.member_button_quarter, "field 'memberButtonQuarter'", RadioButton.class);
    target.memberButtonWx = Utils.findRequiredViewAsType(source, R.id.member_button_wx, "field 'memberButtonWx'", RadioButton.class);
    target.memberButtonZfb = Utils.findRequiredViewAsType(source, R.id.member_button_zfb, "field 'memberButtonZfb'", RadioButton.class);
    // memberPayLine is declared as a plain View, so it is looked up without a type cast.
    target.memberPayLine = Utils.findRequiredView(source, R.id.member_pay_line, "field 'memberPayLine'");
    target.memberPayWx = Utils.findRequiredViewAsType(source, R.id.member_pay_wx, "field 'memberPayWx'", RelativeLayout.class);
    target.memberPayZfb = Utils.findRequiredViewAsType(source, R.id.member_pay_zfb, "field 'memberPayZfb'", RelativeLayout.class);
    target.memberLayoutNo = Utils.findRequiredViewAsType(source, R.id.member_layout_no, "field 'memberLayoutNo'", LinearLayout.class);
    target.memberScroll = Utils.findRequiredViewAsType(source, R.id.member_scroll, "field 'memberScroll'", ScrollView.class);
    target.progressBarMember = Utils.findRequiredViewAsType(source, R.id.progress_bar_member, "field 'progressBarMember'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.member_return, "method 'onViewClicked'");
    memberReturnView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread. A fast double tap on one of these views therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_ok_start, "method 'onViewClicked'");
    memberOkStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_pay, "method 'onViewClicked'");
    memberPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_buy_agreement, "method 'onViewClicked'");
    memberBuyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.memberOkType = null;
    target.memberOkTime = null;
    target.memberMonthMoney = null;
    target.memberQuarterMoney = null;
    target.memberLayoutOk = null;
    target.memberButtonMonth = null;
    target.memberButtonQuarter = null;
    target.memberButtonWx = null;
    target.memberButtonZfb = null;
    target.memberPayLine = null;
    target.memberPayWx = null;
    target.memberPayZfb = null;
    target.memberLayoutNo = null;
    target.memberScroll = null;
    target.progressBarMember = null;

    memberReturnView.setOnClickListener(null);
    memberReturnView = null;
    memberOkStartView.setOnClickListener(null);
    memberOkStartView = null;
    memberPayView.setOnClickListener(null);
    memberPayView = null;
    memberBuyAgreementView.setOnClickListener(null);
    memberBuyAgreementView = null;

    this.target = null;
  }
}
