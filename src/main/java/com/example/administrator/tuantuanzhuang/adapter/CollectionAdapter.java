/*
 * Shows the user's collected products in a RecyclerView and lets each row's heart icon send a
 * collect or cancel-collect request for that product. onBindViewHolder fills each row from olist
 * and installs a click listener that stores the tapped product id and icon in shared fields, then
 * calls cancellove or getlove. Those post pid and token with OkHttp, save the raw body in loveStr
 * or cloveStr on the network thread, and send message 291 or 600 to ohandler. The handler parses
 * the body, swaps the icon, flips loves and calls the activity's requst.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.util.CollectioData;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.view.CollectionActivty;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;
import java.util.List;

/**
 * 说明：收藏列表适配器
 */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.MyViewHoudler> {

    private Context mContext;
    /**
     * Public so other code can read or replace the rows; getItemCount treats null as an empty
     * list.
     */
    public List<CollectioData.CollectionEntity> olist;
    /**
     * The handler changes the background of whichever icon is held here at the moment a reply
     * arrives.
     */
    private ImageView imageView;
    /**
     * Product id of the last tapped row, sent as the pid form field by both getlove and
     * cancellove.
     */
    private String id;
    private int loves = 0;

    // 用户身份标
    private String token;
    // 收藏请求
    private String loveStr;
    // 取消收藏
    private String cloveStr;

    /**
     * Replaced by each parsed reply; the initial instance is never read before a reply overwrites
     * it.
     */
    private PublicUtil pub_util = new PublicUtil();
    // 收藏返回
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 291 is sent only by getlove's response callback, which stores loveStr first, so this
            // branch always parses a fresh collect reply.
            if (msg.what == 291) {
                pub_util = GsonUtil.parseObject(loveStr, PublicUtil.class);
                // Only the exact status string SUCCESS counts as success; a body that is not the
                // envelope is dropped. The server's data text is toasted in both branches.
                if (pub_util == null || pub_util.getStatu() == null) return;
                if (pub_util.getStatu().equals("SUCCESS")) {
                    // loves is a single flag for the whole adapter, not one per row. Every click
                    // handler reads it to choose the next request: 0 cancels, 1 collects.
                    loves = 0;
                    imageView.setBackgroundResource(R.mipmap.love_yes);
                    // Calls back into the activity given to the constructor once the collect has
                    // succeeded.
                    activity.requst();
                    Toast.makeText(mContext.getApplicationContext(), pub_util.getData(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext.getApplicationContext(), pub_util.getData(), Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 600) {
                pub_util = GsonUtil.parseObject(cloveStr, PublicUtil.class);
                if (pub_util == null || pub_util.getStatu() == null) return;
                if (pub_util.getStatu().equals("SUCCESS")) {
                    loves = 1;
                    activity.requst();
                    imageView.setBackgroundResource(R.mipmap.love_no);
                    Toast.makeText(mContext.getApplicationContext(), pub_util.getData(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext.getApplicationContext(), pub_util.getData(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    private CollectionActivty activity;

    /**
     * token is sent with every request, and activity receives a requst call after each successful
     * change.
     */
    public CollectionAdapter(Context mContext, List<CollectioData.CollectionEntity> olist, String token, CollectionActivty activity) {
        this.mContext = mContext;
        this.olist = olist;
        this.token = token;
        this.activity = activity;
    }


    @Override
    public MyViewHoudler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so layout params come from the
        // RecyclerView while the RecyclerView itself adds the row.
        MyViewHoudler holder = new MyViewHoudler(LayoutInflater.from(mContext).inflate(R.layout.item_collection, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHoudler holder, final int position) {
        // Glide loads the row's picture asynchronously into the image view of this holder.
        Glide.with(mContext).load(olist.get(position).getLipic())
                .into(holder.itemConllectionImg);
        holder.itemConllectionTitle.setText(olist.get(position).getName());
        holder.itemConllectionDescription.setText(olist.get(position).getDescription());
        holder.itemConllectionPrice.setText(olist.get(position).getPrice());
        // Stock, sales and view counts are shown after fixed Chinese labels; name, description and
        // price are shown as returned.
        holder.itemConllectionInventory.setText("库存:" + olist.get(position).getInventory());
        holder.itemConllectionRecord.setText("销量:" + olist.get(position).getRecord());
        holder.itemConllectionHints.setText("流览量:" + olist.get(position).getHints());

        // Set again on each tap, so that the handler changes the heart icon of the tapped row.
        imageView = holder.itemConllectionLove;
        holder.itemConllectionLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageView = (ImageView) view;
                // position is the value captured at bind time; the pid read here becomes the form
                // field of the next request.
                id = olist.get(position).getPid();
                if (loves == 0) {
                    cancellove();
                } else {
                    getlove();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return olist == null ? 0 : olist.size();
    }

    /**
     * Holds one row's views; the constructor scales the inflated view with AutoUtils and then lets
     * ButterKnife fill the annotated fields, so they are set before onBindViewHolder uses them.
     */
    public class MyViewHoudler extends RecyclerView.ViewHolder {

        @Bind(R.id.item_conllection_img)
        ImageView itemConllectionImg;
        @Bind(R.id.item_conllection_title)
        TextView itemConllectionTitle;
        @Bind(R.id.item_conllection_description)
        TextView itemConllectionDescription;
        @Bind(R.id.item_conllection_price)
        TextView itemConllectionPrice;
        @Bind(R.id.item_conllection_inventory)
        TextView itemConllectionInventory;
        @Bind(R.id.item_conllection_record)
        TextView itemConllectionRecord;
        @Bind(R.id.item_conllection_hints)
        TextView itemConllectionHints;
        @Bind(R.id.item_conllection_love)
        ImageView itemConllectionLove;

        public MyViewHoudler(View view) {
            super(view);
            AutoUtils.auto(view);
            ButterKnife.bind(this, view);
        }
    }

    //收藏产品
    public void getlove() {
        // A new OkHttpClient per call; the request is a form POST of pid and token to
        // HttpUrl.COLLECTPRODUCT.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();

        builder.add("pid", id);
        builder.add("token", token);

        final Request request = new Request.Builder()
                .url(HttpUrl.COLLECTPRODUCT)
                .post(builder.build())
                .build();
        // enqueue runs the call off the calling thread; on failure no message reaches the handler,
        // so the icon and loves stay as they were.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read here on OkHttp's thread, so the handler only ever sees the
                // saved string.
                loveStr = response.body().string();
                ohandler.sendEmptyMessage(291);
            }
        });
    }

    //取消收藏产品
    public void cancellove() {
        // Same request shape as getlove, posted to HttpUrl.CANCELCOLLECT; the reply travels
        // through cloveStr and message 600.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();

        builder.add("pid", id);
        builder.add("token", token);

        final Request request = new Request.Builder()
                .url(HttpUrl.CANCELCOLLECT)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                cloveStr = response.body().string();
                ohandler.sendEmptyMessage(600);
            }
        });
    }
}
