/*
 * ButterKnife binder for CounpListActivity: on bind it looks up the RecyclerView and the count
 * TextView by id, and on unbind it nulls both.
 */
package com.example.administrator.tuantuanzhuang.shoppingcart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class CounpListActivity$$ViewBinder<T extends com.example.administrator.tuantuanzhuang.shoppingcart.CounpListActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws if the layout lacks this id, and the string names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.rl_counp_list, "field 'rlCounpList'");
        target.rlCounpList = finder.castView(view, R.id.rl_counp_list, "field 'rlCounpList'");
        view = finder.findRequiredView(source, R.id.tv_counp_num, "field 'tvCounpNum'");
        target.tvCounpNum = finder.castView(view, R.id.tv_counp_num, "field 'tvCounpNum'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references after unbind stops the activity from keeping the old views.
        target.rlCounpList = null;
        target.tvCounpNum = null;
    }
}
