/*
 * Shows a paged list of the user's card coupons under a tappable header image, with a
 * swipe-to-refresh wrapper and a title bar that turns solid once the list is scrolled. onResume
 * and the swipe refresh both set pageNum back to 1 and call loadCards, while the list's load-more
 * callback raises pageNum first and then calls loadCards. When the response arrives, loadCards
 * replaces the adapter data for page 1 and appends it for later pages; on any failure onLoadFailed
 * stops the spinners and steps pageNum back. Tapping a row opens MyCardDetailActivity with that
 * item as the "cardDetail" extra.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.adapter.MyCardAdapter;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.base.BaseRcQuickAdapter;
import com.lorvario.kuaitu.bean.MyCardBean;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的卡券
 */

public class MyCardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private Context context = MyCardActivity.this;

    @BindView(R.id.xr_card)
    XRecyclerView xr_card;
    @BindView(R.id.card_no_view)
    RelativeLayout card_no_view;
    @BindView(R.id.iv_card_return)
    ImageView iv_card_return;
    @BindView(R.id.sw_card)
    SwipeRefreshLayout sw_card;
    @BindView(R.id.title_center)
    RelativeLayout title_center;

    /**
     * 1-based page number sent to the server. It is shared by the load-more listener, loadCards
     * and onLoadFailed, and the response callback reads it again when the answer arrives to choose
     * between replacing and appending.
     */
    private int pageNum = 1;
    private MyCardAdapter adapter;
    /**
     * Running sum of every vertical scroll delta; the title background is chosen from this value.
     */
    private int totalScrollY = 0;
    /**
     * Makes sure the solid colour is set only once per crossing of the threshold, not on every
     * scroll event above it.
     */
    private boolean isTitleTransparent = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_card;
    }

    @Override
    public void initView() {
        // On API 21 and later the status bar is made transparent and the layout is drawn under it,
        // so the title bar sits behind the status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        sw_card.setOnRefreshListener(this);
        sw_card.setColorSchemeColors(Color.rgb(70,200,120));
        xr_card.setLayoutManager(manager);
        xr_card.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyCardAdapter(context,R.layout.item_my_card);
        // Only load-more is used on the XRecyclerView. Refresh comes from the surrounding
        // SwipeRefreshLayout, which is why the list's own onRefresh below is left empty.
        xr_card.setPullRefreshEnabled(false);
        xr_card.setLoadingMoreEnabled(true);
        xr_card.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request so that the next page is asked for. If
                // that request fails, onLoadFailed lowers it again.
                pageNum++;
                loadCards();
            }
        });
        // The content view is passed only so the header gets matching layout params; attachToRoot
        // is false because the header is added to the list below.
        View headeView = LayoutInflater.from(this).inflate(R.layout.header_my_card,(ViewGroup)findViewById(android.R.id.content),false);
        ImageView iv_card_lottery = (ImageView) headeView.findViewById(R.id.my_card_header);
        iv_card_lottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,WebViewActivity.class);
                intent.putExtra("webViewTitle","我的彩票");
                // A stored LOTTERY_HISTORY address is preferred. If that key gives null, a fixed
                // history page is used instead, with the stored phoneNum appended as its query
                // value.
                if (SharedPrefsHelper.getInstance(context).getString("LOTTERY_HISTORY") != null) {
                    intent.putExtra("webViewUrl",SharedPrefsHelper.getInstance(context).getString("LOTTERY_HISTORY"));
                }else{
                    intent.putExtra("webViewUrl","http://lottery.example/huoDong/history.jsp?phone="
                            +SharedPrefsHelper.getInstance(context).getString("phoneNum"));
                }

                startActivity(intent);
            }
        });
        xr_card.addHeaderView(headeView);

        adapter.setOnItemClickListener(new BaseRcQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context,MyCardDetailActivity.class);
                // The item is cast to Serializable to fit in the intent. MyCardDetailActivity
                // reads it back under the same "cardDetail" key.
                intent.putExtra("cardDetail",(Serializable) adapter.getItem(position));
                startActivity(intent);
            }
        });

        xr_card.setAdapter(adapter);
        iv_card_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        xr_card.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scrolling down 100 and then 60 gives 160, which is at least 150, so the
                // title turns solid. Scrolling back up to 20 keeps it solid, because only an exact
                // return to 0 makes it transparent again.
                totalScrollY = totalScrollY+dy;
                Log.i("totalDy",totalScrollY+"$$$");
                if(totalScrollY>=150 && isTitleTransparent){
                    isTitleTransparent = false;
                    title_center.setBackgroundColor(Color.parseColor("#E66341"));
                }
                if(totalScrollY == 0){
                    isTitleTransparent = true;
                    title_center.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        sw_card.measure(0,0);
        // The page list is reloaded from page 1 each time the activity resumes, including on
        // return from the detail screen.
        sw_card.setRefreshing(true);
        pageNum = 1;
        loadCards();
    }

    private void loadCards() {

        // Each request carries the application's common request parameters, the current page as a
        // string and a fixed page size of "15".
        ApiClient.getInstance().getService("https://api.carshare.example/").getMyCardCoupons(((MyApplication)getApplication()).buildRequestParams(),pageNum+"","15").enqueue(new retrofit2.Callback<MyCardBean>() {
            @Override
            public void onResponse(Call<MyCardBean> call, Response<MyCardBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The status is compared as the string "200". Any other status shows the
                    // server's message and then goes through onLoadFailed.
                    if (response.body().getStatus().equals("200")) {
                        MyCardBean.AttachmentBean attachment = response.body().getAttachment();

                        // pageNum decides between two paths: page 1 is a fresh load, and any
                        // higher page comes from load-more.
                        if (pageNum == 1) {
                            if (attachment == null || attachment.getCardCouponModels() == null || attachment.getCardCouponModels().size() == 0) {
                                if (sw_card != null) {
                                    sw_card.setRefreshing(false);
                                }
                                card_no_view.setVisibility(View.VISIBLE);
                            } else {
                                // The adapter is reset before setData, so a refresh replaces the
                                // old rows instead of adding to them.
                                adapter.reset();
                                adapter.setData(attachment.getCardCouponModels());
                                card_no_view.setVisibility(View.GONE);
                                if (sw_card != null) {
                                    sw_card.setRefreshing(false);
                                }
                            }
                        } else {
                            // An empty later page only ends the load-more spinner. pageNum keeps
                            // its raised value, so the next load-more asks for the page after it.
                            if (attachment == null || attachment.getCardCouponModels() == null || attachment.getCardCouponModels().size() == 0) {
                                xr_card.loadMoreComplete();
                            } else {
                                adapter.addData(attachment.getCardCouponModels());
                                xr_card.loadMoreComplete();
                            }
                        }
                    } else {
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        onLoadFailed();
                    }
                } else {
                    ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                    onLoadFailed();
                }

            }

            @Override
            public void onFailure(Call<MyCardBean> call, Throwable t) {
                ToastUtil.makeText(context,getResources().getString(R.string.badNetwork),Toast.LENGTH_SHORT).show();
                onLoadFailed();
            }
        });
    }

    /**
     * Example: if page 3 fails, pageNum drops to 2, so the next load-more asks for page 3 again.
     * For page 1 only the refresh spinner is stopped and pageNum stays 1.
     */
    private void onLoadFailed() {
        if (sw_card != null) {
            sw_card.setRefreshing(false);
        }
        if (pageNum > 1) {
            pageNum--;
            xr_card.loadMoreComplete();
        }
    }

    /**
     * Called by SwipeRefreshLayout when the user pulls down; it reloads from page 1 in the same
     * way as onResume.
     */
    @Override
    public void onRefresh() {
        sw_card.measure(0,0);
            sw_card.setRefreshing(true);
        pageNum = 1;
        loadCards();
    }
}
