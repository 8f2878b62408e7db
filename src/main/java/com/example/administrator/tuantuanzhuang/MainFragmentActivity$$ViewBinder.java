/*
 * Binds the main tab screen's views into the activity's fields and wires its tab clicks. bind()
 * finds each view by its id in the source, casts it, and stores it in the matching field of the
 * target. It gives each of the five tab containers a click listener that forwards to the target's
 * onClick. unbind() clears every field again, so the target stops holding the views.
 */
package com.example.administrator.tuantuanzhuang;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoRelativeLayout;

/**
 * T is bounded to the activity so the binder can write its package-visible fields directly; one
 * binder works for that activity and any subclass.
 */
public class MainFragmentActivity$$ViewBinder<T extends com.example.administrator.tuantuanzhuang.MainFragmentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and then cast. The quoted description only feeds the error message
   * thrown when the id is absent or the view has the wrong type, so a layout change surfaces at
   * bind time rather than as a later null pointer.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without this id fails here instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.fl_activity_framlayout, "field 'flActivityFramlayout'");
    target.flActivityFramlayout = finder.castView(view, R.id.fl_activity_framlayout, "field 'flActivityFramlayout'");
    view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
    target.ivHome = finder.castView(view, R.id.iv_home, "field 'ivHome'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    // This description names both the field and the method because this single view serves both
    // the rlHome field and the onClick handler.
    view = finder.findRequiredView(source, R.id.rl_home, "field 'rlHome' and method 'onClick'");
    target.rlHome = finder.castView(view, R.id.rl_home, "field 'rlHome'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled. All five containers share target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ttf, "field 'ivTtf'");
    target.ivTtf = finder.castView(view, R.id.iv_ttf, "field 'ivTtf'");
    view = finder.findRequiredView(source, R.id.tv_ttf, "field 'tvTtf'");
    target.tvTtf = finder.castView(view, R.id.tv_ttf, "field 'tvTtf'");
    view = finder.findRequiredView(source, R.id.rl_ttf, "field 'rlTtf' and method 'onClick'");
    target.rlTtf = finder.castView(view, R.id.rl_ttf, "field 'rlTtf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_outfood, "field 'ivOutfood'");
    target.ivOutfood = finder.castView(view, R.id.iv_outfood, "field 'ivOutfood'");
    view = finder.findRequiredView(source, R.id.tv_outfood, "field 'tvOutfood'");
    target.tvOutfood = finder.castView(view, R.id.tv_outfood, "field 'tvOutfood'");
    view = finder.findRequiredView(source, R.id.rl_outfood, "field 'rlOutfood' and method 'onClick'");
    target.rlOutfood = finder.castView(view, R.id.rl_outfood, "field 'rlOutfood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shopcart, "field 'ivShopcart'");
    target.ivShopcart = finder.castView(view, R.id.iv_shopcart, "field 'ivShopcart'");
    view = finder.findRequiredView(source, R.id.tv_shopcart, "field 'tvShopcart'");
    target.tvShopcart = finder.castView(view, R.id.tv_shopcart, "field 'tvShopcart'");
    view = finder.findRequiredView(source, R.id.rl_shopcart, "field 'rlShopcart' and method 'onClick'");
    target.rlShopcart = finder.castView(view, R.id.rl_shopcart, "field 'rlShopcart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_my, "field 'ivMy'");
    target.ivMy = finder.castView(view, R.id.iv_my, "field 'ivMy'");
    view = finder.findRequiredView(source, R.id.tv_my, "field 'tvMy'");
    target.tvMy = finder.castView(view, R.id.tv_my, "field 'tvMy'");
    view = finder.findRequiredView(source, R.id.rl_my, "field 'rlMy' and method 'onClick'");
    target.rlMy = finder.castView(view, R.id.rl_my, "field 'rlMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here. The click listeners stay attached to the views, which still
   * reference the target until those views are discarded.
   */
  @Override public void unbind(T target) {
    target.flActivityFramlayout = null;
    target.ivHome = null;
    target.tvHome = null;
    target.rlHome = null;
    target.ivTtf = null;
    target.tvTtf = null;
    target.rlTtf = null;
    target.ivOutfood = null;
    target.tvOutfood = null;
    target.rlOutfood = null;
    target.ivShopcart = null;
    target.tvShopcart = null;
    target.rlShopcart = null;
    target.ivMy = null;
    target.tvMy = null;
    target.rlMy = null;
  }
}
