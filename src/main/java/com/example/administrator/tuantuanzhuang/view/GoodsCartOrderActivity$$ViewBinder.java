/*
 * Connects GoodsCartOrderActivity's view fields to the views found in a source by resource id, and
 * releases them again. bind looks up each required view, casts it to the field's type and stores
 * it in the target. Three of them, the address row, the balance row and the submit button, also
 * get a click listener that forwards to the target's onClick. unbind clears the same fourteen
 * fields, so the activity holds no view references once it has run.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.custom.MyRecylerView;

/**
 * Generic over T so one binder serves GoodsCartOrderActivity and any subclass, writing straight
 * into its package-visible fields.
 */
public class GoodsCartOrderActivity$$ViewBinder<T extends GoodsCartOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how views are found in source. findRequiredView throws instead of returning
   * null when an id is absent, and the quoted description goes into that error, so a layout
   * missing any of these ids fails here at bind time rather than later on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goodscartorder_harname, "field 'tvGoodscartorderHarname'");
    target.tvGoodscartorderHarname = finder.castView(view, R.id.tv_goodscartorder_harname, "field 'tvGoodscartorderHarname'");
    view = finder.findRequiredView(source, R.id.tv_goodscartorder_haraddress, "field 'tvGoodscartorderHaraddress'");
    target.tvGoodscartorderHaraddress = finder.castView(view, R.id.tv_goodscartorder_haraddress, "field 'tvGoodscartorderHaraddress'");
    // The address row is both a bound field and a click target, which is why its description names
    // the method as well; the listener is attached to the same view just stored.
    view = finder.findRequiredView(source, R.id.llyt_goodscartorder_address, "field 'llytGoodscartorderAddress' and method 'onClick'");
    target.llytGoodscartorderAddress = finder.castView(view, R.id.llyt_goodscartorder_address, "field 'llytGoodscartorderAddress'");
    // DebouncingOnClickListener ignores further taps until its re-enable, posted to the main
    // thread, has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_goodscartorder_icon, "field 'ivGoodscartorderIcon'");
    target.ivGoodscartorderIcon = finder.castView(view, R.id.iv_goodscartorder_icon, "field 'ivGoodscartorderIcon'");
    view = finder.findRequiredView(source, R.id.tv_goodscartorder_shopname, "field 'tvGoodscartorderShopname'");
    target.tvGoodscartorderShopname = finder.castView(view, R.id.tv_goodscartorder_shopname, "field 'tvGoodscartorderShopname'");
    view = finder.findRequiredView(source, R.id.rl_goodscartorder_list, "field 'rlGoodscartorderList'");
    target.rlGoodscartorderList = finder.castView(view, R.id.rl_goodscartorder_list, "field 'rlGoodscartorderList'");
    view = finder.findRequiredView(source, R.id.llty_goodscartorder_counp, "field 'lltyGoodscartorderCounp'");
    target.lltyGoodscartorderCounp = finder.castView(view, R.id.llty_goodscartorder_counp, "field 'lltyGoodscartorderCounp'");
    view = finder.findRequiredView(source, R.id.tv_goodscartorder_price, "field 'tvGoodscartorderPrice'");
    target.tvGoodscartorderPrice = finder.castView(view, R.id.tv_goodscartorder_price, "field 'tvGoodscartorderPrice'");
    // Submit is wired the same way, so two taps in quick succession start one order request rather
    // than two.
    view = finder.findRequiredView(source, R.id.tv_goodscartorder_submit, "field 'tvGoodscartorderSubmit' and method 'onClick'");
    target.tvGoodscartorderSubmit = finder.castView(view, R.id.tv_goodscartorder_submit, "field 'tvGoodscartorderSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // The balance row's listener feeds the same onClick, which tells the three sources apart by
    // view id.
    view = finder.findRequiredView(source, R.id.llty_goodscartorder_balance, "field 'lltyGoodscartorderBalance' and method 'onClick'");
    target.lltyGoodscartorderBalance = finder.castView(view, R.id.llty_goodscartorder_balance, "field 'lltyGoodscartorderBalance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_orederitemp_deliverfee, "field 'tvOrederitempDeliverfee'");
    target.tvOrederitempDeliverfee = finder.castView(view, R.id.tv_orederitemp_deliverfee, "field 'tvOrederitempDeliverfee'");
  }

  /**
   * Nulls every field set in bind; the click listeners stay attached to the views themselves.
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
