/*
 * Connects OrederfruitFragment's view fields to a layout by id. bind looks up each required view
 * in source, casts it to the field's type and stores it on the target; unbind clears the same six
 * fields. The order button is the one view that also gets a click listener. bind must run before
 * the target uses these fields, and unbind runs once its views are gone.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.wiget.RefreshRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

public class OrederfruitFragment$$ViewBinder<T extends com.example.administrator.tuantuanzhuang.fragment.OrederfruitFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // lacking any of these six ids stops binding at that point instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.rl_orderfragment_list, "field 'rlOrderfragmentList'");
    target.rlOrderfragmentList = (RefreshRecyclerView) finder.castView(view, R.id.rl_orderfragment_list, "field 'rlOrderfragmentList'");
    view = finder.findRequiredView(source, R.id.sr_orderfragment, "field 'srOrderfragment'");
    target.srOrderfragment = (SwipeRefreshLayout) finder.castView(view, R.id.sr_orderfragment, "field 'srOrderfragment'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = (AutoLinearLayout) finder.castView(view, R.id.activity_main, "field 'activityMain'");
    view = finder.findRequiredView(source, R.id.tv_shopcartfriut_text, "field 'tvShopcartfriutText'");
    target.tvShopcartfriutText = (TextView) finder.castView(view, R.id.tv_shopcartfriut_text, "field 'tvShopcartfriutText'");
    view = finder.findRequiredView(source, R.id.btn_shopcartfriut_gouwu, "field 'btnShopcartfriutGouwu' and method 'onClick'");
    target.btnShopcartfriutGouwu = (Button) finder.castView(view, R.id.btn_shopcartfriut_gouwu, "field 'btnShopcartfriutGouwu'");
    // The debouncing listener passes taps through to the fragment's no-argument onClick, dropping
    // the clicked view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_shopcartfriut_shop, "field 'rlShopcartfriutShop'");
    target.rlShopcartfriutShop = (RelativeLayout) finder.castView(view, R.id.rl_shopcartfriut_shop, "field 'rlShopcartfriutShop'");
  }

  /**
   * Releases the view references only; the click listener stays set on the button view itself.
   */
  @Override public void unbind(T target) {
    target.rlOrderfragmentList = null;
    target.srOrderfragment = null;
    target.activityMain = null;
    target.tvShopcartfriutText = null;
    target.btnShopcartfriutGouwu = null;
    target.rlShopcartfriutShop = null;
  }
}
