/*
 * Looks up each view field of EvaluationFragments in the inflated layout by resource id, casts it
 * to the field's type and stores it on the fragment. The four row layouts also get click listeners
 * that forward to the fragment's onClick. unbind later sets the same fourteen fields back to null,
 * so the fragment must not touch them between unbind and the next bind.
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

// Generated code from Butter Knife. Do not modify!
public class EvaluationFragments$$ViewBinder<T extends com.example.administrator.tuantuanzhuang.fragment.EvaluationFragments> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if the id is absent from the source view, Butter Knife fails at once
   * with the quoted description, instead of leaving the field null for a later crash.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.totaltxt, "field 'totaltxt'");
    // castView assigns the found view to the field's declared type; a view of the wrong class
    // fails here with the same description.
    target.totaltxt = finder.castView(view, R.id.totaltxt, "field 'totaltxt'");
    view = finder.findRequiredView(source, R.id.totalnum, "field 'totalnum'");
    target.totalnum = finder.castView(view, R.id.totalnum, "field 'totalnum'");
    view = finder.findRequiredView(source, R.id.totallin, "field 'totallin' and method 'onClick'");
    target.totallin = finder.castView(view, R.id.totallin, "field 'totallin'");
    // The debouncing listener ignores a click that arrives before its posted reset runs, so a fast
    // double tap on a filter row reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All four rows share this single handler; the fragment tells them apart by p0's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.goodtxt, "field 'goodtxt'");
    target.goodtxt = finder.castView(view, R.id.goodtxt, "field 'goodtxt'");
    view = finder.findRequiredView(source, R.id.goodnum, "field 'goodnum'");
    target.goodnum = finder.castView(view, R.id.goodnum, "field 'goodnum'");
    view = finder.findRequiredView(source, R.id.goodlin, "field 'goodlin' and method 'onClick'");
    target.goodlin = finder.castView(view, R.id.goodlin, "field 'goodlin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The recycler and swipe layout get no listener here; the fragment wires their load-more and
    // refresh callbacks itself.
    view = finder.findRequiredView(source, R.id.rl_evaluation, "field 'rlEvaluation'");
    target.rlEvaluation = finder.castView(view, R.id.rl_evaluation, "field 'rlEvaluation'");
    view = finder.findRequiredView(source, R.id.sr_evaluation, "field 'srEvaluation'");
    target.srEvaluation = finder.castView(view, R.id.sr_evaluation, "field 'srEvaluation'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, so the fragment holds no reference to
   * the destroyed view tree.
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
