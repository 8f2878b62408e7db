/*
 * Wires the views of a ProductDetails layout into that fragment's fields and routes clicks to its
 * onClick. bind looks up each of seven ids in source, casts the view to the field's type and
 * stores it. The love icon and the add-to-cart text also get a click listener. unbind nulls the
 * same seven fields, so a fragment must be bound before these fields are used and keeps no view
 * references once unbound.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

public class ProductDetails$$ViewBinder<T extends com.example.administrator.tuantuanzhuang.fragment.ProductDetails> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so
    // every one of these seven views must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.ba_products_banner, "field 'baProductsBanner'");
    target.baProductsBanner = finder.castView(view, R.id.ba_products_banner, "field 'baProductsBanner'");
    view = finder.findRequiredView(source, R.id.tv_products_name, "field 'tvProductsName'");
    target.tvProductsName = finder.castView(view, R.id.tv_products_name, "field 'tvProductsName'");
    view = finder.findRequiredView(source, R.id.tv_products_hint, "field 'tvProductsHint'");
    target.tvProductsHint = finder.castView(view, R.id.tv_products_hint, "field 'tvProductsHint'");
    view = finder.findRequiredView(source, R.id.tv_products_price, "field 'tvProductsPrice'");
    target.tvProductsPrice = finder.castView(view, R.id.tv_products_price, "field 'tvProductsPrice'");
    view = finder.findRequiredView(source, R.id.tv_products_record, "field 'tvProductsRecord'");
    target.tvProductsRecord = finder.castView(view, R.id.tv_products_record, "field 'tvProductsRecord'");
    view = finder.findRequiredView(source, R.id.iv_products_love, "field 'ivProductsLove' and method 'onClick'");
    target.ivProductsLove = finder.castView(view, R.id.iv_products_love, "field 'ivProductsLove'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap starts only one collect or cancel request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_products_setpay, "field 'tvProductsSetpay' and method 'onClick'");
    target.tvProductsSetpay = finder.castView(view, R.id.tv_products_setpay, "field 'tvProductsSetpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.baProductsBanner = null;
    target.tvProductsName = null;
    target.tvProductsHint = null;
    target.tvProductsPrice = null;
    target.tvProductsRecord = null;
    target.ivProductsLove = null;
    target.tvProductsSetpay = null;
  }
}
