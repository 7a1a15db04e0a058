/*
 * Shows the user's trips in a pull-to-refresh scroll view: the first unfinished order appears as a
 * tappable card, and completed orders appear as a paged list. initView wires the pull handlers and
 * list clicks, then calls loadNetworkData. That method requests one page of ten orders for curPage
 * and fills the views in its Retrofit callback. Page 1 decides which sections are visible; later
 * pages only append to totalList1, the list the adapter draws. Failures go through loadFailed,
 * which rolls curPage back, and taps lead to detail, payment or in-use screens chosen by business
 * type 1 or 2 and by order status.
 */
package com.lorvario.kuaitu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.activity.BikeInRidingActivity;
import com.lorvario.kuaitu.activity.BikeOrderDetailActivity;
import com.lorvario.kuaitu.activity.CarInUseActivity;
import com.lorvario.kuaitu.activity.CarOrderDetailActivity;
import com.lorvario.kuaitu.activity.LoginActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.adapter.RouteListAdapter;
import com.lorvario.kuaitu.bean.MyRouteBean;
import com.lorvario.kuaitu.utils.CarUnlockHelper;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.TimeUtils;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.widget.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyRouteShortFragment extends Fragment {
    private RouteListAdapter adapter;
    private List<MyRouteBean.AttachmentBean.NoCompleteOrderListBean> unfinishedOrders;
    /**
     * Completed orders from every loaded page, in arrival order; it is never cleared. It backs the
     * adapter, and the item click handler indexes into it by list position.
     */
    public List<MyRouteBean.AttachmentBean.CompleteOrderlListBean> totalList1;
    /**
     * One-based page number sent with each request. Pull-up increments it before loading, and
     * loadFailed decrements it, though never below 1.
     */
    public int curPage = 1;
    /**
     * Sent unchanged as the last argument of every getMyRoutes request; it is empty unless
     * something assigns it.
     */
    public String type = "";
    /**
     * Set in onViewCreated and null before then; initView, the adapter and the callbacks all read
     * it.
     */
    private Context mContext;
    @BindView(R.id.progress_bar_myRoute)
    RelativeLayout progressBarMyRoute;
    @BindView(R.id.layout_noRoute)
    AutoRelativeLayout layoutNoRoute;
    @BindView(R.id.route_icon)
    ImageView routeIcon;
    @BindView(R.id.route_brand)
    TextView routeBrand;
    @BindView(R.id.route_id)
    TextView routeId;
    @BindView(R.id.route_time)
    TextView routeTime;
    @BindView(R.id.route_icon_start)
    ImageView routeIconStart;
    @BindView(R.id.route_tv_start)
    TextView routeTvStart;
    @BindView(R.id.route_icon_end)
    ImageView routeIconEnd;
    @BindView(R.id.route_tv_end)
    TextView routeTvEnd;
    @BindView(R.id.route_usedTime)
    TextView routeUsedTime;
    @BindView(R.id.route_iv_way)
    ImageView routeIvWay;
    @BindView(R.id.route_unDone)
    AutoLinearLayout routeUnDone;
    @BindView(R.id.route_lv)
    MyListView routeLv;
    @BindView(R.id.no_order)
    ImageView noOrder;
    @BindView(R.id.route_sv)
    PullToRefreshScrollView routeSv;
    @BindView(R.id.route_ll_unDone)
    AutoLinearLayout routeLlUnDone;
    @BindView(R.id.route_ll_Done)
    AutoLinearLayout routeLlDone;
    @BindView(R.id.route_tv_status)
    TextView routeTvStatus;
    @BindView(R.id.no_order_rent)
    TextView noOrderRent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_route_short,container,false);
        // ButterKnife finds MyRouteShortFragment_ViewBinding for this class, which assigns every
        // @BindView field and routes the @OnClick ids to onClick.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must be assigned before initView, because the adapter and the network code use
        // mContext.
        mContext = getContext();
        initView();
    }

    /********************************* 控件初始化 *************************************/
    public void initView() {
        // Pulling down does not reload; it only clears the refresh indicator. Pulling up moves
        // curPage forward one page before loading. If that load fails, curPage is moved back, so
        // the next pull retries the failed page.
        routeSv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                routeSv.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                curPage++;
                loadNetworkData();
            }
        });
        unfinishedOrders = new ArrayList<MyRouteBean.AttachmentBean.NoCompleteOrderListBean>();
        totalList1 = new ArrayList<>();
        // The first page is requested here, before the adapter is built; its callback later fills
        // totalList1 and notifies that adapter.
        loadNetworkData();

        // The adapter is given totalList1, and the callbacks only ever add to that same list, so
        // notifyDataSetChanged is enough to show new pages.
        adapter = new RouteListAdapter(totalList1, mContext);
        routeLv.setAdapter(adapter);
        routeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyRouteBean.AttachmentBean.CompleteOrderlListBean completeOrderlListBean = totalList1.get(position);
                // Business type 1 opens the car order detail screen and 2 opens the bike one; any
                // other value ignores the tap. The order id travels as the "orderId" extra.
                int orderType = completeOrderlListBean.getBusinessType();
                if (orderType == 1){ //车
                    Intent intent = new Intent(mContext, CarOrderDetailActivity.class);
                    intent.putExtra("orderId",completeOrderlListBean.getId());
                    startActivity(intent);
                }else if (orderType == 2){ //自行车
                    Intent intent = new Intent(mContext, BikeOrderDetailActivity.class);
                    intent.putExtra("orderId",completeOrderlListBean.getId());
                    startActivity(intent);
                }
            }
        });


    }

    /********************************* 从网络加载数据 *************************************/
    public void loadNetworkData() {
        // The spinner is hidden and the pull-to-refresh indicator is stopped once the request
        // finishes, whatever its result.
        progressBarMyRoute.setVisibility(View.VISIBLE);
        String userId = ((MyApplication) getActivity().getApplication()).getUid();
        // A null or empty uid means no session, so the login screen is opened and no request is
        // sent.
        if (userId == null || userId.equals("")) {
            ToastUtil.makeText(mContext, getResources().getString(R.string.account_expire), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            Call<MyRouteBean> call = ApiClient.getInstance().getService("https://api.rideshare.example/")
                    .getMyRoutes(((MyApplication) getActivity().getApplication()).buildRequestParams(), curPage + "", "10", type);
            call.enqueue(new Callback<MyRouteBean>() {
                @Override
                public void onResponse(Call<MyRouteBean> call, Response<MyRouteBean> response) {
                    // An HTTP error or an empty body both count as a server error and go to the
                    // else branch at the end.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            // Only the first unfinished order is used. The completed list is
                            // appended on every page, and a null completed list is skipped.
                            progressBarMyRoute.setVisibility(View.GONE);
                            MyRouteBean.AttachmentBean attachmentBean = response.body().getAttachment();
                            List<MyRouteBean.AttachmentBean.NoCompleteOrderListBean> noCompleteOrderListBeanList = attachmentBean.getNoCompleteOrderList();
                            List<MyRouteBean.AttachmentBean.CompleteOrderlListBean> completeOrderListBeanList = attachmentBean.getCompleteOrderlList();
                            // Only page 1 decides whether the unfinished card and the empty-state
                            // layout are shown; later pages skip straight to appending.
                            if (curPage == 1) {
                                if (noCompleteOrderListBeanList == null || noCompleteOrderListBeanList.size() == 0) {
                                    //第一页没有未完成订单
                                    routeUnDone.setVisibility(View.GONE);
                                    routeLlUnDone.setVisibility(View.GONE);
                                    // With no orders of either kind, the empty-state layout
                                    // replaces both sections.
                                    if (completeOrderListBeanList == null || completeOrderListBeanList.size() == 0){
                                        //第一页也没有已完成订单
                                        layoutNoRoute.setVisibility(View.VISIBLE);
                                        routeLlDone.setVisibility(View.GONE);
                                        routeLv.setVisibility(View.GONE);
                                        routeSv.onRefreshComplete();
                                    }else {
                                        layoutNoRoute.setVisibility(View.GONE);
                                        routeLlDone.setVisibility(View.VISIBLE);
                                        routeLv.setVisibility(View.VISIBLE);
                                        totalList1.addAll(completeOrderListBeanList);
                                        adapter.notifyDataSetChanged();
                                        routeSv.onRefreshComplete();
                                    }
                                } else {
                                    //第一页有未完成订单
                                    routeUnDone.setVisibility(View.VISIBLE);
                                    routeLlUnDone.setVisibility(View.VISIBLE);
                                    //取第一条未完成订单
                                    final MyRouteBean.AttachmentBean.NoCompleteOrderListBean noCompleteOrder = noCompleteOrderListBeanList.get(0);
                                    //未完成点击事件
                                    routeUnDone.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Statuses 15, 16 and 17 are all "unsettled" and go to
                                            // CarUnlockHelper. The bike path also passes the bike
                                            // id, read from getBikeModel() when it is present.
                                            // Status 10 opens the in-use screen and finishes the
                                            // host activity. Every other status does nothing.
                                            switch (noCompleteOrder.getStatus()){
                                                case 15:
                                                case 16:
                                                case 17://未结算
                                                    if (noCompleteOrder.getBusinessType() == 1){//汽车
                                                        CarUnlockHelper.payOrder(mContext,noCompleteOrder.getId(),"");
                                                    }else if (noCompleteOrder.getBusinessType() == 2 && noCompleteOrder.getBikeModel() != null){//单车
                                                        // The car path passes an empty bike id, and the bike
                                                        // path passes getBikeModel().getBikeId().
                                                        CarUnlockHelper.payOrder(mContext,noCompleteOrder.getId(),noCompleteOrder.getBikeModel().getBikeId());
                                                    }
                                                    break;
                                                case 10://用车中--跳转到用车中界面
                                                    if (noCompleteOrder.getBusinessType() == 1){
                                                        Intent intent = new Intent(mContext,CarInUseActivity.class);
                                                        intent.putExtra("orderId",noCompleteOrder.getId());
                                                        startActivity(intent);
                                                        // The host activity is closed after the in-use
                                                        // screen starts.
                                                        getActivity().finish();
                                                    }else if (noCompleteOrder.getBusinessType() == 2){
                                                        Intent intent = new Intent(mContext,BikeInRidingActivity.class);
                                                        intent.putExtra("orderId",noCompleteOrder.getId());
                                                        startActivity(intent);
                                                        getActivity().finish();
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    });

                                    // getOrderStatus returns null for any status it does not list.
                                    routeTvStatus.setText(getOrderStatus(noCompleteOrder.getStatus()));

                                    // orderTime is turned into a string by concatenation before
                                    // TimeUtils formats it with the pattern shown.
                                    String orderTime = noCompleteOrder.getOrderTime() + "";
                                    routeTime.setText(TimeUtils.formatTimestamp(orderTime, "M月d日H:mm"));
                                    // A car order with status 17 or 103 always shows a fixed
                                    // 15-minute duration, whatever its billing times are.
                                    if (noCompleteOrder.getBusinessType() == 1 && (noCompleteOrder.getStatus() == 17 || noCompleteOrder.getStatus()==103)) {
                                        routeUsedTime.setText("耗时：" + 15 + "分钟");
                                    } else {
                                        // The billing span is converted from milliseconds to whole
                                        // seconds by integer division before formatting; for
                                        // example, 125400 ms becomes "125".
                                        String usedTime = TimeUtils.formatCeilMinutesDuration((noCompleteOrder.getEndBillingTime()- noCompleteOrder.getStartBillingTime()) /1000 + "");
                                        routeUsedTime.setText("耗时：" + usedTime);
                                    }

                                    // Each field is set only when its source is present, so any
                                    // missing car or bike data leaves that view with whatever text
                                    // it already had.
                                    if (noCompleteOrder.getBusinessType() == 1 && noCompleteOrder.getCarModel() != null) {
                                        routeIvWay.setImageResource(R.drawable.icon_car);
                                        if (noCompleteOrder.getCarModel().getBrand() != null
                                                && noCompleteOrder.getCarModel().getModel() != null) {
                                            // Brand and model are joined with no separator, so "A"
                                            // and "B" show as "AB".
                                            routeBrand.setText(noCompleteOrder.getCarModel().getBrand() + noCompleteOrder.getCarModel().getModel());
                                        }
                                        if (noCompleteOrder.getCarModel().getLicenseTag() != null) {
                                            routeId.setText(noCompleteOrder.getCarModel().getLicenseTag());
                                        }
                                        routeTvStart.setText(noCompleteOrder.getOnLocationName());
                                        if (noCompleteOrder.getDownLocationName() != null) {
                                            routeTvEnd.setText(noCompleteOrder.getDownLocationName());
                                        }
                                    } else if (noCompleteOrder.getBusinessType() == 2 && noCompleteOrder.getBikeModel() != null) {
                                        routeIvWay.setImageResource(R.drawable.icon_bicycle);
                                        routeBrand.setText("");
                                        if (noCompleteOrder.getBikeModel().getLicenseTag() != null) {
                                            routeId.setText(noCompleteOrder.getBikeModel().getLicenseTag());
                                        }
                                        routeTvStart.setText(noCompleteOrder.getOnLocationName());
                                        routeTvEnd.setText(noCompleteOrder.getDownLocationName());
                                    }
                                    // The completed list is added below the unfinished card even
                                    // on page 1.
                                    if (completeOrderListBeanList != null) {
                                        totalList1.addAll(completeOrderListBeanList);
                                    }
                                    adapter.notifyDataSetChanged();
                                    routeSv.onRefreshComplete();
                                }
                            } else {
                                if (completeOrderListBeanList != null) {
                                    totalList1.addAll(completeOrderListBeanList);
                                }
                                adapter.notifyDataSetChanged();
                                routeSv.onRefreshComplete();
                            }
                        } else {
                            //服务端返回错误
                            loadFailed();
                            ToastUtil.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        loadFailed();
                        ToastUtil.makeText(mContext, mContext.getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<MyRouteBean> call, Throwable t) {
                    //网络错误
                    loadFailed();
                    ToastUtil.makeText(mContext, mContext.getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                }
            });
        }


    }

    /** A failed load moves the page back, so the next pull retries it, and stops both indicators. */
    private void loadFailed() {
        // The guard keeps curPage at 1 or more. If page 1 fails it stays at 1; if a pull from 2 to
        // 3 fails, it goes back to 2.
        if (curPage > 1) {
            curPage--;
        }
        progressBarMyRoute.setVisibility(View.GONE);
        routeSv.onRefreshComplete();
    }

    @OnClick({R.id.no_order_rent, R.id.route_unDone})
    public void onClick(View view) {
        // Only no_order_rent has a case, so a call here for route_unDone does nothing.
        switch (view.getId()) {
            //去租赁
            case R.id.no_order_rent:
                // This opens the main screen and closes the current activity.
                startActivity(new Intent(mContext, MainActivity.class));
                getActivity().finish();
                break;
        }
    }
    /********************************* 订单状态判断 *************************************/
    public String getOrderStatus(int status) {
        String orderStatus = null;
        switch (status) {
            case 0:
                orderStatus = "未取车";
                break;
            case 10:
                orderStatus = "用车中";
                break;
            case 15:
            case 16:
            case 17:
                orderStatus = "未结算";
                break;
            case 101:
                orderStatus = "已完成";
                break;
            case 102:
                orderStatus = "手动取消";
                break;
            case 103:
                orderStatus = "自动取消";
                break;
            case 104:
                orderStatus = "客服取消";
                break;
        }
        return orderStatus;
    }
    /********************************* 列表焦点 *************************************/
    @Override
    public void onResume() {
        // This runs on every resume, not only the first, so the list is made non-focusable again
        // after returning from another screen.
        super.onResume();
        routeLv.setFocusable(false);
    }
}
