/*
 * Binds OrderAddressListActivity's address RecyclerView and add-address layout, and sends clicks
 * on that layout to the activity's onclick method; unbind nulls both fields.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

public class OrderAddressListActivity$$ViewBinder<T extends OrderAddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_address_recylview, "field 'rlAddressRecylview'");
    target.rlAddressRecylview = finder.castView(view, R.id.rl_address_recylview, "field 'rlAddressRecylview'");
    view = finder.findRequiredView(source, R.id.llyt_address_add, "field 'llytAddressAdd' and method 'onclick'");
    target.llytAddressAdd = finder.castView(view, R.id.llyt_address_add, "field 'llytAddressAdd'");
    // DebouncingOnClickListener ignores further clicks until its re-enable step runs on the next
    // main-thread post, so a quick double tap yields one onclick call and one AddAddressActivity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.rlAddressRecylview = null;
    target.llytAddressAdd = null;
  }
}
