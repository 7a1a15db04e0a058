/*
 * Shows the signed-in user's trip orders on one pull-to-refresh screen: the first unfinished order
 * as a single summary card, and the finished orders as a paged list. initView creates the lists
 * and the adapter, then loadRoutes asks the route service for a page of ten orders with the
 * current filter and appends the finished ones to completeOrders, which the adapter renders. The
 * page counter and filterType are shared state: pulling up advances the page, a failed load steps
 * it back, and each menu filter clears the list and restarts at page one. Taps on the card or a
 * row open detail, in-use or payment flows, chosen by business type and status.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.adapter.RouteListAdapter;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.MyRouteBean;
import com.lorvario.kuaitu.utils.CarUnlockHelper;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.DensityUtil;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.StatusBarUtil;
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

public class MyRouteActivity extends BaseActivity {

    @BindView(R.id.return_myRoute)
    ImageView returnMyRoute;
    @BindView(R.id.route_menu)
    ImageView routeMenu;
    @BindView(R.id.toolbar_myRoute)
    RelativeLayout toolbarMyRoute;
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
    @BindView(R.id.layout_noRoute)
    AutoRelativeLayout layoutNoRoute;
    @BindView(R.id.route_sv)
    PullToRefreshScrollView routeSv;
    @BindView(R.id.route_ll_unDone)
    AutoLinearLayout routeLlUnDone;
    @BindView(R.id.progress_bar_myRoute)
    RelativeLayout progressBarMyRoute;
    @BindView(R.id.route_ll_Done)
    AutoLinearLayout routeLlDone;
    @BindView(R.id.route_tv_status)
    TextView routeTvStatus;
    @BindView(R.id.no_order_rent)
    TextView noOrderRent;

    /**
     * The activity itself, used as the context for toasts, intents, the adapter and dialogs.
     */
    private Context context = this;
    private RouteListAdapter routeAdapter;
    /**
     * One-based page number, sent as a string. Only pull-up, loadFailed and the menu filters
     * change it.
     */
    private int page = 1;
    /**
     * An empty value requests every order. The menu sets "1" for its car item and "2" for its bike
     * item, the same numbers the click handlers read as car and bike business types.
     */
    private String filterType="";//过滤类型

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_route;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);

        // Pulling down only dismisses the indicator and fetches nothing. Pulling up increments
        // page before loadRoutes, so the request asks for the next batch of ten.
        routeSv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                routeSv.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // For example, after page 1 has loaded, a pull-up requests page 2. If that load
                // fails, loadFailed sets page back to 1.
                page++;
                loadRoutes();
            }
        });

        // Both lists must exist before loadRoutes, because the response callback appends to
        // completeOrders. The adapter wraps this same list object, so later addAll and clear calls
        // appear after notifyDataSetChanged.
        unDoneOrders = new ArrayList<>();
        completeOrders = new ArrayList<>();
        // The request is only enqueued here. Retrofit delivers its callback later on the main
        // thread, and by then routeAdapter below has been assigned.
        loadRoutes();

        routeAdapter = new RouteListAdapter(completeOrders, context);
        routeLv.setAdapter(routeAdapter);

        routeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes completeOrders directly, which matches the rows because the
                // adapter was built over that list. Business type 1 opens the car detail screen, 2
                // opens the bike detail screen, and any other value does nothing.
                MyRouteBean.AttachmentBean.CompleteOrderlListBean bean = completeOrders.get(position);
                int businessType = bean.getBusinessType();
                if (businessType == 1) {
                    Intent intent = new Intent(MyRouteActivity.this, CarOrderDetailActivity.class);
                    intent.putExtra("orderId", bean.getId());
                    startActivity(intent);
                } else if (businessType == 2) {
                    Intent intent = new Intent(MyRouteActivity.this, BikeOrderDetailActivity.class);
                    intent.putExtra("orderId", bean.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * unDoneOrders is only allocated. completeOrders backs the adapter and keeps growing across
     * pages until a menu filter clears it.
     */
    private List<MyRouteBean.AttachmentBean.NoCompleteOrderListBean> unDoneOrders;
    private List<MyRouteBean.AttachmentBean.CompleteOrderlListBean> completeOrders;

    /**
     * Requests the current page with the current filter and updates the views from the result.
     * When the application object holds no uid, it shows the account-expired toast and opens the
     * login screen instead of calling the service.
     */
    private void loadRoutes() {
        progressBarMyRoute.setVisibility(View.VISIBLE);

        if (((MyApplication) getApplication()).getUid() == null
                || ((MyApplication) getApplication()).getUid().equals("")) {

            ToastUtil.makeText(context, getResources().getString(R.string.account_expire),
                    Toast.LENGTH_SHORT).show();
            startActivity(new Intent(context, LoginActivity.class));
        } else {

            // The query carries the application's request parameters, the page number as a string,
            // a fixed page size of "10", and filterType.
            ApiClient.getInstance().getService("https://api.rideshare.example/")
                    .getMyRoutes(((MyApplication) getApplication()).buildRequestParams(),page+"","10",filterType)
                    .enqueue(new Callback<MyRouteBean>() {
                        @Override
                        public void onResponse(Call<MyRouteBean> call, Response<MyRouteBean> response) {

                            // The progress bar and refresh indicator are reset on every outcome.
                            // An HTTP error or a non-200 status also shows a toast.
                            if (response.isSuccessful() && response.body() != null) {
                                // This is the status field inside the body, separate from the HTTP
                                // code. Any other value is handled as a failure: the page is
                                // rolled back and the server's message is shown as a toast.
                                if (response.body().getStatus() == 200) {
                                    progressBarMyRoute.setVisibility(View.GONE);
                                    MyRouteBean.AttachmentBean attachment = response.body().getAttachment();
                                    List<MyRouteBean.AttachmentBean.NoCompleteOrderListBean> noCompleteOrderList
                                            = attachment.getNoCompleteOrderList();
                                    List<MyRouteBean.AttachmentBean.CompleteOrderlListBean> completeOrderlList
                                            = attachment.getCompleteOrderlList();
                                    // Only a first-page result decides the summary card and the
                                    // empty state. Later pages just append finished orders.
                                    if (page == 1) {
                                        // With no unfinished order, both the card and its section
                                        // header are hidden, and only the finished part of the
                                        // result is used.
                                        if (noCompleteOrderList == null || noCompleteOrderList.size() == 0) {
                                            //全部订单——》无未完成订单——》已完成订单
                                            routeUnDone.setVisibility(View.GONE);
                                            routeLlUnDone.setVisibility(View.GONE);

                                            // With neither kind of order, the no-route layout
                                            // replaces the finished header and the list.
                                            if (completeOrderlList == null || completeOrderlList.size() == 0) {
                                                //无订单
                                                layoutNoRoute.setVisibility(View.VISIBLE);
                                                routeLlDone.setVisibility(View.GONE);
                                                routeLv.setVisibility(View.GONE);
                                                routeSv.onRefreshComplete();
                                            } else {
                                                //有订单
                                                layoutNoRoute.setVisibility(View.GONE);
                                                routeLlDone.setVisibility(View.VISIBLE);
                                                routeLv.setVisibility(View.VISIBLE);
                                                // This appends instead of replacing, so it depends
                                                // on the list being empty whenever page is 1. That
                                                // holds at startup and after each menu filter clears
                                                // it.
                                                completeOrders.addAll(completeOrderlList);
                                                routeAdapter.notifyDataSetChanged();
                                                routeSv.onRefreshComplete();
                                            }
                                        } else {
                                            //全部订单——》未完成订单显示item——》已完成订单第一页
                                            routeUnDone.setVisibility(View.VISIBLE);
                                            routeLlUnDone.setVisibility(View.VISIBLE);
                                            // Only the first unfinished order is shown. Any others
                                            // in the result are not displayed.
                                            final MyRouteBean.AttachmentBean.NoCompleteOrderListBean order = noCompleteOrderList.get(0);


                                            // This replaces the debounced listener the view
                                            // binding installed on routeUnDone, so from now on
                                            // taps on the card come here rather than to onClick.
                                            // Each later first-page load that has an unfinished
                                            // order replaces it again, bound to that load's order.
                                            routeUnDone.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Status 10 opens the in-use screen for the order's
                                                    // business type and finishes this activity. Statuses
                                                    // 15 to 17 start payment. Every other status does
                                                    // nothing on tap.
                                                    switch (order.getStatus()) {

                                                        case 10://用车中
                                                            if (order.getBusinessType() == 1) {
                                                                Intent intent = new Intent(context, CarInUseActivity.class);
                                                                intent.putExtra("orderId", order.getId());
                                                                startActivity(intent);
                                                                finish();
                                                            } else if (order.getBusinessType() == 2) {
                                                                Intent intent = new Intent(context, BikeInRidingActivity.class);
                                                                intent.putExtra("orderId", order.getId());
                                                                startActivity(intent);
                                                                finish();
                                                            }
                                                            break;
                                                        case 15://未结算
                                                        case 16:
                                                        case 17:
                                                            if (order.getBusinessType() == 1) {
                                                                // Car orders pass an empty bike id. A bike order
                                                                // without bikeModel falls through the branch below
                                                                // and starts no payment.
                                                                CarUnlockHelper.payOrder(context, order.getId(),"");
                                                            } else if (order.getBusinessType() == 2 && order.getBikeModel() != null) {
                                                                CarUnlockHelper.payOrder(MyRouteActivity.this, order.getId(), order.getBikeModel().getBikeId());
                                                            }
                                                            break;
                                                    }
                                                }
                                            });

                                            routeTvStatus.setText(getStatusText(order.getStatus()));
                                            // The numeric order time is made into a string for the
                                            // formatter, with a month, day, hour and minute
                                            // pattern.
                                            routeTime.setText(TimeUtils.formatTimestamp(order.getOrderTime() + "", "M月d日H:mm"));
                                            // Car orders with status 17 or 103 show a fixed
                                            // duration text. Every other order gets its duration
                                            // from the billing start and end times.
                                            if (order.getBusinessType() == 1 && (order.getStatus() == 17 || order.getStatus() == 103)) {
                                                routeUsedTime.setText("耗时：" + "15分钟");
                                            } else {
                                                // The billing-time difference is divided by 1000 and
                                                // passed to the formatter as a string.
                                                routeUsedTime.setText("耗时：" + TimeUtils.formatCeilMinutesDuration((order.getEndBillingTime() - order.getStartBillingTime()) / 1000 + ""));
                                            }
                                            // The car layout needs carModel and the bike layout
                                            // needs bikeModel. An order lacking the model for its
                                            // type leaves the icon, brand, id and place texts as
                                            // they were.
                                            if (order.getBusinessType() == 1 && order.getCarModel() != null) {
                                                routeIvWay.setImageResource(R.drawable.icon_car);
                                                // Brand and model are joined with no separator, and
                                                // only when both are present.
                                                if (order.getCarModel().getBrand() != null && order.getCarModel().getModel() != null) {
                                                    routeBrand.setText(order.getCarModel().getBrand() + order.getCarModel().getModel());
                                                }
                                                if (order.getCarModel().getLicenseTag() != null) {
                                                    routeId.setText(order.getCarModel().getLicenseTag());
                                                }
                                                routeTvStart.setText(order.getOnLocationName());
                                                if (order.getDownLocationName() != null) {
                                                    routeTvEnd.setText(order.getDownLocationName());
                                                }
                                            } else if (order.getBusinessType() == 2 && order.getBikeModel() != null) {
                                                routeIvWay.setImageResource(R.drawable.icon_bicycle);
                                                // The bike card clears the brand line, so a brand
                                                // shown earlier for a car does not remain.
                                                routeBrand.setText("");
                                                if (order.getBikeModel().getLicenseTag() != null) {
                                                    routeId.setText(order.getBikeModel().getLicenseTag());
                                                }
                                                routeTvStart.setText(order.getOnLocationName());
                                                routeTvEnd.setText(order.getDownLocationName());
                                            }
                                            // The finished list may be null even when there is an
                                            // unfinished order, hence the guard before appending.
                                            if (completeOrderlList != null) {
                                                completeOrders.addAll(completeOrderlList);
                                            }
                                            routeAdapter.notifyDataSetChanged();
                                            routeSv.onRefreshComplete();

                                        }
                                    } else {
                                        // A later page appends its orders. An empty or null page
                                        // changes nothing, but the refresh indicator is still
                                        // ended.
                                        if (completeOrderlList != null) {
                                            completeOrders.addAll(completeOrderlList);
                                        }
                                        routeAdapter.notifyDataSetChanged();
                                        routeSv.onRefreshComplete();
                                    }
                                } else {
                                    loadFailed();
                                    ToastUtil.makeText(context, response.body().getMessage(),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Reached on a non-success HTTP code or an empty body, before any
                                // status field can be read.
                                loadFailed();
                                ToastUtil.makeText(context, getResources().getString(R.string.serverError),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<MyRouteBean> call, Throwable t) {
                            // Reached when no response arrived at all, for example a network
                            // error.
                            loadFailed();
                            ToastUtil.makeText(context, getResources().getString(R.string.badNetwork),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }


    /** A failed load moves the page back, so the next pull retries it, and stops both indicators. */
    private void loadFailed() {
        // The page never goes below 1. For example, a failed page 3 returns to 2, so the next
        // pull-up asks for 3 again. A failed page 1 stays at 1.
        if (page > 1) {
            page--;
        }
        progressBarMyRoute.setVisibility(View.GONE);
        routeSv.onRefreshComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list inside the scroll view is kept non-focusable.
        routeLv.setFocusable(false);
    }

    @OnClick({R.id.return_myRoute, R.id.route_menu,R.id.route_unDone,R.id.no_order_rent})
    public void onClick(View view) {
        // Receives the four views the binding wires to this method. The route_unDone case is
        // empty.
        switch (view.getId()) {
            case R.id.return_myRoute:
                finish();
                break;
            case R.id.route_menu:
                //菜单功能
                View menuView = getLayoutInflater().inflate(R.layout.route_menu_main,
                        null);
                // A new popup is inflated on each tap of the menu icon and sized to wrap its
                // content.
                final PopupWindow popupWindow = new PopupWindow(menuView,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                // A background drawable is set alongside outside-touchable and focusable, so
                // touching outside the popup closes it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // The popup drops below the menu icon, shifted 82 dp to the left and converted to
                // pixels for the screen density.
                popupWindow.showAsDropDown(findViewById(R.id.route_menu), -DensityUtil.dp2px(context,82), 0);

                menuView.findViewById(R.id.route_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each filter item clears the list first, because page-one loads append,
                        // then resets page to 1 and reloads. The chosen filter also stays in
                        // effect for later pull-ups.
                        completeOrders.clear();
                        filterType="";
                        page=1;
                        loadRoutes();
                        popupWindow.dismiss();
                    }
                });

                menuView.findViewById(R.id.route_bike).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        completeOrders.clear();
                        filterType="2";
                        page=1;
                        loadRoutes();
                        popupWindow.dismiss();
                    }
                });

                menuView.findViewById(R.id.route_car).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        completeOrders.clear();
                        filterType="1";
                        page=1;
                        loadRoutes();
                        popupWindow.dismiss();
                    }
                });

                menuView.findViewById(R.id.route_hotLine_main).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks for confirmation before dialing. ACTION_DIAL opens the dialer with
                        // the hotline number filled in rather than placing the call. Cancel closes
                        // only the dialog and leaves the popup open.
                        final ConfirmDialog dialog = new ConfirmDialog(context);
                        dialog.setTitle(getString(R.string.dialogTitle));
                        dialog.setMessage("是否拨打客服电话" + ((MyApplication) getApplication()).getHotLine());
                        dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + ((MyApplication) getApplication()).getHotLine());
                                intent.setData(data);
                                startActivity(intent);
                                popupWindow.dismiss();
                                dialog.dismiss();
                            }
                        });
                        dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });

                break;
            case R.id.route_unDone:
                break;
            // The empty-state button opens MainActivity and finishes this screen.
            case R.id.no_order_rent:
                startActivity(new Intent(this,MainActivity.class));
                finish();
                break;
        }
    }

    /*0 未取车、10 用车中、15/16/17 未结算、101 已完成、102 手动取消、103 自动取消、104 客服取消*/
    public String getStatusText(int statusNumber){
        String status=null;

        switch (statusNumber){
            case 0:
                status= "未取车";
                break;
            case 10:
                status= "用车中";
                break;
            case 15:
            case 16:
            case 17:
                status= "未结算";
                break;
            case 101:
                status= "已完成";
                break;
            case 102:
                status= "手动取消";
                break;
            case 103:
                status= "自动取消";
                break;
            case 104:
                status= "客服取消";
                break;
        }
        return status;
    }


}
