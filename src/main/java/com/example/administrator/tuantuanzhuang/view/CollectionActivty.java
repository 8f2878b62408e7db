/*
 * Shows the logged-in user's collection list, or a placeholder when the list is empty. onCreate
 * adds its layout to the base frame, binds views and reads the token saved under "login". requst
 * posts that token to HttpUrl.COLLECTION, stores the reply text and sends message 0x123 to
 * ohandler. On the main thread, ohandler parses the reply into PublicUtil and then into
 * CollectioData. It then switches between the list and the placeholder, building the adapter only
 * when there are items. A non-success reply shows the server's data text as a toast.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.CollectionAdapter;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.recylerview.DividerItemDecoration;
import com.example.administrator.tuantuanzhuang.util.CollectioData;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class CollectionActivty extends BaseActivity {

    @Bind(R.id.rl_collection_list)
    RecyclerView rlCollectionList;
    @Bind(R.id.rl_collection_gone)
    RelativeLayout rlCollectionGone;
    private CollectionAdapter mAdapter;
    private String id;
    private String htmlStrsms;
    private PublicUtil pob_util = new PublicUtil();
    private PublicUtil pub_util = new PublicUtil();
    private CollectioData coll_data = new CollectioData();
    private SharedPreferences sharedPreferences;
    private String token;
    private ImageView imageView;
    private String loveStr;
    private String cloveStr;
    private int loves = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        goback();
        setText("收藏");
        // The divider is added here, once per activity, rather than in setAdapter.
        rlCollectionList.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL));//分割线
        sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        // If no token was saved, the empty-string default is sent as the token.
        token = sharedPreferences.getString("token", "");

        requst();
    }

    /**
     * 设置Adapter
     */
    private void setAdapter() {

        //创建默认的线性LayoutManager
        rlCollectionList.setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets the parsed collection list, the token and this activity, so it can act
        // for the same user and call back into this screen.
        mAdapter = new CollectionAdapter(this, coll_data.getCollection(), token, this);
        rlCollectionList.setAdapter(mAdapter);


    }
    //请求数据
    public void requst() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);

        Request request = new Request.Builder()
                .url(HttpUrl.COLLECTION)
                .post(builder.build())
                .build();
        Call mcall = mOkHttpClient.newCall(request);
        //请求加入调度
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                htmlStrsms = response.body().string();
                // The reply is only stored here; parsing and view changes wait for ohandler on the
                // main thread.
                ohandler.sendEmptyMessage(0x123);
            }
        });
    }

    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x123:
                    pob_util = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                    if (pob_util.getStatu().equals("SUCCESS")) {
                        coll_data = GsonUtil.parseObject(pob_util.getData(), CollectioData.class);
                        // A zero-size collection, for example, hides the list and shows the
                        // placeholder without creating any adapter.
                        if (coll_data.getCollection().size() == 0){
                            rlCollectionGone.setVisibility(View.VISIBLE);
                            rlCollectionList.setVisibility(View.GONE);
                        }else  {
                            rlCollectionList.setVisibility(View.VISIBLE);
                            rlCollectionGone.setVisibility(View.GONE);
                            // The adapter is created only for a non-empty result, after the list
                            // has been made visible.
                            setAdapter();
                        }
                    } else {
                        // On a non-SUCCESS status, the data field itself is used as the toast
                        // text.
                        showToast(pob_util.getData());
                    }
                    break;
            }
        }
    };

}
