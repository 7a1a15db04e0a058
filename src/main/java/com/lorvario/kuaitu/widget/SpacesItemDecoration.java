/*
 * Adds a fixed gap around each RecyclerView item: left, right and bottom for every item, and top
 * only for adapter positions 0 to 3, so the first row of a grid up to four columns wide also gets
 * a top margin.
 */
package com.lorvario.kuaitu.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 网格中每个cell的间隔
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

        if (parent.getChildPosition(view) == 0 || parent.getChildPosition(view) == 1 || parent.getChildPosition(view) == 2||parent.getChildPosition(view)==3 ) {
            outRect.top = space;
        }
    }
}
