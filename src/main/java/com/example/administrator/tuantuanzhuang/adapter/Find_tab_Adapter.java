/*
 * Adds page titles to the fragment pager adapter, so a TabLayout bound to the ViewPager labels
 * each tab.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * TabLayout + ViewPager 的适配器：页面来自 list_fragment，标题来自 list_title（同一顺序）
 */
public class Find_tab_Adapter extends MyFragmentPagerAdapter {

    private List<String> list_title;

    public Find_tab_Adapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_title) {
        super(fm, list_fragment);
        this.list_title = list_title;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // list_title needs an entry for every fragment position, or a tab past its end throws
        // IndexOutOfBoundsException.
        return list_title.get(position);
    }
}
