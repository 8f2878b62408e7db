/*
 * Shows a list of GoodsinfoEntity items in a RecyclerView, one row per item with name, quantity
 * and price. onCreateViewHolder inflates item_orederlist and wraps it in MyViewHolder. The
 * holder's constructor scales the row with AutoUtils and binds its TextViews through ButterKnife.
 * onBindViewHolder then writes the item at that position into them.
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
import com.example.administrator.tuantuanzhuang.util.GroupPurchaseData;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

//list容器的适配器
public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.MyViewHolder>{
    private Context mContext;
    /**
     * Held by reference as passed in. getItemCount treats null as an empty list.
     */
    private List<GroupPurchaseData.GoodsinfoEntity> olist;

    public GroupListAdapter(Context mContext, List<GroupPurchaseData.GoodsinfoEntity> olist) {
        this.mContext = mContext;
        this.olist = olist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        MyViewHolder holder=new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_orederlist,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvOrederitemName.setText(olist.get(position).getName());
        // Appending an empty string turns the value into text. A bare int passed to setText would
        // be taken as a string resource id.
        holder.tvOrederitemNum.setText(olist.get(position).getNum()+"");
        // The price gets a yuan sign in front, so a price of 12.5 shows as ￥12.5.
        holder.tvOrederitemPrice.setText("￥"+olist.get(position).getPrice());
    }

    @Override
    public int getItemCount() {
        return olist==null?0:olist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_orederitem_name)
        TextView tvOrederitemName;
        @Bind(R.id.tv_orederitem_num)
        TextView tvOrederitemNum;
        @Bind(R.id.tv_orederitem_price)
        TextView tvOrederitemPrice;

        public MyViewHolder(View view) {
            super(view);
            // The row's sizes are scaled to the screen before ButterKnife fills the fields.
            AutoUtils.auto(view);
            ButterKnife.bind(this, view);
        }
    }
}
