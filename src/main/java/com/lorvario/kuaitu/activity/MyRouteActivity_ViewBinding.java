/*
 * Binds MyRouteActivity's views and click handlers from a root view, and undoes that on request.
 * The constructor looks up each required view by id, casts it to the field's type and stores it on
 * the target. The four clickable views (return, menu, unfinished card and rent button) also get a
 * debounced listener that forwards to target.onClick and are kept in private fields. unbind nulls
 * every target field, detaches those four listeners and drops the target, so it can succeed only
 * once.
 */
package com.lorvario.kuaitu.activity;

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

public class MyRouteActivity_ViewBinding<T extends MyRouteActivity> implements Unbinder {
  /**
   * Holds the activity until unbind. Null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * These four view references exist only so unbind can remove the click listeners it installed.
   */
  private View viewReturnMyRoute;

  private View viewRouteMenu;

  private View viewRouteUnDone;

  private View viewNoOrderRent;

  public MyRouteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.return_myRoute, "field 'returnMyRoute' and method 'onClick'");
    target.returnMyRoute = Utils.castView(view, R.id.return_myRoute, "field 'returnMyRoute'", ImageView.class);
    viewReturnMyRoute = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.route_menu, "field 'routeMenu' and method 'onClick'");
    target.routeMenu = Utils.castView(view, R.id.route_menu, "field 'routeMenu'", ImageView.class);
    viewRouteMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which does the lookup and the typed
    // cast in one call.
    target.toolbarMyRoute = Utils.findRequiredViewAsType(source, R.id.toolbar_myRoute, "field 'toolbarMyRoute'", RelativeLayout.class);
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
    view = Utils.findRequiredView(source, R.id.route_unDone, "field 'routeUnDone' and method 'onClick'");
    target.routeUnDone = Utils.castView(view, R.id.route_unDone, "field 'routeUnDone'", AutoLinearLayout.class);
    viewRouteUnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    viewNoOrderRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnMyRoute = null;
    target.routeMenu = null;
    target.toolbarMyRoute = null;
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

    // Each listener is removed before its view reference is dropped, so no view keeps a listener
    // that calls back into the activity.
    viewReturnMyRoute.setOnClickListener(null);
    viewReturnMyRoute = null;
    viewRouteMenu.setOnClickListener(null);
    viewRouteMenu = null;
    viewRouteUnDone.setOnClickListener(null);
    viewRouteUnDone = null;
    viewNoOrderRent.setOnClickListener(null);
    viewNoOrderRent = null;

    // Clearing target last marks the bindings as cleared for the check above.
    this.target = null;
  }
}
