/*
 * Connects the product detail fragment's fields to its layout and its two buttons to its click
 * handler. bind finds each of twelve views by id in the source and casts it into the target field.
 * For the return and pay buttons it also installs a listener that forwards the click to
 * target.onClick. unbind nulls the same twelve fields.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;
import com.youth.banner.Banner;

public class ProductDetail$$ViewBinder<T extends ProductDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the field when the id is missing, and
    // castView fails when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.ba_product_banner, "field 'baProductBanner'");
    target.baProductBanner = finder.castView(view, R.id.ba_product_banner, "field 'baProductBanner'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_hint, "field 'tvProductHint'");
    target.tvProductHint = finder.castView(view, R.id.tv_product_hint, "field 'tvProductHint'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_product_record, "field 'tvProductRecord'");
    target.tvProductRecord = finder.castView(view, R.id.tv_product_record, "field 'tvProductRecord'");
    view = finder.findRequiredView(source, R.id.rl_product_list, "field 'rlProductList'");
    target.rlProductList = finder.castView(view, R.id.rl_product_list, "field 'rlProductList'");
    view = finder.findRequiredView(source, R.id.tv_product_groupshop, "field 'tvProductGroupshop'");
    target.tvProductGroupshop = finder.castView(view, R.id.tv_product_groupshop, "field 'tvProductGroupshop'");
    view = finder.findRequiredView(source, R.id.tv_product_lefthour, "field 'tvProductLefthour'");
    target.tvProductLefthour = finder.castView(view, R.id.tv_product_lefthour, "field 'tvProductLefthour'");
    view = finder.findRequiredView(source, R.id.tv_product_leftmin, "field 'tvProductLeftmin'");
    target.tvProductLeftmin = finder.castView(view, R.id.tv_product_leftmin, "field 'tvProductLeftmin'");
    view = finder.findRequiredView(source, R.id.tv_product_leftsec, "field 'tvProductLeftsec'");
    target.tvProductLeftsec = finder.castView(view, R.id.tv_product_leftsec, "field 'tvProductLeftsec'");
    // This description names both the field and onClick, so an error here points at both bindings.
    view = finder.findRequiredView(source, R.id.btn_product_return, "field 'btnProductReturn' and method 'onClick'");
    target.btnProductReturn = finder.castView(view, R.id.btn_product_return, "field 'btnProductReturn'");
    // The listener goes on the found view itself; the cast field refers to that same object.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so rapid repeat taps lead to a single onClick call.
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_product_setpay, "field 'btnProductSetpay' and method 'onClick'");
    target.btnProductSetpay = finder.castView(view, R.id.btn_product_setpay, "field 'btnProductSetpay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every bound field and leaves the views' own click listeners as they are.
   */
  @Override public void unbind(T target) {
    target.baProductBanner = null;
    target.tvProductName = null;
    target.tvProductHint = null;
    target.tvProductPrice = null;
    target.tvProductRecord = null;
    target.rlProductList = null;
    target.tvProductGroupshop = null;
    target.tvProductLefthour = null;
    target.tvProductLeftmin = null;
    target.tvProductLeftsec = null;
    target.btnProductReturn = null;
    target.btnProductSetpay = null;
  }
}
