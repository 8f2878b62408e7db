/*
 * Backs a ListView of categories in which one row at a time is drawn as selected. getView reuses
 * convertView through a holder stored in its tag. It sets each row's name and then colors the row
 * by comparing its position with the index set through select. The index starts at 0, so the first
 * row is highlighted until select is called. select does not notify the list, so rows change color
 * only on the next getView pass, such as after notifyDataSetChanged.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.util.FruitUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class FruitListAdapter extends BaseAdapter {
    private Context mContext;
    private List<FruitUtil.DataEntity> olist;
    /**
     * Position of the highlighted row; defaults to 0 until select changes it.
     */
    private int index;

    public FruitListAdapter(Context mContext, List<FruitUtil.DataEntity> olist) {
        this.mContext = mContext;
        this.olist = olist;
    }

    public void select(int index) {
        this.index = index;
    }

    @Override
    public int getCount() {
        return olist == null ? 0 : olist.size();
    }

    @Override
    public Object getItem(int i) {
        return olist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHoulder holder;
        if (view == null) {
            holder = new ViewHoulder();
            // Inflated with a null parent, so the ListView's layout params are not applied to the
            // layout root.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fruits, null);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_itemfruit_name);
            holder.tv_view = (TextView) view.findViewById(R.id.tv_itemfruit_view);
            holder.llyt_itemfruit_view = (LinearLayout) view.findViewById(R.id.llyt_itemfruit_view);
            view.setTag(holder);
            // Scaling runs only when a view is first inflated; recycled views already carry the
            // scaled sizes.
            AutoUtils.auto(view);
        } else {
            holder = (ViewHoulder) view.getTag();
        }
        holder.tv_name.setText(olist.get(i).getName());
        // Both branches set both backgrounds because views are recycled. A view last drawn as
        // selected is reset to gray when it is reused for another position.
        if (index==i) {
            holder.tv_view.setBackgroundResource(R.color.bule);
            holder.llyt_itemfruit_view.setBackgroundResource(R.color.white);
        } else {
            holder.tv_view.setBackgroundResource(R.color.grays);
            holder.llyt_itemfruit_view.setBackgroundResource(R.color.grays);
        }
        return view;
    }

    class ViewHoulder {
        TextView tv_name;
        TextView tv_view;
        LinearLayout llyt_itemfruit_view;
    }
}
