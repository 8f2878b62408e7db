/*
 * Lists coupons from CounpListUtil entries in a RecyclerView, drawing every row in the same greyed
 * style: a grey background image and #D2D2D2 text. onCreateViewHolder inflates item_counp, and
 * MyViewHoulder binds its views through ButterKnife. onBindViewHolder writes the amount, name,
 * time, amount limit and use limit. A caller may register an OnItemClickLitener with
 * setOnItemClickLitener. The listener is attached only to rows bound after it is set, and it
 * reports taps on the row's LinearLayout with the holder's current layout position.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.util.CounpListUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HistoryCounpAdapter extends RecyclerView.Adapter<HistoryCounpAdapter.MyViewHoulder>{
    private Context mContext;
    /**
     * Held by reference. getItemCount counts null as an empty list.
     */
    private List<CounpListUtil> olist;

    /**
     * Callback for taps on a coupon row. It receives the row's LinearLayout and the row's
     * position.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }
    private  OnItemClickLitener mOnItemClickLitener;

    /**
     * The field is read each time a row is bound, so rows bound before this call get no click
     * listener until they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    public HistoryCounpAdapter(Context mContext, List<CounpListUtil> olist) {
        this.mContext = mContext;
        this.olist = olist;
    }

    @Override
    public MyViewHoulder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHoulder holder=new MyViewHoulder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_counp,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHoulder holder, final int position) {
        // The amount gets a ￥ prefix, so an amount of 20 shows as ￥20. The time and both limit
        // lines below get a leading dot.
        holder.tvItemcounpPrice.setText("￥"+olist.get(position).getAmount());
        holder.tvItemcounpName.setText(olist.get(position).getName());
        holder.tvItemcounpTime.setText("."+olist.get(position).getTimearea());
        holder.tvItemcounpAmountlimit.setText("."+olist.get(position).getAmountlimit());
        holder.tvItemcounpUselimit.setText("."+olist.get(position).getUselimit());
        // The grey background and text colour are set on every bind, so new and recycled rows all
        // look the same.
        holder.llytCounpReturn.setBackgroundResource(R.mipmap.huise);
        holder.tvItemcounpPrice.setTextColor(Color.parseColor("#D2D2D2"));
        holder.tvItemcounpName.setTextColor(Color.parseColor("#D2D2D2"));
        holder.tvItemcounpTime.setTextColor(Color.parseColor("#D2D2D2"));
        holder.tvItemcounpAmountlimit.setTextColor(Color.parseColor("#D2D2D2"));
        holder.tvItemcounpUselimit.setTextColor(Color.parseColor("#D2D2D2"));

        if(mOnItemClickLitener != null)
        {
            holder.llytCounpReturn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read when the click happens, not captured at bind time, so a
                    // row that has moved since binding reports where it is now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.llytCounpReturn, pos);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return olist==null?0:olist.size();
    }

    public  class MyViewHoulder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_itemcounp_price)
        TextView tvItemcounpPrice;
        @Bind(R.id.tv_itemcounp_name)
        TextView tvItemcounpName;
        @Bind(R.id.tv_itemcounp_amountlimit)
        TextView tvItemcounpAmountlimit;
        @Bind(R.id.tv_itemcounp_uselimit)
        TextView tvItemcounpUselimit;
        @Bind(R.id.tv_itemcounp_time)
        TextView tvItemcounpTime;
        @Bind(R.id.llyt_counp_return)
        LinearLayout llytCounpReturn;


        public MyViewHoulder(View view) {
            super(view);
            AutoUtils.auto(view);
            ButterKnife.bind(this, view);
        }
    }
}
