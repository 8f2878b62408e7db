/*
 * Connects the views of an inflated fruit-list layout to the fields of a FruitFragment and sends
 * clicks on three of them to its onClick. bind has to run before the fragment reads any bound
 * field. unbind nulls each field that bind set, so the fragment keeps no references to views after
 * its view is gone.
 */
package com.example.administrator.tuantuanzhuang.shoppingcart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

/**
 * The binder assigns the target's fields directly, so those fields must not be private and must
 * stay reachable from this package.
 */
public class FruitFragment$$ViewBinder<T extends FruitFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and then cast to the field's type. findRequiredView
   * fails if the id is missing from the layout, and the quoted text names the field and method in
   * that failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_fruits_list, "field 'lvFruitsList'");
    target.lvFruitsList = finder.castView(view, R.id.lv_fruits_list, "field 'lvFruitsList'");
    view = finder.findRequiredView(source, R.id.rl_fruits_list, "field 'rlFruitsList'");
    target.rlFruitsList = finder.castView(view, R.id.rl_fruits_list, "field 'rlFruitsList'");
    view = finder.findRequiredView(source, R.id.shopping_cart_total_tv, "field 'shoppingCartTotalTv'");
    target.shoppingCartTotalTv = finder.castView(view, R.id.shopping_cart_total_tv, "field 'shoppingCartTotalTv'");
    view = finder.findRequiredView(source, R.id.tv_shopcart_balance, "field 'tvShopcartBalance' and method 'onClick'");
    target.tvShopcartBalance = finder.castView(view, R.id.tv_shopcart_balance, "field 'tvShopcartBalance'");
    // The three clickable views each get a debouncing listener that forwards to target.onClick,
    // and onClick tells them apart by view id. Debouncing drops a second click that arrives right
    // after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopping_cart_bottom, "field 'shoppingCartBottom' and method 'onClick'");
    target.shoppingCartBottom = finder.castView(view, R.id.shopping_cart_bottom, "field 'shoppingCartBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopping_cart, "field 'shoppingCart' and method 'onClick'");
    target.shoppingCart = finder.castView(view, R.id.shopping_cart, "field 'shoppingCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopping_cart_layout, "field 'shoppingCartLayout'");
    target.shoppingCartLayout = finder.castView(view, R.id.shopping_cart_layout, "field 'shoppingCartLayout'");
    view = finder.findRequiredView(source, R.id.shopping_cart_total_num, "field 'shoppingCartTotalNum'");
    target.shoppingCartTotalNum = finder.castView(view, R.id.shopping_cart_total_num, "field 'shoppingCartTotalNum'");
    view = finder.findRequiredView(source, R.id.tv_shopcart_difference, "field 'tvShopcartDifference'");
    target.tvShopcartDifference = finder.castView(view, R.id.tv_shopcart_difference, "field 'tvShopcartDifference'");
  }

  /**
   * Nulls the same nine fields that bind assigned, which lets the views be released together with
   * the fragment's view.
   */
  @Override public void unbind(T target) {
    target.lvFruitsList = null;
    target.rlFruitsList = null;
    target.shoppingCartTotalTv = null;
    target.tvShopcartBalance = null;
    target.shoppingCartBottom = null;
    target.shoppingCart = null;
    target.shoppingCartLayout = null;
    target.shoppingCartTotalNum = null;
    target.tvShopcartDifference = null;
  }
}
