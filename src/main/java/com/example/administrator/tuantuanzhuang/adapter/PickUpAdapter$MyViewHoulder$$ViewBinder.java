/*
 * Binds the ten views of one pickup list row into the fields of PickUpAdapter.MyViewHoulder, and
 * clears them again. ButterKnife looks up this class by the holder's name when ButterKnife.bind
 * runs in the holder's constructor. bind finds each view by resource id under the row view and
 * casts it to the field's declared type. unbind sets the same ten fields back to null.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class PickUpAdapter$MyViewHoulder$$ViewBinder<T extends PickUpAdapter.MyViewHoulder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed to ButterKnife.bind. Each pair of lines first requires the id to
   * exist under source, then casts the found view. A layout that lacks an id, or has a different
   * widget type for it, therefore fails as soon as the holder is created rather than later at a
   * null field. The quoted field text is used only in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pickup_express, "field 'tvPickupExpress'");
    target.tvPickupExpress = finder.castView(view, R.id.tv_pickup_express, "field 'tvPickupExpress'");
    view = finder.findRequiredView(source, R.id.tv_pickup_couriernumber, "field 'tvPickupCouriernumber'");
    target.tvPickupCouriernumber = finder.castView(view, R.id.tv_pickup_couriernumber, "field 'tvPickupCouriernumber'");
    view = finder.findRequiredView(source, R.id.tv_pickup_address, "field 'tvPickupAddress'");
    target.tvPickupAddress = finder.castView(view, R.id.tv_pickup_address, "field 'tvPickupAddress'");
    view = finder.findRequiredView(source, R.id.tv_pickup_moblie, "field 'tvPickupMoblie'");
    target.tvPickupMoblie = finder.castView(view, R.id.tv_pickup_moblie, "field 'tvPickupMoblie'");
    view = finder.findRequiredView(source, R.id.tv_pickup_time, "field 'tvPickupTime'");
    target.tvPickupTime = finder.castView(view, R.id.tv_pickup_time, "field 'tvPickupTime'");
    view = finder.findRequiredView(source, R.id.tv_pickup_cost, "field 'tvPickupCost'");
    target.tvPickupCost = finder.castView(view, R.id.tv_pickup_cost, "field 'tvPickupCost'");
    view = finder.findRequiredView(source, R.id.tv_pickup_pickup, "field 'tvPickupPickup'");
    target.tvPickupPickup = finder.castView(view, R.id.tv_pickup_pickup, "field 'tvPickupPickup'");
    // This is the only LinearLayout of the ten; PickUpAdapter attaches its pick click to this
    // container rather than to a text view.
    view = finder.findRequiredView(source, R.id.llyt_pickup_pick, "field 'llyt_pickup_pick'");
    target.llyt_pickup_pick = finder.castView(view, R.id.llyt_pickup_pick, "field 'llyt_pickup_pick'");
    view = finder.findRequiredView(source, R.id.tv_pickup_chargedpickup, "field 'tvPickupChargedpickup'");
    target.tvPickupChargedpickup = finder.castView(view, R.id.tv_pickup_chargedpickup, "field 'tvPickupChargedpickup'");
    view = finder.findRequiredView(source, R.id.tv_pickup_picktime, "field 'tv_pickup_picktime'");
    target.tv_pickup_picktime = finder.castView(view, R.id.tv_pickup_picktime, "field 'tv_pickup_picktime'");
  }

  /**
   * Nulls exactly the fields that bind set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.tvPickupExpress = null;
    target.tvPickupCouriernumber = null;
    target.tvPickupAddress = null;
    target.tvPickupMoblie = null;
    target.tvPickupTime = null;
    target.tvPickupCost = null;
    target.tvPickupPickup = null;
    target.llyt_pickup_pick = null;
    target.tvPickupChargedpickup = null;
    target.tv_pickup_picktime = null;
  }
}
