/*
 * Serves a ViewPager from a list of fragments that the caller supplies. The page count is the
 * list's size, and position i shows element i.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is stored by reference, not copied.
     */
    private List<Fragment> list_fragment;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list_fragment) {
        super(fm);
        this.list_fragment = list_fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position that has no fragment yet, and then
        // reuses the instance it got.
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        return list_fragment.size();
    }
}
