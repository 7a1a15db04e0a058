/*
 * Looks up the settlement screen's views by resource id in a given root view and stores them in
 * the matching fields of a CarSettlementDetailActivity. The constructor does all the binding: it
 * fills each field and, for four of the views, attaches a click listener that forwards to the
 * activity's single onClick method. The unbind method reverses this by nulling every field the
 * constructor set and removing those four listeners. It must run exactly once after the
 * constructor, since a second call throws.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.widget.MyListView;

/**
 * The type parameter lets a subclass of CarSettlementDetailActivity be bound through the same
 * class, because every field written here is reached through T.
 */
public class CarSettlementDetailActivity_ViewBinding<T extends CarSettlementDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; once it is null, the bindings count as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener; the activity's own field is cleared
   * separately, so the listener cannot be reached through it.
   */
  private View orderCarReturnView;

  private View orderCarRuleView;

  private View orderCarRlHaoshiView;

  private View orderCarYhRlView;

  /**
   * Every lookup is required, so a missing id makes ButterKnife throw, and the quoted field
   * description is used in that error message; binding stops at the first view that fails.
   */
  public CarSettlementDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks that it is a RelativeLayout, so a
    // layout change that swaps the widget class fails here instead of later with a
    // ClassCastException.
    target.progressBarCarSettlement = Utils.findRequiredViewAsType(source, R.id.progressBar_car_settlement, "field 'progressBarCarSettlement'", RelativeLayout.class);
    // This view needs both a typed field and a click listener, so it is found once as a plain View
    // and then cast, and the untyped reference is reused for the listener and the private field.
    view = Utils.findRequiredView(source, R.id.order_car_return, "field 'orderCarReturn' and method 'onClick'");
    target.orderCarReturn = Utils.castView(view, R.id.order_car_return, "field 'orderCarReturn'", ImageView.class);
    orderCarReturnView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call the same target.onClick, so the activity must tell them
        // apart by the id of v.
        target.onClick(v);
      }
    });
    target.orderToolbarCar = Utils.findRequiredViewAsType(source, R.id.order_toolbar_car, "field 'orderToolbarCar'", RelativeLayout.class);
    target.orderCarId = Utils.findRequiredViewAsType(source, R.id.order_car_id, "field 'orderCarId'", TextView.class);
    target.orderCarBrand = Utils.findRequiredViewAsType(source, R.id.order_car_brand, "field 'orderCarBrand'", TextView.class);
    target.orderCarPaizhao = Utils.findRequiredViewAsType(source, R.id.order_car_paizhao, "field 'orderCarPaizhao'", TextView.class);
    target.orderCarTime0 = Utils.findRequiredViewAsType(source, R.id.order_car_time0, "field 'orderCarTime0'", TextView.class);
    target.orderCarTvHaoshi = Utils.findRequiredViewAsType(source, R.id.order_car_tv_haoshi, "field 'orderCarTvHaoshi'", TextView.class);
    // Same find, cast, store and listen sequence as the return button, for the second of the four
    // clickable views.
    view = Utils.findRequiredView(source, R.id.order_car_rl_haoshi, "field 'orderCarRlHaoshi' and method 'onClick'");
    target.orderCarRlHaoshi = Utils.castView(view, R.id.order_car_rl_haoshi, "field 'orderCarRlHaoshi'", RelativeLayout.class);
    orderCarRlHaoshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.orderCarOrderTime = Utils.findRequiredViewAsType(source, R.id.order_car_orderTime, "field 'orderCarOrderTime'", TextView.class);
    target.orderCarStartTime = Utils.findRequiredViewAsType(source, R.id.order_car_startTime, "field 'orderCarStartTime'", TextView.class);
    target.orderCarStartLocation = Utils.findRequiredViewAsType(source, R.id.order_car_startLocation, "field 'orderCarStartLocation'", TextView.class);
    target.orderCarEndTime = Utils.findRequiredViewAsType(source, R.id.order_car_endTime, "field 'orderCarEndTime'", TextView.class);
    target.orderCarEndLocation = Utils.findRequiredViewAsType(source, R.id.order_car_endLocation, "field 'orderCarEndLocation'", TextView.class);
    target.orderCarLlHaoshi = Utils.findRequiredViewAsType(source, R.id.order_car_ll_haoshi, "field 'orderCarLlHaoshi'", LinearLayout.class);
    target.orderCarMoney = Utils.findRequiredViewAsType(source, R.id.order_car_money, "field 'orderCarMoney'", TextView.class);
    target.orderCarRjDj = Utils.findRequiredViewAsType(source, R.id.order_car_rjDj, "field 'orderCarRjDj'", TextView.class);
    target.orderCarRjmoney = Utils.findRequiredViewAsType(source, R.id.order_car_rjmoney, "field 'orderCarRjmoney'", TextView.class);
    target.orderCarWjDj = Utils.findRequiredViewAsType(source, R.id.order_car_wjDj, "field 'orderCarWjDj'", TextView.class);
    target.orderCarWjmoney = Utils.findRequiredViewAsType(source, R.id.order_car_wjmoney, "field 'orderCarWjmoney'", TextView.class);
    target.orderCarCsDj = Utils.findRequiredViewAsType(source, R.id.order_car_csDj, "field 'orderCarCsDj'", TextView.class);
    target.orderCarCsmoney = Utils.findRequiredViewAsType(source, R.id.order_car_csmoney, "field 'orderCarCsmoney'", TextView.class);
    target.orderCarYhmoney = Utils.findRequiredViewAsType(source, R.id.order_car_yhmoney, "field 'orderCarYhmoney'", TextView.class);
    // Third clickable view, handled the same way; its listener also goes through the shared
    // onClick.
    view = Utils.findRequiredView(source, R.id.order_car_yh_rl, "field 'orderCarYhRl' and method 'onClick'");
    target.orderCarYhRl = Utils.castView(view, R.id.order_car_yh_rl, "field 'orderCarYhRl'", RelativeLayout.class);
    orderCarYhRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.orderCarCoupon = Utils.findRequiredViewAsType(source, R.id.order_car_coupon, "field 'orderCarCoupon'", TextView.class);
    target.orderCarTvCoupon = Utils.findRequiredViewAsType(source, R.id.order_car_tv_coupon, "field 'orderCarTvCoupon'", TextView.class);
    target.orderCarSv = Utils.findRequiredViewAsType(source, R.id.order_car_sv, "field 'orderCarSv'", ScrollView.class);
    target.textView1Settlement = Utils.findRequiredViewAsType(source, R.id.textView1_settlement, "field 'textView1Settlement'", TextView.class);
    target.orderCarPayMoney = Utils.findRequiredViewAsType(source, R.id.order_car_payMoney, "field 'orderCarPayMoney'", TextView.class);
    target.orderCarCouponRl = Utils.findRequiredViewAsType(source, R.id.order_car_coupon_rl, "field 'orderCarCouponRl'", RelativeLayout.class);
    target.orderCarBjmp = Utils.findRequiredViewAsType(source, R.id.order_car_bjmp, "field 'orderCarBjmp'", TextView.class);
    target.orderCarBjmpmoney = Utils.findRequiredViewAsType(source, R.id.order_car_bjmpmoney, "field 'orderCarBjmpmoney'", TextView.class);
    target.orderCarRsbz = Utils.findRequiredViewAsType(source, R.id.order_car_rsbz, "field 'orderCarRsbz'", TextView.class);
    target.orderCarRsbzmoney = Utils.findRequiredViewAsType(source, R.id.order_car_rsbzmoney, "field 'orderCarRsbzmoney'", TextView.class);
    target.orderCarRsbzRl = Utils.findRequiredViewAsType(source, R.id.order_car_rsbz_rl, "field 'orderCarRsbzRl'", RelativeLayout.class);
    // Fourth and last clickable view; unlike the other three it is cast to TextView.
    view = Utils.findRequiredView(source, R.id.order_car_rule, "field 'orderCarRule' and method 'onClick'");
    target.orderCarRule = Utils.castView(view, R.id.order_car_rule, "field 'orderCarRule'", TextView.class);
    orderCarRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These divider and block views are bound as plain View with no type check, so any widget
    // class in the layout is accepted.
    target.orderCarYhLine = Utils.findRequiredView(source, R.id.order_car_yh_line, "field 'orderCarYhLine'");
    target.orderCarYhBlock = Utils.findRequiredView(source, R.id.order_car_yh_block, "field 'orderCarYhBlock'");
    target.orderCarCouponBlock = Utils.findRequiredView(source, R.id.order_car_coupon_block, "field 'orderCarCouponBlock'");
    target.orderCarRjRl = Utils.findRequiredViewAsType(source, R.id.order_car_rj_rl, "field 'orderCarRjRl'", RelativeLayout.class);
    target.orderCarRjLine = Utils.findRequiredView(source, R.id.order_car_rj_line, "field 'orderCarRjLine'");
    target.orderCarWjRl = Utils.findRequiredViewAsType(source, R.id.order_car_wj_rl, "field 'orderCarWjRl'", RelativeLayout.class);
    target.orderCarWjLine = Utils.findRequiredView(source, R.id.order_car_wj_line, "field 'orderCarWjLine'");
    target.orderCarCsRl = Utils.findRequiredViewAsType(source, R.id.order_car_cs_rl, "field 'orderCarCsRl'", RelativeLayout.class);
    target.orderCarCsLine = Utils.findRequiredView(source, R.id.order_car_cs_line, "field 'orderCarCsLine'");
    // MyListView is this app's own widget class, so the layout must declare exactly that class or
    // the type check throws.
    target.orderCarYhLv = Utils.findRequiredViewAsType(source, R.id.order_car_yh_lv, "field 'orderCarYhLv'", MyListView.class);
    target.tvBottomOrderPay = Utils.findRequiredViewAsType(source, R.id.car_settlement_orderpay, "field 'tvBottomOrderPay'", TextView.class);
    target.tvBottomYhPay = Utils.findRequiredViewAsType(source, R.id.car_settlement_yhpay, "field 'tvBottomYhPay'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local so the null check and all the clearing below act on one
    // reference.
    T target = this.target;
    // The target is only nulled on the last line, so this check turns a second unbind into an
    // IllegalStateException instead of a NullPointerException on the listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The list matches every field set in the constructor; a field added there but not here would
    // keep its view reachable from the activity after unbind.
    target.progressBarCarSettlement = null;
    target.orderCarReturn = null;
    target.orderToolbarCar = null;
    target.orderCarId = null;
    target.orderCarBrand = null;
    target.orderCarPaizhao = null;
    target.orderCarTime0 = null;
    target.orderCarTvHaoshi = null;
    target.orderCarRlHaoshi = null;
    target.orderCarOrderTime = null;
    target.orderCarStartTime = null;
    target.orderCarStartLocation = null;
    target.orderCarEndTime = null;
    target.orderCarEndLocation = null;
    target.orderCarLlHaoshi = null;
    target.orderCarMoney = null;
    target.orderCarRjDj = null;
    target.orderCarRjmoney = null;
    target.orderCarWjDj = null;
    target.orderCarWjmoney = null;
    target.orderCarCsDj = null;
    target.orderCarCsmoney = null;
    target.orderCarYhmoney = null;
    target.orderCarYhRl = null;
    target.orderCarCoupon = null;
    target.orderCarTvCoupon = null;
    target.orderCarSv = null;
    target.textView1Settlement = null;
    target.orderCarPayMoney = null;
    target.orderCarCouponRl = null;
    target.orderCarBjmp = null;
    target.orderCarBjmpmoney = null;
    target.orderCarRsbz = null;
    target.orderCarRsbzmoney = null;
    target.orderCarRsbzRl = null;
    target.orderCarRule = null;
    target.orderCarYhLine = null;
    target.orderCarYhBlock = null;
    target.orderCarCouponBlock = null;
    target.orderCarRjRl = null;
    target.orderCarRjLine = null;
    target.orderCarWjRl = null;
    target.orderCarWjLine = null;
    target.orderCarCsRl = null;
    target.orderCarCsLine = null;
    target.orderCarYhLv = null;
    target.tvBottomOrderPay = null;
    target.tvBottomYhPay = null;

    // Each listener is an anonymous class that captures target, so removing it stops these views
    // from keeping the activity reachable; the private View fields exist only for this step.
    orderCarReturnView.setOnClickListener(null);
    orderCarReturnView = null;
    orderCarRlHaoshiView.setOnClickListener(null);
    orderCarRlHaoshiView = null;
    orderCarYhRlView.setOnClickListener(null);
    orderCarYhRlView = null;
    orderCarRuleView.setOnClickListener(null);
    orderCarRuleView = null;

    // Done last, so a failure in any step above leaves target set, and a later unbind call tries
    // again instead of reporting the bindings as already cleared.
    this.target = null;
  }
}
