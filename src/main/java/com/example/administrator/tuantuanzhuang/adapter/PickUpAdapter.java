/*
 * Fills a RecyclerView with pickup records. Each row inflates item_pickup and shows the put time,
 * address, phone, tracking number and a carrier label chosen from the numeric company id. One word
 * flag, fixed at construction, sets the mode of every row. With "1" the row shows the pick time,
 * and its charged-pickup button deletes the record through activity.delete. With any other value
 * the pick time is hidden, tapping the pick container calls activity.getpick, and the
 * charged-pickup button opens a WebViewActivity and then calls activity.request. The list is kept
 * by reference, so the caller's later changes show after a refresh.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.util.PickUpUtil;
import com.example.administrator.tuantuanzhuang.view.PickUpActivity;
import com.example.administrator.tuantuanzhuang.view.WebViewActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PickUpAdapter extends RecyclerView.Adapter<PickUpAdapter.MyViewHoulder> {
    /**
     * Receives the delete, getpick and request callbacks that the row clicks produce, each keyed
     * by the record's express id.
     */
    private PickUpActivity activity;
    private Context mContext;
    private List<PickUpUtil.ResultMsgEntity> olist;
    /**
     * Compared with "1" on every bind and never reassigned. It must be non-null, because
     * word.equals would throw on null.
     */
    private String word;
    private String[] expressNames={"顺丰","邮政EMS","圆通","申通","韵达","中通","天天","汇通","联邦","其他"};

    public PickUpAdapter(Context context, List<PickUpUtil.ResultMsgEntity> list, String word, PickUpActivity activity) {
        this.mContext=context;
        this.olist=list;
        this.word=word;
        this.activity=activity;
    }

    @Override
    public MyViewHoulder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHoulder holder=new MyViewHoulder(LayoutInflater.from(mContext).inflate(R.layout.item_pickup,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHoulder holder, final int position) {
        holder.tvPickupTime.setText(olist.get(position).getPut_time());
        holder.tvPickupAddress.setText(olist.get(position).getAddress());
        holder.tvPickupMoblie.setText(olist.get(position).getPhone());
        holder.tvPickupCouriernumber.setText(olist.get(position).getExpress_id());
        // The company id must parse as a decimal int; a null or non-numeric id throws
        // NumberFormatException here. For example, "3" becomes 3 and selects the third branch,
        // while 0, 10 or -1 all fall through to the last label.
        int index=Integer.parseInt(olist.get(position).getCompany_id());
        if (index==1){
            holder.tvPickupExpress.setText("顺丰");
        }else if (index==2){
            holder.tvPickupExpress.setText("邮政EMS");
        }else if (index==3){
            holder.tvPickupExpress.setText("圆通");
        }else if (index==4){
            holder.tvPickupExpress.setText("申通");
        }else if (index==5){
            holder.tvPickupExpress.setText("韵达");
        }else if (index==6){
            holder.tvPickupExpress.setText("中通");
        }else if (index==7){
            holder.tvPickupExpress.setText("天天");
        }else if (index==8){
            holder.tvPickupExpress.setText("汇通");
        }else if (index==9){
            holder.tvPickupExpress.setText("联邦");
        }else {
            holder.tvPickupExpress.setText("其他");
        }
        if (word.equals("1")){
            holder.tvPickupPickup.setText("已取");
            holder.tv_pickup_picktime.setText(olist.get(position).getPick_time());
            holder.tvPickupChargedpickup.setBackgroundResource(R.color.deep_gray_2);
            holder.tvPickupChargedpickup.setText("删除");
            // position is fixed when the row is bound, and the click reads olist at that index
            // when it happens. The list must therefore still line up with that index at click
            // time.
            holder.tvPickupChargedpickup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.delete(olist.get(position).getExpress_id());
                }
            });
        }else{
            // Only this branch hides the pick time. Because word never changes, recycled holders
            // never carry state over from the other mode.
            holder.tv_pickup_picktime.setVisibility(View.GONE);
            holder.llyt_pickup_pick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.getpick(olist.get(position).getExpress_id());
                }
            });
            holder.tvPickupChargedpickup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the charged-pickup web page with a url and a title extra, and only
                    // then tells the activity through request. mContext must be able to start
                    // activities.
                    Intent intent=new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url","http://shop.example/apphtmls/ChargedPickUp.html");
                    intent.putExtra("title","帮人取件");
                    mContext.startActivity(intent);
                    activity.request();
            }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is attempted.
        return olist==null?0:olist.size();
    }

    public class MyViewHoulder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_pickup_express)
        TextView tvPickupExpress;
        @Bind(R.id.tv_pickup_couriernumber)
        TextView tvPickupCouriernumber;
        @Bind(R.id.tv_pickup_address)
        TextView tvPickupAddress;
        @Bind(R.id.tv_pickup_moblie)
        TextView tvPickupMoblie;
        @Bind(R.id.tv_pickup_time)
        TextView tvPickupTime;
        @Bind(R.id.tv_pickup_cost)
        TextView tvPickupCost;
        @Bind(R.id.tv_pickup_pickup)
        TextView tvPickupPickup;
        @Bind(R.id.llyt_pickup_pick)
        LinearLayout llyt_pickup_pick;
        @Bind(R.id.tv_pickup_chargedpickup)
        TextView tvPickupChargedpickup;
        @Bind(R.id.tv_pickup_picktime)
        TextView tv_pickup_picktime;
        public MyViewHoulder(View view) {
            super(view);
            // Scales the inflated row first, then binds fields through
            // PickUpAdapter$MyViewHoulder$$ViewBinder.
            AutoUtils.auto(view);
            ButterKnife.bind(this,view);
        }
    }
}
