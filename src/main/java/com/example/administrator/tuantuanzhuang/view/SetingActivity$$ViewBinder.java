/*
 * Binds SetingActivity's six view fields by looking up each id in the source and casting it to the
 * field's type. It sends clicks on the logout button, the clear-cache row and the about row to the
 * activity's single onclick method. bind must run after the layout is in place, because every
 * lookup is required. unbind later releases the same six fields.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SetingActivity$$ViewBinder<T extends SetingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and this description names the
    // field and method that needed it, so the failure message points straight at the binding.
    view = finder.findRequiredView(source, R.id.btn_seting_outlogin, "field 'btnSetingOutlogin' and method 'onclick'");
    target.btnSetingOutlogin = finder.castView(view, R.id.btn_seting_outlogin, "field 'btnSetingOutlogin'");
    // The debouncing listener drops a click that arrives while an earlier click from any listener
    // of this kind is still pending.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyt_setclean_cache, "field 'llytSetcleanCache' and method 'onclick'");
    target.llytSetcleanCache = finder.castView(view, R.id.llyt_setclean_cache, "field 'llytSetcleanCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    // The two text views and the verso row get no listener; only their fields are assigned.
    view = finder.findRequiredView(source, R.id.tv_set_clean_text, "field 'tvSetCleanText'");
    target.tvSetCleanText = finder.castView(view, R.id.tv_set_clean_text, "field 'tvSetCleanText'");
    view = finder.findRequiredView(source, R.id.tv_set_clean_verso, "field 'tvSetCleanVerso'");
    target.tvSetCleanVerso = finder.castView(view, R.id.tv_set_clean_verso, "field 'tvSetCleanVerso'");
    view = finder.findRequiredView(source, R.id.llyt_setclean_verso, "field 'llytSetcleanVerso'");
    target.llytSetcleanVerso = finder.castView(view, R.id.llyt_setclean_verso, "field 'llytSetcleanVerso'");
    view = finder.findRequiredView(source, R.id.llyt_setclean_aboutmy, "field 'llytSetcleanAboutmy' and method 'onclick'");
    target.llytSetcleanAboutmy = finder.castView(view, R.id.llyt_setclean_aboutmy, "field 'llytSetcleanAboutmy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Nulls every field that bind set, so the activity keeps no view references after teardown; the
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.btnSetingOutlogin = null;
    target.llytSetcleanCache = null;
    target.tvSetCleanText = null;
    target.tvSetCleanVerso = null;
    target.llytSetcleanVerso = null;
    target.llytSetcleanAboutmy = null;
  }
}
