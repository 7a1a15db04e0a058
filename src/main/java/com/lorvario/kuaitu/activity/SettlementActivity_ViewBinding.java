/*
 * Binds the settlement screen's views into fields of a SettlementActivity and sends clicks on five
 * views to that activity's single onClick(View) handler. The constructor looks up each view by id
 * inside the source view, casts it where a typed field is needed, assigns it to the target, and
 * attaches a DebouncingOnClickListener to the clickable ones. unbind() undoes this by nulling
 * every target field, detaching the listeners and dropping the target. It can run only once per
 * binding.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.widget.TextTextView;

/**
 * T is bound to SettlementActivity so the constructor can write its view fields and call onClick
 * directly, and subclasses reuse the same binding.
 */
public class SettlementActivity_ViewBinding<T extends SettlementActivity> implements Unbinder {
  /**
   * Held from construction until unbind; a null value here is the marker that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners; three of them are
   * never stored on the target.
   */
  private View callCustomerView;

  private View selectCouponView;

  private View confirmPayView;

  private View toDetailView;

  private View returnView;

  /**
   * Every id used below must exist under source. Utils reports a missing or wrongly typed view
   * using the description string passed with it, which names the field and/or method involved.
   */
  public SettlementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // confirm_pay serves as both a field and a click source, so it is found once, cast to TextView
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.confirm_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.confirm_pay, "field 'tvPay'", TextView.class);
    confirmPayView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so onClick is not run twice from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.orderTvCoupon = Utils.findRequiredViewAsType(source, R.id.wallet_tv_bike_bzj, "field 'orderTvCoupon'", TextView.class);
    target.tvActualPayMoney = Utils.findRequiredViewAsType(source, R.id.actual_pay_money, "field 'tvActualPayMoney'", TextView.class);
    target.ttvOrderPayMoney = Utils.findRequiredViewAsType(source, R.id.order_pay_money, "field 'ttvOrderPayMoney'", TextTextView.class);
    target.ttvYhMoney = Utils.findRequiredViewAsType(source, R.id.order_yh_money, "field 'ttvYhMoney'", TextTextView.class);
    target.progressBarSettlement = Utils.findRequiredViewAsType(source, R.id.progressBar_settlement, "field 'progressBarSettlement'", RelativeLayout.class);
    // Like confirm_pay, the coupon row is both assigned to a field (as a RelativeLayout) and wired
    // to onClick.
    view = Utils.findRequiredView(source, R.id.bike_settlement_select_yhq, "field 'orderCarCouponRl' and method 'onClick'");
    target.orderCarCouponRl = Utils.castView(view, R.id.bike_settlement_select_yhq, "field 'orderCarCouponRl'", RelativeLayout.class);
    selectCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ttvHaoshi = Utils.findRequiredViewAsType(source, R.id.settlement_haoshi, "field 'ttvHaoshi'", TextTextView.class);
    target.tvMovePay1 = Utils.findRequiredViewAsType(source, R.id.order_pay_movepay1, "field 'tvMovePay1'", TextView.class);
    target.tvMovePay2 = Utils.findRequiredViewAsType(source, R.id.order_pay_movepay2, "field 'tvMovePay2'", TextView.class);
    // These last three views exist only as click sources, so they are looked up without a cast and
    // never assigned to the target.
    view = Utils.findRequiredView(source, R.id.return_bike_settlement, "method 'onClick'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bike_settlement_to_detail, "method 'onClick'");
    toDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_customer, "method 'onClick'");
    callCustomerView = view;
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
    // A second unbind call finds the target already null and throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPay = null;
    target.orderTvCoupon = null;
    target.tvActualPayMoney = null;
    target.ttvOrderPayMoney = null;
    target.ttvYhMoney = null;
    target.progressBarSettlement = null;
    target.orderCarCouponRl = null;
    target.ttvHaoshi = null;
    target.tvMovePay1 = null;
    target.tvMovePay2 = null;

    // Clearing each listener removes the anonymous listener's reference to the target, so the
    // views no longer keep the activity reachable.
    confirmPayView.setOnClickListener(null);
    confirmPayView = null;
    selectCouponView.setOnClickListener(null);
    selectCouponView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    toDetailView.setOnClickListener(null);
    toDetailView = null;
    callCustomerView.setOnClickListener(null);
    callCustomerView = null;

    this.target = null;
  }
}
