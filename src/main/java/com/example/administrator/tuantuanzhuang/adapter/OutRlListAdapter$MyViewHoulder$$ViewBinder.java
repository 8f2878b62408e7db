/*
 * Connects the eight views of one product row to the fields of an OutRlListAdapter.MyViewHoulder.
 * bind looks up each view by resource id in the source and casts it to the field's type: the
 * product image, name, sales hint and price, the remove and add images, the count text, and the
 * whole row layout. unbind nulls the same eight fields.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class OutRlListAdapter$MyViewHoulder$$ViewBinder<T extends OutRlListAdapter.MyViewHoulder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails at bind time, with the
    // quoted field name in the message.
    view = finder.findRequiredView(source, R.id.shop_lipic, "field 'shopLipic'");
    target.shopLipic = finder.castView(view, R.id.shop_lipic, "field 'shopLipic'");
    view = finder.findRequiredView(source, R.id.right_dish_name, "field 'rightDishName'");
    target.rightDishName = finder.castView(view, R.id.right_dish_name, "field 'rightDishName'");
    view = finder.findRequiredView(source, R.id.right_dish_hint, "field 'rightDishHint'");
    target.rightDishHint = finder.castView(view, R.id.right_dish_hint, "field 'rightDishHint'");
    view = finder.findRequiredView(source, R.id.right_dish_price, "field 'rightDishPrice'");
    target.rightDishPrice = finder.castView(view, R.id.right_dish_price, "field 'rightDishPrice'");
    view = finder.findRequiredView(source, R.id.right_dish_remove, "field 'rightDishRemove'");
    target.rightDishRemove = finder.castView(view, R.id.right_dish_remove, "field 'rightDishRemove'");
    view = finder.findRequiredView(source, R.id.right_dish_account, "field 'rightDishAccount'");
    target.rightDishAccount = finder.castView(view, R.id.right_dish_account, "field 'rightDishAccount'");
    view = finder.findRequiredView(source, R.id.right_dish_add, "field 'rightDishAdd'");
    target.rightDishAdd = finder.castView(view, R.id.right_dish_add, "field 'rightDishAdd'");
    // rightDishItem is cast to a LinearLayout, the type of the field it fills, and serves as the
    // tappable row.
    view = finder.findRequiredView(source, R.id.right_dish_item, "field 'rightDishItem'");
    target.rightDishItem = finder.castView(view, R.id.right_dish_item, "field 'rightDishItem'");
  }

  @Override public void unbind(T target) {
    target.shopLipic = null;
    target.rightDishName = null;
    target.rightDishHint = null;
    target.rightDishPrice = null;
    target.rightDishRemove = null;
    target.rightDishAccount = null;
    target.rightDishAdd = null;
    target.rightDishItem = null;
  }
}
