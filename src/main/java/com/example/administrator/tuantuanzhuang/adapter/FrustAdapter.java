/*
 * Supplies a list of five placeholder rows. The constructor fills the backing list with the
 * strings "0" through "4", so getCount always returns 5. getView inflates item_frust for each new
 * row and reuses recycled rows through the tagged holder. It sets no data into either, so every
 * row shows the layout exactly as inflated.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.tuantuanzhuang.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class FrustAdapter extends BaseAdapter {
    private Context context;
    private List<String> olist;

    public FrustAdapter(Context context) {
        this.context = context;
        olist = new ArrayList<>();
        // These five entries fix the row count at 5.
        for (int j = 0; j < 5; j++) {
            olist.add(j + "");
        }
    }

    @Override
    public int getCount() {
        return olist.size();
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
        if (view==null){
            holder=new ViewHoulder();
            view= LayoutInflater.from(context).inflate(R.layout.item_frust,null);
            view.setTag(holder);
            // Scaling is applied only when a view is first inflated; recycled views keep their
            // scaled sizes.
            AutoUtils.autoSize(view);
        }else{
            holder= (ViewHoulder) view.getTag();
        }
        return view;
    }

    class ViewHoulder{
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_pager;
        TextView tv_price;
        TextView tv_time;
        TextView tv_statu;
    }
}
