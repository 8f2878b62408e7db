/*
 * Looks up each view the evaluation fragment uses in an inflated layout, stores it on the
 * fragment, and later clears those fields again. bind finds each view by id in source through the
 * finder, casts it to the field's type and assigns it to the target. For the four row layouts it
 * also installs a click listener that forwards to target.onClick. unbind sets all eighteen fields
 * back to null, so the views must not be used through the target after it runs.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.wiget.RefreshRecyclerView;
import com.example.xlhratingbar_lib.XLHRatingBar;

/**
 * Works for OutfoodEvaluationFragment or any subclass, since T only has to extend it; it keeps no
 * state of its own, so one instance can serve any number of targets.
 */
public class OutfoodEvaluationFragment$$ViewBinder<T extends com.example.administrator.tuantuanzhuang.fragment.OutfoodEvaluationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after a row layout is stored, it still refers to that
    // row while its click listener is attached.
    View view;
    // findRequiredView fails with an error naming the given description if the id is missing from
    // source, so the layout must contain every id used here; the description text only feeds that
    // message.
    view = finder.findRequiredView(source, R.id.tv_totaltxt, "field 'totaltxt'");
    // castView converts the found view to the type of the target field and reports the same
    // description if the view is of another class.
    target.totaltxt = finder.castView(view, R.id.tv_totaltxt, "field 'totaltxt'");
    view = finder.findRequiredView(source, R.id.tv_totalnum, "field 'totalnum'");
    target.totalnum = finder.castView(view, R.id.tv_totalnum, "field 'totalnum'");
    // Each of the four row layouts is both stored as a field and given a click handler, as its
    // description says.
    view = finder.findRequiredView(source, R.id.llyt_totallin, "field 'totallin' and method 'onClick'");
    target.totallin = finder.castView(view, R.id.llyt_totallin, "field 'totallin'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows share target.onClick, which tells them apart by the clicked view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goodtxt, "field 'goodtxt'");
    target.goodtxt = finder.castView(view, R.id.tv_goodtxt, "field 'goodtxt'");
    view = finder.findRequiredView(source, R.id.tv_goodnum, "field 'goodnum'");
    target.goodnum = finder.castView(view, R.id.tv_goodnum, "field 'goodnum'");
    view = finder.findRequiredView(source, R.id.llyt_goodlin, "field 'goodlin' and method 'onClick'");
    target.goodlin = finder.castView(view, R.id.llyt_goodlin, "field 'goodlin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_inthetxt, "field 'inthetxt'");
    target.inthetxt = finder.castView(view, R.id.tv_inthetxt, "field 'inthetxt'");
    view = finder.findRequiredView(source, R.id.tv_inthenum, "field 'inthenum'");
    target.inthenum = finder.castView(view, R.id.tv_inthenum, "field 'inthenum'");
    view = finder.findRequiredView(source, R.id.llyt_inthelin, "field 'inthelin' and method 'onClick'");
    target.inthelin = finder.castView(view, R.id.llyt_inthelin, "field 'inthelin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_poortxt, "field 'poortxt'");
    target.poortxt = finder.castView(view, R.id.tv_poortxt, "field 'poortxt'");
    view = finder.findRequiredView(source, R.id.tv_poornum, "field 'poornum'");
    target.poornum = finder.castView(view, R.id.tv_poornum, "field 'poornum'");
    view = finder.findRequiredView(source, R.id.llyt_poorlin, "field 'poorlin' and method 'onClick'");
    target.poorlin = finder.castView(view, R.id.llyt_poorlin, "field 'poorlin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list, score text and rating bar views from here on get no listeners; the fragment fills
    // them itself.
    view = finder.findRequiredView(source, R.id.rl_fruitevaluation, "field 'rlEvaluation'");
    target.rlEvaluation = finder.castView(view, R.id.rl_fruitevaluation, "field 'rlEvaluation'");
    view = finder.findRequiredView(source, R.id.tv_fruitevaluation_all, "field 'tvFruitevaluationAll'");
    target.tvFruitevaluationAll = finder.castView(view, R.id.tv_fruitevaluation_all, "field 'tvFruitevaluationAll'");
    view = finder.findRequiredView(source, R.id.fruitevaluation_ratingbars, "field 'fruitevaluationRatingbars'");
    target.fruitevaluationRatingbars = finder.castView(view, R.id.fruitevaluation_ratingbars, "field 'fruitevaluationRatingbars'");
    view = finder.findRequiredView(source, R.id.fruitevaluation_ratingbar, "field 'fruitevaluationRatingbar'");
    target.fruitevaluationRatingbar = finder.castView(view, R.id.fruitevaluation_ratingbar, "field 'fruitevaluationRatingbar'");
    view = finder.findRequiredView(source, R.id.tv_fruitevaluation_servicelevel, "field 'tvFruitevaluationServicelevel'");
    target.tvFruitevaluationServicelevel = finder.castView(view, R.id.tv_fruitevaluation_servicelevel, "field 'tvFruitevaluationServicelevel'");
    view = finder.findRequiredView(source, R.id.tv_fruitevaluation_describelevel, "field 'tvFruitevaluationDescribelevel'");
    target.tvFruitevaluationDescribelevel = finder.castView(view, R.id.tv_fruitevaluation_describelevel, "field 'tvFruitevaluationDescribelevel'");
  }

  @Override
  public void unbind(T target) {
    // After this the target holds no views, and bind must run again before any of these fields is
    // used.
    target.totaltxt = null;
    target.totalnum = null;
    target.totallin = null;
    target.goodtxt = null;
    target.goodnum = null;
    target.goodlin = null;
    target.inthetxt = null;
    target.inthenum = null;
    target.inthelin = null;
    target.poortxt = null;
    target.poornum = null;
    target.poorlin = null;
    target.rlEvaluation = null;
    target.tvFruitevaluationAll = null;
    target.fruitevaluationRatingbars = null;
    target.fruitevaluationRatingbar = null;
    target.tvFruitevaluationServicelevel = null;
    target.tvFruitevaluationDescribelevel = null;
  }
}
