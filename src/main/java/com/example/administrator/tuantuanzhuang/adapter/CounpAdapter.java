/*
 * Lists coupons from a list of CounpListUtil in a RecyclerView and reports taps on a row's return
 * area through an optional OnItemClickLitener. onBindViewHolder writes the amount, name, time
 * range and both limits into the row. It attaches the click handler only if a listener has been
 * set by that time.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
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

/**
 * 说明：优惠卷适配器
 */
public class CounpAdapter extends RecyclerView.Adapter<CounpAdapter.MyViewHoulder> {

    private Context mContext;
    private List<CounpListUtil> olist;


    public CounpAdapter(Context mContext, List<CounpListUtil> olist) {
        this.mContext = mContext;
        this.olist = olist;
    }


    @Override
    public MyViewHoulder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHoulder holder = new MyViewHoulder(LayoutInflater.from(mContext).inflate(R.layout.item_counp, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHoulder holder, int position) {
        // The amount gets a currency sign in front; the time range and both limits each get a
        // leading dot.
        holder.tvItemcounpPrice.setText("￥" + olist.get(position).getAmount());
        holder.tvItemcounpName.setText(olist.get(position).getName());
        holder.tvItemcounpTime.setText("." + olist.get(position).getTimearea());
        holder.tvItemcounpAmountlimit.setText("." + olist.get(position).getAmountlimit());
        holder.tvItemcounpUselimit.setText("." + olist.get(position).getUselimit());

        // The listener is checked at bind time, so rows bound before setOnItemClickLitener is
        // called stay without a click handler until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.llytCounpReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time instead of the bind-time position,
                    // so the reported index follows the holder if items move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.llytCounpReturn, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return olist == null ? 0 : olist.size();
    }

    public class MyViewHoulder extends RecyclerView.ViewHolder {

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

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Receives the tapped LinearLayout and the holder's layout position at the moment of the tap.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
