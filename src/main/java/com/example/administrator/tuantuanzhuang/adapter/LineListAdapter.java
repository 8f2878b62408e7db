/*
 * Lists names from LineListUtil entries in a ListView, one TextView per row from item_line_list.
 * getView inflates a row only when there is no view to reuse. It keeps the row's TextView in a
 * MyViewHoulder set as the tag, then writes the name at that position into it.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.util.LineListUtil;

import java.util.List;

public class LineListAdapter extends BaseAdapter{
    private Context mContext;
    private List<LineListUtil> olist;

    public LineListAdapter(Context mContext, List<LineListUtil> olist) {
        this.mContext = mContext;
        this.olist = olist;
    }

    @Override
    public int getCount() {
        // olist must not be null, since its size is read directly.
        return olist.size();
    }

    @Override
    public Object getItem(int i) {
        return olist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final MyViewHoulder holder;
        if(view==null){
            holder=new MyViewHoulder();
            view= LayoutInflater.from(mContext).inflate(R.layout.item_line_list,null);
            holder.textView=(TextView)view.findViewById(R.id.tv_line_list);
            view.setTag(holder);
        }else{
            holder=(MyViewHoulder)view.getTag();
        }
        holder.textView.setText(olist.get(i).getName());

        return view;
    }

    /**
     * Caches the row's TextView so findViewById runs once per inflated row.
     */
    class MyViewHoulder{

        TextView textView;
    }
}
