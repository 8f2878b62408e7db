/*
 * Shows one icon per ChargeactiveUtil entry, loaded with Glide, and marks at most one row as
 * selected with an overlay image. Tapping an icon whose entry is available reports the row's
 * position to the listener. The caller records the chosen position through clearSelection and then
 * notifies the adapter, so the next bind shows the overlay only on that row.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.util.ChargeactiveUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 转入和转出列表显示datas
 */

public class BalanceListAdapter extends RecyclerView.Adapter<BalanceListAdapter.MyHoulderView> {
    private Context context;
    private List<ChargeactiveUtil> cha_list;//获取数据源
    /**
     * -1 matches no position, so no overlay is shown.
     */
    private int selectedPosition = -1;//没有选中的话，设置为-1
    /**
     * Stores the given position as the selected one rather than clearing anything. Rows redraw
     * only once the caller notifies the adapter, and passing -1 removes the selection.
     */
    public void clearSelection(int position) {

        selectedPosition = position;

    }

    private OnItemClickLitener mOnItemClickLitener;


    public BalanceListAdapter(Context context, List<ChargeactiveUtil> cha_list) {
        this.context = context;
        this.cha_list = cha_list;
    }

    @Override
    public MyHoulderView onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHoulderView holder = new MyHoulderView(LayoutInflater.from(context).inflate(R.layout.item_balance_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHoulderView holder, final int position) {
        // Glide fetches the icon asynchronously and sets it on the holder's image when loaded.
        Glide.with(context).load(cha_list.get(position).getIcon()).into(holder.iv_icon);
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only entries with available equal to 1 react, and setOnItemClickLitener must
                // have been called before such a tap.
                if (cha_list.get(position).getAvailable() == 1) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.iv_icon, pos);
                }
            }
        });



        // The overlay is visible only on the row whose bound position equals selectedPosition.
        // Every other row hides it, so a recycled row does not keep an old overlay.
        if (selectedPosition == position) {
            holder.iv_icons.setVisibility(View.VISIBLE);
        } else {
            holder.iv_icons.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return cha_list == null ? 0 : cha_list.size();
    }

    class MyHoulderView extends RecyclerView.ViewHolder {
        ImageView iv_icon, iv_icons;

        public MyHoulderView(View v) {
            super(v);
            // Rescales the row's sizes through AutoLayout before the images are looked up.
            AutoUtils.autoSize(v);
            iv_icon = (ImageView) v.findViewById(R.id.iv_itembalance_chargeactive);
            iv_icons = (ImageView) v.findViewById(R.id.iv_itembalance_bg);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
