/*
 * Pages a fragment list with tab titles, like CouponPagerAdapter, but reports every page as
 * changed, so ViewPager rebuilds its pages whenever the data changes.
 */
package com.lorvario.kuaitu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyRoutePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments=null;
    private String[] titles=null;
    public MyRoutePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments=fragments;
        this.titles=titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that every existing page has moved, so it re-creates its
        // pages after notifyDataSetChanged instead of keeping the current ones.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments, or a later tab index throws.
        return titles[position];
    }
}
