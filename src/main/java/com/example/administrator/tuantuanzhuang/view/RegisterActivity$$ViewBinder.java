/*
 * Connects RegisterActivity to its layout: bind fetches six views by id into the activity's fields
 * and sends taps on the school label, the SMS label and the register button to the activity's
 * onclick; unbind nulls the same six fields.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

public class RegisterActivity$$ViewBinder<T extends com.example.administrator.tuantuanzhuang.view.RegisterActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so the layout
    // must contain all six ids.
    view = finder.findRequiredView(source, R.id.tv_register_school, "field 'tvRegisterSchool' and method 'onclick'");
    target.tvRegisterSchool = finder.castView(view, R.id.tv_register_school, "field 'tvRegisterSchool'");
    // All three click listeners are debounced, so taps arriving in quick succession after one just
    // passed to onclick are dropped rather than forwarded.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register_sms, "field 'tvRegisterSms' and method 'onclick'");
    target.tvRegisterSms = finder.castView(view, R.id.tv_register_sms, "field 'tvRegisterSms'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ed_register_phone, "field 'edRegisterPhone'");
    target.edRegisterPhone = finder.castView(view, R.id.ed_register_phone, "field 'edRegisterPhone'");
    view = finder.findRequiredView(source, R.id.ed_register_sms, "field 'edRegisterSms'");
    target.edRegisterSms = finder.castView(view, R.id.ed_register_sms, "field 'edRegisterSms'");
    view = finder.findRequiredView(source, R.id.ed_register_pass, "field 'edRegisterPass'");
    target.edRegisterPass = finder.castView(view, R.id.ed_register_pass, "field 'edRegisterPass'");
    // btn_register is cast to the field's declared type TextView, so the layout view only has to
    // be a TextView or a subclass such as Button.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onclick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Clears the six view references the activity holds; the listeners set in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.tvRegisterSchool = null;
    target.tvRegisterSms = null;
    target.edRegisterPhone = null;
    target.edRegisterSms = null;
    target.edRegisterPass = null;
    target.btnRegister = null;
  }
}
