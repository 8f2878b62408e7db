/*
 * Looks up the coupon list's RecyclerView and its coupon-count TextView in the source and stores
 * them in the matching fields of a LineCounpListActivity; unbind clears both fields again.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class LineCounpListActivity$$ViewBinder<T extends LineCounpListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so both
    // views must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.rl_counp_list, "field 'rlCounpList'");
    target.rlCounpList = finder.castView(view, R.id.rl_counp_list, "field 'rlCounpList'");
    view = finder.findRequiredView(source, R.id.tv_counp_num, "field 'tvCounpNum'");
    target.tvCounpNum = finder.castView(view, R.id.tv_counp_num, "field 'tvCounpNum'");
  }

  @Override public void unbind(T target) {
    target.rlCounpList = null;
    target.tvCounpNum = null;
  }
}
