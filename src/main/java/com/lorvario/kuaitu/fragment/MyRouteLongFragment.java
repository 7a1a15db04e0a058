/*
 * Fragment for long-term rental routes that inflates fragment_my_route_long and binds its views,
 * but loads no data and fills none of them. Each @BindView field is assigned by
 * MyRouteLongFragment_ViewBinding when ButterKnife.bind runs and is reset to null by its unbind.
 * The fields are package-private so that binding class can assign them directly.
 */
package com.lorvario.kuaitu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.widget.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 长租路线
 */
public class MyRouteLongFragment extends Fragment {
    /**
     * Containers for unfinished and finished routes; the shown code changes the visibility of
     * neither.
     */
    @BindView(R.id.long_route_ll_unDone)
    AutoLinearLayout longRouteLlUnDone;
    @BindView(R.id.long_route_icon)
    ImageView longRouteIcon;
    @BindView(R.id.long_route_brand)
    TextView longRouteBrand;
    @BindView(R.id.long_route_id)
    TextView longRouteId;
    @BindView(R.id.long_route_time)
    TextView longRouteTime;
    @BindView(R.id.long_route_icon_start)
    ImageView longRouteIconStart;
    @BindView(R.id.long_route_tv_start)
    TextView longRouteTvStart;
    @BindView(R.id.long_route_icon_end)
    ImageView longRouteIconEnd;
    @BindView(R.id.long_route_tv_end)
    TextView longRouteTvEnd;
    @BindView(R.id.long_route_usedTime)
    TextView longRouteUsedTime;
    @BindView(R.id.long_route_iv_way)
    ImageView longRouteIvWay;
    @BindView(R.id.long_route_tv_status)
    TextView longRouteTvStatus;
    @BindView(R.id.long_route_tv_money)
    TextView longRouteTvMoney;
    @BindView(R.id.long_my_roue_type)
    AutoLinearLayout longMyRoueType;
    @BindView(R.id.long_route_unDone)
    AutoLinearLayout longRouteUnDone;
    @BindView(R.id.long_route_ll_Done)
    AutoLinearLayout longRouteLlDone;
    /**
     * The route list sits inside a pull-to-refresh scroll view; no refresh listener is attached in
     * this class.
     */
    @BindView(R.id.long_route_lv)
    MyListView longRouteLv;
    @BindView(R.id.long_route_sv)
    PullToRefreshScrollView longRouteSv;
    /**
     * Placeholder views for the case where there are no routes to show.
     */
    @BindView(R.id.long_no_order)
    ImageView longNoOrder;
    @BindView(R.id.long_no_order_tv)
    TextView longNoOrderTv;
    @BindView(R.id.long_no_order_rent)
    TextView longNoOrderRent;
    @BindView(R.id.long_layout_noRoute)
    AutoRelativeLayout longLayoutNoRoute;
    /**
     * Progress overlay bound here but never shown or hidden by this class.
     */
    @BindView(R.id.long_progress_bar_myRoute)
    RelativeLayout longProgressBarMyRoute;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_route_long, container, false);
        // The Unbinder returned by bind is not kept, so the fields are not released when the view
        // is destroyed.
        ButterKnife.bind(this, view);
        return view;
    }
}
