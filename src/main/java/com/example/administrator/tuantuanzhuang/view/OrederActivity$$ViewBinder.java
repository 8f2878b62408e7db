/*
 * Connects OrederActivity's view fields to views in its layout by id, and sends clicks on the
 * call-phone row to the activity's onClick. bind looks up each id in source through the finder,
 * casts the view to the field's type and stores it on target. unbind sets the same fields back to
 * null so the activity stops holding those views. The two methods must stay in step: a field added
 * to bind needs a matching null in unbind, and the activity must not read these fields before bind
 * or after unbind.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

/**
 * Keeps no state of its own; every result is written onto the target passed in. Because T may be
 * OrederActivity or a subclass, each field is reached through target.
 */
public class OrederActivity$$ViewBinder<T extends com.example.administrator.tuantuanzhuang.view.OrederActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is not found in source, so a layout missing any of these
   * views fails here at bind time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error message raised when the id is missing or
    // the cast to the field's type fails.
    view = finder.findRequiredView(source, R.id.tv_oreder_statutxt, "field 'tvOrederStatutxt'");
    target.tvOrederStatutxt = finder.castView(view, R.id.tv_oreder_statutxt, "field 'tvOrederStatutxt'");
    view = finder.findRequiredView(source, R.id.iv_orederdetail_point1, "field 'ivOrederdetailPoint1'");
    target.ivOrederdetailPoint1 = finder.castView(view, R.id.iv_orederdetail_point1, "field 'ivOrederdetailPoint1'");
    // Plain View fields take the found view as it is, with no cast, because their declared type is
    // View.
    view = finder.findRequiredView(source, R.id.view_orederdetai_view, "field 'viewOrederdetaiView'");
    target.viewOrederdetaiView = view;
    view = finder.findRequiredView(source, R.id.iv_orederdetail_point2, "field 'ivOrederdetailPoint2'");
    target.ivOrederdetailPoint2 = finder.castView(view, R.id.iv_orederdetail_point2, "field 'ivOrederdetailPoint2'");
    view = finder.findRequiredView(source, R.id.view_orederdetai_view1, "field 'viewOrederdetaiView1'");
    target.viewOrederdetaiView1 = view;
    view = finder.findRequiredView(source, R.id.iv_orederdetail_point3, "field 'ivOrederdetailPoint3'");
    target.ivOrederdetailPoint3 = finder.castView(view, R.id.iv_orederdetail_point3, "field 'ivOrederdetailPoint3'");
    view = finder.findRequiredView(source, R.id.iv_oreder_icon, "field 'ivOrederIcon'");
    target.ivOrederIcon = finder.castView(view, R.id.iv_oreder_icon, "field 'ivOrederIcon'");
    view = finder.findRequiredView(source, R.id.tv_oreder_name, "field 'tvOrederName'");
    target.tvOrederName = finder.castView(view, R.id.tv_oreder_name, "field 'tvOrederName'");
    view = finder.findRequiredView(source, R.id.tv_oreder_evalute, "field 'tvOrederEvalute'");
    target.tvOrederEvalute = finder.castView(view, R.id.tv_oreder_evalute, "field 'tvOrederEvalute'");
    view = finder.findRequiredView(source, R.id.tv_oreder_price, "field 'tvOrederPrice'");
    target.tvOrederPrice = finder.castView(view, R.id.tv_oreder_price, "field 'tvOrederPrice'");
    view = finder.findRequiredView(source, R.id.tv_oreder_harname, "field 'tvOrederHarname'");
    target.tvOrederHarname = finder.castView(view, R.id.tv_oreder_harname, "field 'tvOrederHarname'");
    view = finder.findRequiredView(source, R.id.tv_oreder_phone, "field 'tvOrederPhone'");
    target.tvOrederPhone = finder.castView(view, R.id.tv_oreder_phone, "field 'tvOrederPhone'");
    view = finder.findRequiredView(source, R.id.tv_oreder_address, "field 'tvOrederAddress'");
    target.tvOrederAddress = finder.castView(view, R.id.tv_oreder_address, "field 'tvOrederAddress'");
    view = finder.findRequiredView(source, R.id.tv_oreder_orderid, "field 'tvOrederOrderid'");
    target.tvOrederOrderid = finder.castView(view, R.id.tv_oreder_orderid, "field 'tvOrederOrderid'");
    view = finder.findRequiredView(source, R.id.tv_oreder_setpay, "field 'tvOrederSetpay'");
    target.tvOrederSetpay = finder.castView(view, R.id.tv_oreder_setpay, "field 'tvOrederSetpay'");
    view = finder.findRequiredView(source, R.id.llyt_oreder_setpay, "field 'llytOrederSetpay'");
    target.llytOrederSetpay = finder.castView(view, R.id.llyt_oreder_setpay, "field 'llytOrederSetpay'");
    view = finder.findRequiredView(source, R.id.tv_oreder_time, "field 'tvOrederTime'");
    target.tvOrederTime = finder.castView(view, R.id.tv_oreder_time, "field 'tvOrederTime'");
    view = finder.findRequiredView(source, R.id.rl_oreder_list, "field 'rlOrederList'");
    target.rlOrederList = finder.castView(view, R.id.rl_oreder_list, "field 'rlOrederList'");
    // This description names both the field and the method because the same view is stored on the
    // activity and also given the click listener below.
    view = finder.findRequiredView(source, R.id.llyt_oreder_callphone, "field 'llyt_oreder_callphone' and method 'onClick'");
    target.llyt_oreder_callphone = finder.castView(view, R.id.llyt_oreder_callphone, "field 'llyt_oreder_callphone'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap on the row runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed through unchanged; onClick itself does not depend on which
        // view it receives.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_oreder_comfinoreder, "field 'tvOrederComfinoreder'");
    target.tvOrederComfinoreder = finder.castView(view, R.id.tv_oreder_comfinoreder, "field 'tvOrederComfinoreder'");
    view = finder.findRequiredView(source, R.id.tv_oreder_receivedorders, "field 'tvOrederReceivedorders'");
    target.tvOrederReceivedorders = finder.castView(view, R.id.tv_oreder_receivedorders, "field 'tvOrederReceivedorders'");
    view = finder.findRequiredView(source, R.id.tv_oreder_arrive, "field 'tvOrederArrive'");
    target.tvOrederArrive = finder.castView(view, R.id.tv_oreder_arrive, "field 'tvOrederArrive'");
  }

  /**
   * Only clears the fields; the click listener stays on the row view, and the views themselves are
   * not changed.
   */
  @Override public void unbind(T target) {
    target.tvOrederStatutxt = null;
    target.ivOrederdetailPoint1 = null;
    target.viewOrederdetaiView = null;
    target.ivOrederdetailPoint2 = null;
    target.viewOrederdetaiView1 = null;
    target.ivOrederdetailPoint3 = null;
    target.ivOrederIcon = null;
    target.tvOrederName = null;
    target.tvOrederEvalute = null;
    target.tvOrederPrice = null;
    target.tvOrederHarname = null;
    target.tvOrederPhone = null;
    target.tvOrederAddress = null;
    target.tvOrederOrderid = null;
    target.tvOrederSetpay = null;
    target.llytOrederSetpay = null;
    target.tvOrederTime = null;
    target.rlOrederList = null;
    target.llyt_oreder_callphone = null;
    target.tvOrederComfinoreder = null;
    target.tvOrederReceivedorders = null;
    target.tvOrederArrive = null;
  }
}
