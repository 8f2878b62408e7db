/*
 * Binds NumberListActivity's RecyclerView field to the view with id rl_twoschool_list in the given
 * source, and unbind drops that reference again.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class NumberListActivity$$ViewBinder<T extends NumberListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the layout has no view with that id, so
    // binding fails at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.rl_twoschool_list, "field 'rlTwoschoolList'");
    target.rlTwoschoolList = finder.castView(view, R.id.rl_twoschool_list, "field 'rlTwoschoolList'");
  }

  @Override public void unbind(T target) {
    target.rlTwoschoolList = null;
  }
}
