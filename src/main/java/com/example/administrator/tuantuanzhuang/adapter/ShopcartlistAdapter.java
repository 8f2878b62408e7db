/*
 * Lists cart entries, with each row showing name, price and quantity in three text views of
 * item_shopcart_list found by id. The adapter keeps the caller's list by reference, and the list
 * must be non-null because the count reads it directly.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.util.ShopCartUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShopcartlistAdapter extends RecyclerView.Adapter<ShopcartlistAdapter.MyViewHoulder> {
    private Context context;
    private List<ShopCartUtil> olist;
    public ShopcartlistAdapter(Context context, List<ShopCartUtil> olist) {
        this.context=context;
        this.olist=olist;
    }

    @Override
    public MyViewHoulder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHoulder holder=new MyViewHoulder(LayoutInflater.from(context).inflate(R.layout.item_shopcart_list,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHoulder holder, int position) {
        // The getters' values go to the views unchanged, so any unit or currency sign must already
        // be part of the stored text.
        holder.item_name.setText(olist.get(position).getShopname());
        holder.item_price.setText(olist.get(position).getShopprice());
        holder.item_num.setText(olist.get(position).getShopnum());
    }

    @Override
    public int getItemCount() {
        // Calls size without a null check, so a null list throws as soon as the RecyclerView asks
        // for the count.
        return olist.size();
    }

    class MyViewHoulder extends RecyclerView.ViewHolder{
        TextView item_name,item_price,item_num;
        public MyViewHoulder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            item_name=(TextView)view.findViewById(R.id.item_shopcart_name);
            item_price=(TextView)view.findViewById(R.id.item_shopcart_price);
            item_num=(TextView)view.findViewById(R.id.item_shopcart_num);
        }
    }
}
