/*
 * Binds the six views of one coupon row onto the fields of a CounpAdapter.MyViewHoulder and clears
 * them on unbind. ButterKnife.bind in the holder's constructor runs bind.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class CounpAdapter$MyViewHoulder$$ViewBinder<T extends CounpAdapter.MyViewHoulder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the row layout and match the field's type, or ButterKnife raises an
   * error naming the quoted field. llyt_counp_return is bound as a LinearLayout because the
   * adapter attaches its click listener to it.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.llyt_counp_return, "field 'llytCounpReturn'");
    target.llytCounpReturn = finder.castView(view, R.id.llyt_counp_return, "field 'llytCounpReturn'");
  }

  /**
   * Sets each of the six fields back to null, leaving the holder with no view references.
   */
  @Override public void unbind(T target) {
    target.tvItemcounpPrice = null;
    target.tvItemcounpName = null;
    target.tvItemcounpAmountlimit = null;
    target.tvItemcounpUselimit = null;
    target.tvItemcounpTime = null;
    target.llytCounpReturn = null;
  }
}
