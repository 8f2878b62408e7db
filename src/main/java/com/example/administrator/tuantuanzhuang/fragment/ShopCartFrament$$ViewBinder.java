/*
 * Wires the views of a ShopCartFrament layout into its fields and sends login-button clicks to its
 * no-argument onClick. bind looks up six ids in source, casts each to its field's type and stores
 * it, failing on any id missing from the layout. unbind nulls all six fields so the fragment keeps
 * no view references.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

public class ShopCartFrament$$ViewBinder<T extends com.example.administrator.tuantuanzhuang.fragment.ShopCartFrament> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tl_shopcart_tablayout, "field 'tlShopcartTablayout'");
    target.tlShopcartTablayout = finder.castView(view, R.id.tl_shopcart_tablayout, "field 'tlShopcartTablayout'");
    view = finder.findRequiredView(source, R.id.vp_shopcart_viewpager, "field 'vpShopcartViewpager'");
    target.vpShopcartViewpager = finder.castView(view, R.id.vp_shopcart_viewpager, "field 'vpShopcartViewpager'");
    view = finder.findRequiredView(source, R.id.tv_shopcart_text, "field 'tvShopcartText'");
    target.tvShopcartText = finder.castView(view, R.id.tv_shopcart_text, "field 'tvShopcartText'");
    // The target's onClick takes no view, so the listener discards p0 and every click on this
    // button does the same thing; debouncing also drops a repeat that arrives before the first
    // click is handled.
    view = finder.findRequiredView(source, R.id.btn_shopcart_login, "field 'btnShopcartLogin' and method 'onClick'");
    target.btnShopcartLogin = finder.castView(view, R.id.btn_shopcart_login, "field 'btnShopcartLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shopcart_login, "field 'rlShopcartLogin'");
    target.rlShopcartLogin = finder.castView(view, R.id.rl_shopcart_login, "field 'rlShopcartLogin'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tlShopcartTablayout = null;
    target.vpShopcartViewpager = null;
    target.tvShopcartText = null;
    target.btnShopcartLogin = null;
    target.rlShopcartLogin = null;
  }
}
