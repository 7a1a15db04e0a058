package com.lorvario.kuaitu.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, each shown with one item layout filled in convert().
 */
public abstract class BaseRcQuickAdapter<T, H extends BaseRcAdapterHelper> extends RecyclerView.Adapter<H> {
    protected Context context;
    private final int layoutResId;
    /**
     * The adapter owns this list; setData and addData copy the caller's items into it.
     */
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected BaseRcQuickAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(H helper, T item);

    @SuppressWarnings("unchecked")
    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is always a plain BaseRcAdapterHelper, so H can only be that type.
        return (H) new BaseRcAdapterHelper(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    /**
     * The click reports the position this adapter bound, so header views that a wrapping list adds
     * do not shift it.
     */
    @Override
    public void onBindViewHolder(H helper, final int position) {
        convert(helper, data.get(position));
        // The listener is set again on each bind, replacing the old one. The listener field is
        // read at click time, so one set after binding still works.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Replaces the items with a copy of the given list.
     */
    public void setData(List<T> items) {
        // Clearing first makes this a replacement. A null list leaves the adapter empty.
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the current items. A null list adds nothing but still notifies.
     */
    public void addData(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list and refreshes the view.
     */
    public void reset() {
        data.clear();
        notifyDataSetChanged();
    }
}
