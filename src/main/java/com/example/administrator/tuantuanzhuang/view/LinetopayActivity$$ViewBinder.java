/*
 * Wires LinetopayActivity to its layout: finds thirteen views in the source, casts each to its
 * field type and stores it on the target. The school, discount and bill-type rows, the balance row
 * and the buy button also get click listeners that all forward to the single target.onClick, which
 * tells them apart by view id. unbind clears every field again.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

public class LinetopayActivity$$ViewBinder<T extends LinetopayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // views is mandatory in the layout.
    view = finder.findRequiredView(source, R.id.ed_linetopay_price, "field 'edLinetopayPrice'");
    target.edLinetopayPrice = finder.castView(view, R.id.ed_linetopay_price, "field 'edLinetopayPrice'");
    view = finder.findRequiredView(source, R.id.ed_linetopay_information, "field 'edLinetopayInformation'");
    target.edLinetopayInformation = finder.castView(view, R.id.ed_linetopay_information, "field 'edLinetopayInformation'");
    // The description names both the field and onClick because this view is bound and also made
    // clickable.
    view = finder.findRequiredView(source, R.id.llyt_linetopay_school, "field 'llytLinetopaySchool' and method 'onClick'");
    target.llytLinetopaySchool = finder.castView(view, R.id.llyt_linetopay_school, "field 'llytLinetopaySchool'");
    // DebouncingOnClickListener ignores another click until the re-enable it posts to the main
    // thread has run, so a quick double tap does not open a picker or send the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // target is final so the anonymous listener can capture it; the view passed on is what
        // onClick switches on.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_linetopay_discount, "field 'llytLinetopayDiscount' and method 'onClick'");
    target.llytLinetopayDiscount = finder.castView(view, R.id.llyt_linetopay_discount, "field 'llytLinetopayDiscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_linetopay_balance, "field 'tvLinetopayBalance'");
    target.tvLinetopayBalance = finder.castView(view, R.id.tv_linetopay_balance, "field 'tvLinetopayBalance'");
    // The buy button goes through the same onClick; that case checks for an entered amount before
    // any request is made.
    view = finder.findRequiredView(source, R.id.btn_linetopay_buy, "field 'btnLinetopayBuy' and method 'onClick'");
    target.btnLinetopayBuy = finder.castView(view, R.id.btn_linetopay_buy, "field 'btnLinetopayBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_linetopay_school, "field 'tvLinetopaySchool'");
    target.tvLinetopaySchool = finder.castView(view, R.id.tv_linetopay_school, "field 'tvLinetopaySchool'");
    view = finder.findRequiredView(source, R.id.tv_linetopay_billtype, "field 'tvLinetopayBilltype'");
    target.tvLinetopayBilltype = finder.castView(view, R.id.tv_linetopay_billtype, "field 'tvLinetopayBilltype'");
    // Bill-type row: its click opens the order-type list from the activity.
    view = finder.findRequiredView(source, R.id.llyt_linetopay_billtype, "field 'llytLinetopayBilltype' and method 'onClick'");
    target.llytLinetopayBilltype = finder.castView(view, R.id.llyt_linetopay_billtype, "field 'llytLinetopayBilltype'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_linetopay_discount, "field 'tvLinetopayDiscount'");
    target.tvLinetopayDiscount = finder.castView(view, R.id.tv_linetopay_discount, "field 'tvLinetopayDiscount'");
    view = finder.findRequiredView(source, R.id.tv_linetopay_amountprice, "field 'tvLinetopayAmountprice'");
    target.tvLinetopayAmountprice = finder.castView(view, R.id.tv_linetopay_amountprice, "field 'tvLinetopayAmountprice'");
    view = finder.findRequiredView(source, R.id.ic_counp_balance, "field 'icCounpBalance'");
    target.icCounpBalance = finder.castView(view, R.id.ic_counp_balance, "field 'icCounpBalance'");
    // This field name starts with llty, unlike the llyt rows, and must match the activity's field
    // exactly.
    view = finder.findRequiredView(source, R.id.llty_linetopay_balance, "field 'lltyLinetopayBalance' and method 'onClick'");
    target.lltyLinetopayBalance = finder.castView(view, R.id.llty_linetopay_balance, "field 'lltyLinetopayBalance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the thirteen field references; the views themselves and their listeners are left as
   * they are.
   */
  @Override public void unbind(T target) {
    target.edLinetopayPrice = null;
    target.edLinetopayInformation = null;
    target.llytLinetopaySchool = null;
    target.llytLinetopayDiscount = null;
    target.tvLinetopayBalance = null;
    target.btnLinetopayBuy = null;
    target.tvLinetopaySchool = null;
    target.tvLinetopayBilltype = null;
    target.llytLinetopayBilltype = null;
    target.tvLinetopayDiscount = null;
    target.tvLinetopayAmountprice = null;
    target.icCounpBalance = null;
    target.lltyLinetopayBalance = null;
  }
}
