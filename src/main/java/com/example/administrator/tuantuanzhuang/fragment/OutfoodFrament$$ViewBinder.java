/*
 * Connects the shop header fragment's view fields to its inflated layout. bind looks up each of
 * seven views by resource id in the source and casts it into the matching field on the target.
 * unbind sets the same seven fields back to null. The fragment needs bind to run before it touches
 * any of these fields, and unbind afterwards so it does not keep destroyed views.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.example.administrator.tuantuanzhuang.R;

public class OutfoodFrament$$ViewBinder<T extends OutfoodFrament> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout. A layout edit that drops one of these views therefore shows up at bind time
        // rather than as a null later on.
        view = finder.findRequiredView(source, R.id.lmd_outfoodp_viewpager, "field 'noScrollViewPager'");
        target.noScrollViewPager = finder.castView(view, R.id.lmd_outfoodp_viewpager, "field 'noScrollViewPager'");
        view = finder.findRequiredView(source, R.id.lmd_outfood_tablayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.lmd_outfood_tablayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.iv_outfood_icon, "field 'ivOutfoodIcon'");
        target.ivOutfoodIcon = finder.castView(view, R.id.iv_outfood_icon, "field 'ivOutfoodIcon'");
        view = finder.findRequiredView(source, R.id.tv_outfood_name, "field 'tvOutfoodName'");
        target.tvOutfoodName = finder.castView(view, R.id.tv_outfood_name, "field 'tvOutfoodName'");
        view = finder.findRequiredView(source, R.id.tv_outfood_dispatchdesc, "field 'tvOutfoodDispatchdesc'");
        target.tvOutfoodDispatchdesc = finder.castView(view, R.id.tv_outfood_dispatchdesc, "field 'tvOutfoodDispatchdesc'");
        view = finder.findRequiredView(source, R.id.tv_outfood_discountdesc, "field 'tvOutfoodDiscountdesc'");
        target.tvOutfoodDiscountdesc = finder.castView(view, R.id.tv_outfood_discountdesc, "field 'tvOutfoodDiscountdesc'");
        view = finder.findRequiredView(source, R.id.tv_outfood_announcement, "field 'tvOutfoodAnnouncement'");
        target.tvOutfoodAnnouncement = finder.castView(view, R.id.tv_outfood_announcement, "field 'tvOutfoodAnnouncement'");
    }

    /**
     * Clearing every field lets the destroyed view tree be released while the fragment object
     * itself lives on.
     */
    @Override public void unbind(T target) {
        target.noScrollViewPager = null;
        target.tabLayout = null;
        target.ivOutfoodIcon = null;
        target.tvOutfoodName = null;
        target.tvOutfoodDispatchdesc = null;
        target.tvOutfoodDiscountdesc = null;
        target.tvOutfoodAnnouncement = null;
    }
}
