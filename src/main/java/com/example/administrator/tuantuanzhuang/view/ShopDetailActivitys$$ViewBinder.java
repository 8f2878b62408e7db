/*
 * Wires ShopDetailActivitys' three view fields by finding each id in the source and casting it.
 * Because every lookup is required, bind must run after the layout is set or it fails on the first
 * missing id.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

/**
 * This binds the back button, tab layout and pager of ShopDetailActivitys. Only the back button
 * gets a click listener, routed to onClick.
 */
public class ShopDetailActivitys$$ViewBinder<T extends ShopDetailActivitys> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shopdeatail_back, "field 'ivShopdeatailBack' and method 'onClick'");
    target.ivShopdeatailBack = finder.castView(view, R.id.iv_shopdeatail_back, "field 'ivShopdeatailBack'");
    // While an earlier debounced click is still pending, further clicks are dropped before they
    // reach onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The tab layout and pager get no listeners here; the activity connects them in its own setup.
    view = finder.findRequiredView(source, R.id.tab_shopdeatail_title, "field 'tabShopdeatailTitle'");
    target.tabShopdeatailTitle = finder.castView(view, R.id.tab_shopdeatail_title, "field 'tabShopdeatailTitle'");
    view = finder.findRequiredView(source, R.id.vp_shopdeatail_pager, "field 'vpShopdeatailPager'");
    target.vpShopdeatailPager = finder.castView(view, R.id.vp_shopdeatail_pager, "field 'vpShopdeatailPager'");
  }

  /**
   * Releases the three fields that bind assigned; the back button's listener remains on the view.
   */
  @Override public void unbind(T target) {
    target.ivShopdeatailBack = null;
    target.tabShopdeatailTitle = null;
    target.vpShopdeatailPager = null;
  }
}
