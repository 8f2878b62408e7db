/*
 * Shows a list of SchoolListUtil names, one item_text row each, and reports row taps to a
 * caller-supplied OnItemClickLitener with the row's view and position. The listener must be set
 * before rows are bound: binding wires the click only when a listener is present, so rows bound
 * earlier stay without one until they are bound again.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.util.SchoolListUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TwoSchoollistAdapter extends RecyclerView.Adapter<TwoSchoollistAdapter.MyViewHoulder>{
    private Context context;
    private List<SchoolListUtil> olist;
    private TwoSchoollistAdapter.OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(TwoSchoollistAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public TwoSchoollistAdapter(Context context, List<SchoolListUtil> list) {
        this.context = context;
        this.olist = list;
    }

    @Override
    public TwoSchoollistAdapter.MyViewHoulder onCreateViewHolder(ViewGroup parent, int viewType) {
        TwoSchoollistAdapter.MyViewHoulder holder=new TwoSchoollistAdapter.MyViewHoulder(LayoutInflater.from(context).inflate(R.layout.item_text,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final TwoSchoollistAdapter.MyViewHoulder holder, int position) {
        holder.item_text.setText(olist.get(position).getName());
        if (mOnItemClickLitener != null) {
            holder.llyt_item_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // stays right after items above are inserted or removed without this row being
                    // rebound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.llyt_item_text, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Expects a non-null list, since size() is called on it directly.
        return olist.size();
    }
    class MyViewHoulder extends RecyclerView.ViewHolder{
        TextView item_text;
        LinearLayout llyt_item_text;
        public MyViewHoulder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            item_text= (TextView) view.findViewById(R.id.item_text);
            llyt_item_text= (LinearLayout) view.findViewById(R.id.llyt_item_text);
        }
    }
    /**
     * Callers get the clicked row's container view and its current layout position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
