/*
 * Connects the fields of OrederShopFragment to the views in an inflated layout, and detaches them
 * again. bind finds each id in source through finder, which requires the view to exist, and casts
 * it to the field's type. It also gives the cart button a click listener that calls the fragment's
 * onClick. unbind nulls the same five fields, so the fragment keeps no views once its view is
 * gone.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.wiget.RefreshRecyclerView;

public class OrederShopFragment$$ViewBinder<T extends OrederShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, so a missing or wrongly typed view is reported
    // against that field.
    view = finder.findRequiredView(source, R.id.rl_orderoutfoodfragment_list, "field 'rlOrderfragmentList'");
    target.rlOrderfragmentList = finder.castView(view, R.id.rl_orderoutfoodfragment_list, "field 'rlOrderfragmentList'");
    view = finder.findRequiredView(source, R.id.sr_orderoutfoodfragment, "field 'srOrderfragment'");
    target.srOrderfragment = finder.castView(view, R.id.sr_orderoutfoodfragment, "field 'srOrderfragment'");
    view = finder.findRequiredView(source, R.id.tv_shopcartshop_text, "field 'tvShopcartshopText'");
    target.tvShopcartshopText = finder.castView(view, R.id.tv_shopcartshop_text, "field 'tvShopcartshopText'");
    // The description names both the field and onClick, because this view serves both uses.
    view = finder.findRequiredView(source, R.id.btn_shopcartshop_gouwu, "field 'btnShopcartshopGouwu' and method 'onClick'");
    target.btnShopcartshopGouwu = finder.castView(view, R.id.btn_shopcartshop_gouwu, "field 'btnShopcartshopGouwu'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a quick double tap starts FragmentsActivity only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_shopcartshop_shop, "field 'rlShopcartshopShop'");
    target.rlShopcartshopShop = finder.castView(view, R.id.rl_shopcartshop_shop, "field 'rlShopcartshopShop'");
  }

  /**
   * ButterKnife.unbind in onDestroyView leads here, and the listener stays on the button, not in a
   * field.
   */
  @Override public void unbind(T target) {
    target.rlOrderfragmentList = null;
    target.srOrderfragment = null;
    target.tvShopcartshopText = null;
    target.btnShopcartshopGouwu = null;
    target.rlShopcartshopShop = null;
  }
}
