/*
 * Shows the user's delivery addresses in a list, and opens the add-address screen when its layout
 * is tapped. onCreate binds the views, reads the token from the "login" preferences and fetches
 * the list, and onResume fetches it again. Each request (requst, setDefult, delete) posts the
 * token to a server URL on an OkHttp background thread. It stores the raw reply in a field and
 * sends a message code to ohandler, which parses the reply on the main thread. Code 0x123 rebuilds
 * the list; codes 0x111 and 0x258 show the server message and fetch the list again. A LOGINFAIL
 * status clears the saved login and closes the screen.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.AddressListAdapter;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.recylerview.DividerItemDecoration;
import com.example.administrator.tuantuanzhuang.util.AddressListUtil;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表界面
 * */
public class AddressListActivity extends BaseActivity {
    //地址列表布局
    @Bind(R.id.rl_address_recylview)RecyclerView rlAddressRecylview;
    //添加新地址布局
    @Bind(R.id.llyt_address_add)LinearLayout llytAddressAdd;
    //公共实体类
    private PublicUtil  pul_util=new PublicUtil();
    //地址列表实体类
    private List<AddressListUtil> add_list=new ArrayList<>();
    //数据适配器
    private AddressListAdapter mAdapter;
    //网络请求返回参数
    private String htmlStrsms;
    //token
    private String token;
    //sharedparfences
    private SharedPreferences loginPreferences;
    /**
     * Raw reply body from setDefult or delete. Both write this one field, so the handler parses
     * whichever reply was stored last.
     */
    private String defaultStr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_addresslist);
        // Binding has to come before the divider line below, because rlAddressRecylview stays null
        // until ButterKnife fills it.
        ButterKnife.bind(this);
        setText("收货地址");
        goback();
        rlAddressRecylview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));  //设置分割线
        //得到token
        loginPreferences=getSharedPreferences("login",MODE_PRIVATE);
        // A missing token becomes an empty string, and requst still posts it as the token field.
        token=loginPreferences.getString("token","");
        //请求数据
        requst();
        SysApplication.getInstance().addActivity(this);
        // The connectivity check only warns; requst has already been queued whatever the result.
        show();
    }
    @OnClick(R.id.llyt_address_add)
    public void onclick(View v){
        switch(v.getId()){
            case R.id.llyt_address_add:      //添加地址
                startActivity(new Intent(this,AddAddressActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the list is requested twice on first launch.
        // Coming back to this screen, for example from AddAddressActivity, fetches the list again.
        requst();
    }

    //请求网络
    public void requst() {
        // A new client is built for every call. The form body holds only the token and is posted
        // to HttpUrl.HARVEST.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token",token);
        //创建一个请求
        Request request = new Request.Builder()
                .url(HttpUrl.HARVEST)
                .post(builder.build())
                .build();
        //执行请求
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            // A failed request keeps the current list on screen and tells that the network failed.
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }
            @Override
            public void onResponse(Response response) throws IOException {

                // This runs on OkHttp's background thread, so the body is only stored here.
                // Parsing and view updates are left to ohandler on the main thread through code
                // 0x123.
                htmlStrsms = response.body().string();
                ohandler.sendEmptyMessage(0x123);


            }
        });
    }

    //设置默认地址
    public void setDefult(String harvestid) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token",token);
        // The form carries the token plus the given address id; the reply reaches ohandler as code
        // 0x111.
        builder.add("harvestid",harvestid);
            //创建一个请求
        Request request = new Request.Builder()
                .url(HttpUrl.DEFAULTHARVEST)
                .post(builder.build())
                .build();
            //执行请求
        mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    NetUtil.showFailure(ohandler);
                }
                @Override
                public void onResponse(Response response) throws IOException {

                    defaultStr = response.body().string();
                    ohandler.sendEmptyMessage(0x111);


                }
            });
        }
        //删除地址
        public void delete(String harvestid) {
            OkHttpClient mOkHttpClient = new OkHttpClient();
            FormEncodingBuilder builder = new FormEncodingBuilder();
            builder.add("token",token);
            // Same form as setDefult; only the URL (DELETEHARVEST) and the message code (0x258)
            // differ.
            builder.add("harvestid",harvestid);
            //创建一个请求
            Request request = new Request.Builder()
                    .url(HttpUrl.DELETEHARVEST)
                    .post(builder.build())
                    .build();
            //执行请求
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    NetUtil.showFailure(ohandler);
                }
                @Override
                public void onResponse(Response response) throws IOException {

                    // Shares defaultStr with setDefult. If both replies arrive before the handler
                    // runs, both messages parse the later body.
                    defaultStr = response.body().string();
                    ohandler.sendEmptyMessage(0x258);


                }
            });
        }
        //handler为主线程中的UI更新
        private Handler ohandler=new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // Code 0x123 carries the list reply in htmlStrsms. The status string then picks
                // one of three paths: SUCCESS, LOGINFAIL or anything else.
                if (msg.what == 0x123) {
                    pul_util = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                    if(pul_util.getStatu().equals("SUCCESS")){
                        //解析传递过来的json数据
                        add_list = GsonUtil.parseArray(pul_util.getData(), AddressListUtil.class);
                        setAdapter();
                    }else if(pul_util.getStatu().equals("LOGINFAIL")){
                        //登录失效，在登陆一次
                        SharedPreferences sharedPreferences = getSharedPreferences("name", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("islogin", false);
                        editor.commit();
                        SharedPreferences.Editor edit=loginPreferences.edit();
                        edit.clear();
                        edit.commit();
                        showToast(pul_util.getData());
                        finish();
                    }else{
                        // Any status other than SUCCESS or LOGINFAIL leaves the current list in
                        // place and only shows the server's data text.
                        showToast(pul_util.getData());
                    }
                }else if(msg.what==0x111){
                    //得到访问后解析的json数据

                    pul_util = GsonUtil.parseObject(defaultStr, PublicUtil.class);
                    // Codes 0x111 (set default) and 0x258 (delete) follow the same logic: on
                    // success the server message is shown and requst fetches the list again, so
                    // the change appears on screen.
                    if(pul_util.getStatu().equals("SUCCESS")){
                        showToast(pul_util.getData());
                        requst();
                    }else if(pul_util.getStatu().equals("LOGINFAIL")){
                        //登录失效，在登陆一次
                        SharedPreferences sharedPreferences = getSharedPreferences("name", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("islogin", false);
                        editor.commit();
                        SharedPreferences.Editor edit=loginPreferences.edit();
                        edit.clear();
                        edit.commit();
                        showToast(pul_util.getData());
                        finish();
                    }else{
                        showToast(pul_util.getData());
                    }
                }else if(msg.what==0x258){
                    //得到访问后解析的json数据

                    pul_util = GsonUtil.parseObject(defaultStr, PublicUtil.class);
                    if(pul_util.getStatu().equals("SUCCESS")){
                        showToast(pul_util.getData());
                        requst();
                    }else if(pul_util.getStatu().equals("LOGINFAIL")){
                        //登录失效，在登陆一次
                        SharedPreferences sharedPreferences = getSharedPreferences("name", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("islogin", false);
                        editor.commit();
                        SharedPreferences.Editor edit=loginPreferences.edit();
                        edit.clear();
                        edit.commit();
                        showToast(pul_util.getData());
                        finish();
                    }else{
                        showToast(pul_util.getData());
                    }
                }
            }
        };
    //数据适配显示界面
    private void setAdapter() {
            // A new layout manager and adapter are attached after every successful fetch. The
            // adapter also receives this activity, both as its context and as a third argument.
            rlAddressRecylview.setLayoutManager(new LinearLayoutManager(this));
            mAdapter =new AddressListAdapter(this,add_list,this);
            rlAddressRecylview.setAdapter(mAdapter);
    }
    //判断网络状态
    private void show() {
        // Only a toast is shown; no request is cancelled or retried.
        if (!NetUtil.isNetworkAvailable()) {
            Toast.makeText(getApplicationContext(), "网络异常,请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

}
