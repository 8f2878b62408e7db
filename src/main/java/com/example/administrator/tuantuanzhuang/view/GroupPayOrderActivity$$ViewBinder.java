/*
 * Connects an inflated GroupPayOrderActivity layout to the activity's view fields and its click
 * handler. bind looks up each required view by resource ID, casts it to the field's type and
 * stores it on the target. It also attaches click listeners to three of those views, and all three
 * forward to the target's single onClick. unbind clears the same eleven fields so the activity
 * stops holding those views; it does not remove the listeners.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

public class GroupPayOrderActivity$$ViewBinder<T extends GroupPayOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the ID is absent from the
    // source, so a layout missing any of these IDs stops binding at that point. The description
    // string only feeds that error message.
    view = finder.findRequiredView(source, R.id.tv_payorder_orderid, "field 'tvPayorderOrderid'");
    target.tvPayorderOrderid = finder.castView(view, R.id.tv_payorder_orderid, "field 'tvPayorderOrderid'");
    view = finder.findRequiredView(source, R.id.tv_payorder_time, "field 'tvPayorderTime'");
    target.tvPayorderTime = finder.castView(view, R.id.tv_payorder_time, "field 'tvPayorderTime'");
    view = finder.findRequiredView(source, R.id.tv_payorder_price, "field 'tvPayorderPrice'");
    target.tvPayorderPrice = finder.castView(view, R.id.tv_payorder_price, "field 'tvPayorderPrice'");
    view = finder.findRequiredView(source, R.id.tv_payorder_balaner, "field 'tvPayorderBalaner'");
    target.tvPayorderBalaner = finder.castView(view, R.id.tv_payorder_balaner, "field 'tvPayorderBalaner'");
    // The weahter row, the alpay row and the setpay button each get a listener. The activity tells
    // them apart in onClick by view ID, so these IDs must match the cases in its switch.
    view = finder.findRequiredView(source, R.id.llyt_payorder_weahter, "field 'llytPayorderWeahter' and method 'onClick'");
    target.llytPayorderWeahter = finder.castView(view, R.id.llyt_payorder_weahter, "field 'llytPayorderWeahter'");
    // DebouncingOnClickListener drops further clicks until the earlier one has finished
    // dispatching, so one quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_payorder_alpay, "field 'llytPayorderAlpay' and method 'onClick'");
    target.llytPayorderAlpay = finder.castView(view, R.id.llyt_payorder_alpay, "field 'llytPayorderAlpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The iv_ IDs are cast to CheckBox here, so the layout views behind them must be CheckBox
    // instances or castView fails.
    view = finder.findRequiredView(source, R.id.iv_payorder_weather, "field 'cbPayorderWeather'");
    target.cbPayorderWeather = finder.castView(view, R.id.iv_payorder_weather, "field 'cbPayorderWeather'");
    view = finder.findRequiredView(source, R.id.iv_payorder_alpay, "field 'cbPayorderAlpay'");
    target.cbPayorderAlpay = finder.castView(view, R.id.iv_payorder_alpay, "field 'cbPayorderAlpay'");
    view = finder.findRequiredView(source, R.id.tv_payorder_setpay, "field 'tvPayorderSetpay' and method 'onClick'");
    target.tvPayorderSetpay = finder.castView(view, R.id.tv_payorder_setpay, "field 'tvPayorderSetpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_payorder_popo, "field 'llytPayorderPopo'");
    target.llytPayorderPopo = finder.castView(view, R.id.llyt_payorder_popo, "field 'llytPayorderPopo'");
    view = finder.findRequiredView(source, R.id.tv_payorder_setpays, "field 'tvPayorderSetpays'");
    target.tvPayorderSetpays = finder.castView(view, R.id.tv_payorder_setpays, "field 'tvPayorderSetpays'");
  }

  /**
   * Runs in the same field order as bind and leaves every bound field null, so any code that
   * touches these views after unbind would hit a null reference.
   */
  @Override public void unbind(T target) {
    target.tvPayorderOrderid = null;
    target.tvPayorderTime = null;
    target.tvPayorderPrice = null;
    target.tvPayorderBalaner = null;
    target.llytPayorderWeahter = null;
    target.llytPayorderAlpay = null;
    target.cbPayorderWeather = null;
    target.cbPayorderAlpay = null;
    target.tvPayorderSetpay = null;
    target.llytPayorderPopo = null;
    target.tvPayorderSetpays = null;
  }
}
