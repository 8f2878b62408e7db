/*
 * Binds the eight views of one collection row onto the matching fields of a
 * CollectionAdapter.MyViewHoudler, looking each up by id in the row's view, and clears them again.
 * ButterKnife.bind in the holder's constructor runs bind here. unbind is the reverse: it sets
 * every field back to null so the holder keeps no view references.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class CollectionAdapter$MyViewHoudler$$ViewBinder<T extends CollectionAdapter.MyViewHoudler> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a required view under the source and then casts it to the field's
   * declared type. The quoted text names the field in the error ButterKnife raises when the view
   * is missing or of another type. So a layout without any of these ids fails when the holder is
   * created, not later in onBindViewHolder.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_conllection_img, "field 'itemConllectionImg'");
    target.itemConllectionImg = finder.castView(view, R.id.item_conllection_img, "field 'itemConllectionImg'");
    view = finder.findRequiredView(source, R.id.item_conllection_title, "field 'itemConllectionTitle'");
    target.itemConllectionTitle = finder.castView(view, R.id.item_conllection_title, "field 'itemConllectionTitle'");
    view = finder.findRequiredView(source, R.id.item_conllection_description, "field 'itemConllectionDescription'");
    target.itemConllectionDescription = finder.castView(view, R.id.item_conllection_description, "field 'itemConllectionDescription'");
    view = finder.findRequiredView(source, R.id.item_conllection_price, "field 'itemConllectionPrice'");
    target.itemConllectionPrice = finder.castView(view, R.id.item_conllection_price, "field 'itemConllectionPrice'");
    view = finder.findRequiredView(source, R.id.item_conllection_inventory, "field 'itemConllectionInventory'");
    target.itemConllectionInventory = finder.castView(view, R.id.item_conllection_inventory, "field 'itemConllectionInventory'");
    view = finder.findRequiredView(source, R.id.item_conllection_record, "field 'itemConllectionRecord'");
    target.itemConllectionRecord = finder.castView(view, R.id.item_conllection_record, "field 'itemConllectionRecord'");
    view = finder.findRequiredView(source, R.id.item_conllection_hints, "field 'itemConllectionHints'");
    target.itemConllectionHints = finder.castView(view, R.id.item_conllection_hints, "field 'itemConllectionHints'");
    view = finder.findRequiredView(source, R.id.item_conllection_love, "field 'itemConllectionLove'");
    target.itemConllectionLove = finder.castView(view, R.id.item_conllection_love, "field 'itemConllectionLove'");
  }

  /**
   * Nulls the same eight fields that bind set, in the same order; nothing else is released.
   */
  @Override public void unbind(T target) {
    target.itemConllectionImg = null;
    target.itemConllectionTitle = null;
    target.itemConllectionDescription = null;
    target.itemConllectionPrice = null;
    target.itemConllectionInventory = null;
    target.itemConllectionRecord = null;
    target.itemConllectionHints = null;
    target.itemConllectionLove = null;
  }
}
