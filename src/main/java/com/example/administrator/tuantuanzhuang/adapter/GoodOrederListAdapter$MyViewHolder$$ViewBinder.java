/*
 * Copies the name, quantity and price TextViews of an ordered-goods row into the fields of
 * GoodOrederListAdapter.MyViewHolder when ButterKnife.bind runs in the holder's constructor, and
 * nulls them in unbind. Each lookup throws at bind time if the id is absent from the layout or is
 * not a TextView, naming the field in the message.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class GoodOrederListAdapter$MyViewHolder$$ViewBinder<T extends GoodOrederListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_orederitem_name, "field 'tvOrederitemName'");
    target.tvOrederitemName = finder.castView(view, R.id.tv_orederitem_name, "field 'tvOrederitemName'");
    view = finder.findRequiredView(source, R.id.tv_orederitem_num, "field 'tvOrederitemNum'");
    target.tvOrederitemNum = finder.castView(view, R.id.tv_orederitem_num, "field 'tvOrederitemNum'");
    view = finder.findRequiredView(source, R.id.tv_orederitem_price, "field 'tvOrederitemPrice'");
    target.tvOrederitemPrice = finder.castView(view, R.id.tv_orederitem_price, "field 'tvOrederitemPrice'");
  }

  @Override public void unbind(T target) {
    target.tvOrederitemName = null;
    target.tvOrederitemNum = null;
    target.tvOrederitemPrice = null;
  }
}
