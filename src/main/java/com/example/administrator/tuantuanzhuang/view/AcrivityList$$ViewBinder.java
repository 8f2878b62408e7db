/*
 * Connects an AcrivityList's two view fields to the views with ids rl_today_list and
 * sr_toady_update. bind looks up each one as a required view and casts it to the field's type, and
 * unbind sets both fields back to null.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class AcrivityList$$ViewBinder<T extends AcrivityList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_today_list, "field 'rlTodayList'");
    target.rlTodayList = finder.castView(view, R.id.rl_today_list, "field 'rlTodayList'");
    view = finder.findRequiredView(source, R.id.sr_toady_update, "field 'srToadyUpdate'");
    target.srToadyUpdate = finder.castView(view, R.id.sr_toady_update, "field 'srToadyUpdate'");
  }

  @Override
  public void unbind(T target) {
    target.rlTodayList = null;
    target.srToadyUpdate = null;
  }
}
