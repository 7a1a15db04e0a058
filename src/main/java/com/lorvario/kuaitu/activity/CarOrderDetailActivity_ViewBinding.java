/*
 * Connects an order-detail screen's fields to the views in its layout and sends clicks on five of
 * those views to the screen's `onClick` method. The constructor looks up each view by resource id
 * under a given root view and assigns it straight into a field of the target screen. Five of those
 * views also get a click listener, and they are kept in private fields so the listeners can be
 * taken off later. `unbind` reverses the constructor: it nulls every assigned field, removes the
 * five listeners, and then drops the target, so it may run only once.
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
 * The type parameter allows a subclass of `CarOrderDetailActivity` to be bound, because every
 * assignment goes through fields declared on that activity type.
 */
public class CarOrderDetailActivity_ViewBinding<T extends CarOrderDetailActivity> implements Unbinder {
  /**
   * This field stays non-null from construction until `unbind`, which uses a null value to detect
   * a second call and reject it.
   */
  protected T target;

  /**
   * This field and the four after it hold the only references to the clickable views, so `unbind`
   * can reach them to remove their listeners even after it has nulled the target's own fields.
   */
  private View returnView;

  private View phoneView;

  private View haoshiIconView;

  private View carLayoutView;

  private View yhLayoutView;

  /**
   * The `source` view must contain every id used below; `findRequiredView` throws
   * `IllegalStateException` for any missing id, so a layout change that drops or renames one of
   * these ids fails here when the screen is bound, not later on use.
   */
  public CarOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // `view` is reused for each clickable view in turn: it is looked up, cast into the target
    // field, saved into one of the private fields, and then given its listener.
    View view;
    // The description string is used only to build the exception message when the id is absent; it
    // names both the field and the method that depend on this view.
    view = Utils.findRequiredView(source, R.id.detail_order_car_return, "field 'detailOrderCarReturn' and method 'onClick'");
    // `castView` casts the view already found, without a second search, and throws
    // `IllegalStateException` if the layout declares a different view class for this id.
    target.detailOrderCarReturn = Utils.castView(view, R.id.detail_order_car_return, "field 'detailOrderCarReturn'", ImageView.class);
    returnView = view;
    // `DebouncingOnClickListener` drops a further click that arrives before the previous one's
    // re-enable step has run, so a quick double tap does not call `onClick` twice; the anonymous
    // listener holds the final `target`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share this single `onClick(View)`, so the target has to tell
        // them apart by the view it receives, usually by its id.
        target.onClick(v);
      }
    });
    // Same four steps as the view above; this one is kept in `phoneView`.
    view = Utils.findRequiredView(source, R.id.detail_order_car_phone, "field 'detailOrderCarPhone' and method 'onClick'");
    target.detailOrderCarPhone = Utils.castView(view, R.id.detail_order_car_phone, "field 'detailOrderCarPhone'", ImageView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click listener are found and cast in one call; `findRequiredViewAsType`
    // throws for a missing id or a wrong view class, just as the two-step form does.
    target.detailOrderToolbarCar = Utils.findRequiredViewAsType(source, R.id.detail_order_toolbar_car, "field 'detailOrderToolbarCar'", RelativeLayout.class);
    target.detailOrderCar = Utils.findRequiredViewAsType(source, R.id.detail_order_car, "field 'detailOrderCar'", TextView.class);
    target.detailOrderCarId = Utils.findRequiredViewAsType(source, R.id.detail_order_car_id, "field 'detailOrderCarId'", TextView.class);
    target.detailOrderCarC = Utils.findRequiredViewAsType(source, R.id.detail_order_car_c, "field 'detailOrderCarC'", TextView.class);
    target.detailOrderCarNum = Utils.findRequiredViewAsType(source, R.id.detail_order_car_num, "field 'detailOrderCarNum'", TextView.class);
    target.detailOrderCarBrand = Utils.findRequiredViewAsType(source, R.id.detail_order_car_brand, "field 'detailOrderCarBrand'", TextView.class);
    target.detailOrderCarTime0 = Utils.findRequiredViewAsType(source, R.id.detail_order_car_time0, "field 'detailOrderCarTime0'", TextView.class);
    target.detailOrderCarTvHaoshi = Utils.findRequiredViewAsType(source, R.id.detail_order_car_tv_haoshi, "field 'detailOrderCarTvHaoshi'", TextView.class);
    // Clickable, like the views above; it is stored as an `ImageView` and kept in
    // `haoshiIconView`.
    view = Utils.findRequiredView(source, R.id.detail_order_car_iv_haoshi, "field 'detailOrderCarIvHaoshi' and method 'onClick'");
    target.detailOrderCarIvHaoshi = Utils.castView(view, R.id.detail_order_car_iv_haoshi, "field 'detailOrderCarIvHaoshi'", ImageView.class);
    haoshiIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Clickable; this view is a layout, an `AutoRelativeLayout`, not an image, yet it is still
    // routed to the same `onClick`.
    view = Utils.findRequiredView(source, R.id.detail_order_car_rl, "field 'detailOrderCarRl' and method 'onClick'");
    target.detailOrderCarRl = Utils.castView(view, R.id.detail_order_car_rl, "field 'detailOrderCarRl'", AutoRelativeLayout.class);
    carLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.detailOrderCarOrderTime = Utils.findRequiredViewAsType(source, R.id.detail_order_car_orderTime, "field 'detailOrderCarOrderTime'", TextView.class);
    target.detailOrderCarStartTime = Utils.findRequiredViewAsType(source, R.id.detail_order_car_startTime, "field 'detailOrderCarStartTime'", TextView.class);
    target.detailOrderCarStartLocation = Utils.findRequiredViewAsType(source, R.id.detail_order_car_startLocation, "field 'detailOrderCarStartLocation'", TextView.class);
    target.detailOrderCarEndTime = Utils.findRequiredViewAsType(source, R.id.detail_order_car_endTime, "field 'detailOrderCarEndTime'", TextView.class);
    target.detailOrderCarEndLocation = Utils.findRequiredViewAsType(source, R.id.detail_order_car_endLocation, "field 'detailOrderCarEndLocation'", TextView.class);
    // The target's field type must match the class given here; if the layout holds a different
    // class, for example a plain `LinearLayout`, the cast check fails when the screen is bound.
    target.detailOrderCarRlHaoshi = Utils.findRequiredViewAsType(source, R.id.detail_order_car_rl_haoshi, "field 'detailOrderCarRlHaoshi'", AutoLinearLayout.class);
    target.detailOrderCarMoney = Utils.findRequiredViewAsType(source, R.id.detail_order_car_money, "field 'detailOrderCarMoney'", TextView.class);
    target.detailOrderCarRjDj = Utils.findRequiredViewAsType(source, R.id.detail_order_car_rjDj, "field 'detailOrderCarRjDj'", TextView.class);
    target.detailOrderCarRjmoney = Utils.findRequiredViewAsType(source, R.id.detail_order_car_rjmoney, "field 'detailOrderCarRjmoney'", TextView.class);
    target.detailOrderCarWjDj = Utils.findRequiredViewAsType(source, R.id.detail_order_car_wjDj, "field 'detailOrderCarWjDj'", TextView.class);
    target.detailOrderCarWjmoney = Utils.findRequiredViewAsType(source, R.id.detail_order_car_wjmoney, "field 'detailOrderCarWjmoney'", TextView.class);
    target.detailOrderCarCsDj = Utils.findRequiredViewAsType(source, R.id.detail_order_car_csDj, "field 'detailOrderCarCsDj'", TextView.class);
    target.detailOrderCarCsmoney = Utils.findRequiredViewAsType(source, R.id.detail_order_car_csmoney, "field 'detailOrderCarCsmoney'", TextView.class);
    target.detailOrderCarYhmoney = Utils.findRequiredViewAsType(source, R.id.detail_order_car_yhmoney, "field 'detailOrderCarYhmoney'", TextView.class);
    target.detailOrderCarIvYhmoney = Utils.findRequiredViewAsType(source, R.id.detail_order_car_iv_yhmoney, "field 'detailOrderCarIvYhmoney'", ImageView.class);
    // The last clickable view, also an `AutoRelativeLayout`; it is kept in `yhLayoutView`.
    view = Utils.findRequiredView(source, R.id.detail_order_car_rlYh, "field 'detailOrderCarRlYh' and method 'onClick'");
    target.detailOrderCarRlYh = Utils.castView(view, R.id.detail_order_car_rlYh, "field 'detailOrderCarRlYh'", AutoRelativeLayout.class);
    yhLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.detailOrderCarRzyh = Utils.findRequiredViewAsType(source, R.id.detail_order_car_rzyh, "field 'detailOrderCarRzyh'", TextView.class);
    target.detailOrderCarRzyhmoney = Utils.findRequiredViewAsType(source, R.id.detail_order_car_rzyhmoney, "field 'detailOrderCarRzyhmoney'", TextView.class);
    target.detailOrderCarSwyh = Utils.findRequiredViewAsType(source, R.id.detail_order_car_swyh, "field 'detailOrderCarSwyh'", TextView.class);
    target.detailOrderCarSwmoney = Utils.findRequiredViewAsType(source, R.id.detail_order_car_swmoney, "field 'detailOrderCarSwmoney'", TextView.class);
    target.detailOrderCarZmth = Utils.findRequiredViewAsType(source, R.id.detail_order_car_zmth, "field 'detailOrderCarZmth'", TextView.class);
    target.detailOrderCarZmthmoney = Utils.findRequiredViewAsType(source, R.id.detail_order_car_zmthmoney, "field 'detailOrderCarZmthmoney'", TextView.class);
    target.detailOrderCarZzth = Utils.findRequiredViewAsType(source, R.id.detail_order_car_zzth, "field 'detailOrderCarZzth'", TextView.class);
    target.detailOrderCarZzthmoney = Utils.findRequiredViewAsType(source, R.id.detail_order_car_zzthmoney, "field 'detailOrderCarZzthmoney'", TextView.class);
    target.detailOrderCarLlYh = Utils.findRequiredViewAsType(source, R.id.detail_order_car_ll_yh, "field 'detailOrderCarLlYh'", AutoLinearLayout.class);
    target.detailOrderCarCoupon = Utils.findRequiredViewAsType(source, R.id.detail_order_car_coupon, "field 'detailOrderCarCoupon'", TextView.class);
    target.detailOrderCarTvCoupon = Utils.findRequiredViewAsType(source, R.id.detail_order_car_tv_coupon, "field 'detailOrderCarTvCoupon'", TextView.class);
    target.detailOrderCarCouponRl = Utils.findRequiredViewAsType(source, R.id.detail_order_car_coupon_rl, "field 'detailOrderCarCouponRl'", AutoRelativeLayout.class);
    target.detailOrderCarZffs = Utils.findRequiredViewAsType(source, R.id.detail_order_car_zffs, "field 'detailOrderCarZffs'", TextView.class);
    target.detailOrderCarTan = Utils.findRequiredViewAsType(source, R.id.detail_order_car_tan, "field 'detailOrderCarTan'", TextView.class);
    // The scroll container is bound like any other view; its children are bound directly by id
    // through the same `source`, not through this container.
    target.detailOrderCarSv = Utils.findRequiredViewAsType(source, R.id.detail_order_car_sv, "field 'detailOrderCarSv'", ScrollView.class);
    target.detailProgressBarCarSettlement = Utils.findRequiredViewAsType(source, R.id.detail_progressBar_car_settlement, "field 'detailProgressBarCarSettlement'", RelativeLayout.class);
    target.detailOrderCarTvMoney = Utils.findRequiredViewAsType(source, R.id.detail_order_car_tv_money, "field 'detailOrderCarTvMoney'", TextView.class);
    target.detailOrderCarMoneya = Utils.findRequiredViewAsType(source, R.id.detail_order_car_moneya, "field 'detailOrderCarMoneya'", TextView.class);
    target.detailOrderCarBjmp = Utils.findRequiredViewAsType(source, R.id.detail_order_car_bjmp, "field 'detailOrderCarBjmp'", TextView.class);
    target.detailorderCarBjmpmoney = Utils.findRequiredViewAsType(source, R.id.detailorder_car_bjmpmoney, "field 'detailorderCarBjmpmoney'", TextView.class);
    target.detailOrderCarRsbz = Utils.findRequiredViewAsType(source, R.id.detail_order_car_rsbz, "field 'detailOrderCarRsbz'", TextView.class);
    target.detailOrderCarRsbzmoney = Utils.findRequiredViewAsType(source, R.id.detail_order_car_rsbzmoney, "field 'detailOrderCarRsbzmoney'", TextView.class);
    target.detailOrderCarRsbzRl = Utils.findRequiredViewAsType(source, R.id.detail_order_car_rsbz_rl, "field 'detailOrderCarRsbzRl'", AutoRelativeLayout.class);
    target.detailOrderCarBjmpRl = Utils.findRequiredViewAsType(source, R.id.detail_order_car_bjmp_rl, "field 'detailOrderCarBjmpRl'", AutoRelativeLayout.class);
    // `findRequiredView` with no class argument gives a plain `View`, so the target's fields for
    // these line and block views must be typed `View` or a supertype of it.
    target.detailOrderCarYhLine = Utils.findRequiredView(source, R.id.detail_order_car_Yh_line, "field 'detailOrderCarYhLine'");
    target.detailOrderCarYhBlock = Utils.findRequiredView(source, R.id.detail_order_car_Yh_block, "field 'detailOrderCarYhBlock'");
    target.detailOrderCarRjRl = Utils.findRequiredViewAsType(source, R.id.detail_order_car_rj_rl, "field 'detailOrderCarRjRl'", AutoRelativeLayout.class);
    target.detailOrderCarRjLine = Utils.findRequiredView(source, R.id.detail_order_car_rj_line, "field 'detailOrderCarRjLine'");
    target.detailOrderCarWjRl = Utils.findRequiredViewAsType(source, R.id.detail_order_car_wj_rl, "field 'detailOrderCarWjRl'", AutoRelativeLayout.class);
    target.detailOrderCarWjLine = Utils.findRequiredView(source, R.id.detail_order_car_wj_line, "field 'detailOrderCarWjLine'");
    target.detailOrderCarCsRl = Utils.findRequiredViewAsType(source, R.id.detail_order_car_cs_rl, "field 'detailOrderCarCsRl'", AutoRelativeLayout.class);
    // Binding ends with these lookups; no listener is attached to anything bound after
    // `yhLayoutView`.
    target.detailOrderCarCsLine = Utils.findRequiredView(source, R.id.detail_order_car_cs_line, "field 'detailOrderCarCsLine'");
  }

  @Override
  public void unbind() {
    // The field is read into a local first, so the null check and all the field clears below act
    // on one snapshot of the target.
    T target = this.target;
    // A second call finds `target` already null, because the final line clears it, and fails fast
    // instead of throwing a `NullPointerException` partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigned is nulled here, so the screen object no longer keeps
    // the view tree reachable; a field added to the constructor must also be cleared in this list.
    target.detailOrderCarReturn = null;
    target.detailOrderCarPhone = null;
    target.detailOrderToolbarCar = null;
    target.detailOrderCar = null;
    target.detailOrderCarId = null;
    target.detailOrderCarC = null;
    target.detailOrderCarNum = null;
    target.detailOrderCarBrand = null;
    target.detailOrderCarTime0 = null;
    target.detailOrderCarTvHaoshi = null;
    target.detailOrderCarIvHaoshi = null;
    target.detailOrderCarRl = null;
    target.detailOrderCarOrderTime = null;
    target.detailOrderCarStartTime = null;
    target.detailOrderCarStartLocation = null;
    target.detailOrderCarEndTime = null;
    target.detailOrderCarEndLocation = null;
    target.detailOrderCarRlHaoshi = null;
    target.detailOrderCarMoney = null;
    target.detailOrderCarRjDj = null;
    target.detailOrderCarRjmoney = null;
    target.detailOrderCarWjDj = null;
    target.detailOrderCarWjmoney = null;
    target.detailOrderCarCsDj = null;
    target.detailOrderCarCsmoney = null;
    target.detailOrderCarYhmoney = null;
    target.detailOrderCarIvYhmoney = null;
    target.detailOrderCarRlYh = null;
    target.detailOrderCarRzyh = null;
    target.detailOrderCarRzyhmoney = null;
    target.detailOrderCarSwyh = null;
    target.detailOrderCarSwmoney = null;
    target.detailOrderCarZmth = null;
    target.detailOrderCarZmthmoney = null;
    target.detailOrderCarZzth = null;
    target.detailOrderCarZzthmoney = null;
    target.detailOrderCarLlYh = null;
    target.detailOrderCarCoupon = null;
    target.detailOrderCarTvCoupon = null;
    target.detailOrderCarCouponRl = null;
    target.detailOrderCarZffs = null;
    target.detailOrderCarTan = null;
    target.detailOrderCarSv = null;
    target.detailProgressBarCarSettlement = null;
    target.detailOrderCarTvMoney = null;
    target.detailOrderCarMoneya = null;
    target.detailOrderCarBjmp = null;
    target.detailorderCarBjmpmoney = null;
    target.detailOrderCarRsbz = null;
    target.detailOrderCarRsbzmoney = null;
    target.detailOrderCarRsbzRl = null;
    target.detailOrderCarBjmpRl = null;
    target.detailOrderCarYhLine = null;
    target.detailOrderCarYhBlock = null;
    target.detailOrderCarRjRl = null;
    target.detailOrderCarRjLine = null;
    target.detailOrderCarWjRl = null;
    target.detailOrderCarWjLine = null;
    target.detailOrderCarCsRl = null;
    target.detailOrderCarCsLine = null;

    // Each stored listener is an anonymous class that captures `target`, so removing it stops a
    // view that outlives this binding from keeping the screen reachable or calling `onClick` on
    // it.
    returnView.setOnClickListener(null);
    returnView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    haoshiIconView.setOnClickListener(null);
    haoshiIconView = null;
    carLayoutView.setOnClickListener(null);
    carLayoutView = null;
    yhLayoutView.setOnClickListener(null);
    yhLayoutView = null;

    // Clearing the target last keeps it available for the steps above and arms the already-cleared
    // check for any later call.
    this.target = null;
  }
}
