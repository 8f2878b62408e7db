/*
 * Wires the add-address screen's views into the activity's fields, and later detaches them. bind
 * looks up each view in the source by resource id, casts it to the field's type and stores it on
 * the target. The three row layouts for school, campus and building also get a click listener that
 * forwards to the target's single onClick, which tells them apart by view id. unbind nulls every
 * field that bind set, so the fields can only be read between the two calls.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with this description in its message, when the id is absent from the
    // layout, so a layout missing any of these ids stops binding instead of leaving a null field.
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
    // The description names both the field and onClick because this row is also a click source;
    // the listener is attached to this same view reference before view is reassigned for the next
    // id.
    view = finder.findRequiredView(source, R.id.llyt_addressadd_school, "field 'llytAddressaddSchool' and method 'onClick'");
    target.llytAddressaddSchool = finder.castView(view, R.id.llyt_addressadd_school, "field 'llytAddressaddSchool'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap on a row starts only
    // one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_addressadd_campus, "field 'llytAddressaddCampus' and method 'onClick'");
    target.llytAddressaddCampus = finder.castView(view, R.id.llyt_addressadd_campus, "field 'llytAddressaddCampus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_addressadd_number, "field 'llytAddressaddNumber' and method 'onClick'");
    target.llytAddressaddNumber = finder.castView(view, R.id.llyt_addressadd_number, "field 'llytAddressaddNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio buttons and their group get no listener here; the activity attaches the group's
    // check-change listener itself in initdata.
    view = finder.findRequiredView(source, R.id.rb_addressadd_boy, "field 'rbAddressaddBoy'");
    target.rbAddressaddBoy = finder.castView(view, R.id.rb_addressadd_boy, "field 'rbAddressaddBoy'");
    view = finder.findRequiredView(source, R.id.rb_addressadd_girl, "field 'rbAddressaddGirl'");
    target.rbAddressaddGirl = finder.castView(view, R.id.rb_addressadd_girl, "field 'rbAddressaddGirl'");
    view = finder.findRequiredView(source, R.id.rg_addressadd_sex, "field 'rgAddressaddSex'");
    target.rgAddressaddSex = finder.castView(view, R.id.rg_addressadd_sex, "field 'rgAddressaddSex'");
  }

  /**
   * Nulls all eleven fields assigned in bind; the click listeners stay on the views themselves.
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
