/*
 * Fills the three TextView fields of GroupListAdapter.MyViewHolder from an inflated row and clears
 * them again. ButterKnife.bind in the holder's constructor reaches bind with the row view as
 * source, and castView gives each found view the type of its field.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class GroupListAdapter$MyViewHolder$$ViewBinder<T extends GroupListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so if the layout lacks this id, binding stops with an error that
    // names the quoted field.
    view = finder.findRequiredView(source, R.id.tv_orederitem_name, "field 'tvOrederitemName'");
    target.tvOrederitemName = finder.castView(view, R.id.tv_orederitem_name, "field 'tvOrederitemName'");
    view = finder.findRequiredView(source, R.id.tv_orederitem_num, "field 'tvOrederitemNum'");
    target.tvOrederitemNum = finder.castView(view, R.id.tv_orederitem_num, "field 'tvOrederitemNum'");
    view = finder.findRequiredView(source, R.id.tv_orederitem_price, "field 'tvOrederitemPrice'");
    target.tvOrederitemPrice = finder.castView(view, R.id.tv_orederitem_price, "field 'tvOrederitemPrice'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the holder drop its references to the row's views.
    target.tvOrederitemName = null;
    target.tvOrederitemNum = null;
    target.tvOrederitemPrice = null;
  }
}
