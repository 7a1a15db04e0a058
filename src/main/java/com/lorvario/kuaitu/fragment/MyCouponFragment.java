/*
 * Shows one tab's coupon list from a remote service, switching between a RecyclerView and a
 * no-coupon layout. newInstance stores the tab index in the arguments, and onCreate reads it back
 * and caches the context. The fetch runs from onCreate, onViewCreated and onResume, so a newly
 * shown fragment sends three requests. Without a stored uid it shows a re-login toast and opens
 * LoginActivity instead of fetching. Each non-empty reply builds a new MyCouponAdapter for that
 * index and replaces the old one.
 */
package com.lorvario.kuaitu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.activity.LoginActivity;
import com.lorvario.kuaitu.adapter.MyCouponAdapter;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.bean.MyCouponBean;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 优惠券
 */
public class MyCouponFragment extends Fragment {


    /**
     * Assigned with findViewById in onViewCreated rather than through ButterKnife, and null before
     * that point.
     */
    private RecyclerView recyclerViewMyCoupon;
    private RelativeLayout layoutNoCoupon;
    private Context mContext;
    private MyCouponAdapter adapter;
    /**
     * Restored from the arguments in onCreate and reused by every refresh.
     */
    private int tabIndex;


    /**
     * Sends index as the last string argument of getMyCoupons after the fixed "1" and "160", and
     * passes the same index to the adapter so rows match the tab. For example, tab 2 sends "2".
     */
    public void loadNetworkData(final int index) {
        MyApplication app = (MyApplication) getActivity().getApplication();
        // A null uid on the application is treated as logged out, so no request is made.
        if (app.getUid() == null) {
            ToastUtil.makeText(mContext, "请重新登录", Toast.LENGTH_SHORT).show();
            Intent i = new Intent(mContext, LoginActivity.class);
            startActivity(i);
        } else {
            // The call is queued asynchronously; on Android, Retrofit delivers onResponse and
            // onFailure on the main thread, so they may change views directly.
            ApiClient.getInstance().getService("https://api.carshare.example/")
                    .getMyCoupons(app.buildRequestParams(), "1", "160", "" + index)
                    .enqueue(new Callback<MyCouponBean>() {
                        @Override
                        public void onResponse(Call<MyCouponBean> call, Response<MyCouponBean> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                // The status field in the body is separate from the HTTP code:
                                // only 200 with a non-null attachment counts as data.
                                if (response.body().getStatus() == 200 && response.body().getAttachment() != null) {
                                    List<MyCouponBean.AttachmentBean.ModelsBean> models = response.body().getAttachment().getModels();
                                    // An empty model list counts as "no coupons" rather than an
                                    // error, so the placeholder replaces the list.
                                    if (models.size() == 0) {
                                        recyclerViewMyCoupon.setVisibility(View.GONE);
                                        layoutNoCoupon.setVisibility(View.VISIBLE);
                                    } else {
                                        layoutNoCoupon.setVisibility(View.GONE);
                                        recyclerViewMyCoupon.setVisibility(View.VISIBLE);
                                        adapter = new MyCouponAdapter(mContext, models, index);
                                        recyclerViewMyCoupon.setAdapter(adapter);
                                    }
                                } else if (response.body().getStatus() == 400) {
                                    recyclerViewMyCoupon.setVisibility(View.GONE);
                                    layoutNoCoupon.setVisibility(View.VISIBLE);
                                } else {
                                    // Any other body status shows the server's own message and
                                    // leaves both views as they were.
                                    ToastUtil.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // A non-2xx HTTP reply or a missing body is treated as an expired
                                // login and opens LoginActivity.
                                ToastUtil.makeText(mContext, "请重新登录", Toast.LENGTH_SHORT).show();
                                Intent i = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(i);
                            }
                        }

                        @Override
                        public void onFailure(Call<MyCouponBean> call, Throwable t) {
                            // Only transport-level failures reach here; server errors go through
                            // onResponse.
                            ToastUtil.makeText(mContext, "网络无法访问，请检查网络连接", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    //传递TabIndex到fragment
    public static MyCouponFragment newInstance(int tabIndex) {
            // Storing the index in arguments lets it survive fragment recreation, which a
            // constructor parameter would not.
            MyCouponFragment fragment = new MyCouponFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tabIndex", tabIndex);
            fragment.setArguments(bundle);
            return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments, getArguments returns null and
        // this line throws.
        tabIndex = getArguments().getInt("tabIndex");
        mContext=getContext();
        loadNetworkData(tabIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment resumes, so coupons used or added elsewhere show up on
        // return.
        loadNetworkData(tabIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_coupon, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerViewMyCoupon = (RecyclerView) view.findViewById(R.id.recyclerView_myCoupon);
        layoutNoCoupon = (RelativeLayout) view.findViewById(R.id.layout_noCoupon);

        // A vertical LinearLayoutManager must be set before an adapter can lay out rows.
        recyclerViewMyCoupon.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        loadNetworkData(tabIndex);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
