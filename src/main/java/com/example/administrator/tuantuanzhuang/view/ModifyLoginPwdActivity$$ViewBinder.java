/*
 * Connects ModifyLoginPwdActivity's three password fields and confirm button to their views in the
 * inflated layout and sends button taps to the activity's no-argument onClick(). unbind() nulls
 * all four references so the activity no longer holds the views.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

public class ModifyLoginPwdActivity$$ViewBinder<T extends ModifyLoginPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any of the four ids is missing from source, findRequiredView throws during bind.
    view = finder.findRequiredView(source, R.id.ed_modufyloginpass_opass, "field 'edModufyloginpassOpass'");
    target.edModufyloginpassOpass = finder.castView(view, R.id.ed_modufyloginpass_opass, "field 'edModufyloginpassOpass'");
    view = finder.findRequiredView(source, R.id.ed_modufyloginpass_newpass, "field 'edModufyloginpassNewpass'");
    target.edModufyloginpassNewpass = finder.castView(view, R.id.ed_modufyloginpass_newpass, "field 'edModufyloginpassNewpass'");
    view = finder.findRequiredView(source, R.id.ed_modufyloginpass_newpassre, "field 'edModufyloginpassNewpassre'");
    target.edModufyloginpassNewpassre = finder.castView(view, R.id.ed_modufyloginpass_newpassre, "field 'edModufyloginpassNewpassre'");
    view = finder.findRequiredView(source, R.id.btn_modufyloginpass_yes, "field 'btnModufyloginpassYes' and method 'onClick'");
    target.btnModufyloginpassYes = finder.castView(view, R.id.btn_modufyloginpass_yes, "field 'btnModufyloginpassYes'");
    // The clicked view is not passed on, since the target method takes no parameters; the
    // debouncing listener filters rapid repeat taps before calling it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.edModufyloginpassOpass = null;
    target.edModufyloginpassNewpass = null;
    target.edModufyloginpassNewpassre = null;
    target.btnModufyloginpassYes = null;
  }
}
