/*
 * Binds the fragment's nine view fields from a layout and wires its clicks. bind looks up each
 * view by id in source, casts it to the field's type and stores it on target. The cart bar, the
 * cart icon and the checkout text each also get a debounced listener, and all three call the same
 * target.onClick. unbind nulls the same nine fields, so bind must run before any of them is used.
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
 * T is bounded by OutfoodFragment so the binder can write that fragment's package-private fields
 * directly.
 */
public class OutfoodFragment$$ViewBinder<T extends com.example.administrator.tuantuanzhuang.shoppingcart.OutfoodFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the id is not in source; the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.lv_outfood_list, "field 'lvOutfoodList'");
    target.lvOutfoodList = finder.castView(view, R.id.lv_outfood_list, "field 'lvOutfoodList'");
    view = finder.findRequiredView(source, R.id.rl_outfood_list, "field 'rlOutfoodList'");
    target.rlOutfoodList = finder.castView(view, R.id.rl_outfood_list, "field 'rlOutfoodList'");
    view = finder.findRequiredView(source, R.id.shopping_outfood_total_tv, "field 'shoppingOutfoodTotalTv'");
    target.shoppingOutfoodTotalTv = finder.castView(view, R.id.shopping_outfood_total_tv, "field 'shoppingOutfoodTotalTv'");
    // The error text also names method 'onClick' because this view gets the click listener set
    // just below.
    view = finder.findRequiredView(source, R.id.tv_outfood_shopcart_balance, "field 'tvOutfoodShopcartBalance' and method 'onClick'");
    target.tvOutfoodShopcartBalance = finder.castView(view, R.id.tv_outfood_shopcart_balance, "field 'tvOutfoodShopcartBalance'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // let through, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All three listeners pass the clicked view itself, so target.onClick must tell them apart
        // by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_outfood_shopcart_difference, "field 'tvOutfoodShopcartDifference'");
    target.tvOutfoodShopcartDifference = finder.castView(view, R.id.tv_outfood_shopcart_difference, "field 'tvOutfoodShopcartDifference'");
    view = finder.findRequiredView(source, R.id.shopping_outfood_bottom, "field 'shoppingOutfoodBottom' and method 'onClick'");
    target.shoppingOutfoodBottom = finder.castView(view, R.id.shopping_outfood_bottom, "field 'shoppingOutfoodBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopping_outfood_total_num, "field 'shoppingOutfoodTotalNum'");
    target.shoppingOutfoodTotalNum = finder.castView(view, R.id.shopping_outfood_total_num, "field 'shoppingOutfoodTotalNum'");
    view = finder.findRequiredView(source, R.id.shopping_outfood_cart, "field 'shoppingOutfoodCart' and method 'onClick'");
    target.shoppingOutfoodCart = finder.castView(view, R.id.shopping_outfood_cart, "field 'shoppingOutfoodCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopping_outfood_layout, "field 'shoppingOutfoodLayout'");
    target.shoppingOutfoodLayout = finder.castView(view, R.id.shopping_outfood_layout, "field 'shoppingOutfoodLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.lvOutfoodList = null;
    target.rlOutfoodList = null;
    target.shoppingOutfoodTotalTv = null;
    target.tvOutfoodShopcartBalance = null;
    target.tvOutfoodShopcartDifference = null;
    target.shoppingOutfoodBottom = null;
    target.shoppingOutfoodTotalNum = null;
    target.shoppingOutfoodCart = null;
    target.shoppingOutfoodLayout = null;
  }
}
