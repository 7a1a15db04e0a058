/*
 * Assigns twenty-three views from an inflated layout to the matching fields of a
 * MyRouteLongFragment and clears them again. The constructor looks up each view by id in source,
 * checks its type and stores it on target. None of them gets a listener, so unbind only nulls the
 * fields and the stored target. unbind must run at most once, because the nulled target makes a
 * second call throw IllegalStateException.
 */
package com.lorvario.kuaitu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.widget.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyRouteLongFragment_ViewBinding<T extends MyRouteLongFragment> implements Unbinder {
    protected T target;

    /**
     * source must be the fragment's inflated root; each lookup throws if its id is missing or has
     * a different type, so one bad layout id stops the whole binding.
     */
    public MyRouteLongFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup passes a description naming the field so an error message points to the
        // field that failed.
        target.longRouteLlUnDone = Utils.findRequiredViewAsType(source, R.id.long_route_ll_unDone, "field 'longRouteLlUnDone'", AutoLinearLayout.class);
        target.longRouteIcon = Utils.findRequiredViewAsType(source, R.id.long_route_icon, "field 'longRouteIcon'", ImageView.class);
        target.longRouteBrand = Utils.findRequiredViewAsType(source, R.id.long_route_brand, "field 'longRouteBrand'", TextView.class);
        target.longRouteId = Utils.findRequiredViewAsType(source, R.id.long_route_id, "field 'longRouteId'", TextView.class);
        target.longRouteTime = Utils.findRequiredViewAsType(source, R.id.long_route_time, "field 'longRouteTime'", TextView.class);
        target.longRouteIconStart = Utils.findRequiredViewAsType(source, R.id.long_route_icon_start, "field 'longRouteIconStart'", ImageView.class);
        target.longRouteTvStart = Utils.findRequiredViewAsType(source, R.id.long_route_tv_start, "field 'longRouteTvStart'", TextView.class);
        target.longRouteIconEnd = Utils.findRequiredViewAsType(source, R.id.long_route_icon_end, "field 'longRouteIconEnd'", ImageView.class);
        target.longRouteTvEnd = Utils.findRequiredViewAsType(source, R.id.long_route_tv_end, "field 'longRouteTvEnd'", TextView.class);
        target.longRouteUsedTime = Utils.findRequiredViewAsType(source, R.id.long_route_usedTime, "field 'longRouteUsedTime'", TextView.class);
        target.longRouteIvWay = Utils.findRequiredViewAsType(source, R.id.long_route_iv_way, "field 'longRouteIvWay'", ImageView.class);
        target.longRouteTvStatus = Utils.findRequiredViewAsType(source, R.id.long_route_tv_status, "field 'longRouteTvStatus'", TextView.class);
        target.longRouteTvMoney = Utils.findRequiredViewAsType(source, R.id.long_route_tv_money, "field 'longRouteTvMoney'", TextView.class);
        target.longMyRoueType = Utils.findRequiredViewAsType(source, R.id.long_my_roue_type, "field 'longMyRoueType'", AutoLinearLayout.class);
        target.longRouteUnDone = Utils.findRequiredViewAsType(source, R.id.long_route_unDone, "field 'longRouteUnDone'", AutoLinearLayout.class);
        target.longRouteLlDone = Utils.findRequiredViewAsType(source, R.id.long_route_ll_Done, "field 'longRouteLlDone'", AutoLinearLayout.class);
        // MyListView is cast directly here, so the layout must declare that widget class and not a
        // plain ListView.
        target.longRouteLv = Utils.findRequiredViewAsType(source, R.id.long_route_lv, "field 'longRouteLv'", MyListView.class);
        // The pull-to-refresh view is bound as a plain field; no refresh callback is wired here.
        target.longRouteSv = Utils.findRequiredViewAsType(source, R.id.long_route_sv, "field 'longRouteSv'", PullToRefreshScrollView.class);
        target.longNoOrder = Utils.findRequiredViewAsType(source, R.id.long_no_order, "field 'longNoOrder'", ImageView.class);
        target.longNoOrderTv = Utils.findRequiredViewAsType(source, R.id.long_no_order_tv, "field 'longNoOrderTv'", TextView.class);
        target.longNoOrderRent = Utils.findRequiredViewAsType(source, R.id.long_no_order_rent, "field 'longNoOrderRent'", TextView.class);
        target.longLayoutNoRoute = Utils.findRequiredViewAsType(source, R.id.long_layout_noRoute, "field 'longLayoutNoRoute'", AutoRelativeLayout.class);
        // Declared as a RelativeLayout, so the layout may use any subclass of it.
        target.longProgressBarMyRoute = Utils.findRequiredViewAsType(source, R.id.long_progress_bar_myRoute, "field 'longProgressBarMyRoute'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, since it is cleared at the end of unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field lets the views be collected while the fragment itself lives on.
        target.longRouteLlUnDone = null;
        target.longRouteIcon = null;
        target.longRouteBrand = null;
        target.longRouteId = null;
        target.longRouteTime = null;
        target.longRouteIconStart = null;
        target.longRouteTvStart = null;
        target.longRouteIconEnd = null;
        target.longRouteTvEnd = null;
        target.longRouteUsedTime = null;
        target.longRouteIvWay = null;
        target.longRouteTvStatus = null;
        target.longRouteTvMoney = null;
        target.longMyRoueType = null;
        target.longRouteUnDone = null;
        target.longRouteLlDone = null;
        target.longRouteLv = null;
        target.longRouteSv = null;
        target.longNoOrder = null;
        target.longNoOrderTv = null;
        target.longNoOrderRent = null;
        target.longLayoutNoRoute = null;
        target.longProgressBarMyRoute = null;

        // Clearing target last is what makes the guard above reject a repeat call.
        this.target = null;
    }
}
