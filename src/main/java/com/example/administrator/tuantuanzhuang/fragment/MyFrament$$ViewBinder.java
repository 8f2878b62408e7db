/*
 * Binds the views of MyFrament's layout to its annotated fields and forwards clicks on eight of
 * them to the fragment's single onClick method. bind runs once against an inflated view: for each
 * id it looks the view up, casts it into the matching field and, for the clickable ones, attaches
 * a listener that calls target.onClick. unbind later sets all nineteen fields back to null, so the
 * fragment must not touch them between unbind and the next bind.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.custom.MyImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * T is bounded by MyFrament so that bind and unbind can write the fragment's package-private
 * fields directly.
 */
public class MyFrament$$ViewBinder<T extends MyFrament> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind; every lookup goes through finder, so a
   * missing id fails here, during binding, not on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // and method for that error message; castView then checks the view against the field's
    // declared type, here AutoRelativeLayout.
    view = finder.findRequiredView(source, R.id.re_my_login, "field 'reMyLogin' and method 'onClick'");
    target.reMyLogin = finder.castView(view, R.id.re_my_login, "field 'reMyLogin'");
    // Each clickable view gets its own DebouncingOnClickListener, but all of them delegate to the
    // same target.onClick, which tells the views apart by getId; ButterKnife's debouncing drops a
    // repeat tap that comes before the previous click has finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_my_icon, "field 'ivMyIcon' and method 'onClick'");
    target.ivMyIcon = finder.castView(view, R.id.iv_my_icon, "field 'ivMyIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the text views and most layouts are bound as fields only, with no listener, which
    // matches the ids missing from the @OnClick list on MyFrament.onClick.
    view = finder.findRequiredView(source, R.id.tv_my_usename, "field 'tvMyUsename'");
    target.tvMyUsename = finder.castView(view, R.id.tv_my_usename, "field 'tvMyUsename'");
    view = finder.findRequiredView(source, R.id.tv_my_message, "field 'tvMyMessage'");
    target.tvMyMessage = finder.castView(view, R.id.tv_my_message, "field 'tvMyMessage'");
    view = finder.findRequiredView(source, R.id.llyt_my_address, "field 'llytMyAddress' and method 'onClick'");
    target.llytMyAddress = finder.castView(view, R.id.llyt_my_address, "field 'llytMyAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field keeps its snake_case name, so the lookup description and the assignment use
    // iv_my_seting exactly as it is declared.
    view = finder.findRequiredView(source, R.id.iv_my_seting, "field 'iv_my_seting' and method 'onClick'");
    target.iv_my_seting = finder.castView(view, R.id.iv_my_seting, "field 'iv_my_seting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_price, "field 'tvMyPrice'");
    target.tvMyPrice = finder.castView(view, R.id.tv_my_price, "field 'tvMyPrice'");
    view = finder.findRequiredView(source, R.id.tv_my_coupon, "field 'tvMyCoupon'");
    target.tvMyCoupon = finder.castView(view, R.id.tv_my_coupon, "field 'tvMyCoupon'");
    view = finder.findRequiredView(source, R.id.tv_my_bonus, "field 'tvMyBonus'");
    target.tvMyBonus = finder.castView(view, R.id.tv_my_bonus, "field 'tvMyBonus'");
    // The layout and image pairs for price, coupon and bonus are bound without clicks;
    // MyFrament.updata only toggles their visibility.
    view = finder.findRequiredView(source, R.id.llyt_my_price, "field 'llytMyPrice'");
    target.llytMyPrice = finder.castView(view, R.id.llyt_my_price, "field 'llytMyPrice'");
    view = finder.findRequiredView(source, R.id.iv_my_price, "field 'ivMyPrice'");
    target.ivMyPrice = finder.castView(view, R.id.iv_my_price, "field 'ivMyPrice'");
    view = finder.findRequiredView(source, R.id.llyt_my_coupon, "field 'llytMyCoupon'");
    target.llytMyCoupon = finder.castView(view, R.id.llyt_my_coupon, "field 'llytMyCoupon'");
    view = finder.findRequiredView(source, R.id.iv_my_coupon, "field 'ivMyCoupon'");
    target.ivMyCoupon = finder.castView(view, R.id.iv_my_coupon, "field 'ivMyCoupon'");
    view = finder.findRequiredView(source, R.id.llyt_my_bonus, "field 'llytMyBonus'");
    target.llytMyBonus = finder.castView(view, R.id.llyt_my_bonus, "field 'llytMyBonus'");
    view = finder.findRequiredView(source, R.id.iv_my_bonus, "field 'ivMyBonus'");
    target.ivMyBonus = finder.castView(view, R.id.iv_my_bonus, "field 'ivMyBonus'");
    view = finder.findRequiredView(source, R.id.llyt_my_coupons, "field 'llytMyCoupons' and method 'onClick'");
    target.llytMyCoupons = finder.castView(view, R.id.llyt_my_coupons, "field 'llytMyCoupons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_my_service, "field 'llytMyService' and method 'onClick'");
    target.llytMyService = finder.castView(view, R.id.llyt_my_service, "field 'llytMyService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_my_home, "field 'btnMyHome' and method 'onClick'");
    target.btnMyHome = finder.castView(view, R.id.btn_my_home, "field 'btnMyHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_my_collection, "field 'llytMyCollection' and method 'onClick'");
    target.llytMyCollection = finder.castView(view, R.id.llyt_my_collection, "field 'llytMyCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each field that bind assigned, in the same order; listeners stay attached to the views
   * themselves, so a click arriving after unbind would still reach target.onClick.
   */
  @Override public void unbind(T target) {
    target.reMyLogin = null;
    target.ivMyIcon = null;
    target.tvMyUsename = null;
    target.tvMyMessage = null;
    target.llytMyAddress = null;
    target.iv_my_seting = null;
    target.tvMyPrice = null;
    target.tvMyCoupon = null;
    target.tvMyBonus = null;
    target.llytMyPrice = null;
    target.ivMyPrice = null;
    target.llytMyCoupon = null;
    target.ivMyCoupon = null;
    target.llytMyBonus = null;
    target.ivMyBonus = null;
    target.llytMyCoupons = null;
    target.llytMyService = null;
    target.btnMyHome = null;
    target.llytMyCollection = null;
  }
}
