package com.example.administrator.tuantuanzhuang.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.custom.MyImageView;
import com.example.xlhratingbar_lib.XLHRatingBar;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_evaluate_icon, "field 'ivEvaluateIcon'");
    target.ivEvaluateIcon = (MyImageView) finder.castView(view, R.id.iv_evaluate_icon, "field 'ivEvaluateIcon'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_title, "field 'tvEvaluateTitle'");
    target.tvEvaluateTitle = (TextView) finder.castView(view, R.id.tv_evaluate_title, "field 'tvEvaluateTitle'");
    view = finder.findRequiredView(source, R.id.rb_evaluate_business, "field 'rbEvaluateBusiness'");
    target.rbEvaluateBusiness = (XLHRatingBar) finder.castView(view, R.id.rb_evaluate_business, "field 'rbEvaluateBusiness'");
    view = finder.findRequiredView(source, R.id.rb_evaluate_distribution, "field 'rbEvaluateDistribution'");
    target.rbEvaluateDistribution = (XLHRatingBar) finder.castView(view, R.id.rb_evaluate_distribution, "field 'rbEvaluateDistribution'");
    view = finder.findRequiredView(source, R.id.lr_evaluate_list, "field 'lrEvaluateList'");
    target.lrEvaluateList = (RecyclerView) finder.castView(view, R.id.lr_evaluate_list, "field 'lrEvaluateList'");
    // The submit view is both a bound field and the onClick target.
    view = finder.findRequiredView(source, R.id.tv_evaluate_submit, "field 'tvEvaluateSubmit' and method 'onClick'");
    target.tvEvaluateSubmit = (TextView) finder.castView(view, R.id.tv_evaluate_submit, "field 'tvEvaluateSubmit'");
    // The debouncing listener drops a repeated tap that arrives right after the first, so a quick
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every bound view, so the activity keeps no view references. The fields must not be used
   * after unbinding.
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
