/*
 * Binds the title, quantity and rating bar views of one evaluation row onto an
 * EvaluateAdapter.MyViewhoulder, and nulls them on unbind. The comment box is not among them,
 * because the holder looks it up itself.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;
import com.example.xlhratingbar_lib.XLHRatingBar;

public class EvaluateAdapter$MyViewhoulder$$ViewBinder<T extends EvaluateAdapter.MyViewhoulder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a wrong view type raises a ButterKnife error naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_evaluatelist_title, "field 'tvEvaluatelistTitle'");
    target.tvEvaluatelistTitle = finder.castView(view, R.id.tv_evaluatelist_title, "field 'tvEvaluatelistTitle'");
    view = finder.findRequiredView(source, R.id.tv_evaluatelist_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_evaluatelist_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.rb_evaluatelist_distribution, "field 'rb_tribtion'");
    target.rb_tribtion = finder.castView(view, R.id.rb_evaluatelist_distribution, "field 'rb_tribtion'");
  }

  @Override public void unbind(T target) {
    target.tvEvaluatelistTitle = null;
    target.tv_num = null;
    target.rb_tribtion = null;
  }
}
