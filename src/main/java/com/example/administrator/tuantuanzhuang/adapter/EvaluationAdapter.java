/*
 * Binds a list of evaluation records to a RecyclerView. Each row is inflated from item_evaluation,
 * and MyViewHolder looks up its child views once. onBindViewHolder then copies one record's
 * nickname, times, content, product name, avatar and rating into those views. The adapter keeps
 * the list reference it is given, so the count and the bound values follow whatever that list
 * holds when the RecyclerView asks.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.custom.MyImageView;
import com.example.administrator.tuantuanzhuang.util.Evaluatelist;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 评价列表的适配器
 */
public class EvaluationAdapter extends RecyclerView.Adapter<EvaluationAdapter.MyViewHolder> {

    private Context context;
    /**
     * Kept by reference rather than copied; getItemCount treats a null list as empty.
     */
    private List<Evaluatelist> olist;

    public EvaluationAdapter(Context context, List<Evaluatelist> olist) {
        this.context = context;
        this.olist = olist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params while leaving the RecyclerView to add the view itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_evaluation,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_name.setText(olist.get(position).getNickname());
        holder.tv_time.setText(olist.get(position).getAddtime());
        holder.tv_hint.setText(olist.get(position).getContent());
        holder.tv_buytime.setText(olist.get(position).getBuytime());
        holder.tv_parname.setText(olist.get(position).getPname());
        // Glide loads the avatar asynchronously into the custom image view, with the request tied
        // to the given context.
        Glide.with(context).load(olist.get(position).getAvatar()).into(holder.iv_icon);
        // The rating field must hold an integer string: "4" selects four stars, while "4.5" or an
        // empty value makes Integer.parseInt throw NumberFormatException.
        holder.xl_rating.setCountSelected(Integer.parseInt(olist.get(position).getDescribelevel()));
    }

    @Override
    public int getItemCount() {
        return olist==null?0:olist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_name;
        TextView tv_time;
        TextView tv_hint;
        TextView tv_buytime;
        TextView tv_parname;
        XLHRatingBar xl_rating;
        MyImageView iv_icon;

        public MyViewHolder(View v) {
            super(v);
            // The row's dimensions are scaled for the screen before the child views are looked up.
            AutoUtils.auto(v);
            tv_name = (TextView) v.findViewById(R.id.tv_evaluation_name);
            tv_time = (TextView) v.findViewById(R.id.tv_evaluation_time);
            tv_hint = (TextView) v.findViewById(R.id.tv_evaluation_hint);
            tv_buytime = (TextView) v.findViewById(R.id.tv_evaluation_buytime);
            tv_parname = (TextView) v.findViewById(R.id.tv_evaluation_pname);
            iv_icon = (MyImageView) v.findViewById(R.id.iv_evaluation_icon);
            xl_rating = (XLHRatingBar) v.findViewById(R.id.evaluation_ratingbar);
        }
    }
}
