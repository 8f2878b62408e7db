/*
 * Connects PickUpActivity to its layout: bind looks up the list, the two tab labels and the
 * empty-state layout by id and assigns them to the activity's fields. Taps on both tab labels go
 * to the activity's onClick, and unbind clears the same four fields.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

public class PickUpActivity$$ViewBinder<T extends com.example.administrator.tuantuanzhuang.view.PickUpActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.rl_pickup_list, "field 'rlPickupList'");
    target.rlPickupList = finder.castView(view, R.id.rl_pickup_list, "field 'rlPickupList'");
    view = finder.findRequiredView(source, R.id.tv_pickup_piecetobetaken, "field 'tvPickupPiecetobetaken' and method 'onClick'");
    target.tvPickupPiecetobetaken = finder.castView(view, R.id.tv_pickup_piecetobetaken, "field 'tvPickupPiecetobetaken'");
    // The debouncing listener drops taps that arrive in quick succession after one it has just
    // passed on, so a rapid double tap reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pickup_takepart, "field 'tvPickupTakepart' and method 'onClick'");
    target.tvPickupTakepart = finder.castView(view, R.id.tv_pickup_takepart, "field 'tvPickupTakepart'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pickup_visivt, "field 'rlPickupVisivt'");
    target.rlPickupVisivt = finder.castView(view, R.id.rl_pickup_visivt, "field 'rlPickupVisivt'");
  }

  /**
   * Only the view references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.rlPickupList = null;
    target.tvPickupPiecetobetaken = null;
    target.tvPickupTakepart = null;
    target.rlPickupVisivt = null;
  }
}
