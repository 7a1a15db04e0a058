/*
 * Serves a fixed list of fragments to a ViewPager. getItem returns the fragment at the page index
 * and getCount returns the list size, so the list passed in must not be null.
 */
package com.lorvario.kuaitu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CertifyPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments=null;

    public CertifyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
