/*
 * Binds the activity's rlTwoschoolList field to the rl_twoschool_list view and clears it on
 * unbind. findRequiredView fails with the quoted field description if the layout lacks that view.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class ThreeSchoolListActivity$$ViewBinder<T extends ThreeSchoolListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_twoschool_list, "field 'rlTwoschoolList'");
    target.rlTwoschoolList = finder.castView(view, R.id.rl_twoschool_list, "field 'rlTwoschoolList'");
  }

  @Override public void unbind(T target) {
    target.rlTwoschoolList = null;
  }
}
