/*
 * Feeds a ViewPager from a fixed fragment list plus a parallel titles array, so page i shows
 * fragments.get(i) with the tab title titles[i].
 */
package com.lorvario.kuaitu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CouponPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments=null;
    private String[] titles=null;
    public CouponPagerAdapter(FragmentManager fm, List<Fragment> fragments,String[] titles) {
        super(fm);
        this.fragments=fragments;
        this.titles=titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments. Otherwise a later tab index throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
