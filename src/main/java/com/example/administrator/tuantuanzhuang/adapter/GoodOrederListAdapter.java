/*
 * Lists the goods of an order in a RecyclerView, one row per GoodsInfo, showing its name, quantity
 * and price. Rows are inflated from item_orederlist, and ButterKnife finds their views once per
 * holder. Binding only sets text, so there is no click handling and no shared state besides the
 * list itself.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.util.GoodsInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class GoodOrederListAdapter extends RecyclerView.Adapter<GoodOrederListAdapter.MyViewHolder> {

    private Context mContext;
    private List<GoodsInfo> olist;

    public GoodOrederListAdapter(Context context, List<GoodsInfo> olist) {
        this.mContext = context;
        this.olist = olist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_orederlist, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvOrederitemName.setText(olist.get(position).getName());
        // If getNum returns an int, passing it alone to setText would be taken as a string
        // resource id; appending "" turns it into text, so 3 shows as "3".
        holder.tvOrederitemNum.setText(olist.get(position).getNum()+"");
        // A price of 8 shows as ￥8, with no colon, unlike the order list's "￥:".
        holder.tvOrederitemPrice.setText("￥"+olist.get(position).getPrice());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before the goods are known.
        return olist == null ? 0 : olist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_orederitem_name)
        TextView tvOrederitemName;
        @Bind(R.id.tv_orederitem_num)
        TextView tvOrederitemNum;
        @Bind(R.id.tv_orederitem_price)
        TextView tvOrederitemPrice;

        public MyViewHolder(View v) {
            super(v);
            AutoUtils.auto(v);
            ButterKnife.bind(this, v);
        }
    }
}
