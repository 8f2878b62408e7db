/*
 * Shows one product's details and lets the user favorite it or add it to a local cart.
 * onCreateView binds views, reads the saved token, opens two cart databases and sends the detail
 * request. getrequest, getlove and cancellove each post the product id and token, store the
 * response body in their own field on an OkHttp thread, then message ohandler. The handler parses
 * that field on the UI thread, updates the heart icon and loves, and for the detail load fills
 * pro_data, the banner and the text views that onClick later relies on.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.custom.GlideImageLoader;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelper;
import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelperoutfood;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtil;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtiloutfood;
import com.example.administrator.tuantuanzhuang.util.PicturesUitl;
import com.example.administrator.tuantuanzhuang.util.ProductData;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.youth.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


public class ProductDetails extends Fragment {
    @Bind(R.id.ba_products_banner)
    Banner baProductsBanner;
    @Bind(R.id.tv_products_name)
    TextView tvProductsName;
    @Bind(R.id.tv_products_hint)
    TextView tvProductsHint;
    @Bind(R.id.tv_products_price)
    TextView tvProductsPrice;
    @Bind(R.id.tv_products_record)
    TextView tvProductsRecord;
    @Bind(R.id.iv_products_love)
    ImageView ivProductsLove;
    @Bind(R.id.tv_products_setpay)
    TextView tvProductsSetpay;
    /**
     * Raw detail response, written on an OkHttp thread just before message 273 is sent and read
     * back by the handler.
     */
    private String htmlStrsms;
    /**
     * Raw collect response, paired with message 291.
     */
    private String loveStr;
    /**
     * Raw cancel-collect response, paired with message 600.
     */
    private String cloveStr;
    private List<String> olist;
    private PublicUtil pub_util = new PublicUtil();
    /**
     * Starts as an empty object so onClick has something to read before the detail load; message
     * 273 replaces it with the parsed product.
     */
    private ProductData pro_data = new ProductData();
    private List<PicturesUitl> pro_util = new ArrayList<>();
    /**
     * Static, so it outlives this instance; initdata sets it to the detail info of the most
     * recently loaded product.
     */
    public static String url;
    /**
     * Favorite state: 1 when the product is collected, 0 otherwise; onClick uses it to choose
     * between collect and cancel.
     */
    private int loves = 0;
    private SharedPreferences sharedPreferences;
    private String token;
    private MySqliteopenhelper fruitHelper;
    private MySqliteopenhelperoutfood outfoodHelper;
    private SQLiteDatabase outfoodDb;
    private SQLiteDatabase fruitDb;
    private List<Map<String, Object>> outfoodRows;
    private List<Map<String, Object>> fruitRows;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopdeatail, container, false);
        ButterKnife.bind(this, view);
        sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        // With no saved login the empty default token is sent unchanged in every request.
        token = sharedPreferences.getString("token", "");
        // There are two separate cart stores. fruitDb ("class") takes type "1" products and
        // outfoodDb ("classs") takes type "2".
        fruitHelper = new MySqliteopenhelper(getActivity(),"class",null,1);
        fruitDb = fruitHelper.getWritableDatabase();
        outfoodHelper = new MySqliteopenhelperoutfood(getActivity(),"classs",null,1);
        outfoodDb = outfoodHelper.getWritableDatabase();
        getrequest();
        return view;
    }

    /**
     * Built without a Looper, so it runs on the thread that creates the fragment and can touch
     * views. Message 273 is the detail load, 291 is collect, 600 is cancel.
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A response can arrive after onDestroyView has unbound the views; with no view the
            // message is dropped instead of touching null fields.
            if (getView() == null) return;
            super.handleMessage(msg);
            if (msg.what == 273) {
                pub_util = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                // A body that fails to parse or carries no status is ignored without any toast.
                if (pub_util == null || pub_util.getStatu() == null) return;
                if (pub_util.getStatu().equals("SUCCESS")) {
                    olist = new ArrayList<>();
                    pro_data = GsonUtil.parseObject(pub_util.getData(), ProductData.class);
                    // Example: a pictures array with three entries gives olist three URLs in the
                    // same order, which the banner then shows in turn.
                    pro_util = GsonUtil.parseArray(pro_data.getPictures(), PicturesUitl.class);
                    if (pro_data.getIscollected().equals("1")) {
                        loves = 1;
                        ivProductsLove.setBackgroundResource(R.mipmap.love_yes);
                    } else {
                        ivProductsLove.setBackgroundResource(R.mipmap.love_no);
                    }
                    for (int i = 0; i < pro_util.size(); i++) {
                        olist.add(pro_util.get(i).getUrl());
                    }
                    addimg(olist);
                    initdata();
                } else {
                    // On a non-SUCCESS status the data field is shown to the user as the message
                    // text.
                    Toast.makeText(getActivity().getApplicationContext(), pub_util.getData(), Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 291) {
                pub_util = GsonUtil.parseObject(loveStr, PublicUtil.class);
                if (pub_util == null || pub_util.getStatu() == null) return;
                if (pub_util.getStatu().equals("SUCCESS")) {
                    loves = 1;
                    ivProductsLove.setBackgroundResource(R.mipmap.love_yes);
                    Toast.makeText(getActivity().getApplicationContext(), pub_util.getData(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), pub_util.getData(), Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 600) {
                pub_util = GsonUtil.parseObject(cloveStr, PublicUtil.class);
                if (pub_util == null || pub_util.getStatu() == null) return;
                if (pub_util.getStatu().equals("SUCCESS")) {
                    loves = 0;
                    ivProductsLove.setBackgroundResource(R.mipmap.love_no);
                    Toast.makeText(getActivity().getApplicationContext(), pub_util.getData(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), pub_util.getData(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @OnClick({R.id.iv_products_love, R.id.tv_products_setpay})
    public void onClick(View view) {
        switch (view.getId()) {
            // loves only changes when a collect or cancel response reports SUCCESS, so taps before
            // that repeat the same kind of request.
            case R.id.iv_products_love:
                if (loves == 0) {
                    getlove();
                } else {
                    cancellove();
                }
                break;
            case R.id.tv_products_setpay:
                // Type "1" goes to fruitDb and type "2" to outfoodDb; any other type gets a toast
                // saying the product cannot be added to the cart.
                if (pro_data.getType().equals("1")){
                    fruitRows = SqliteDataUtil.query(fruitDb, pro_data.getId());
                    // Looking up the product id first keeps one row per product; a second tap only
                    // toasts that it is already in the cart.
                    if (fruitRows.size() == 0){
                        SqliteDataUtil.insertInto(fruitDb,pro_data.getId(),"1","",pro_data.getPrice(),pro_data.getName(),"1");
                        Toast.makeText(getActivity().getApplicationContext(), "添加购物车成功", Toast.LENGTH_SHORT).show();
                        tvProductsSetpay.setText("已添加购物车");
                    }else {
                        Toast.makeText(getActivity().getApplicationContext(), "已添加购物车", Toast.LENGTH_SHORT).show();
                    }
                }else if (pro_data.getType().equals("2")){
                    outfoodRows = SqliteDataUtiloutfood.query(outfoodDb,pro_data.getId());
                    if (outfoodRows.size() == 0){
                        SqliteDataUtiloutfood.insertInto(outfoodDb,pro_data.getId(),"1","",pro_data.getPrice(),pro_data.getName(),"2");
                        Toast.makeText(getActivity().getApplicationContext(), "添加购物车成功", Toast.LENGTH_SHORT).show();
                        tvProductsSetpay.setText("已添加购物车");
                    }else {
                        Toast.makeText(getActivity().getApplicationContext(), "已添加购物车", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getActivity().getApplicationContext(), "此商品不能入购物车", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void getrequest() {
        // The product id comes from the hosting activity's intent extra "pids"; all three requests
        // send this same id.
        String id = getActivity().getIntent().getStringExtra("pids");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("pid", id);
        builder.add("token", token);
        Request request = new Request.Builder()
                .url(HttpUrl.PRODUCT)
                .post(builder.build())
                .build();
        // enqueue runs the call off the UI thread and the callbacks run there too, which is why
        // results are handed to ohandler instead of touching views.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is stored before the message is sent, so when the handler runs it reads
                // the most recently stored detail response.
                htmlStrsms = response.body().string();
                ohandler.sendEmptyMessage(273);
            }
        });
    }

    public void getlove() {
        String id = getActivity().getIntent().getStringExtra("pids");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("pid", id);
        builder.add("token", token);
        Request request = new Request.Builder()
                .url(HttpUrl.COLLECTPRODUCT)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                loveStr = response.body().string();
                ohandler.sendEmptyMessage(291);
            }
        });
    }

    public void cancellove() {
        String id = getActivity().getIntent().getStringExtra("pids");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("pid", id);
        builder.add("token", token);
        Request request = new Request.Builder()
                .url(HttpUrl.CANCELCOLLECT)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                cloveStr = response.body().string();
                ohandler.sendEmptyMessage(600);
            }
        });
    }

    /**
     * Glide loads each URL, and after start the banner advances every 5000 ms (5 seconds).
     */
    public void addimg(List<String> olists) {
        baProductsBanner.setImageLoader(new GlideImageLoader());
        baProductsBanner.setImages(olists);
        baProductsBanner.setDelayTime(5000);
        baProductsBanner.start();
    }


    private void initdata() {
        tvProductsName.setText(pro_data.getName());
        tvProductsHint.setText(pro_data.getDescription());
        tvProductsPrice.setText("单价：￥" + pro_data.getPrice());
        tvProductsRecord.setText("已售出" + pro_data.getRecord() + "件");
        // The detail info is not shown here; it is only kept in the static url.
        url = pro_data.getDetailinfo();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Passing null removes every pending message, so queued responses do not run against a
        // destroyed view; any message sent later is stopped by the getView check.
        ohandler.removeCallbacksAndMessages(null);
    }


}
