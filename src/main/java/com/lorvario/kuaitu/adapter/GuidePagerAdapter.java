/*
 * Serves the caller's ImageViews as ViewPager pages, using each view itself as its page's key.
 */
package com.lorvario.kuaitu.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One guide image per page, taken from the caller's list.
 */
public class GuidePagerAdapter extends PagerAdapter {
    private final List<ImageView> views;

    public GuidePagerAdapter(List<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is added and returned, so isViewFromObject can match by identity.
        // destroyItem removes it, so it can be added again when the page comes back.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
