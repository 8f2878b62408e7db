/*
 * Fills each row of a RecyclerView from a GroupShopData list, inflating item_today and showing
 * name, participant count, price, discount, a remote image loaded with Glide and three countdown
 * values. Tapping the row body opens ShopDetailActivity with the item's activeid under the "pid"
 * extra, which is the key EvaluationFragment reads from its activity's intent. The row button
 * opens GoodsCartOrderActivity only when the "islogin" flag in the "name" preferences is true, and
 * LoginActivity otherwise.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.util.GroupShopData;
import com.example.administrator.tuantuanzhuang.util.Time;
import com.example.administrator.tuantuanzhuang.view.GoodsCartOrderActivity;
import com.example.administrator.tuantuanzhuang.view.LoginActivity;
import com.example.administrator.tuantuanzhuang.view.ShopDetailActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TodayAdapter extends RecyclerView.Adapter<TodayAdapter.MyViewHolder>{

    private Context context;
    private List<GroupShopData> olist;
    private List<Time> list;

    public TodayAdapter(Context context, List<GroupShopData> olist, List<Time> list) {
        this.context=context;
        this.olist = olist;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_today, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_name.setText(olist.get(position).getName());
        // With getParticipants() returning 12 the text reads 已经12人参加团购; the price gets a ￥ and a
        // space in front, and the discount gets 折 after it.
        holder.tv_participants.setText("已经"+olist.get(position).getParticipants()+"人参加团购");
        holder.tv_price.setText("￥ "+olist.get(position).getPrice());
        Glide.with(context).load(olist.get(position).getLipic()).into(holder.iv_icon);
        holder.tv_leftsec.setText(""+olist.get(position).getLeftmin());
        holder.tv_leftmin.setText(""+olist.get(position).getLefthour());
        holder.tv_lefthour.setText(""+olist.get(position).getLeftday());
        holder.tv_today_discount.setText(olist.get(position).getDiscount()+"折");
        //跳转详情页
        holder.llyt_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ShopDetailActivity.class);
                intent.putExtra("pid",olist.get(position).getActiveid());
                context.startActivity(intent);
            }
        });
        holder.btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read on every tap rather than at bind time, so logging in
                // elsewhere takes effect without rebinding; a missing flag counts as logged out.
                SharedPreferences preferences=context.getSharedPreferences("name",Context.MODE_PRIVATE);
                boolean islogin=preferences.getBoolean("islogin",false);
                if (islogin) {
                    Intent intent = new Intent(context, GoodsCartOrderActivity.class);
                    intent.putExtra("activeid", olist.get(position).getActiveid());
                    context.startActivity(intent);
                }else {
                    context.startActivity(new Intent(context,LoginActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called while olist is null.
        return olist == null ?0 :olist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_participants,tv_price,tv_leftsec,tv_leftmin,tv_lefthour,tv_today_discount;
        Button btn_go;
        ImageView iv_icon;
        LinearLayout llyt_detail;

        /**
         * Child views are looked up once per holder; RecyclerView reuses holders, so binding only
         * has to set text, images and listeners.
         */
        public MyViewHolder(View view) {
            super(view);
            // The inflated item is rescaled by AutoUtils before its views are read, once for each
            // new holder.
            AutoUtils.autoSize(view);
            tv_name= (TextView) view.findViewById(R.id.tv_today_name);
            tv_leftsec= (TextView) view.findViewById(R.id.tv_today_leftsec);
            tv_leftmin= (TextView) view.findViewById(R.id.tv_today_leftmin);
            tv_lefthour= (TextView) view.findViewById(R.id.tv_today_lefthour);
            tv_participants= (TextView) view.findViewById(R.id.tv_today_participant);
            tv_price= (TextView) view.findViewById(R.id.tv_today_price);
            btn_go= (Button) view.findViewById(R.id.btn_today_go);
            iv_icon= (ImageView) view.findViewById(R.id.iv_today_icon);
            tv_today_discount=(TextView)view.findViewById(R.id.tv_today_discount);
            llyt_detail= (LinearLayout) view.findViewById(R.id.llyt_today_detail);
        }
    }
}
