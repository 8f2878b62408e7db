/*
 * Connects a ModifyPaypassActivity to its layout through ButterKnife. bind looks up the three
 * password inputs and the confirm button by id, stores each in the activity's fields, and routes
 * taps on the button to the activity's no-argument onClick. unbind clears the same four fields so
 * the activity stops holding the views once it is torn down.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

public class ModifyPaypassActivity$$ViewBinder<T extends com.example.administrator.tuantuanzhuang.view.ModifyPaypassActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // source, so every id here must exist in the layout the activity inflates before binding.
        view = finder.findRequiredView(source, R.id.ed_modufypaypass_opass, "field 'edModufypaypassOpass'");
        target.edModufypaypassOpass = finder.castView(view, R.id.ed_modufypaypass_opass, "field 'edModufypaypassOpass'");
        view = finder.findRequiredView(source, R.id.ed_modufypaypass_newpass, "field 'edModufypaypassNewpass'");
        target.edModufypaypassNewpass = finder.castView(view, R.id.ed_modufypaypass_newpass, "field 'edModufypaypassNewpass'");
        view = finder.findRequiredView(source, R.id.ed_modufypaypass_newpassre, "field 'edModufypaypassNewpassre'");
        target.edModufypaypassNewpassre = finder.castView(view, R.id.ed_modufypaypass_newpassre, "field 'edModufypaypassNewpassre'");
        view = finder.findRequiredView(source, R.id.btn_modufypaypass_yes, "field 'btnModufyloginpassYes' and method 'onClick'");
        target.btnModufyloginpassYes = finder.castView(view, R.id.btn_modufypaypass_yes, "field 'btnModufyloginpassYes'");
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled, so one quick double tap sends only one change request.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.onClick();
                }
            });
    }

    @Override
    public void unbind(T target) {
        target.edModufypaypassOpass = null;
        target.edModufypaypassNewpass = null;
        target.edModufypaypassNewpassre = null;
        target.btnModufyloginpassYes = null;
    }
}
