/*
 * Binds the address list screen's recycler view and add-address layout into the activity's fields,
 * and sends debounced clicks on the add layout to the activity's onclick. unbind clears both
 * fields. bind has to run before the activity uses either field.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_address_recylview, "field 'rlAddressRecylview'");
    target.rlAddressRecylview = finder.castView(view, R.id.rl_address_recylview, "field 'rlAddressRecylview'");
    view = finder.findRequiredView(source, R.id.llyt_address_add, "field 'llytAddressAdd' and method 'onclick'");
    target.llytAddressAdd = finder.castView(view, R.id.llyt_address_add, "field 'llytAddressAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Setting both fields to null drops the activity's references to the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.rlAddressRecylview = null;
    target.llytAddressAdd = null;
  }
}
