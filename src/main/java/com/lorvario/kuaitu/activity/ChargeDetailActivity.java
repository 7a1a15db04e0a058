/*
 * Shows the user's recharge history as a paged list with pull-to-refresh and load-more. initView
 * sets up the list, its empty-state view and the loading listener. onResume and refresh reset the
 * page to 1 and load-more advances it; each then calls loadCharges. loadCharges requests one page
 * of ten records and either replaces the adapter's data on page 1 or appends to it, while
 * loadFailed undoes the page step and stops the spinners. The page field is the state these share.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.adapter.ChargeDetailAdapter;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.ChargeDetailBean;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargeDetailActivity extends BaseActivity {

    /**
     * Held so the anonymous listeners and callbacks below can reach the activity, since this
     * inside them means the inner object.
     */
    private Context context = this;

    @BindView(R.id.xr_charge_detail)
    XRecyclerView xr_charge_detail;
    @BindView(R.id.charge_detail_no_view)
    RelativeLayout charge_detail_no_view;
    @BindView(R.id.iv_charge_detail_return)
    ImageView iv_charge_detail_return;
    /**
     * 1-based number of the last requested page; loadFailed never lowers it below 1.
     */
    private int page = 1;
    private ChargeDetailAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_detail;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite),0, true);
        //创建垂直布局的经理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        //RecyclerView相关设置
        xr_charge_detail.setLayoutManager(linearLayoutManager);
        xr_charge_detail.setItemAnimator(new DefaultItemAnimator());
        // The placeholder layout is registered to appear when the list holds no rows.
        xr_charge_detail.setEmptyView(charge_detail_no_view);
        adapter = new ChargeDetailAdapter(context, R.layout.item_charge_detail);
        //XRecyclerView的相关设置
        xr_charge_detail.setPullRefreshEnabled(true);
        xr_charge_detail.setLoadingMoreEnabled(true);
        //监听
        xr_charge_detail.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from the first page, so the response replaces the list
                // rather than appending to it.
                page = 1;
                loadCharges();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request and is rolled back when the call
                // fails, so the next load-more retries that page.
                page++;
                loadCharges();
            }
        });
        //设置适配器
        xr_charge_detail.setAdapter(adapter);
        //退出
        iv_charge_detail_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    private void loadCharges() {
        // Without a user id no request is made; the user is sent to the login screen instead.
        if (((MyApplication) getApplication()).getUid() == null) {
            //账号过期
            ToastUtil.makeText(context, getResources().getString(R.string.account_expire), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            // Sends the common request parameters plus the page as text and a fixed page size of
            // "10". Retrofit delivers the callback on the main thread, so it may touch the views
            // directly.
            ApiClient.getInstance().getService("https://api.carshare.example/").getRechargeRecords(((MyApplication) getApplication()).buildRequestParams(), page + "", "10").enqueue(new Callback<ChargeDetailBean>() {
                @Override
                public void onResponse(Call<ChargeDetailBean> call, Response<ChargeDetailBean> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // Only status 200 counts as success; any other status shows the server's
                        // message.
                        if (response.body().getStatus() == 200) {
                            ChargeDetailBean.AttachmentBean attachment = response.body().getAttachment();
                            // An empty batch adds nothing and only stops both loading indicators.
                            if (response.body().getAttachment().getRechargeList().size() == 0) {
                                if (page == 1) {
                                }
                                xr_charge_detail.refreshComplete();
                                xr_charge_detail.loadMoreComplete();
                            } else {
                                // For example, after a refresh page is 1, so the adapter is
                                // cleared and refilled; a following load-more requests page 2 and
                                // appends its records.
                                if (page == 1) {
                                    adapter.reset();
                                    adapter.setData(attachment.getRechargeList());
                                    xr_charge_detail.refreshComplete();
                                } else {
                                    adapter.addData(attachment.getRechargeList());
                                    xr_charge_detail.loadMoreComplete();
                                }
                            }
                        } else {
                            // On this path and on network failure the spinners are stopped.
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            loadFailed();
                        }
                    } else {
                        // Covers an HTTP error or a missing body.
                        ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                        loadFailed();
                    }
                }

                @Override
                public void onFailure(Call<ChargeDetailBean> call, Throwable t) {
                    ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    loadFailed();
                }

            });
        }

    }

    private void loadFailed() {
        // For example, a failed load-more for page 3 sets page back to 2, so the next load-more
        // asks for 3 again; a failed page-1 request leaves page at 1.
        if (page > 1) {
            page--;
        }
        // Both are stopped because the request may have come from either a refresh or a load-more.
        xr_charge_detail.refreshComplete();
        xr_charge_detail.loadMoreComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, including the first, so the list is reloaded from
        // page 1 every time.
        page = 1;
        loadCharges();
    }
}
