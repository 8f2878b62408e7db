/*
 * Copies the twelve views of an order row, one MyImageView and eleven TextViews, from an inflated
 * item view into the matching fields of FrustOrederAdapter.MyViewHoulder. It also clears them
 * again. ButterKnife uses it as the binder when the holder's constructor calls
 * ButterKnife.bind(this, v). bind runs once per holder, so every later onBindViewHolder reads
 * these fields instead of searching the view tree. unbind is the reverse step and leaves each
 * field null.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.custom.MyImageView;

public class FrustOrederAdapter$MyViewHoulder$$ViewBinder<T extends FrustOrederAdapter.MyViewHoulder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView looks the id up in source and throws if the
   * layout has no such view. castView then converts it to the field's declared type and throws if
   * it is some other type. The quoted field name only goes into those error messages, so a wrong
   * id or widget type fails when the holder is created rather than later on a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with this id must be a MyImageView or a subclass of it, since castView converts to
    // the field's type. The other eleven must be TextViews or subclasses.
    view = finder.findRequiredView(source, R.id.iv_orederfruit_icon, "field 'ivOrederfruitIcon'");
    target.ivOrederfruitIcon = finder.castView(view, R.id.iv_orederfruit_icon, "field 'ivOrederfruitIcon'");
    view = finder.findRequiredView(source, R.id.tv_orederfruit_name, "field 'tvOrederfruitName'");
    target.tvOrederfruitName = finder.castView(view, R.id.tv_orederfruit_name, "field 'tvOrederfruitName'");
    view = finder.findRequiredView(source, R.id.tv_orederfruit_time, "field 'tvOrederfruitTime'");
    target.tvOrederfruitTime = finder.castView(view, R.id.tv_orederfruit_time, "field 'tvOrederfruitTime'");
    view = finder.findRequiredView(source, R.id.tv_orederfruit_statu, "field 'tvOrederfruitStatu'");
    target.tvOrederfruitStatu = finder.castView(view, R.id.tv_orederfruit_statu, "field 'tvOrederfruitStatu'");
    view = finder.findRequiredView(source, R.id.tv_orederfruit_ordername, "field 'tvOrederfruitOrdername'");
    target.tvOrederfruitOrdername = finder.castView(view, R.id.tv_orederfruit_ordername, "field 'tvOrederfruitOrdername'");
    view = finder.findRequiredView(source, R.id.tv_orederfruit_price, "field 'tvOrederfruitPrice'");
    target.tvOrederfruitPrice = finder.castView(view, R.id.tv_orederfruit_price, "field 'tvOrederfruitPrice'");
    view = finder.findRequiredView(source, R.id.tv_orederfruit_evaluate, "field 'tvOrederfruitEvaluate'");
    target.tvOrederfruitEvaluate = finder.castView(view, R.id.tv_orederfruit_evaluate, "field 'tvOrederfruitEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_orederfruit_topay, "field 'tvOrederfruitTopay'");
    target.tvOrederfruitTopay = finder.castView(view, R.id.tv_orederfruit_topay, "field 'tvOrederfruitTopay'");
    view = finder.findRequiredView(source, R.id.tv_orederfruit_details, "field 'tvOrederfruitDetails'");
    target.tvOrederfruitDetails = finder.castView(view, R.id.tv_orederfruit_details, "field 'tvOrederfruitDetails'");
    view = finder.findRequiredView(source, R.id.tv_orederfruit_delete, "field 'tvOrederfruitDelete'");
    target.tvOrederfruitDelete = finder.castView(view, R.id.tv_orederfruit_delete, "field 'tvOrederfruitDelete'");
    view = finder.findRequiredView(source, R.id.tv_orederfruit_cancel, "field 'tvOrederfruitCancel'");
    target.tvOrederfruitCancel = finder.castView(view, R.id.tv_orederfruit_cancel, "field 'tvOrederfruitCancel'");
    view = finder.findRequiredView(source, R.id.tv_orederfruit_checkdelivery, "field 'tvOrederfruitCheckdelivery'");
    target.tvOrederfruitCheckdelivery = finder.castView(view, R.id.tv_orederfruit_checkdelivery, "field 'tvOrederfruitCheckdelivery'");
  }

  /**
   * After this call, any use of the holder's fields throws a NullPointerException until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.ivOrederfruitIcon = null;
    target.tvOrederfruitName = null;
    target.tvOrederfruitTime = null;
    target.tvOrederfruitStatu = null;
    target.tvOrederfruitOrdername = null;
    target.tvOrederfruitPrice = null;
    target.tvOrederfruitEvaluate = null;
    target.tvOrederfruitTopay = null;
    target.tvOrederfruitDetails = null;
    target.tvOrederfruitDelete = null;
    target.tvOrederfruitCancel = null;
    target.tvOrederfruitCheckdelivery = null;
  }
}
