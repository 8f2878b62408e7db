/*
 * Wires the evaluation screen's views into an EvaluateActivity. bind finds each required view by
 * resource id, casts it to the field's type and stores it on the target. It also sends clicks on
 * the submit view to target.onClick through a debouncing listener. unbind nulls the same six
 * fields, so bind must run before any code reads them.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_evaluate_icon, "field 'ivEvaluateIcon'");
    target.ivEvaluateIcon = finder.castView(view, R.id.iv_evaluate_icon, "field 'ivEvaluateIcon'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_title, "field 'tvEvaluateTitle'");
    target.tvEvaluateTitle = finder.castView(view, R.id.tv_evaluate_title, "field 'tvEvaluateTitle'");
    view = finder.findRequiredView(source, R.id.rb_evaluate_business, "field 'rbEvaluateBusiness'");
    target.rbEvaluateBusiness = finder.castView(view, R.id.rb_evaluate_business, "field 'rbEvaluateBusiness'");
    view = finder.findRequiredView(source, R.id.rb_evaluate_distribution, "field 'rbEvaluateDistribution'");
    target.rbEvaluateDistribution = finder.castView(view, R.id.rb_evaluate_distribution, "field 'rbEvaluateDistribution'");
    view = finder.findRequiredView(source, R.id.lr_evaluate_list, "field 'lrEvaluateList'");
    target.lrEvaluateList = finder.castView(view, R.id.lr_evaluate_list, "field 'lrEvaluateList'");
    // The description names both the field and onClick, since this one view backs the field and
    // the click binding; ButterKnife puts this text in the error it throws when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.tv_evaluate_submit, "field 'tvEvaluateSubmit' and method 'onClick'");
    target.tvEvaluateSubmit = finder.castView(view, R.id.tv_evaluate_submit, "field 'tvEvaluateSubmit'");
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields that bind set; the click listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.ivEvaluateIcon = null;
    target.tvEvaluateTitle = null;
    target.rbEvaluateBusiness = null;
    target.rbEvaluateDistribution = null;
    target.lrEvaluateList = null;
    target.tvEvaluateSubmit = null;
  }
}
