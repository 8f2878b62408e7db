/*
 * Wires LoginActivity's register, login and password-recovery text views and its phone and
 * password fields to the views in the inflated layout, and sends clicks on the three text views to
 * the activity's single onClick(View). bind() must run after the layout is set, and unbind() drops
 * every reference it assigned.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is absent from source, so a layout lacking any of these
   * five ids fails at bind time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onClick'");
    target.tvLoginRegister = finder.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'");
    // The debouncing listener filters rapid repeat taps, and passing p0 through lets onClick
    // switch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_login_phone, "field 'edLoginPhone'");
    target.edLoginPhone = finder.castView(view, R.id.ed_login_phone, "field 'edLoginPhone'");
    view = finder.findRequiredView(source, R.id.ed_login_pass, "field 'edLoginPass'");
    target.edLoginPass = finder.castView(view, R.id.ed_login_pass, "field 'edLoginPass'");
    view = finder.findRequiredView(source, R.id.tv_login_getpassword, "field 'tvLoginGetpassword' and method 'onClick'");
    target.tvLoginGetpassword = finder.castView(view, R.id.tv_login_getpassword, "field 'tvLoginGetpassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvLoginRegister = null;
    target.tvLogin = null;
    target.edLoginPhone = null;
    target.edLoginPass = null;
    target.tvLoginGetpassword = null;
  }
}
