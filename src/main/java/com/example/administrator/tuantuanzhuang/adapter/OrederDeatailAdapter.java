/*
 * Shows a list of ItemBean steps in a RecyclerView; each row has a title, a dot image and two line
 * views. onCreateViewHolder inflates item_orederdetailtime, and the ViewHolder looks up its four
 * views once. onBindViewHolder picks the dot and the highlighted line's visibility from the item's
 * status. It then hides both lines on the first row.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.util.ItemBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OrederDeatailAdapter extends RecyclerView.Adapter<OrederDeatailAdapter.ViewHolder>{
    private Context context;
    /**
     * Must not be null, since getItemCount reads its size directly.
     */
    private List<ItemBean> datas;

    public OrederDeatailAdapter(Context context, List<ItemBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(
                LayoutInflater.from(context).inflate(
                        R.layout.item_orederdetailtime, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Status 1 turns on the highlighted line and the point1 dot; any other status sets them
        // back, as a recycled row keeps what its last row set.
        if (datas.get(position).getStatu() == 1) {
            holder.lineHiLight.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.drawable.point1);
        } else {
            holder.lineHiLight.setVisibility(View.INVISIBLE);
            holder.image.setImageResource(R.drawable.point2);
        }
        holder.title.setText(datas.get(position).getTitle());
        // This runs after the status branch so that, on the first row, it overrides the highlight
        // just set. For example, position 0 with status 1 ends with both lines invisible but keeps
        // the point1 dot.
        if (position == 0) {
            holder.lineNormal.setVisibility(View.INVISIBLE);
            holder.lineHiLight.setVisibility(View.INVISIBLE);
        } else {
            // Only lineNormal is restored here. lineHiLight keeps whatever the status branch gave
            // it.
            holder.lineNormal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        View lineNormal;
        View lineHiLight;
        ImageView image;

        public ViewHolder(View view) {
            super(view);
            // The row's sizes are scaled before its child views are looked up.
            AutoUtils.autoSize(view);
            title = (TextView) view.findViewById(R.id.show_title);
            lineNormal = view.findViewById(R.id.line_normal);
            lineHiLight = view.findViewById(R.id.line_highlight);
            image = (ImageView) view.findViewById(R.id.image);
        }

    }
}
