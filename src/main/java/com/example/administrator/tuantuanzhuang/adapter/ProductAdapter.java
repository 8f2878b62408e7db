/*
 * Shows participant avatars. Each item inflates item_product_list, and Glide loads the entry's
 * avatar into a MyImageView found by id. The list is held by reference, and a null list yields
 * zero items.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.custom.MyImageView;
import com.example.administrator.tuantuanzhuang.util.Participantslist;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHoulder> {
    private Context mContext;
    private List<Participantslist> olist;

    public ProductAdapter(Context context, List<Participantslist> list) {
        this.mContext=context;
        this.olist=list;

    }

    @Override
    public MyViewHoulder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHoulder holder=new MyViewHoulder(LayoutInflater.from(mContext).inflate(R.layout.item_product_list,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHoulder holder, int position) {
        // Glide ties the request to mContext. Loading into the same view replaces whatever image
        // the recycled holder showed before.
        Glide.with(mContext).load(olist.get(position).getAvatar()).into(holder.iv_icon);
    }

    @Override
    public int getItemCount() {
        return olist==null?0:olist.size();
    }

    class MyViewHoulder extends RecyclerView.ViewHolder {
        private MyImageView iv_icon;
        public MyViewHoulder(View view) {
            super(view);
            AutoUtils.auto(view);
            // The cast assumes that this id is a MyImageView; any other widget throws
            // ClassCastException when the holder is created.
            iv_icon = (MyImageView) view.findViewById(R.id.iv_itemproduct_icon);
        }
    }
}
