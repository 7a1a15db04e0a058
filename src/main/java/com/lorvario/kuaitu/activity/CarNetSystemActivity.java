/*
 * Shows a paged list of parks that the user can mark for a reminder, then saves or clears those
 * reminders on the server. Pages come from a Retrofit call that appends each page to parkList and
 * notifies ParkAdapter. Each park's remindStatus is shared state: the adapter toggles it when a
 * row is tapped, the button handlers read it to count and collect selected IDs, and
 * cancelAllRemind resets it. The cancel-all button's look and clickability follow the server's
 * remind status on every page load, and are then updated by the save and cancel responses.
 */
package com.lorvario.kuaitu.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.BaseBean;
import com.lorvario.kuaitu.bean.GetRemindBean;
import com.lorvario.kuaitu.utils.AppConstants;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.RemindTimeDialog;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen controller that wires the list, the two action buttons and the three network calls
 * together; it is also the click listener for the return, remind and cancel buttons.
 */
public class CarNetSystemActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout progressBar;
    private ImageView returnButton;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private ParkAdapter adapter;
    /**
     * Last page that loaded with status 200; it starts at 1 and is the base for the next pull-up
     * request.
     */
    private int pageIndex = 1;
    private TextView remindButton;
    private TextView cancelRemindButton;
    /**
     * All loaded parks across pages, in arrival order. A remindStatus of 1 means the row is
     * checked (selected), 0 means unchecked.
     */
    private List<GetRemindBean.Attachment.RemindPark> parkList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_carsystem;
    }

    @Override
    public void initView() {
        //设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);
        returnButton = (ImageView) findViewById(R.id.carsystem_ivReturn);
        progressBar = (LinearLayout) findViewById(R.id.progressBar_activity);
        refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_listview);
        //只能上拉刷新（加载更多）
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView = refreshListView.getRefreshableView();
        remindButton = (TextView) findViewById(R.id.carsystem_remind_button);
        cancelRemindButton = (TextView) findViewById(R.id.carsystem_cancel_remind);
        adapter = new ParkAdapter();
        listView.setAdapter(adapter);

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull from the top does not reload; it only closes the refresh indicator after
                // 500 ms.
                refreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshListView.onRefreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载更多
                loadParks(pageIndex + 1);
            }
        });

        returnButton.setOnClickListener(this);
        remindButton.setOnClickListener(this);
        cancelRemindButton.setOnClickListener(this);

        //首次进入请求服务器，拉取网点数据
        loadParks(pageIndex);
    }

    /**
     * 加载更多网点数据
     *
     * @param pageIndex
     */
    private void loadParks(final int pageIndex) {//加载更多数据
        // Each page asks for 15 items; the page number and size are sent as strings along with the
        // app-wide request parameters.
        Call<GetRemindBean> callGetNetSystem = ApiClient.getInstance().getService("https://api.carshare.example/")
                .getRemindList(((MyApplication) getApplication()).buildRequestParams(), pageIndex + "", "15");
        callGetNetSystem.enqueue(new Callback<GetRemindBean>() {
            @Override
            public void onResponse(Call<GetRemindBean> call, Response<GetRemindBean> response) {
                // The indicator is closed before any checks, so it also closes on HTTP errors or
                // an empty body.
                refreshListView.onRefreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        // The page number is committed only on status 200. For example, with
                        // pageIndex 1, a pull requests 2; success stores 2, and any other status
                        // keeps 1, so the next pull asks for 2 again.
                        CarNetSystemActivity.this.pageIndex = pageIndex;
                        GetRemindBean.Attachment attachment = response.body().getAttachment();
                        if (attachment != null) {
                            List<GetRemindBean.Attachment.RemindPark> remindParks = attachment.getParkList();
                            if (remindParks != null) {
                                // New parks are appended rather than replacing the list, so later
                                // pages extend the rows that are already shown.
                                parkList.addAll(remindParks);
                                adapter.notifyDataSetChanged();
                            }
                            //根据远程数据初始化按钮的状态
                            if (attachment.getRemindStatus() == 0) {//没有任何网点处于设置提醒状态,失效
                                cancelRemindButton.setBackgroundResource(R.drawable.corner_background_gray);
                                cancelRemindButton.setTextColor(getResources().getColor(R.color.gray3));
                                cancelRemindButton.setClickable(false);
                            } else {
                                cancelRemindButton.setBackgroundResource(R.drawable.selector_button_bg_yellow);
                                cancelRemindButton.setTextColor(getResources().getColor(R.color.white));
                                cancelRemindButton.setClickable(true);
                            }
                        }

                    } else {
                        // Only a body whose status is not 200 shows a message; an unsuccessful
                        // HTTP response or a null body gives no feedback.
                        ToastUtil.makeText(CarNetSystemActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetRemindBean> call, Throwable t) {
                refreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * 提交网点提醒
     *
     * @param parkIDs
     * @param remindTime
     */
    private void submitRemind(String parkIDs, int remindTime) {
        // The overlay stays visible until either onResponse or onFailure hides it.
        progressBar.setVisibility(View.VISIBLE);
        Call<BaseBean> callSubmitRemind = ApiClient.getInstance().getService("https://api.carshare.example/")
                .saveRemind(((MyApplication) getApplication()).buildRequestParams(), parkIDs, remindTime, 1);
        callSubmitRemind.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        ToastUtil.makeText(CarNetSystemActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        //取消全部网点提醒按钮应该高亮
                        cancelRemindButton.setBackgroundResource(R.drawable.selector_button_bg_yellow);
                        cancelRemindButton.setTextColor(getResources().getColor(R.color.white));
                        cancelRemindButton.setClickable(true);
                        // A static flag in AppConstants that records that reminders changed; it is
                        // set only on a status-200 save.
                        AppConstants.remindChanged = true;
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 取消全部网点提醒
     */
    private void cancelAllRemind() {
        // The progress overlay blocks the screen during the request, just as in submitRemind.
        progressBar.setVisibility(View.VISIBLE);
        //取消全部网点
        Call<BaseBean> callCancelRemind = ApiClient.getInstance().getService("https://api.carshare.example/")
                .cancelRemind(((MyApplication) getApplication()).buildRequestParams());
        callCancelRemind.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        ToastUtil.makeText(CarNetSystemActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        cancelRemindButton.setBackgroundResource(R.drawable.corner_background_gray);
                        cancelRemindButton.setTextColor(getResources().getColor(R.color.gray3));
                        cancelRemindButton.setClickable(false);
                        // This is a different static flag from the one submitRemind sets:
                        // remindListChanged here, remindChanged there.
                        AppConstants.remindListChanged = true;
                        //将本地数据集都重置为：0
                        for (int i = 0; i < parkList.size(); i++) {
                            parkList.get(i).setRemindStatus(0);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.carsystem_ivReturn:
                finish();
                break;

            case R.id.carsystem_remind_button: //设置提醒

                // The count comes from the local checked state, so at least one row must be ticked
                // before the dialog opens.
                if (countSelected() <= 0) {
                    ToastUtil.makeText(CarNetSystemActivity.this, "请至少选择一个网点", Toast.LENGTH_SHORT).show();
                    break;
                }
                final RemindTimeDialog dialog = new RemindTimeDialog(this);
                dialog.setConfirmAction("确定", new RemindTimeDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // With no time chosen, a toast is shown and the dialog stays open so the
                        // user can pick one.
                        if (TextUtils.isEmpty(dialog.getSelectedMinutes())) {
                            ToastUtil.makeText(CarNetSystemActivity.this, "请选择一个有效时间", Toast.LENGTH_SHORT).show();
                        } else {
                            /*提交前需要做的是封装用于表示所选网点id的String*/
                            String parkIDs = getSelectedParkIds();
                            // getSelectedMinutes must hold a numeric string for parseInt. The
                            // dialog closes only after the request has been queued.
                            submitRemind(parkIDs, Integer.parseInt(dialog.getSelectedMinutes()));
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setCancelAction("取消", new RemindTimeDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            case R.id.carsystem_cancel_remind: //取消全部网点提醒
                final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitle(getString(R.string.dialogTitle));
                confirmDialog.setMessage("确定要取消全部网点提醒吗?");
                confirmDialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The confirm dialog is closed before the request starts, so only the
                        // progress overlay is on screen while waiting.
                        confirmDialog.dismiss();
                        cancelAllRemind();
                    }
                });
                confirmDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
        }
    }

    /**
     * Counts entries whose remindStatus is 1. It returns 0 for an empty list and is also used by
     * the adapter to enforce the selection limit.
     */
    private int countSelected() {
        int selectedCount = 0;
        if (parkList != null && parkList.size() > 0) {
            for (GetRemindBean.Attachment.RemindPark park : parkList) {
                if (park.getRemindStatus() == 1) {
                    selectedCount++;
                }
            }
        }
        return selectedCount;
    }

    /**
     * Joins the IDs of selected parks with commas. For example, selected IDs 7 and 12 build
     * "7,12," and the trailing comma is then cut to give "7,12".
     */
    private String getSelectedParkIds() {
        String id = "";
        for (GetRemindBean.Attachment.RemindPark park : parkList) {
            if (park.getRemindStatus() == 1) {
                id = id + park.getParkId() + ",";
            }
        }
        // Cutting the last character needs at least one selected park; the remind handler checks
        // countSelected() > 0 before reaching this.
        return id.substring(0, id.length() - 1);
    }


    /**
     * Returns true only when no entry has remindStatus 0, which includes the case of an empty
     * list.
     */
    private boolean allSelected() {
        boolean allSelected = true;
        for (int i = 0; i < parkList.size(); i++) {
            if (parkList.get(i).getRemindStatus() == 0) {
                allSelected = false;
            }
        }
        return allSelected;
    }


    /**
     * Binds parkList to the rows; getCount follows the list size, so notifyDataSetChanged after
     * any change to the list or a status redraws the rows.
     */
    public class ParkAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return parkList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row view instead of reusing convertView, then binds it to
            // the park at this position.
            View view = View.inflate(CarNetSystemActivity.this, R.layout.item_listview_carsystem, null);
            final ImageView checkBox = (ImageView) view.findViewById(R.id.carsystem_checkbox);
            TextView name = (TextView) view.findViewById(R.id.carsystem_name);
            TextView distance = (TextView) view.findViewById(R.id.carsystem_distance);
            TextView address = (TextView) view.findViewById(R.id.carsystem_address);
            //获取数据源
            final GetRemindBean.Attachment.RemindPark park = parkList.get(position);
            name.setText(park.getParkName());
            distance.setText(park.getDistance());
            address.setText(park.getAddress());
            //根据i个体的状态决定是否勾选
            if (park.getRemindStatus() == 1) {
                checkBox.setImageResource(R.drawable.item_selected);
            } else {
                checkBox.setImageResource(R.drawable.item_unselected);
            }
            // The listener captures this row's park object, so a tap changes that entry in
            // parkList directly.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击一次，已提醒->未提醒，未提醒->已提醒，点击后要refresh
                    if (park.getRemindStatus() == 1) {//取消提醒
                        park.setRemindStatus(0);
                    } else {
                        // Checking a row is capped at three. With three parks already checked,
                        // tapping a fourth shows a toast and leaves it unchecked, while tapping a
                        // checked row always unchecks it.
                        if (countSelected() >= 3) {
                            ToastUtil.makeText(CarNetSystemActivity.this, "最多可设置3个网点", Toast.LENGTH_SHORT).show();
                        } else {
                            park.setRemindStatus(1);
                        }
                    }
                    // The whole list is redrawn so the tapped row's checkbox image matches its new
                    // status.
                    adapter.notifyDataSetChanged();
                }
            });
            return view;
        }

    }
}
