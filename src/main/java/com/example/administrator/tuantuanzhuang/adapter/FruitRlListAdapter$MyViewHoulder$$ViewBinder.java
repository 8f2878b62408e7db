/*
 * Fills the eight view fields of a FruitRlListAdapter row holder for ButterKnife. bind looks up
 * each id in the source through the Finder and casts the result to the field's type. unbind nulls
 * the same eight fields so the holder no longer references the views. The ids and field names
 * match the holder's @Bind annotations one to one, so any field added, renamed or removed there
 * needs the same change here.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class FruitRlListAdapter$MyViewHoulder$$ViewBinder<T extends FruitRlListAdapter.MyViewHoulder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id, with the field name in its message, instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.shop_lipic, "field 'shopLipic'");
    // castView converts the found View to the declared type of the target field, an ImageView for
    // this one.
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
    view = finder.findRequiredView(source, R.id.right_dish_item, "field 'rightDishItem'");
    target.rightDishItem = finder.castView(view, R.id.right_dish_item, "field 'rightDishItem'");
  }

  @Override
  public void unbind(T target) {
    // Nulling releases the row's views from the holder; this list must cover every field that bind
    // sets.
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
