package com.example.administrator.tuantuanzhuang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * TabLayout + ViewPager 的适配器：页面来自 list_fragment，标题来自 list_title（同一顺序）
 */
public class Find_tab_Adapter extends FragmentPagerAdapter {

    private List<Fragment> list_fragment;
    private List<String> list_title;

    public Find_tab_Adapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_title = list_title;
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        return list_fragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_title.get(position);
    }
}
