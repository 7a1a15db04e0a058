// Stands in for XRecyclerView (com.jcodecraeer.xrecyclerview): a RecyclerView with headers, a footer, pull-to-refresh, load-more and an empty view.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH = 100000, TYPE_LOADING = 100001, TYPE_FOOT = 100002, TYPE_HEADER = 100003;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final List<View> headers = new ArrayList<>();
    private final ProgressBar refreshHeader, loadingFooter;
    private View footView, emptyView;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true, refreshing, loadingMore;
    private LoadingListener loadingListener;
    private Adapter inner;
    private final Wrap wrap = new Wrap();
    private float downY;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrap.notifyDataSetChanged();
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            onChanged();
        }
    };

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new ProgressBar(context);
        loadingFooter = new ProgressBar(context);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        wrap.notifyDataSetChanged();
    }

    public void setFootView(View view) {
        footView = view;
        wrap.notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }

    public void refreshComplete() {
        refreshing = false;
        wrap.notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        wrap.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (inner != null) {
            inner.unregisterAdapterDataObserver(observer);
        }
        inner = adapter;
        inner.registerAdapterDataObserver(observer);
        super.setAdapter(wrap);
        wrap.notifyDataSetChanged();
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null && inner != null) {
            boolean empty = inner.getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }

    // A downward drag of 60dp that starts while the list is at its top starts a refresh.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No refresh header follows the finger here, unlike the library's arrow header; only the
        // release is checked.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && pullRefreshEnabled && loadingListener != null
                && !refreshing && !canScrollVertically(-1)
                && ev.getY() - downY > 60 * getResources().getDisplayMetrics().density) {
            refreshing = true;
            wrap.notifyDataSetChanged();
            loadingListener.onRefresh();
        }
        return super.dispatchTouchEvent(ev);
    }

    // When scrolling stops with the last row on screen, the next page is asked for.
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager lm = getLayoutManager();
        // Only a LinearLayoutManager or its subclass GridLayoutManager triggers load-more in this
        // stub, while the library also handles StaggeredGridLayoutManager.
        if (state == SCROLL_STATE_IDLE && loadingListener != null && loadingMoreEnabled && !loadingMore && !refreshing
                && lm instanceof LinearLayoutManager && lm.getItemCount() > 0
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
            loadingMore = true;
            wrap.notifyDataSetChanged();
            loadingListener.onLoadMore();
        }
    }

    // Rows: refresh spinner (while refreshing), headers, the adapter's items, load-more spinner (while loading), foot view.
    private class Wrap extends Adapter<ViewHolder> {
        private int top() {
            return (refreshing ? 1 : 0) + headers.size();
        }

        private int items() {
            return inner == null ? 0 : inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return top() + items() + (loadingMore ? 1 : 0) + (footView != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (refreshing && position == 0) {
                return TYPE_REFRESH;
            }
            int p = position - (refreshing ? 1 : 0);
            if (p < headers.size()) {
                return TYPE_HEADER + p;
            }
            p -= headers.size();
            if (p < items()) {
                // Item view types pass through unchecked; the library throws when an adapter
                // returns one of its reserved types from 10000 up.
                return inner.getItemViewType(p);
            }
            return loadingMore && p == items() ? TYPE_LOADING : TYPE_FOOT;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View view = type == TYPE_REFRESH ? refreshHeader : type == TYPE_LOADING ? loadingFooter
                    : type == TYPE_FOOT ? footView : type >= TYPE_HEADER ? headers.get(type - TYPE_HEADER) : null;
            if (view == null) {
                return inner.onCreateViewHolder(parent, type);
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int p = position - top();
            if (p >= 0 && p < items()) {
                inner.onBindViewHolder(holder, p);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Unlike the library, which gives its own rows the full span of a GridLayoutManager,
            // this stub only passes the call on.
            inner.onAttachedToRecyclerView(recyclerView);
        }
    }
}
