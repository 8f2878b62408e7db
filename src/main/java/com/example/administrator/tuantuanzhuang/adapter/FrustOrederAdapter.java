/*
 * Shows a list of orders in a RecyclerView, one row per OrederUtilData, and wires each row's
 * buttons to actions on that order. Details, pay and evaluate start activities with the order id
 * in the intent, while cancel is handed to a listener set from outside. Delete and
 * confirm-delivery post the order id with the token to the server. Those two replies arrive on
 * OkHttp's callback thread, which stores the body in deleteStr or checkStr and sends ohandler the
 * message code 0x111 or 0x222. The handler parses that body, shows the server's message, and on
 * success has the owning fragment reload its orders.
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
import com.example.administrator.tuantuanzhuang.fragment.OrederfruitFragment;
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

public class FrustOrederAdapter extends RecyclerView.Adapter<FrustOrederAdapter.MyViewHoulder> {
    private Context mContext;
    private List<OrederUtilData> olist;
    private String cancelStr;
    private int index;
    private int cindex;
    /**
     * Raw body of the latest delete reply; it is written on the OkHttp callback thread and read by
     * ohandler when message 0x111 arrives.
     */
    private String deleteStr;
    /**
     * Sent as the form field "token" with every delete and check-delivery request.
     */
    private String token;
    private String payStr;
    /**
     * Raw body of the latest check-delivery reply, read by ohandler for message 0x222.
     */
    private String checkStr;
    /**
     * Holds the parsed result of the latest server reply; ohandler replaces it on every message
     * before reading it.
     */
    private PublicUtil pub_util = new PublicUtil();
    /**
     * Owner of the order data shown here; after a successful delete or delivery check, its
     * ord_datas is cleared and its getrequest is called.
     */
    private OrederfruitFragment fragment;
    /**
     * The list is kept by reference, not copied, so getItemCount and every bind read its current
     * contents.
     */
    public FrustOrederAdapter(Context context, List<OrederUtilData> ulist, String token, OrederfruitFragment fragment) {
        this.mContext = context;
        this.olist = ulist;
        this.token = token;
        this.fragment = fragment;
    }

    /**
     * This adapter calls only onItemClick, for the cancel button, with the row's current layout
     * position; nothing here triggers onItemLongClick.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Read during onBindViewHolder, so it has to be set before rows are bound; rows bound while it
     * is null get no cancel click handler.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHoulder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach the view itself.
        MyViewHoulder holder = new MyViewHoulder(LayoutInflater.from(mContext).inflate(R.layout.item_frust, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHoulder holder, final int position) {
        // position is final and is captured by every click listener below except cancel, so those
        // listeners act on the order at the index the row had when it was bound.
        holder.tvOrederfruitName.setText(olist.get(position).getMallname());
        holder.tvOrederfruitStatu.setText(olist.get(position).getStatutxt());
        // A total cost of 30 shows as ￥:30.
        holder.tvOrederfruitPrice.setText("￥:" + olist.get(position).getTotalcost());
        holder.tvOrederfruitTime.setText(olist.get(position).getAddtime());
        // Glide fetches the image asynchronously and sets it on the icon when it is ready;
        // with(mContext) ties the request to that context's lifecycle.
        Glide.with(mContext).load(olist.get(position).getMalllipic()).into(holder.ivOrederfruitIcon);
        holder.tvOrederfruitOrdername.setText(olist.get(position).getOrdername());
        // Every button is shown again first, as a recycled row keeps the visibility set for the
        // order bound before; each status then hides the buttons that don't apply to it. A status
        // outside "0" to "4" hides none, and a null status throws here. Details is never hidden.
        holder.tvOrederfruitCancel.setVisibility(View.VISIBLE);
        holder.tvOrederfruitTopay.setVisibility(View.VISIBLE);
        holder.tvOrederfruitDelete.setVisibility(View.VISIBLE);
        holder.tvOrederfruitEvaluate.setVisibility(View.VISIBLE);
        holder.tvOrederfruitCheckdelivery.setVisibility(View.VISIBLE);
        // Worked through: "0" leaves cancel, pay and details; "1" leaves only details; "2" leaves
        // check-delivery and details; "3" leaves evaluate and details; "4" leaves delete and
        // details. Each branch calls getStatu() again, so the status is compared up to five times
        // per bind.
        if (olist.get(position).getStatu().equals("0")){
            holder.tvOrederfruitDelete.setVisibility(View.GONE);
            holder.tvOrederfruitEvaluate.setVisibility(View.GONE);
            holder.tvOrederfruitCheckdelivery.setVisibility(View.GONE);
        }
        else if (olist.get(position).getStatu().equals("1")){
            holder.tvOrederfruitCheckdelivery.setVisibility(View.GONE);
            holder.tvOrederfruitDelete.setVisibility(View.GONE);
            holder.tvOrederfruitEvaluate.setVisibility(View.GONE);
            holder.tvOrederfruitCancel.setVisibility(View.GONE);
            holder.tvOrederfruitTopay.setVisibility(View.GONE);
        }else if (olist.get(position).getStatu().equals("2")){
            holder.tvOrederfruitCheckdelivery.setVisibility(View.VISIBLE);
            holder.tvOrederfruitDelete.setVisibility(View.GONE);
            holder.tvOrederfruitEvaluate.setVisibility(View.GONE);
            holder.tvOrederfruitCancel.setVisibility(View.GONE);
            holder.tvOrederfruitTopay.setVisibility(View.GONE);
        }else if (olist.get(position).getStatu().equals("3")){
                holder.tvOrederfruitCheckdelivery.setVisibility(View.GONE);
                holder.tvOrederfruitDelete.setVisibility(View.GONE);
                holder.tvOrederfruitCancel.setVisibility(View.GONE);
                holder.tvOrederfruitTopay.setVisibility(View.GONE);
        } else if (olist.get(position).getStatu().equals("4")){
            holder.tvOrederfruitCheckdelivery.setVisibility(View.GONE);
            holder.tvOrederfruitEvaluate.setVisibility(View.GONE);
            holder.tvOrederfruitCancel.setVisibility(View.GONE);
            holder.tvOrederfruitTopay.setVisibility(View.GONE);
        }
        holder.tvOrederfruitDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrederActivity.class);
                // OrederActivity, PayOrderActivity and EvaluateActivity all get the id under the
                // key "orderid". Starting them from mContext without a new-task flag works only
                // when mContext is an Activity.
                intent.putExtra("orderid",olist.get(position).getOrderid());
                mContext.startActivity(intent);
            }
        });
        //点击事件
        if (mOnItemClickLitener != null) {
            // Unlike the other buttons, cancel asks the holder for getLayoutPosition at click
            // time, so the index it reports matches the row's current place even if items moved
            // after binding. The cancel view itself is passed as the clicked view.
            holder.tvOrederfruitCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.tvOrederfruitCancel, pos);
                }}
            );
        }
        holder.tvOrederfruitDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is not removed here; the list changes only when ohandler sees a
                // successful reply and the fragment reloads.
                delete(olist.get(position).getOrderid());
            }
        });
        holder.tvOrederfruitEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,EvaluateActivity.class);
                intent.putExtra("orderid",olist.get(position).getOrderid());
                // The getBuyitems value travels under the key "buytime", so EvaluateActivity has
                // to read that key.
                intent.putExtra("buytime",olist.get(position).getBuyitems());
                intent.putExtra("name",olist.get(position).getMallname());
                intent.putExtra("lipic",olist.get(position).getMalllipic());
                mContext.startActivity(intent);
            }
        });
        holder.tvOrederfruitTopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext,PayOrderActivity.class);
                i.putExtra("orderid",olist.get(position).getOrderid());
                mContext.startActivity(i);
            }
        });
        holder.tvOrederfruitCheckdelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the confirm-delivery request; as with delete, the row updates only after
                // ohandler handles the server's reply.
                checkdelivery(olist.get(position).getOrderid());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any order data
        // exists.
        return olist == null ? 0 : olist.size();
    }

    /**
     * Created with the no-argument constructor, the handler runs on the Looper of the thread that
     * built the adapter, which is what lets it show toasts and call into the fragment after an
     * OkHttp callback. 0x111 marks a delete reply and 0x222 a delivery reply. Each branch reads
     * the string field that was set just before its message was sent.
     */
    private Handler ohandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x111) {
                pub_util = GsonUtil.parseObject(deleteStr,PublicUtil.class);
                // Only a statu of exactly "SUCCESS" counts as success, and a null statu throws
                // here; in both outcomes the toast shows the reply's data text.
                if (pub_util.getStatu().equals("SUCCESS")) {
                    fragment.ord_datas.clear();
                    fragment.getrequest();
                    Toast.makeText(mContext.getApplicationContext(),pub_util.getData(),Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext.getApplicationContext(),pub_util.getData(),Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 0x222){
                pub_util = GsonUtil.parseObject(checkStr, PublicUtil.class);
                if (pub_util.getStatu().equals("SUCCESS")) {
                    fragment.ord_datas.clear();
                    fragment.getrequest();
                    Toast.makeText(mContext.getApplicationContext(),pub_util.getData(),Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext.getApplicationContext(),pub_util.getData(),Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Each call builds a new OkHttpClient and posts orderid and token as form fields to
     * DELETEORDER. enqueue returns at once, and the reply comes back on an OkHttp thread.
     * onFailure is empty, so when the request cannot complete no toast appears and the list stays
     * as it was.
     */
    public void delete(String orderid) {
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
                // OkHttp delivers non-2xx replies here too, so whatever body the server sends gets
                // parsed. The body is read on this background thread and handed over through
                // deleteStr, and UI work waits for the handler.
                deleteStr = response.body().string();
                ohandler.sendEmptyMessage(0x111);
            }
        });
    }

    /**
     * Same flow as delete, but it posts to CHECKDELIVERY and signals ohandler with 0x222, which
     * reads the reply from checkStr.
     */
    public void checkdelivery(String orderid){
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("orderid", orderid);
        builder.add("token", token);
        Request request = new Request.Builder()
                .url(HttpUrl.CHECKDELIVERY)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                checkStr = response.body().string();
                ohandler.sendEmptyMessage(0x222);
            }
        });
    }

    /**
     * Holds the twelve views of one order row; ButterKnife fills them once per holder through the
     * generated binder.
     */
    public class MyViewHoulder extends RecyclerView.ViewHolder{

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

        public MyViewHoulder(View v) {
            super(v);
            // AutoUtils.auto rescales the inflated row's sizes for the screen, and
            // ButterKnife.bind then sets the annotated fields, throwing if a required view is
            // missing.
            AutoUtils.auto(v);
            ButterKnife.bind(this, v);
        }
    }
}
