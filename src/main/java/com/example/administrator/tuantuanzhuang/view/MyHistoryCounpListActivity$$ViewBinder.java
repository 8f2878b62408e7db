/*
 * Binds the coupon list, count label and history link of MyHistoryCounpListActivity to their
 * layout ids through ButterKnife, with no click listener, so the link has no action on this
 * screen. unbind nulls the same three fields.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class MyHistoryCounpListActivity$$ViewBinder<T extends com.example.administrator.tuantuanzhuang.view.MyHistoryCounpListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_counps_list, "field 'rlCounpList'");
        target.rlCounpList = finder.castView(view, R.id.rl_counps_list, "field 'rlCounpList'");
        view = finder.findRequiredView(source, R.id.tv_counps_num, "field 'tvCounpNum'");
        target.tvCounpNum = finder.castView(view, R.id.tv_counps_num, "field 'tvCounpNum'");
        // Still required here because the activity inflates the same layout as the current coupon
        // screen and hides this view itself.
        view = finder.findRequiredView(source, R.id.tv_counps_history, "field 'tvCounpsHistory'");
        target.tvCounpsHistory = finder.castView(view, R.id.tv_counps_history, "field 'tvCounpsHistory'");
    }

    @Override
    public void unbind(T target) {
        target.rlCounpList = null;
        target.tvCounpNum = null;
        target.tvCounpsHistory = null;
    }
}
