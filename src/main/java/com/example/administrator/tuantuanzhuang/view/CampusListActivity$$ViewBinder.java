/*
 * When ButterKnife.bind runs, finds the view with id rl_twoschool_list in source and assigns it to
 * the target's rlTwoschoolList field; unbind sets the field back to null. findRequiredView throws
 * if the view is absent, so the layout holding it must already be attached.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class CampusListActivity$$ViewBinder<T extends CampusListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_twoschool_list, "field 'rlTwoschoolList'");
    target.rlTwoschoolList = finder.castView(view, R.id.rl_twoschool_list, "field 'rlTwoschoolList'");
  }

  @Override public void unbind(T target) {
    target.rlTwoschoolList = null;
  }
}
