/*
 * Shows the signed-in user's delivery addresses and returns the one tapped to the caller. Each
 * network call (list, set default, delete) posts the saved token to its own URL, stores the raw
 * body in a field on the OkHttp thread and then signals ohandler, which parses it on the main
 * thread. The list reply fills add_list and rebuilds the adapter. Set default and delete, on
 * success, show the server message and fetch the list again. A LOGINFAIL status opens a dialog
 * that can clear the stored login and close the screen.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.AddressListAdapters;
import com.example.administrator.tuantuanzhuang.adapter.CounpAdapter;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.recylerview.DividerItemDecoration;
import com.example.administrator.tuantuanzhuang.util.AddressListUtil;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OrderAddressListActivity extends BaseActivity {

    @Bind(R.id.rl_address_recylview)
    RecyclerView rlAddressRecylview;
    @Bind(R.id.llyt_address_add)
    LinearLayout llytAddressAdd;
    /**
     * Body of the latest list reply; only the 0x123 branch reads it.
     */
    private String htmlStrsms;

    private PublicUtil pul_util = new PublicUtil();
    /**
     * token is read from the "login" preferences, empty string if absent; defaultStr holds the
     * body of the latest set-default or delete reply.
     */
    private String token, defaultStr;
    private List<AddressListUtil> add_list = new ArrayList<AddressListUtil>();
    private SharedPreferences sharedPreferences;
    private AddressListAdapters mAdapter;
    /**
     * One handler serves three replies. 0x123 is the list body in htmlStrsms. 0x111 (set default)
     * and 0x258 (delete) both read defaultStr. In every branch, LOGINFAIL opens the logout dialog.
     */
    private Handler ohandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x123) {
               pul_util = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                if (pul_util.getStatu().equals("SUCCESS")) {
                    add_list = GsonUtil.parseArray(pul_util.getData(), AddressListUtil.class);
                    setAdapter();
                }else if(pul_util.getStatu().equals("LOGINFAIL")){
                    showdailog();
                } else {
                    showToast(pul_util.getData());
                }
            }else if(msg.what==0x111){
                // defaultStr is written by both setDefult and delete, so this parses whichever body
                // was stored last.
                pul_util = GsonUtil.parseObject(defaultStr, PublicUtil.class);
                if (pul_util.getStatu().equals("SUCCESS")) {
                    showToast(pul_util.getData());
                    requst();
                }else if(pul_util.getStatu().equals("LOGINFAIL")){
                    showdailog();
                } else {
                    showToast(pul_util.getData());
                }
            }else if(msg.what==0x258){
                // Same handling as 0x111; only the message code tells which call replied.
                pul_util = GsonUtil.parseObject(defaultStr, PublicUtil.class);
                if (pul_util.getStatu().equals("SUCCESS")) {
                    showToast(pul_util.getData());
                    requst();
                }else if(pul_util.getStatu().equals("LOGINFAIL")){
                    showdailog();
                } else {
                    showToast(pul_util.getData());
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_addresslist);
        ButterKnife.bind(this);
        goback();
        setText("收货地址");
        // The divider is added once here, while setAdapter may run many times, so dividers do not
        // stack up on reloads.
        rlAddressRecylview.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL));
        sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        // Read only once; a login made after this screen opened is not picked up until it is
        // recreated.
        token = sharedPreferences.getString("token", "");
        // On first start onResume follows onCreate, so a fresh launch sends two list requests, and
        // each reply rebuilds the adapter.
        requst();
        SysApplication.getInstance().addActivity(this);
    }

    @OnClick(R.id.llyt_address_add)
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.llyt_address_add:
                // No result is awaited; the list refresh after returning comes from onResume.
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again every time the screen comes back to the front, for example after
        // AddAddressActivity closes, so a newly added address shows up.
        requst();
    }

    public void requst() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        Request request = new Request.Builder().url(HttpUrl.HARVEST).post(builder.build()).build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            // Failure is ignored: no message is sent, so the list keeps its previous contents and
            // no toast appears.
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                htmlStrsms = response.body().string();
                ohandler.sendEmptyMessage(0x123);
            }
        });
    }

    /**
     * Posts the token and the chosen address's harvestid to DEFAULTHARVEST; the reply comes back
     * to the handler as 0x111.
     */
    public void setDefult(String harvestid) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        builder.add("harvestid", harvestid);
        Request request = new Request.Builder().url(HttpUrl.DEFAULTHARVEST).post(builder.build()).build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                defaultStr = response.body().string();
                ohandler.sendEmptyMessage(0x111);
            }
        });
    }
    /**
     * Same request shape as setDefult but sent to DELETEHARVEST, with the reply signalled as
     * 0x258.
     */
    public void delete(String harvestid){
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        builder.add("harvestid", harvestid);
        Request request = new Request.Builder().url(HttpUrl.DELETEHARVEST).post(builder.build()).build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                defaultStr = response.body().string();
                ohandler.sendEmptyMessage(0x258);
            }
        });
    }

    private void setAdapter() {

        rlAddressRecylview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddressListAdapters(this, add_list,this);
        rlAddressRecylview.setAdapter(mAdapter);
        // The listener is typed as CounpAdapter's interface, which is the type
        // AddressListAdapters.setOnItemClickLitener takes.
        mAdapter.setOnItemClickLitener(new CounpAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The launching intent is reused as the result; putExtra replaces any "id" extra
                // the caller had set with the address's harvestid.
                Intent intent = getIntent();
                // Joins name, sex and mobile with single spaces; for example "N", "S" and "M" give
                // "N S M".
                String data = add_list.get(position).getName()+" "+add_list.get(position).getSex()+" "+add_list.get(position).getMobile();
                intent.putExtra("data",data);
                intent.putExtra("id",add_list.get(position).getHarvestid());
                intent.putExtra("address",add_list.get(position).getAddress());
                // Result code 1000 hands data, id and address back to the starting activity.
                setResult(1000, intent);
                finish();
            }
        });
    }
    public void showdailog() {
        final AlertDialog dialog =new AlertDialog.Builder(this).create();

        LinearLayout layout=(LinearLayout)((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_outlogin, null);
        dialog.setView(layout);

        // The dialog is shown before its window content is replaced with dialog_outlogin; both
        // buttons are looked up afterwards, so they come from that installed layout.
        dialog.show();

        Window window = dialog.getWindow();

        window.setContentView(R.layout.dialog_outlogin);
        TextView yes = (TextView) dialog.findViewById(R.id.tv_outlogin_yes);
        TextView no = (TextView) dialog.findViewById(R.id.tv_outlogin_no);
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Marks the user as logged out in the "name" preferences, then clears every key in
                // "login", including the token.
                SharedPreferences sp2 = getSharedPreferences("name", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = sp2.edit();
                editor2.putBoolean("islogin", false);
                editor2.commit();

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.commit();
                // Confirming closes this screen as well as the dialog.
                finish();
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only dismisses the dialog and leaves all stored login data untouched.
                dialog.dismiss();
            }
        });

    }

}
