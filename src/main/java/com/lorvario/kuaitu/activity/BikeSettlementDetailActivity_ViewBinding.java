/*
 * Connects BikeSettlementDetailActivity's view fields to the views of its inflated layout and
 * sends clicks on five of those views to the activity's onClick(View). The constructor finds each
 * view by resource id under the given source view, checks its type, and stores it directly in the
 * target's fields. For the five clickable views it also keeps a private reference so that unbind
 * can remove the listener later. unbind undoes both steps and may run only once; after it, every
 * bound field on the target is null.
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
 * The type parameter lets this binding serve any subclass of the activity, because it only touches
 * inherited fields and the onClick method.
 */
public class BikeSettlementDetailActivity_ViewBinding<T extends BikeSettlementDetailActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared and makes a second unbind throw.
   */
  protected T target;

  /**
   * Each of the five View fields holds a clickable view whose listener unbind must clear; they are
   * set only in the constructor.
   */
  private View orderBikeReturnView;

  private View orderBikeCouponRlView;

  private View orderRuleView;

  private View orderBikeLlHaoshiView;

  private View orderBikeYhRlView;

  public BikeSettlementDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the field and method named in the
    // message, when the layout has no view with this id, so a layout that drops the id fails at
    // bind time rather than later in onClick.
    view = Utils.findRequiredView(source, R.id.order_bike_return, "field 'orderBikeReturn' and method 'onClick'");
    // castView throws if the found view is not an ImageView, which is also caught at bind time.
    target.orderBikeReturn = Utils.castView(view, R.id.order_bike_return, "field 'orderBikeReturn'", ImageView.class);
    orderBikeReturnView = view;
    // The debouncing listener suppresses rapid repeat clicks and passes the clicked View on, so
    // onClick can tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views the activity only reads or updates go through findRequiredViewAsType, which does the
    // lookup and the type check in one call.
    target.orderToolbarBike = Utils.findRequiredViewAsType(source, R.id.order_toolbar_bike, "field 'orderToolbarBike'", RelativeLayout.class);
    target.orderBikeId = Utils.findRequiredViewAsType(source, R.id.order_bike_id, "field 'orderBikeId'", TextView.class);
    target.orderBikeBikeid = Utils.findRequiredViewAsType(source, R.id.order_bike_bikeid, "field 'orderBikeBikeid'", TextView.class);
    target.orderBikeTime0 = Utils.findRequiredViewAsType(source, R.id.order_bike_time0, "field 'orderBikeTime0'", TextView.class);
    target.orderBikeTvHaoshi = Utils.findRequiredViewAsType(source, R.id.order_bike_tv_haoshi, "field 'orderBikeTvHaoshi'", TextView.class);
    target.orderBikeOrderTime = Utils.findRequiredViewAsType(source, R.id.order_bike_orderTime, "field 'orderBikeOrderTime'", TextView.class);
    target.orderBikeStartTime = Utils.findRequiredViewAsType(source, R.id.order_bike_startTime, "field 'orderBikeStartTime'", TextView.class);
    target.orderBikeStartLocation = Utils.findRequiredViewAsType(source, R.id.order_bike_startLocation, "field 'orderBikeStartLocation'", TextView.class);
    target.orderBikeEndTime = Utils.findRequiredViewAsType(source, R.id.order_bike_endTime, "field 'orderBikeEndTime'", TextView.class);
    target.orderBikeEndLocation = Utils.findRequiredViewAsType(source, R.id.order_bike_endLocation, "field 'orderBikeEndLocation'", TextView.class);
    target.orderBikeRlHaoshi = Utils.findRequiredViewAsType(source, R.id.order_bike_rl_haoshi, "field 'orderBikeRlHaoshi'", LinearLayout.class);
    target.orderBikeMoney = Utils.findRequiredViewAsType(source, R.id.order_bike_money, "field 'orderBikeMoney'", TextView.class);
    target.orderBikeXcdj = Utils.findRequiredViewAsType(source, R.id.order_bike_xcdj, "field 'orderBikeXcdj'", TextView.class);
    target.orderBikeXcmoney = Utils.findRequiredViewAsType(source, R.id.order_bike_xcmoney, "field 'orderBikeXcmoney'", TextView.class);
    target.orderBikeCoupon = Utils.findRequiredViewAsType(source, R.id.order_bike_coupon, "field 'orderBikeCoupon'", TextView.class);
    target.orderBikeTvCoupon = Utils.findRequiredViewAsType(source, R.id.order_bike_tv_coupon, "field 'orderBikeTvCoupon'", TextView.class);
    // Same pattern as the return arrow: the coupon row is stored in the activity and in
    // orderBikeCouponRlView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.order_bike_coupon_rl, "field 'orderBikeCouponRl' and method 'onClick'");
    target.orderBikeCouponRl = Utils.castView(view, R.id.order_bike_coupon_rl, "field 'orderBikeCouponRl'", RelativeLayout.class);
    orderBikeCouponRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_rule, "field 'orderRule' and method 'onClick'");
    target.orderRule = Utils.castView(view, R.id.order_rule, "field 'orderRule'", TextView.class);
    orderRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.orderBikeSv = Utils.findRequiredViewAsType(source, R.id.order_bike_sv, "field 'orderBikeSv'", ScrollView.class);
    target.orderBikePayMoney = Utils.findRequiredViewAsType(source, R.id.order_bike_payMoney, "field 'orderBikePayMoney'", TextView.class);
    target.progressBarBikeSettlement = Utils.findRequiredViewAsType(source, R.id.progressBar_bike_settlement, "field 'progressBarBikeSettlement'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.order_bike_ll_haoshi, "field 'orderBikeLlHaoshi' and method 'onClick'");
    // The view at order_bike_ll_haoshi must be a RelativeLayout or a subclass, whatever its field
    // name suggests, or castView throws.
    target.orderBikeLlHaoshi = Utils.castView(view, R.id.order_bike_ll_haoshi, "field 'orderBikeLlHaoshi'", RelativeLayout.class);
    orderBikeLlHaoshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.orderBikeYhmoney = Utils.findRequiredViewAsType(source, R.id.order_bike_yhmoney, "field 'orderBikeYhmoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_bike_yh_rl, "field 'orderBikeYhRl' and method 'onClick'");
    target.orderBikeYhRl = Utils.castView(view, R.id.order_bike_yh_rl, "field 'orderBikeYhRl'", RelativeLayout.class);
    orderBikeYhRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // orderBikeYhLine, orderBikeYhBlock and orderBikeCouponBlock are bound as plain View with no
    // cast, so any view type is accepted at those ids.
    target.orderBikeYhLine = Utils.findRequiredView(source, R.id.order_bike_yh_line, "field 'orderBikeYhLine'");
    // The cast fails unless the layout places a MyListView or a subclass at this id.
    target.orderBikeYhLv = Utils.findRequiredViewAsType(source, R.id.order_bike_yh_lv, "field 'orderBikeYhLv'", MyListView.class);
    target.orderBikeYhBlock = Utils.findRequiredView(source, R.id.order_bike_yh_block, "field 'orderBikeYhBlock'");
    target.orderBikeCouponBlock = Utils.findRequiredView(source, R.id.order_bike_coupon_block, "field 'orderBikeCouponBlock'");
    target.tvBottomOrderPay = Utils.findRequiredViewAsType(source, R.id.bike_settlement_orderpay, "field 'tvBottomOrderPay'", TextView.class);
    target.tvBottomYhPay = Utils.findRequiredViewAsType(source, R.id.bike_settlement_yhpay, "field 'tvBottomYhPay'", TextView.class);
    target.rlMovePayLayout = Utils.findRequiredViewAsType(source, R.id.order_bike_movepay_layout, "field 'rlMovePayLayout'", RelativeLayout.class);
    target.tvMovepayMoney = Utils.findRequiredViewAsType(source, R.id.order_bike_movepaymoney, "field 'tvMovepayMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throwing here gives a clear error on a second unbind, where the listener fields would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to the views; any code that runs
    // after unbind must not touch these fields.
    target.orderBikeReturn = null;
    target.orderToolbarBike = null;
    target.orderBikeId = null;
    target.orderBikeBikeid = null;
    target.orderBikeTime0 = null;
    target.orderBikeTvHaoshi = null;
    target.orderBikeOrderTime = null;
    target.orderBikeStartTime = null;
    target.orderBikeStartLocation = null;
    target.orderBikeEndTime = null;
    target.orderBikeEndLocation = null;
    target.orderBikeRlHaoshi = null;
    target.orderBikeMoney = null;
    target.orderBikeXcdj = null;
    target.orderBikeXcmoney = null;
    target.orderBikeCoupon = null;
    target.orderBikeTvCoupon = null;
    target.orderBikeCouponRl = null;
    target.orderRule = null;
    target.orderBikeSv = null;
    target.orderBikePayMoney = null;
    target.progressBarBikeSettlement = null;
    target.orderBikeLlHaoshi = null;
    target.orderBikeYhmoney = null;
    target.orderBikeYhRl = null;
    target.orderBikeYhLine = null;
    target.orderBikeYhLv = null;
    target.orderBikeYhBlock = null;
    target.orderBikeCouponBlock = null;
    target.tvBottomOrderPay = null;
    target.tvBottomYhPay = null;
    target.rlMovePayLayout = null;
    target.tvMovepayMoney = null;

    // Each anonymous listener captures the target, so removing it from its view also removes the
    // view's reference back to the activity.
    orderBikeReturnView.setOnClickListener(null);
    orderBikeReturnView = null;
    orderBikeCouponRlView.setOnClickListener(null);
    orderBikeCouponRlView = null;
    orderRuleView.setOnClickListener(null);
    orderRuleView = null;
    orderBikeLlHaoshiView.setOnClickListener(null);
    orderBikeLlHaoshiView = null;
    orderBikeYhRlView.setOnClickListener(null);
    orderBikeYhRlView = null;

    // Set last, so any later unbind call is caught by the check at the top.
    this.target = null;
  }
}
