/*
 * Connects seven fields of a TtfFrament to views in its inflated layout and later releases them.
 * bind looks up each view id in the source through the ButterKnife finder, casts the view to the
 * field's declared type and stores it on the target. unbind sets the same seven fields back to
 * null. TtfFrament drives both methods through ButterKnife.bind and ButterKnife.unbind, so bind
 * has to run after inflation and before any bound field is read.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class TtfFrament$$ViewBinder<T extends TtfFrament> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails at bind time if the layout has no view with this id, and the quoted
    // field name appears in that error, so a layout rename shows up at once rather than as a later
    // null.
    view = finder.findRequiredView(source, R.id.lmd_nsp_viewpager, "field 'noScrollViewPager'");
    // The cast is checked against the field's type, so the layout's view must be a ViewPager or a
    // subclass of it.
    target.noScrollViewPager = finder.castView(view, R.id.lmd_nsp_viewpager, "field 'noScrollViewPager'");
    view = finder.findRequiredView(source, R.id.lmd_tl_tablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.lmd_tl_tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.iv_fruit_icon, "field 'ivFruitIcon'");
    target.ivFruitIcon = finder.castView(view, R.id.iv_fruit_icon, "field 'ivFruitIcon'");
    view = finder.findRequiredView(source, R.id.tv_fruit_name, "field 'tvFruitName'");
    target.tvFruitName = finder.castView(view, R.id.tv_fruit_name, "field 'tvFruitName'");
    view = finder.findRequiredView(source, R.id.tv_fruit_dispatchdesc, "field 'tvFruitDispatchdesc'");
    target.tvFruitDispatchdesc = finder.castView(view, R.id.tv_fruit_dispatchdesc, "field 'tvFruitDispatchdesc'");
    view = finder.findRequiredView(source, R.id.tv_fruit_discountdesc, "field 'tvFruitDiscountdesc'");
    target.tvFruitDiscountdesc = finder.castView(view, R.id.tv_fruit_discountdesc, "field 'tvFruitDiscountdesc'");
    view = finder.findRequiredView(source, R.id.tv_fruit_announcement, "field 'tvFruitAnnouncement'");
    target.tvFruitAnnouncement = finder.castView(view, R.id.tv_fruit_announcement, "field 'tvFruitAnnouncement'");
  }

  @Override public void unbind(T target) {
    // Clearing every field stops the fragment from holding views of a layout that has been torn
    // down, and any later read of these fields sees null.
    target.noScrollViewPager = null;
    target.tabLayout = null;
    target.ivFruitIcon = null;
    target.tvFruitName = null;
    target.tvFruitDispatchdesc = null;
    target.tvFruitDiscountdesc = null;
    target.tvFruitAnnouncement = null;
  }
}
