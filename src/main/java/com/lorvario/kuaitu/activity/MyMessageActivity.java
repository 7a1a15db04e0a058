/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more. initView sets up
 * the XRecyclerView and adapter, and the first load, every refresh and every load-more all go
 * through loadMessages, which asks for one page of 10 at the current pageIndex. The reply either
 * replaces the shown rows (page 1) or appends to them (later pages) and ends the matching
 * indicator. Errors show a toast and call finishLoading, which steps pageIndex back for later
 * pages. Tapping a row opens a detail screen or a web page, depending on the message type.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.adapter.MyMessageAdapter;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.base.BaseRcQuickAdapter;
import com.lorvario.kuaitu.bean.MyMessageBean;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @描述： 我的消息
 */
public class MyMessageActivity extends BaseActivity {
    @BindView(R.id.xr_message)
    XRecyclerView xr_message;
    @BindView(R.id.message_no_view)
    RelativeLayout message_no_view;
    @BindView(R.id.iv_message_return)
    ImageView iv_message_return;
    private Context context = this;
    private MyMessageAdapter adapter;
    /**
     * Page sent to the server: 1 means a fresh load that replaces the list, and higher values
     * append. onRefresh resets it, onLoadMore advances it before the request, and finishLoading
     * steps it back when a later page fails.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);
        // xRecyclerView配置
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xr_message.setLayoutManager(manager);
        xr_message.setItemAnimator(new DefaultItemAnimator());
        // message_no_view is shown in place of the list when it has no rows; it is set again after
        // an empty first page.
        xr_message.setEmptyView(message_no_view);
        adapter = new MyMessageAdapter(context, R.layout.item_my_message);
        //上下拉刷新
        xr_message.setPullRefreshEnabled(true);
        xr_message.setLoadingMoreEnabled(true);
        xr_message.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadMessages();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the call so loadMessages fetches the next page; if that
                // request fails, finishLoading undoes the step.
                pageIndex += 1;
                loadMessages();
            }
        });
        //条目点击事件
        adapter.setOnItemClickListener(new BaseRcQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转详情
                if (adapter.getItem(position).getMessageType().equals("1")
                        || adapter.getItem(position).getMessageType().equals("2")) {
                    Intent intent = new Intent(context, MesDetailActivity.class);
                    intent.putExtra("date", adapter.getItem(position).getCreateTime());
                    intent.putExtra("content", adapter.getItem(position).getContent());
                    startActivity(intent);
                } else if (adapter.getItem(position).getMessageType().equals("4")) {
                    //跳转H5页面
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("isH5Title", true);
                    // For an address P the result is
                    // P?uid=<uid>&token=<token>&platform=1&appVersion=<version>, with the values
                    // read from the application object at tap time.
                    intent.putExtra("webViewUrl", adapter.getItem(position).getAdditional()
                            + "?uid=" + ((MyApplication) getApplication()).getUid()
                            + "&token=" + ((MyApplication) getApplication()).getToken()
                            + "&platform=1"
                            + "&appVersion=" + ((MyApplication) getApplication()).getAppVersion());
                    startActivity(intent);
                } else if (adapter.getItem(position).getMessageType().equals("3")) {
                }
            }
        });
        xr_message.setAdapter(adapter);
        //返回
        iv_message_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //加载网络数据
        loadMessages();
    }

    private void loadMessages() {
        // Both the page number and the page size of 10 are sent as strings. Retrofit delivers
        // enqueue callbacks on the main thread, so they can touch the adapter and views directly.
        ApiClient.getInstance().getService("https://api.service.example/")
                .getMyMessages(((MyApplication) getApplication()).buildRequestParams(),
                        pageIndex + "", "10")
                .enqueue(new Callback<MyMessageBean>() {
                    @Override
                    public void onResponse(Call<MyMessageBean> call, Response<MyMessageBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // The body carries its own string status, so an HTTP success can still
                            // hold a server error whose message is toasted in the else branch.
                            if (response.body().getStatus().equals("200")) {
                                MyMessageBean.AttachmentBean attachment = response.body().getAttachment();
                                //加载数据
                                if (pageIndex == 1) {
                                    if (attachment != null && attachment.getMessageList().size() != 0) {
                                        // Page 1 goes through reset and then setData, while later
                                        // pages go through addData.
                                        adapter.reset();
                                        adapter.setData(attachment.getMessageList());
                                        xr_message.refreshComplete();
                                    } else {
                                        xr_message.refreshComplete();
                                        xr_message.setEmptyView(message_no_view);
                                    }
                                } else {
                                    if (attachment != null && attachment.getMessageList().size() != 0) {
                                        adapter.addData(attachment.getMessageList());
                                        xr_message.loadMoreComplete();
                                    } else {
                                        // An empty later page only ends the load-more indicator;
                                        // pageIndex stays where onLoadMore put it.
                                        xr_message.loadMoreComplete();
                                    }
                                }
                            } else {
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                finishLoading();
                            }
                        } else {
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError),
                                    Toast.LENGTH_SHORT).show();
                            finishLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<MyMessageBean> call, Throwable t) {
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                        finishLoading();
                    }
                });
    }

    /**
     * Ends whichever indicator is running after an error. For later pages it also steps pageIndex
     * back: a failure on page 3 leaves it at 2, so the next onLoadMore asks for page 3 again.
     */
    private void finishLoading() {
        if (pageIndex == 1) {
            xr_message.refreshComplete();
        } else {
            pageIndex--;
            xr_message.loadMoreComplete();
        }
    }
}
