/*
 * Connects a bike order detail screen's activity to its layout: the constructor looks up each view
 * by id under source, casts it and writes it into a field of target. Four of those views also get
 * debounced click listeners that all forward to target.onClick. Those four views are also kept in
 * private fields, so unbind can still reach them after it clears target's fields. The constructor
 * must run first and unbind at most once: unbind nulls every field it set, detaches the four
 * listeners and then drops target.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * target is non-null from construction until unbind, and unbind uses that to tell a live binding
 * from a cleared one.
 */
public class BikeOrderDetailActivity_ViewBinding<T extends BikeOrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These four private fields each hold a view that has a listener. The anonymous listeners
   * capture target, so unbind uses these fields to detach them and stop the views from holding the
   * activity.
   */
  private View returnView;

  private View phoneView;

  private View haoshiIconView;

  private View bikeRlView;

  /**
   * source is the root searched for every id. Each lookup is required, so an absent id or a view
   * of another type stops construction with an error naming the quoted field or method.
   */
  public BikeOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both a field and a method because this one view is stored in a field
    // and also wired to onClick; the string is used only in the error message.
    view = Utils.findRequiredView(source, R.id._detail_order_bike_return, "field 'DetailOrderBikeReturn' and method 'onClick'");
    target.DetailOrderBikeReturn = Utils.castView(view, R.id._detail_order_bike_return, "field 'DetailOrderBikeReturn'", ImageView.class);
    returnView = view;
    // The ButterKnife debouncing listener filters rapid repeat taps before doClick runs, so a
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same onClick with the tapped view, so target must branch on
        // v.getId() to tell them apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_order_bike_phone, "field 'detailOrderBikePhone' and method 'onClick'");
    target.detailOrderBikePhone = Utils.castView(view, R.id.detail_order_bike_phone, "field 'detailOrderBikePhone'", ImageView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one call. They are not kept locally,
    // because unbind only needs to null target's field.
    target.detailOrderToolbarBike = Utils.findRequiredViewAsType(source, R.id.detail_order_toolbar_bike, "field 'detailOrderToolbarBike'", RelativeLayout.class);
    target.detailOrderBikeMoney = Utils.findRequiredViewAsType(source, R.id.detail_order_bike_money, "field 'detailOrderBikeMoney'", TextView.class);
    target.detailOrderBike = Utils.findRequiredViewAsType(source, R.id.detail_order_bike, "field 'detailOrderBike'", TextView.class);
    target.detailOrderBikeId = Utils.findRequiredViewAsType(source, R.id.detail_order_bike_id, "field 'detailOrderBikeId'", TextView.class);
    target.detailOrderBikeC = Utils.findRequiredViewAsType(source, R.id.detail_order_bike_c, "field 'detailOrderBikeC'", TextView.class);
    target.detailOrderBikeNum = Utils.findRequiredViewAsType(source, R.id.detail_order_bike_num, "field 'detailOrderBikeNum'", TextView.class);
    target.detailOrderBikeTime0 = Utils.findRequiredViewAsType(source, R.id.detail_order_bike_time0, "field 'detailOrderBikeTime0'", TextView.class);
    target.detailOrderBikeTvHaoshi = Utils.findRequiredViewAsType(source, R.id.detail_order_bike_tv_haoshi, "field 'detailOrderBikeTvHaoshi'", TextView.class);
    // This duration icon follows the same find, cast, store and listen pattern as the return and
    // phone icons.
    view = Utils.findRequiredView(source, R.id.detail_order_bike_iv_haoshi, "field 'detailOrderBikeIvHaoshi' and method 'onClick'");
    target.detailOrderBikeIvHaoshi = Utils.castView(view, R.id.detail_order_bike_iv_haoshi, "field 'detailOrderBikeIvHaoshi'", ImageView.class);
    haoshiIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_order_bike_rl, "field 'detailOrderBikeRl' and method 'onClick'");
    target.detailOrderBikeRl = Utils.castView(view, R.id.detail_order_bike_rl, "field 'detailOrderBikeRl'", AutoRelativeLayout.class);
    bikeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.detailOrderBikeOrderTime = Utils.findRequiredViewAsType(source, R.id.detail_order_bike_orderTime, "field 'detailOrderBikeOrderTime'", TextView.class);
    target.detailOrderBikeStartTime = Utils.findRequiredViewAsType(source, R.id.detail_order_bike_startTime, "field 'detailOrderBikeStartTime'", TextView.class);
    target.detailOrderBikeStartLocation = Utils.findRequiredViewAsType(source, R.id.detail_order_bike_startLocation, "field 'detailOrderBikeStartLocation'", TextView.class);
    target.detailOrderBikeEndTime = Utils.findRequiredViewAsType(source, R.id.detail_order_bike_endTime, "field 'detailOrderBikeEndTime'", TextView.class);
    target.detailOrderBikeEndLocation = Utils.findRequiredViewAsType(source, R.id.detail_order_bike_endLocation, "field 'detailOrderBikeEndLocation'", TextView.class);
    target.detailOrderBikeRlHaoshi = Utils.findRequiredViewAsType(source, R.id.detail_order_bike_rl_haoshi, "field 'detailOrderBikeRlHaoshi'", AutoLinearLayout.class);
    target.detailOrderBikeMoney2 = Utils.findRequiredViewAsType(source, R.id.detail_order_bike_money2, "field 'detailOrderBikeMoney2'", TextView.class);
    target.detailOrderBikeCoupon = Utils.findRequiredViewAsType(source, R.id.detail_order_bike_coupon, "field 'detailOrderBikeCoupon'", TextView.class);
    target.detailOrderBikeTvCoupon = Utils.findRequiredViewAsType(source, R.id.detail_order_bike_tv_coupon, "field 'detailOrderBikeTvCoupon'", TextView.class);
    target.detailOrderBikeCouponRl = Utils.findRequiredViewAsType(source, R.id.detail_order_bike_coupon_rl, "field 'detailOrderBikeCouponRl'", AutoRelativeLayout.class);
    target.detailOrderBikeTan = Utils.findRequiredViewAsType(source, R.id.detail_order_bike_tan, "field 'detailOrderBikeTan'", TextView.class);
    target.detailOrderBikeSv = Utils.findRequiredViewAsType(source, R.id.detail_order_bike_sv, "field 'detailOrderBikeSv'", ScrollView.class);
    target.detailProgressBarBikeSettlement = Utils.findRequiredViewAsType(source, R.id.detail_progressBar_bike_settlement, "field 'detailProgressBarBikeSettlement'", RelativeLayout.class);
    target.detailOrderBikeTvMoney = Utils.findRequiredViewAsType(source, R.id.detail_order_bike_tv_money, "field 'detailOrderBikeTvMoney'", TextView.class);
    target.datailOrderBikeZffs = Utils.findRequiredViewAsType(source, R.id.datail_order_bike_zffs, "field 'datailOrderBikeZffs'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is read so that the null check and the field clearing below work on one value.
    T target = this.target;
    // After a first unbind, target is null, so any second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the views be collected while the activity lives on; the
    // activity must not touch these fields after unbind.
    target.DetailOrderBikeReturn = null;
    target.detailOrderBikePhone = null;
    target.detailOrderToolbarBike = null;
    target.detailOrderBikeMoney = null;
    target.detailOrderBike = null;
    target.detailOrderBikeId = null;
    target.detailOrderBikeC = null;
    target.detailOrderBikeNum = null;
    target.detailOrderBikeTime0 = null;
    target.detailOrderBikeTvHaoshi = null;
    target.detailOrderBikeIvHaoshi = null;
    target.detailOrderBikeRl = null;
    target.detailOrderBikeOrderTime = null;
    target.detailOrderBikeStartTime = null;
    target.detailOrderBikeStartLocation = null;
    target.detailOrderBikeEndTime = null;
    target.detailOrderBikeEndLocation = null;
    target.detailOrderBikeRlHaoshi = null;
    target.detailOrderBikeMoney2 = null;
    target.detailOrderBikeCoupon = null;
    target.detailOrderBikeTvCoupon = null;
    target.detailOrderBikeCouponRl = null;
    target.detailOrderBikeTan = null;
    target.detailOrderBikeSv = null;
    target.detailProgressBarBikeSettlement = null;
    target.detailOrderBikeTvMoney = null;
    target.datailOrderBikeZffs = null;

    // Listeners are detached through the private copies because target's fields were already
    // nulled above. Each copy is then dropped too.
    returnView.setOnClickListener(null);
    returnView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    haoshiIconView.setOnClickListener(null);
    haoshiIconView = null;
    bikeRlView.setOnClickListener(null);
    bikeRlView = null;

    // This assignment is what makes a later unbind throw.
    this.target = null;
  }
}
