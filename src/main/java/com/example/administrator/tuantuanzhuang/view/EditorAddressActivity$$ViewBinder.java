/*
 * Connects each view of the address edit screen to the matching field of an EditorAddressActivity,
 * and sends clicks on the three picker rows to its onClick method. Every lookup is required, so
 * bind can only succeed once the activity's layout holds all eleven ids. unbind clears the same
 * eleven fields it set.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

public class EditorAddressActivity$$ViewBinder<T extends EditorAddressActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For each id, finder finds the view in source and castView converts it to the field's type.
     * The quoted text names the field, and the handler where there is one, in the error
     * ButterKnife raises when a required view is missing or has the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ed_addressadd_name, "field 'edAddressaddName'");
        target.edAddressaddName = finder.castView(view, R.id.ed_addressadd_name, "field 'edAddressaddName'");
        view = finder.findRequiredView(source, R.id.ed_addressadd_phone, "field 'edAddressaddPhone'");
        target.edAddressaddPhone = finder.castView(view, R.id.ed_addressadd_phone, "field 'edAddressaddPhone'");
        view = finder.findRequiredView(source, R.id.tv_addressadd_school, "field 'tvAddressaddSchool'");
        target.tvAddressaddSchool = finder.castView(view, R.id.tv_addressadd_school, "field 'tvAddressaddSchool'");
        view = finder.findRequiredView(source, R.id.tv_addressadd_campus, "field 'tvAddressaddCampus'");
        target.tvAddressaddCampus = finder.castView(view, R.id.tv_addressadd_campus, "field 'tvAddressaddCampus'");
        view = finder.findRequiredView(source, R.id.tv_addressadd_number, "field 'tvAddressaddNumber'");
        target.tvAddressaddNumber = finder.castView(view, R.id.tv_addressadd_number, "field 'tvAddressaddNumber'");
        // The school, campus and number rows are the only views that get both a field and a click
        // listener.
        view = finder.findRequiredView(source, R.id.llyt_addressadd_school, "field 'llytAddressaddSchool' and method 'onClick'");
        target.llytAddressaddSchool = finder.castView(view, R.id.llyt_addressadd_school, "field 'llytAddressaddSchool'");
        // DebouncingOnClickListener drops a repeat click that comes in quick succession, so a fast
        // double tap starts one picker screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                // All three rows call the same target.onClick, which tells them apart by the
                // clicked view's id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llyt_addressadd_campus, "field 'llytAddressaddCampus' and method 'onClick'");
        target.llytAddressaddCampus = finder.castView(view, R.id.llyt_addressadd_campus, "field 'llytAddressaddCampus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llyt_addressadd_number, "field 'llytAddressaddNumber' and method 'onClick'");
        target.llytAddressaddNumber = finder.castView(view, R.id.llyt_addressadd_number, "field 'llytAddressaddNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // The radio buttons and their group get no listener here; the activity sets the group's
        // check listener itself in initdata.
        view = finder.findRequiredView(source, R.id.rb_addressadd_boy, "field 'rbAddressaddBoy'");
        target.rbAddressaddBoy = finder.castView(view, R.id.rb_addressadd_boy, "field 'rbAddressaddBoy'");
        view = finder.findRequiredView(source, R.id.rb_addressadd_girl, "field 'rbAddressaddGirl'");
        target.rbAddressaddGirl = finder.castView(view, R.id.rb_addressadd_girl, "field 'rbAddressaddGirl'");
        view = finder.findRequiredView(source, R.id.rg_addressadd_sex, "field 'rgAddressaddSex'");
        target.rgAddressaddSex = finder.castView(view, R.id.rg_addressadd_sex, "field 'rgAddressaddSex'");
    }

    /**
     * Nulls every field that bind assigned. Listeners already set on the views stay in place.
     */
    @Override public void unbind(T target) {
        target.edAddressaddName = null;
        target.edAddressaddPhone = null;
        target.tvAddressaddSchool = null;
        target.tvAddressaddCampus = null;
        target.tvAddressaddNumber = null;
        target.llytAddressaddSchool = null;
        target.llytAddressaddCampus = null;
        target.llytAddressaddNumber = null;
        target.rbAddressaddBoy = null;
        target.rbAddressaddGirl = null;
        target.rgAddressaddSex = null;
    }
}
