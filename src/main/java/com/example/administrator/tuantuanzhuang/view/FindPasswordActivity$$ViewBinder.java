/*
 * Binds the password reset screen's six views to FindPasswordActivity fields by resource id,
 * casting each one to its field's type. The send-code view and the confirm view both pass their
 * clicks to the single target.onClick, which tells them apart by view id. unbind nulls the same
 * six fields that bind set.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_findpass_phone, "field 'edFindpassPhone'");
    target.edFindpassPhone = finder.castView(view, R.id.ed_findpass_phone, "field 'edFindpassPhone'");
    // The description names both the field and the click method, since the send-code view backs
    // both.
    view = finder.findRequiredView(source, R.id.tv_findpass_sms, "field 'tvFindpassSms' and method 'onClick'");
    target.tvFindpassSms = finder.castView(view, R.id.tv_findpass_sms, "field 'tvFindpassSms'");
    // Each clickable view gets its own debouncing listener, so a quick repeat tap on one view is
    // ignored until the listener re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_findpass_sms, "field 'edFindpassSms'");
    target.edFindpassSms = finder.castView(view, R.id.ed_findpass_sms, "field 'edFindpassSms'");
    view = finder.findRequiredView(source, R.id.ed_findpass_newpass, "field 'edFindpassNewpass'");
    target.edFindpassNewpass = finder.castView(view, R.id.ed_findpass_newpass, "field 'edFindpassNewpass'");
    view = finder.findRequiredView(source, R.id.ed_findpass_confirmpass, "field 'edFindpassConfirmpass'");
    target.edFindpassConfirmpass = finder.castView(view, R.id.ed_findpass_confirmpass, "field 'edFindpassConfirmpass'");
    // The confirm view is cast to the field's declared type, which is TextView, and it shares the
    // same onClick target as the send-code view.
    view = finder.findRequiredView(source, R.id.btn_findpass_logo, "field 'btnFindpassLogo' and method 'onClick'");
    target.btnFindpassLogo = finder.castView(view, R.id.btn_findpass_logo, "field 'btnFindpassLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs after bind for the same target and clears every field bind assigned; the listeners stay
   * on the views.
   */
  @Override public void unbind(T target) {
    target.edFindpassPhone = null;
    target.tvFindpassSms = null;
    target.edFindpassSms = null;
    target.edFindpassNewpass = null;
    target.edFindpassConfirmpass = null;
    target.btnFindpassLogo = null;
  }
}
