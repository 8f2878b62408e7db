/*
 * Fills the five TextView fields and the LinearLayout field of HistoryCounpAdapter.MyViewHoulder
 * from an inflated item_counp row, and clears all six in unbind. ButterKnife.bind in the holder's
 * constructor reaches bind with the row view as source. castView gives each found view the type of
 * its target field, so the row area is cast to LinearLayout.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class HistoryCounpAdapter$MyViewHoulder$$ViewBinder<T extends HistoryCounpAdapter.MyViewHoulder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the row layout must carry all six ids. A missing one stops
    // binding with an error naming the field.
    view = finder.findRequiredView(source, R.id.tv_itemcounp_price, "field 'tvItemcounpPrice'");
    target.tvItemcounpPrice = finder.castView(view, R.id.tv_itemcounp_price, "field 'tvItemcounpPrice'");
    view = finder.findRequiredView(source, R.id.tv_itemcounp_name, "field 'tvItemcounpName'");
    target.tvItemcounpName = finder.castView(view, R.id.tv_itemcounp_name, "field 'tvItemcounpName'");
    view = finder.findRequiredView(source, R.id.tv_itemcounp_amountlimit, "field 'tvItemcounpAmountlimit'");
    target.tvItemcounpAmountlimit = finder.castView(view, R.id.tv_itemcounp_amountlimit, "field 'tvItemcounpAmountlimit'");
    view = finder.findRequiredView(source, R.id.tv_itemcounp_uselimit, "field 'tvItemcounpUselimit'");
    target.tvItemcounpUselimit = finder.castView(view, R.id.tv_itemcounp_uselimit, "field 'tvItemcounpUselimit'");
    view = finder.findRequiredView(source, R.id.tv_itemcounp_time, "field 'tvItemcounpTime'");
    target.tvItemcounpTime = finder.castView(view, R.id.tv_itemcounp_time, "field 'tvItemcounpTime'");
    // This is the row area that HistoryCounpAdapter paints grey and attaches its click listener
    // to.
    view = finder.findRequiredView(source, R.id.llyt_counp_return, "field 'llytCounpReturn'");
    target.llytCounpReturn = finder.castView(view, R.id.llyt_counp_return, "field 'llytCounpReturn'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all six lets the holder drop its view references.
    target.tvItemcounpPrice = null;
    target.tvItemcounpName = null;
    target.tvItemcounpAmountlimit = null;
    target.tvItemcounpUselimit = null;
    target.tvItemcounpTime = null;
    target.llytCounpReturn = null;
  }
}
