/*
 * Connects MyRouteShortFragment's annotated fields and click method to views in the inflated
 * layout. The constructor looks up each view by id, casts it to the field's type and assigns it.
 * For the two ids listed in @OnClick, it also keeps the view and installs a debouncing listener
 * that forwards to target.onClick. unbind nulls every field, removes those two listeners and
 * clears target, and a second call throws.
 */
package com.lorvario.kuaitu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.widget.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyRouteShortFragment_ViewBinding<T extends MyRouteShortFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from route_unDone.
   */
  private View view2131755819;

  /**
   * Kept only so unbind can remove the click listener from no_order_rent.
   */
  private View view2131755837;

  public MyRouteShortFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
        // Each findRequiredViewAsType throws if the id is missing from source or the view has
        // another type. The quoted text names the field in that error.
        target.routeIcon = Utils.findRequiredViewAsType(source, R.id.route_icon, "field 'routeIcon'", ImageView.class);
            target.routeBrand = Utils.findRequiredViewAsType(source, R.id.route_brand, "field 'routeBrand'", TextView.class);
            target.routeId = Utils.findRequiredViewAsType(source, R.id.route_id, "field 'routeId'", TextView.class);
            target.routeTime = Utils.findRequiredViewAsType(source, R.id.route_time, "field 'routeTime'", TextView.class);
            target.routeIconStart = Utils.findRequiredViewAsType(source, R.id.route_icon_start, "field 'routeIconStart'", ImageView.class);
            target.routeTvStart = Utils.findRequiredViewAsType(source, R.id.route_tv_start, "field 'routeTvStart'", TextView.class);
            target.routeIconEnd = Utils.findRequiredViewAsType(source, R.id.route_icon_end, "field 'routeIconEnd'", ImageView.class);
            target.routeTvEnd = Utils.findRequiredViewAsType(source, R.id.route_tv_end, "field 'routeTvEnd'", TextView.class);
            target.routeUsedTime = Utils.findRequiredViewAsType(source, R.id.route_usedTime, "field 'routeUsedTime'", TextView.class);
            target.routeIvWay = Utils.findRequiredViewAsType(source, R.id.route_iv_way, "field 'routeIvWay'", ImageView.class);
    // findRequiredView and castView are split here because the same view also needs a click
    // listener. The description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.route_unDone, "field 'routeUnDone' and method 'onClick'");
        target.routeUnDone = Utils.castView(view, R.id.route_unDone, "field 'routeUnDone'", AutoLinearLayout.class);
        view2131755819 = view;
            // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick, which
            // forwards the view to the fragment's onClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
              });
            target.routeLv = Utils.findRequiredViewAsType(source, R.id.route_lv, "field 'routeLv'", MyListView.class);
            target.noOrder = Utils.findRequiredViewAsType(source, R.id.no_order, "field 'noOrder'", ImageView.class);
            target.layoutNoRoute = Utils.findRequiredViewAsType(source, R.id.layout_noRoute, "field 'layoutNoRoute'", AutoRelativeLayout.class);
            target.routeSv = Utils.findRequiredViewAsType(source, R.id.route_sv, "field 'routeSv'", PullToRefreshScrollView.class);
            target.routeLlUnDone = Utils.findRequiredViewAsType(source, R.id.route_ll_unDone, "field 'routeLlUnDone'", AutoLinearLayout.class);
            target.progressBarMyRoute = Utils.findRequiredViewAsType(source, R.id.progress_bar_myRoute, "field 'progressBarMyRoute'", RelativeLayout.class);
            target.routeLlDone = Utils.findRequiredViewAsType(source, R.id.route_ll_Done, "field 'routeLlDone'", AutoLinearLayout.class);
            target.routeTvStatus = Utils.findRequiredViewAsType(source, R.id.route_tv_status, "field 'routeTvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.no_order_rent, "field 'noOrderRent' and method 'onClick'");
        target.noOrderRent = Utils.castView(view, R.id.no_order_rent, "field 'noOrderRent'", TextView.class);
        view2131755837 = view;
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
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field lets the fragment outlive its views without holding onto them.
        target.routeIcon = null;
            target.routeBrand = null;
            target.routeId = null;
            target.routeTime = null;
            target.routeIconStart = null;
            target.routeTvStart = null;
            target.routeIconEnd = null;
            target.routeTvEnd = null;
            target.routeUsedTime = null;
            target.routeIvWay = null;
            target.routeUnDone = null;
            target.routeLv = null;
            target.noOrder = null;
            target.layoutNoRoute = null;
            target.routeSv = null;
            target.routeLlUnDone = null;
            target.progressBarMyRoute = null;
            target.routeLlDone = null;
            target.routeTvStatus = null;
            target.noOrderRent = null;

        // The listener is removed before the reference is dropped, so the view no longer points
        // back at the target through it.
        view2131755819.setOnClickListener(null);
        view2131755819 = null;
        view2131755837.setOnClickListener(null);
        view2131755837 = null;

    this.target = null;
  }
}
