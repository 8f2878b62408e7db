/*
 * Binds the six views of a cart popup row into the fields of PopoAdapter.MyViewHoulder, and nulls
 * them on unbind. Each field is found by id under the row view, so a missing id fails at once.
 * Each view is then cast to the field's type, which means the remove and add controls must be
 * ImageViews in item_popo and the count must be a TextView.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class PopoAdapter$MyViewHoulder$$ViewBinder<T extends PopoAdapter.MyViewHoulder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_itempo_title, "field 'tvItempoTitle'");
    target.tvItempoTitle = finder.castView(view, R.id.tv_itempo_title, "field 'tvItempoTitle'");
    view = finder.findRequiredView(source, R.id.tv_itempo_num, "field 'tvItempoNum'");
    target.tvItempoNum = finder.castView(view, R.id.tv_itempo_num, "field 'tvItempoNum'");
    view = finder.findRequiredView(source, R.id.tv_itempo_priec, "field 'tvItempoPriec'");
    target.tvItempoPriec = finder.castView(view, R.id.tv_itempo_priec, "field 'tvItempoPriec'");
    // These two images receive the decrement and increment listeners in PopoAdapter, with
    // right_dish_account between them showing the count.
    view = finder.findRequiredView(source, R.id.right_itempo_remove, "field 'rightItempoRemove'");
    target.rightItempoRemove = finder.castView(view, R.id.right_itempo_remove, "field 'rightItempoRemove'");
    view = finder.findRequiredView(source, R.id.right_dish_account, "field 'rightDishAccount'");
    target.rightDishAccount = finder.castView(view, R.id.right_dish_account, "field 'rightDishAccount'");
    view = finder.findRequiredView(source, R.id.right_itempo_add, "field 'rightItempoAdd'");
    target.rightItempoAdd = finder.castView(view, R.id.right_itempo_add, "field 'rightItempoAdd'");
  }

  @Override public void unbind(T target) {
    target.tvItempoTitle = null;
    target.tvItempoNum = null;
    target.tvItempoPriec = null;
    target.rightItempoRemove = null;
    target.rightDishAccount = null;
    target.rightItempoAdd = null;
  }
}
