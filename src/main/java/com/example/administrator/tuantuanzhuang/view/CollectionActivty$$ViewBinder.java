/*
 * When ButterKnife.bind runs, finds the list with id rl_collection_list and the placeholder with
 * id rl_collection_gone, and assigns them to the target's fields. Both lookups are required and
 * throw if their view is missing. unbind sets both fields back to null.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class CollectionActivty$$ViewBinder<T extends CollectionActivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_collection_list, "field 'rlCollectionList'");
    target.rlCollectionList = finder.castView(view, R.id.rl_collection_list, "field 'rlCollectionList'");
    view = finder.findRequiredView(source, R.id.rl_collection_gone, "field 'rlCollectionGone'");
    target.rlCollectionGone = finder.castView(view, R.id.rl_collection_gone, "field 'rlCollectionGone'");
  }

  @Override public void unbind(T target) {
    target.rlCollectionList = null;
    target.rlCollectionGone = null;
  }
}
