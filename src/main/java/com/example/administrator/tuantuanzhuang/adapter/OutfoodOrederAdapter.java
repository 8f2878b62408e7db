/*
 * Feeds a RecyclerView with a list of orders, one row each, and ties the row buttons to order
 * actions. onBindViewHolder fills the texts and image, shows or hides the five action buttons by
 * the order's status code, and sets click handlers. Details, evaluate and pay open activities with
 * the order id, and cancel goes to the listener from setOnItemClickLitener. Delete and
 * confirm-delivery post the order id and token to the server; the reply lands on an OkHttp worker
 * thread, is kept in a field and is signalled to ohandler. On a "SUCCESS" status, ohandler empties
 * the fragment's order list and calls its getrequest.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.custom.MyImageView;
import com.example.administrator.tuantuanzhuang.fragment.OrederShopFragment;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.shoppingcart.PayOrderActivity;
import com.example.administrator.tuantuanzhuang.util.OrederUtilData;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.view.EvaluateActivity;
import com.example.administrator.tuantuanzhuang.view.OrederActivity;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;
import java.util.List;

/*
*生鲜订单的adapter
 */
public class OutfoodOrederAdapter extends RecyclerView.Adapter<OutfoodOrederAdapter.MyViewHoulder> {
    /**
     * Used to inflate rows, load images with Glide, start activities and show toasts.
     */
    private Context mContext;
    private List<OrederUtilData> olist;//订单列表
    /**
     * May be null; the cancel button only gets a click handler when this is set before the row is
     * bound.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private int cindex;
    private int index;
    /**
     * Sent as the "token" form field with every delete and confirm-delivery request.
     */
    private String token;//登录令牌
    private OrederShopFragment fragment;//生鲜订单的fragment
    /**
     * Overwritten by each parsed server reply, so it only holds the most recent one.
     */
    private PublicUtil pub_util = new PublicUtil();//用于判断状态，并提示信息的封装类
    private String payStr;
    private String cancelStr;
    private String deleteStr;//删除订单的结果
    private String checkStr;//确认提货的结果

    /**
     * 删除订单和确认提货的响应
     */
    private Handler ohandler = new Handler() {
        // Runs on the looper of the thread that built the adapter. The network callbacks below
        // post here rather than touching views or the fragment from their own thread. The message
        // carries no payload: the body is read from deleteStr or checkStr, so each kind of request
        // keeps only its latest response.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 0x111 is sent only by delete's callback and 0x222 only by checkdelivery's, which
            // picks the field to parse.
            if (msg.what == 0x111) {//删除订单
                pub_util = GsonUtil.parseObject(deleteStr, PublicUtil.class);
                if (pub_util.getStatu().equals("SUCCESS")) {
                    //重新刷新数据
                    fragment.ord_datas.clear();//清除数据
                    // The fragment's order list is emptied before getrequest is called on the
                    // fragment.
                    fragment.getrequest();
                    Toast.makeText(mContext.getApplicationContext(), pub_util.getData(), Toast.LENGTH_SHORT).show();
                } else {
                    // Both branches toast the server's data text, so the same kind of message
                    // appears on success and on failure.
                    Toast.makeText(mContext.getApplicationContext(), pub_util.getData(), Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 0x222) {
                //确认提货
                pub_util = GsonUtil.parseObject(checkStr, PublicUtil.class);
                if (pub_util.getStatu().equals("SUCCESS")) {
                    //重新刷新数据
                    fragment.ord_datas.clear();
                    fragment.getrequest();
                    Toast.makeText(mContext.getApplicationContext(), pub_util.getData(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext.getApplicationContext(), pub_util.getData(), Toast.LENGTH_SHORT).show();
                }
            }

        }
    };

/**
 * Keeps the list, token and fragment references as given; the fragment is used later to reload
 * after a delete or delivery confirmation succeeds.
 */
public OutfoodOrederAdapter(Context context,List<OrederUtilData> list,String token,OrederShopFragment fragment){
     this.mContext=context;
    this.olist=list;
    this.token=token;
    this.fragment=fragment;
}
    public  void setOnItemClickLitener(OnItemClickLitener olick){
        this.mOnItemClickLitener=olick;
    }
    public OutfoodOrederAdapter.MyViewHoulder onCreateViewHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout parameters are built for it.
        MyViewHoulder holder=new MyViewHoulder(LayoutInflater.from(mContext).inflate(R.layout.item_frust,parent,false));
        return holder;
    }
    @Override
    public void onBindViewHolder(final MyViewHoulder holder, final int position){
        holder.tvOrederfruitName.setText(olist.get(position).getMallname());
        holder.tvOrederfruitStatu.setText(olist.get(position).getStatutxt());
        // The total is appended as given, so a totalcost of "12.5" shows as "￥:12.5".
        holder.tvOrederfruitPrice.setText("￥:"+olist.get(position).getTotalcost());
        holder.tvOrederfruitTime.setText(olist.get(position).getAddtime());
        // Glide loads the order's picture by URL into the row's icon.
        Glide.with(mContext).load(olist.get(position).getMalllipic()).into(holder.ivOrederfruitIcon);
        holder.tvOrederfruitOrdername.setText(olist.get(position).getOrdername());
// A recycled row keeps the visibility set for the order bound before, so all are shown first.
holder.tvOrederfruitCancel.setVisibility(View.VISIBLE);
holder.tvOrederfruitTopay.setVisibility(View.VISIBLE);
holder.tvOrederfruitDelete.setVisibility(View.VISIBLE);
holder.tvOrederfruitEvaluate.setVisibility(View.VISIBLE);
holder.tvOrederfruitCheckdelivery.setVisibility(View.VISIBLE);
//根据订单状态隐藏不需要的按钮
if (olist.get(position).getStatu().equals("0")){
     holder.tvOrederfruitDelete.setVisibility(View.GONE);
     holder.tvOrederfruitCheckdelivery.setVisibility(View.GONE);
    holder.tvOrederfruitEvaluate.setVisibility(View.GONE);
}else if (olist.get(position).getStatu().equals("1")){
    holder.tvOrederfruitDelete.setVisibility(View.GONE);
    holder.tvOrederfruitCheckdelivery.setVisibility(View.GONE);
    holder.tvOrederfruitEvaluate.setVisibility(View.GONE);
    holder.tvOrederfruitCancel.setVisibility(View.GONE);
    holder.tvOrederfruitTopay.setVisibility(View.GONE);
}else if (olist.get(position).getStatu().equals("2")){
     holder.tvOrederfruitDelete.setVisibility(View.GONE);
    holder.tvOrederfruitEvaluate.setVisibility(View.GONE);
    holder.tvOrederfruitCancel.setVisibility(View.GONE);
    holder.tvOrederfruitTopay.setVisibility(View.GONE);
}else if (olist.get(position).getStatu().equals("3")){
    holder.tvOrederfruitDelete.setVisibility(View.GONE);
    holder.tvOrederfruitCancel.setVisibility(View.GONE);
    holder.tvOrederfruitCheckdelivery.setVisibility(View.GONE);
    holder.tvOrederfruitTopay.setVisibility(View.GONE);
}else if (olist.get(position).getStatu().equals("4")){
    holder.tvOrederfruitCheckdelivery.setVisibility(View.GONE);
    holder.tvOrederfruitEvaluate.setVisibility(View.GONE);
    holder.tvOrederfruitCancel.setVisibility(View.GONE);
    holder.tvOrederfruitTopay.setVisibility(View.GONE);
}

        // Opens the order detail screen, passing the order id under "orderid".
        holder.tvOrederfruitDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrederActivity.class);
                intent.putExtra("orderid", olist.get(position).getOrderid());
                mContext.startActivity(intent);
            }
        });

        if (mOnItemClickLitener!=null){
            holder.tvOrederfruitCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it is the row's place in the
                    // layout at that moment.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.tvOrederfruitCancel, pos);
                }
            });
        }
        holder.tvOrederfruitDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the clicked row; the request below is keyed only by order id, and the
                // reply is handled by ohandler under 0x111.
                index = position;
                //调用删除订单的接口
                delete(olist.get(position).getOrderid());
            }
        });
        //评论
        holder.tvOrederfruitEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the order id, the value of getBuyitems under the key "buytime", the shop
                // name and the picture URL to the evaluation screen.
                Intent intent = new Intent(mContext, EvaluateActivity.class);
                intent.putExtra("orderid", olist.get(position).getOrderid());
                intent.putExtra("buytime", olist.get(position).getBuyitems());
                intent.putExtra("name", olist.get(position).getMallname());
                intent.putExtra("lipic", olist.get(position).getMalllipic());
                mContext.startActivity(intent);
            }
        });
//去支付
        holder.tvOrederfruitTopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay screen receives only the order id; the total shown in the row is not
                // passed.
                Intent intent = new Intent(mContext, PayOrderActivity.class);
                intent.putExtra("orderid", olist.get(position).getOrderid());
                mContext.startActivity(intent);
            }
        });
//确认提货
        holder.tvOrederfruitCheckdelivery.setOnClickListener(new View.OnClickListener() {
            // Posts this order's id to the delivery endpoint; the reply comes back to ohandler
            // under 0x222.
            @Override
            public void onClick(View v) {
                //调用确认提货的接口
             checkdelivery(olist.get(position).getOrderid());
            }
        });

    }



    public int getItemCount(){
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return olist==null?0:olist.size();
    }


public  class MyViewHoulder extends RecyclerView.ViewHolder{
    @Bind(R.id.iv_orederfruit_icon)
    MyImageView ivOrederfruitIcon;
    @Bind(R.id.tv_orederfruit_name)
    TextView tvOrederfruitName;
    @Bind(R.id.tv_orederfruit_time)
    TextView tvOrederfruitTime;
    @Bind(R.id.tv_orederfruit_statu)
    TextView tvOrederfruitStatu;
    @Bind(R.id.tv_orederfruit_ordername)
    TextView tvOrederfruitOrdername;
    @Bind(R.id.tv_orederfruit_price)
    TextView tvOrederfruitPrice;
    @Bind(R.id.tv_orederfruit_evaluate)
    TextView tvOrederfruitEvaluate;
    @Bind(R.id.tv_orederfruit_topay)
    TextView tvOrederfruitTopay;
    @Bind(R.id.tv_orederfruit_details)
    TextView tvOrederfruitDetails;
    @Bind(R.id.tv_orederfruit_delete)
    TextView tvOrederfruitDelete;
    @Bind(R.id.tv_orederfruit_cancel)
    TextView tvOrederfruitCancel;
@Bind(R.id.tv_orederfruit_checkdelivery)
TextView tvOrederfruitCheckdelivery;
    public MyViewHoulder(View view){
        super(view);
        // AutoUtils.auto runs on the inflated row first; ButterKnife.bind then assigns every @Bind
        // field by its id.
        AutoUtils.auto(view);
        ButterKnife.bind(this,view);
    }
}


    /**
     * 删除订单
     */
public void delete(String orderid){
    // Builds a form body with orderid and token and POSTs it to HttpUrl.DELETEORDER. enqueue
    // returns at once and runs the call on OkHttp's own thread.
    OkHttpClient mOkHttpClient = new OkHttpClient();
    FormEncodingBuilder builder = new FormEncodingBuilder();
    builder.add("orderid", orderid);
    builder.add("token", token);
    Request request = new Request.Builder()
            .url(HttpUrl.DELETEORDER)
            .post(builder.build())
            .build();
    mOkHttpClient.newCall(request).enqueue(new Callback() {
        @Override
        public void onFailure(Request request, IOException e) {

        }

        @Override
        public void onResponse(Response response) throws IOException {
            // string() reads the whole body on the worker thread. The text is kept in deleteStr
            // and only an empty message is sent, so ohandler reads the field later on its own
            // thread.
            deleteStr = response.body().string();
            ohandler.sendEmptyMessage(0x111);
        }
    });
}


    /**
     * 确认提货
     *
     */
    public void checkdelivery(String id) {
        // Works the same way as delete, but posts to HttpUrl.CHECKDELIVERY and keeps the reply in
        // checkStr.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("orderid", id);
        builder.add("token",token);
        Request request = new Request.Builder()
                .url(HttpUrl.CHECKDELIVERY)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                //获取数据失败
            }

            @Override
            public void onResponse(Response response) throws IOException {
                //获取到数据
                checkStr = response.body().string();//response的body()为ResponseBody类型的
                // Signals ohandler with 0x222 so parsing, the toast and the reload happen on the
                // handler's thread rather than the network thread.
                ohandler.sendEmptyMessage(0x222);
            }
        });

    }

    public interface OnItemClickLitener {
        /**
         * Called for the cancel button with that button's view and the row's layout position at
         * click time.
         */
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
