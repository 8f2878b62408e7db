/*
 * Wires the GoodsCartOrder screen's fields and click handling to its inflated layout using
 * ButterKnife's ViewBinder contract. bind looks up each widget by id in source, casts it to the
 * field's declared type and stores it on the target. Four of those widgets also get a click
 * listener that forwards to the target's single onClick method. unbind later clears the same
 * fields. bind therefore has to run after the layout exists, and unbind once the views are no
 * longer in use.
 */
package com.example.administrator.tuantuanzhuang.shoppingcart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

/**
 * The bound type may be GoodsCartOrder or any subclass, because the binder only reads and writes
 * the fields and the onClick method declared on GoodsCartOrder.
 */
public class GoodsCartOrder$$ViewBinder<T extends GoodsCartOrder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs findRequiredView with castView. findRequiredView fails with the quoted
   * description when the id is absent from source, and castView converts the plain View to the
   * field's type. The local view is reused so that a listener can be attached to the widget just
   * found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goodscartorder_harname, "field 'tvGoodscartorderHarname'");
    target.tvGoodscartorderHarname = finder.castView(view, R.id.tv_goodscartorder_harname, "field 'tvGoodscartorderHarname'");
    view = finder.findRequiredView(source, R.id.tv_goodscartorder_haraddress, "field 'tvGoodscartorderHaraddress'");
    target.tvGoodscartorderHaraddress = finder.castView(view, R.id.tv_goodscartorder_haraddress, "field 'tvGoodscartorderHaraddress'");
    // When a view carries both a field binding and the onClick binding, its description names both
    // uses. A missing id then reports everything that depended on it.
    view = finder.findRequiredView(source, R.id.llyt_goodscartorder_address, "field 'llytGoodscartorderAddress' and method 'onClick'");
    target.llytGoodscartorderAddress = finder.castView(view, R.id.llyt_goodscartorder_address, "field 'llytGoodscartorderAddress'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // All four listeners feed the same target.onClick, which tells the widgets apart by view
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_goodscartorder_icon, "field 'ivGoodscartorderIcon'");
    target.ivGoodscartorderIcon = finder.castView(view, R.id.iv_goodscartorder_icon, "field 'ivGoodscartorderIcon'");
    view = finder.findRequiredView(source, R.id.tv_goodscartorder_shopname, "field 'tvGoodscartorderShopname'");
    target.tvGoodscartorderShopname = finder.castView(view, R.id.tv_goodscartorder_shopname, "field 'tvGoodscartorderShopname'");
    view = finder.findRequiredView(source, R.id.rl_goodscartorder_list, "field 'rlGoodscartorderList'");
    target.rlGoodscartorderList = finder.castView(view, R.id.rl_goodscartorder_list, "field 'rlGoodscartorderList'");
    view = finder.findRequiredView(source, R.id.llty_goodscartorder_counp, "field 'lltyGoodscartorderCounp' and method 'onClick'");
    target.lltyGoodscartorderCounp = finder.castView(view, R.id.llty_goodscartorder_counp, "field 'lltyGoodscartorderCounp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_goodscartorder_price, "field 'tvGoodscartorderPrice'");
    target.tvGoodscartorderPrice = finder.castView(view, R.id.tv_goodscartorder_price, "field 'tvGoodscartorderPrice'");
    view = finder.findRequiredView(source, R.id.tv_goodscartorder_submit, "field 'tvGoodscartorderSubmit' and method 'onClick'");
    target.tvGoodscartorderSubmit = finder.castView(view, R.id.tv_goodscartorder_submit, "field 'tvGoodscartorderSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_counp_cuounpprice, "field 'tvCounpCuounpprice'");
    target.tvCounpCuounpprice = finder.castView(view, R.id.tv_counp_cuounpprice, "field 'tvCounpCuounpprice'");
    view = finder.findRequiredView(source, R.id.tv_counp_balance, "field 'tvCounpBalance'");
    target.tvCounpBalance = finder.castView(view, R.id.tv_counp_balance, "field 'tvCounpBalance'");
    view = finder.findRequiredView(source, R.id.ic_counp_balance, "field 'icCounpBalance'");
    target.icCounpBalance = finder.castView(view, R.id.ic_counp_balance, "field 'icCounpBalance'");
    view = finder.findRequiredView(source, R.id.llty_goodscartorder_balance, "field 'lltyGoodscartorderBalance' and method 'onClick'");
    target.lltyGoodscartorderBalance = finder.castView(view, R.id.llty_goodscartorder_balance, "field 'lltyGoodscartorderBalance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_orederitemp_deliverfee, "field 'tvOrederitempDeliverfee'");
    target.tvOrederitempDeliverfee = finder.castView(view, R.id.tv_orederitemp_deliverfee, "field 'tvOrederitempDeliverfee'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the target no longer references the
   * view hierarchy. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvGoodscartorderHarname = null;
    target.tvGoodscartorderHaraddress = null;
    target.llytGoodscartorderAddress = null;
    target.ivGoodscartorderIcon = null;
    target.tvGoodscartorderShopname = null;
    target.rlGoodscartorderList = null;
    target.lltyGoodscartorderCounp = null;
    target.tvGoodscartorderPrice = null;
    target.tvGoodscartorderSubmit = null;
    target.tvCounpCuounpprice = null;
    target.tvCounpBalance = null;
    target.icCounpBalance = null;
    target.lltyGoodscartorderBalance = null;
    target.tvOrederitempDeliverfee = null;
  }
}
