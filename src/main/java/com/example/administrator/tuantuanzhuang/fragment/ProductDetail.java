/*
 * Shows one group-buy product: a banner of images, name, price, description, sales and participant
 * counts, remaining time, and a horizontal list of participants. It also has a return button and a
 * pay button. onCreateView binds the views and posts the product id taken from the host activity's
 * intent. The OkHttp callback stores the body in htmlStrsms and signals the handler, which parses
 * it and fills the banner, the text and the list, in that order; otherwise it toasts the server's
 * message. The pay button checks a stored login flag and opens either the order screen or the
 * login screen.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.ProductAdapter;
import com.example.administrator.tuantuanzhuang.custom.GlideImageLoader;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.util.Participantslist;
import com.example.administrator.tuantuanzhuang.util.PicturesUitl;
import com.example.administrator.tuantuanzhuang.util.ProductDetilData;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.example.administrator.tuantuanzhuang.view.GoodsCartOrderActivity;
import com.example.administrator.tuantuanzhuang.view.LoginActivity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.youth.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProductDetail extends Fragment {
    @Bind(R.id.ba_product_banner)
    Banner baProductBanner;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_product_hint)
    TextView tvProductHint;
    @Bind(R.id.tv_product_price)
    TextView tvProductPrice;
    @Bind(R.id.tv_product_record)
    TextView tvProductRecord;
    @Bind(R.id.rl_product_list)
    RecyclerView rlProductList;
    @Bind(R.id.tv_product_groupshop)
    TextView tvProductGroupshop;
    @Bind(R.id.tv_product_lefthour)
    TextView tvProductLefthour;
    @Bind(R.id.tv_product_leftmin)
    TextView tvProductLeftmin;
    @Bind(R.id.tv_product_leftsec)
    TextView tvProductLeftsec;
    @Bind(R.id.btn_product_return)
    Button btnProductReturn;
    @Bind(R.id.btn_product_setpay)
    Button btnProductSetpay;

    private ProductAdapter mAdapter;
    private String htmlStrsms;
    /**
     * Static, so after a successful load the detail info link can be read through the class
     * without holding this instance.
     */
    public static String url;
    private List<String> olist;
    private PublicUtil pub_util = new PublicUtil();
    /**
     * Starts as an empty object, so onClick can call getActiveid() before any reply has been
     * parsed.
     */
    private ProductDetilData pro_data = new ProductDetilData();
    private List<PicturesUitl> pic_olist = new ArrayList<>();
    private List<Participantslist> par_list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        ButterKnife.bind(this, view);
        getrequest();
        return view;
    }

    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message delivered after onDestroyView would find unbound, null view fields, so it
            // is ignored when there is no view.
            if (getView() == null) return;
            super.handleMessage(msg);
            switch (msg.what) {
                case 291:
                    pub_util = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                    if (pub_util == null || pub_util.getStatu() == null) return;
                    if (pub_util.getStatu().equals("SUCCESS")) {
                        // The data field is a nested JSON string, and its pictures and
                        // participantslist members are each parsed again as arrays.
                        pro_data = GsonUtil.parseObject(pub_util.getData(), ProductDetilData.class);
                        pic_olist = GsonUtil.parseArray(pro_data.getPictures(), PicturesUitl.class);
                        par_list = GsonUtil.parseArray(pro_data.getParticipantslist(), Participantslist.class);
                        olist = new ArrayList<>();
                        // Keeps only each picture's URL, in the server's order; for example,
                        // pictures [a, b] give the banner [a.url, b.url], and an empty array gives
                        // an empty list.
                        for (int i = 0; i < pic_olist.size(); i++) {
                            olist.add(pic_olist.get(i).getUrl());
                        }
                        addimg(olist);
                        initData();
                        setAdapter();
                    } else {
                        ShowToast(pub_util.getData());
                    }
                    break;
            }
        }
    };

    public void addimg(List<String> olists) {
        //设置图片加载器
        baProductBanner.setImageLoader(new GlideImageLoader());

        //设置图片集合
        baProductBanner.setImages(olists);

        //设置轮播时间
        baProductBanner.setDelayTime(5000);

        //banner设置方法全部调用完毕时最后调用
        baProductBanner.start();
    }

    @OnClick({R.id.btn_product_return, R.id.btn_product_setpay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_product_return:
                getActivity().finish();
                break;
            case R.id.btn_product_setpay:
                // Login state comes from the private preferences file "name" under the key
                // islogin; a missing key counts as logged out.
                final SharedPreferences sp = getActivity().getSharedPreferences("name", Context.MODE_PRIVATE);
                boolean islogin = sp.getBoolean("islogin", false);
                if (islogin) {
                    Intent intent = new Intent(getActivity(), GoodsCartOrderActivity.class);
                    // Passes the loaded product's active id; before a reply has been parsed, this
                    // value comes from the empty pro_data.
                    intent.putExtra("activeid",pro_data.getActiveid());
                    getActivity().startActivity(intent);
                } else {
                    Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent2);
                }
                break;
        }
    }

    /**
     * Reads the pid extra from the host activity's intent and posts it as activeid to the product
     * info address. The call returns at once and the reply comes back on an OkHttp thread.
     */
    public void getrequest() {
        String pid = getActivity().getIntent().getStringExtra("pid");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("activeid", pid);
        Request request = new Request.Builder()
                .url(HttpUrl.PRODUCTINFO)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read here, off the main thread; only the empty message 291 crosses
                // to the handler, which then reads htmlStrsms.
                htmlStrsms = response.body().string();
                ohandler.sendEmptyMessage(291);
            }
        });
    }

    /**
     * Builds a new horizontal layout manager and a new adapter over par_list on each call, so a
     * repeated load replaces the list shown.
     */
    private void setAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlProductList.setLayoutManager(linearLayoutManager);
        mAdapter = new ProductAdapter(getActivity(), par_list);
        rlProductList.setAdapter(mAdapter);
    }

    private void initData() {
        tvProductName.setText(pro_data.getName());
        // Wraps server values in fixed text; for example, a price of 9.9 becomes 单价：￥9.9, and a
        // record of 30 becomes 已售出30件.
        tvProductPrice.setText("单价：￥" + pro_data.getPrice());
        tvProductHint.setText(pro_data.getDescription());
        tvProductRecord.setText("已售出" + pro_data.getRecord() + "件");
        tvProductGroupshop.setText("已经" + pro_data.getParticipants() + "人参加团购");
        // The three countdown labels receive getLeftday, getLefthour and getLeftmin in that order;
        // appending an empty string turns each value into text.
        tvProductLefthour.setText(pro_data.getLeftday() + "");
        tvProductLeftmin.setText(pro_data.getLefthour() + "");
        tvProductLeftsec.setText(pro_data.getLeftmin() + "");
        url = pro_data.getDetailinfo();
        int ti = pro_data.getLefthour();
        ti = ti * 60 * 60 * 1000;


    }

    private void ShowToast(String str) {
        // The toast is built on the application context rather than on the activity.
        Toast toast = Toast.makeText(getActivity().getApplicationContext(), str, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // After the views are unbound, pending messages are removed so no queued reply tries to
        // fill them.
        ohandler.removeCallbacksAndMessages(null);
    }

}
