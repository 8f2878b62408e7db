/*
 * Binds the recharge screen's widgets to the activity's fields by resource id, and clears them
 * again on unbind. Each view is looked up with findRequiredView, and the describing string is what
 * ButterKnife reports if that id is absent from the layout. The Alipay and WeChat pay layouts both
 * forward their clicks to the single target.onClick, which tells them apart by view id. Every
 * field that bind sets is nulled in unbind, so the activity keeps no references to views after it
 * is released.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.custom.MyRecylerView;

public class BalanceRechargeActivtiy$$ViewBinder<T extends BalanceRechargeActivtiy>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_balancere_number, "field 'tvBalancereNumber'");
    target.tvBalancereNumber = finder.castView(view, R.id.tv_balancere_number, "field 'tvBalancereNumber'");
    view = finder.findRequiredView(source, R.id.rl_balancere_listview, "field 'rlBalancereListview'");
    target.rlBalancereListview = finder.castView(view, R.id.rl_balancere_listview, "field 'rlBalancereListview'");
    // This view is both stored in a field and given a click listener, so its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.llyt_balance_alpay, "field 'llytBalanceAlpay' and method 'onClick'");
    target.llytBalanceAlpay = finder.castView(view, R.id.llyt_balance_alpay, "field 'llytBalanceAlpay'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap starts one pay request
    // rather than two.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.llyt_balance_weather, "field 'llytBalanceWeather' and method 'onClick'");
    target.llytBalanceWeather = finder.castView(view, R.id.llyt_balance_weather, "field 'llytBalanceWeather'");
    // This uses the same forwarding as the Alipay layout, so onClick has to check view.getId() to
    // pick a payment route.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_balancere_mobilenotrack, "field 'tvBalancereMobilenotrack'");
    target.tvBalancereMobilenotrack = finder.castView(view, R.id.tv_balancere_mobilenotrack, "field 'tvBalancereMobilenotrack'");
    view = finder.findRequiredView(source, R.id.tv_balancere_rs, "field 'tvBalancereRs'");
    target.tvBalancereRs = finder.castView(view, R.id.tv_balancere_rs, "field 'tvBalancereRs'");
    view = finder.findRequiredView(source, R.id.ed_balance_referralcode, "field 'edBalanceReferralcode'");
    target.edBalanceReferralcode = finder.castView(view, R.id.ed_balance_referralcode, "field 'edBalanceReferralcode'");
  }

  @Override
  public void unbind(T target) {
    target.tvBalancereNumber = null;
    target.rlBalancereListview = null;
    target.llytBalanceAlpay = null;
    target.llytBalanceWeather = null;
    target.tvBalancereMobilenotrack = null;
    target.tvBalancereRs = null;
    target.edBalanceReferralcode = null;
  }
}
