/*
 * Holds one list row's views for BaseRcQuickAdapter. Each findViewById lookup is cached by id in a
 * SparseArray, so rebinding the row does not search the tree again. The setters act on a view
 * given by its id.
 */
package com.lorvario.kuaitu.base;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder of BaseRcQuickAdapter; looks views up by id once and keeps them.
 */
public class BaseRcAdapterHelper extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseRcAdapterHelper(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // A null from findViewById is stored too, but get returns null for it, so the lookup
        // simply repeats on the next call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is used.
        return (V) view;
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        getImageView(viewId).setImageResource(resId);
    }

    public void setImageDrawable(int viewId, Drawable drawable) {
        getImageView(viewId).setImageDrawable(drawable);
    }

    public void setVisible(int viewId, boolean visible) {
        // GONE, not INVISIBLE, so a hidden view takes no space in the row.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBackgroundRes(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
    }

    public void setTextColorRes(int viewId, int colorRes) {
        ((TextView) getView(viewId)).setTextColor(itemView.getResources().getColor(colorRes));
    }
}
