/*
 * Binds MyCounpListActivity's coupon list, count label and history link to their layout ids
 * through ButterKnife, and forwards taps on the history link, together with the tapped view, to
 * the activity's onClick(View). unbind nulls the same three fields.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;

public class MyCounpListActivity$$ViewBinder<T extends com.example.administrator.tuantuanzhuang.view.MyCounpListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_counps_list, "field 'rlCounpList'");
        target.rlCounpList = finder.castView(view, R.id.rl_counps_list, "field 'rlCounpList'");
        view = finder.findRequiredView(source, R.id.tv_counps_num, "field 'tvCounpNum'");
        target.tvCounpNum = finder.castView(view, R.id.tv_counps_num, "field 'tvCounpNum'");
        // The description names both the field and the click method, so a missing id reports both
        // users of this view.
        view = finder.findRequiredView(source, R.id.tv_counps_history, "field 'tvCounpsHistory' and method 'onClick'");
        target.tvCounpsHistory = finder.castView(view, R.id.tv_counps_history, "field 'tvCounpsHistory'");
        // The debouncing listener ignores a second tap that arrives before the first is handled,
        // so a double tap opens the history screen only once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
    }

    @Override
    public void unbind(T target) {
        target.rlCounpList = null;
        target.tvCounpNum = null;
        target.tvCounpsHistory = null;
    }
}
