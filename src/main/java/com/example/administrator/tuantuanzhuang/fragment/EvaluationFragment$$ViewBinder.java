/*
 * Connects EvaluationFragment to its inflated layout: bind looks up each view by id, casts it into
 * the matching package-visible field of the fragment, and routes clicks on the four tab rows
 * (total, good, middle, poor) to the fragment's onClick. unbind clears those same fields, so the
 * fragment must not touch them afterwards. ButterKnife.bind in the fragment's onCreateView runs
 * bind, and ButterKnife.unbind in onDestroyView runs unbind.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.wiget.RefreshRecyclerView;

public class EvaluationFragment$$ViewBinder<T extends EvaluationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error, so every id here must exist in fragment_evaluation.
    view = finder.findRequiredView(source, R.id.totaltxt, "field 'totaltxt'");
    target.totaltxt = finder.castView(view, R.id.totaltxt, "field 'totaltxt'");
    view = finder.findRequiredView(source, R.id.totalnum, "field 'totalnum'");
    target.totalnum = finder.castView(view, R.id.totalnum, "field 'totalnum'");
    view = finder.findRequiredView(source, R.id.totallin, "field 'totallin' and method 'onClick'");
    target.totallin = finder.castView(view, R.id.totallin, "field 'totallin'");
    // DebouncingOnClickListener drops further clicks until the main thread has finished handling
    // the previous one, so a quick double tap on a tab runs onClick once; p0 is the tapped row,
    // whose id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goodtxt, "field 'goodtxt'");
    target.goodtxt = finder.castView(view, R.id.goodtxt, "field 'goodtxt'");
    view = finder.findRequiredView(source, R.id.goodnum, "field 'goodnum'");
    target.goodnum = finder.castView(view, R.id.goodnum, "field 'goodnum'");
    view = finder.findRequiredView(source, R.id.goodlin, "field 'goodlin' and method 'onClick'");
    target.goodlin = finder.castView(view, R.id.goodlin, "field 'goodlin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.inthetxt, "field 'inthetxt'");
    target.inthetxt = finder.castView(view, R.id.inthetxt, "field 'inthetxt'");
    view = finder.findRequiredView(source, R.id.inthenum, "field 'inthenum'");
    target.inthenum = finder.castView(view, R.id.inthenum, "field 'inthenum'");
    view = finder.findRequiredView(source, R.id.inthelin, "field 'inthelin' and method 'onClick'");
    target.inthelin = finder.castView(view, R.id.inthelin, "field 'inthelin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.poortxt, "field 'poortxt'");
    target.poortxt = finder.castView(view, R.id.poortxt, "field 'poortxt'");
    view = finder.findRequiredView(source, R.id.poornum, "field 'poornum'");
    target.poornum = finder.castView(view, R.id.poornum, "field 'poornum'");
    view = finder.findRequiredView(source, R.id.poorlin, "field 'poorlin' and method 'onClick'");
    target.poorlin = finder.castView(view, R.id.poorlin, "field 'poorlin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The list and its swipe container get no click handlers here; the fragment sets up refresh
    // and load-more for them itself.
    view = finder.findRequiredView(source, R.id.rl_evaluation, "field 'rlEvaluation'");
    target.rlEvaluation = finder.castView(view, R.id.rl_evaluation, "field 'rlEvaluation'");
    view = finder.findRequiredView(source, R.id.sr_evaluation, "field 'srEvaluation'");
    target.srEvaluation = finder.castView(view, R.id.sr_evaluation, "field 'srEvaluation'");
  }

  /**
   * After this the fragment holds no references to the old views; EvaluationFragment checks
   * getView() before using them when a late reply arrives.
   */
  @Override public void unbind(T target) {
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
    target.srEvaluation = null;
  }
}
