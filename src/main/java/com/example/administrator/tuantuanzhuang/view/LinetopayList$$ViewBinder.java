/*
 * Finds the order-type ListView in the source, stores it in LinetopayList's lvLinetopayList field
 * and clears that field again in unbind; a missing view makes findRequiredView fail with the
 * quoted description.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class LinetopayList$$ViewBinder<T extends LinetopayList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_linetopay_list, "field 'lvLinetopayList'");
    target.lvLinetopayList = finder.castView(view, R.id.lv_linetopay_list, "field 'lvLinetopayList'");
  }

  @Override public void unbind(T target) {
    target.lvLinetopayList = null;
  }
}
