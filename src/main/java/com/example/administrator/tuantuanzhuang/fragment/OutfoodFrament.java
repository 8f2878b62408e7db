/*
 * Shows a takeaway shop's header (icon, name, delivery, discount and announcement text) above a
 * two-tab pager for goods and reviews. onCreateView binds the views, starts an asynchronous POST
 * for the shop info, then builds the tabs. The network callback stores the raw body in recStr and
 * posts message 327. The handler parses that body, then fills the header or, on a SHOPFAIL status,
 * opens a notice dialog. onDestroyView unbinds the views and drops pending messages, and the
 * handler also checks getView(), so a late reply changes nothing.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.Find_tab_Adapter;
import com.example.administrator.tuantuanzhuang.adapter.MyFragmentPagerAdapter;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.shoppingcart.OutfoodFragment;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.util.ShopInfoUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OutfoodFrament extends Fragment {
    private Find_tab_Adapter fAdapter;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private List<Fragment> list_fragment;                         //定义要装fragment的列表
    private List<String> list_title;                              //tab名的列表

    private OutfoodFragment fragmentOne;
    private OutfoodEvaluationFragment fragmentTwo;

    @Bind(R.id.lmd_outfoodp_viewpager)
    ViewPager noScrollViewPager;
    @Bind(R.id.lmd_outfood_tablayout)
    TabLayout tabLayout;

    TabLayout.Tab tabOne;
    TabLayout.Tab tabTwo;
    @Bind(R.id.iv_outfood_icon)
    ImageView ivOutfoodIcon;
    @Bind(R.id.tv_outfood_name)
    TextView tvOutfoodName;
    @Bind(R.id.tv_outfood_dispatchdesc)
    TextView tvOutfoodDispatchdesc;
    @Bind(R.id.tv_outfood_discountdesc)
    TextView tvOutfoodDiscountdesc;
    @Bind(R.id.tv_outfood_announcement)
    TextView tvOutfoodAnnouncement;
    private PublicUtil pul_util = new PublicUtil();
    public static final int TAB_ONE_REFRESH = 0;
    public static final int TAB_TWO_REFRESH = 1;
    /**
     * Raw response body, written on the network thread and read by the handler once message 327
     * arrives; sending the message after the write gives the ordering.
     */
    private String recStr;
    /**
     * Static, so it is shared by all instances and outlives this one; it starts empty and is
     * overwritten on each successful load.
     */
    public static String startingprice="";
    public ShopInfoUtil info_util = new ShopInfoUtil();
    /**
     * Created when the fragment object is constructed, so it runs on that thread's looper; all
     * view updates happen here rather than in the OkHttp callback.
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message that arrives after onDestroyView finds no view; returning here avoids
            // touching fields that unbind has set to null.
            if (getView() == null) return;
            super.handleMessage(msg);
            switch (msg.what) {
                case 327:
                    pul_util = GsonUtil.parseObject(recStr, PublicUtil.class);
                    // A body that does not parse, or has no status, is dropped silently and the
                    // header stays as laid out.
                    if (pul_util == null || pul_util.getStatu() == null) return;
                    if (pul_util.getStatu().equals("SUCCESS")) {
                        // The data field is itself a JSON string and is parsed a second time into
                        // the shop info.
                        info_util = GsonUtil.parseObject(pul_util.getData(), ShopInfoUtil.class);
                        startingprice=info_util.getStartingprice();
                        tvOutfoodName.setText(info_util.getName());
                        tvOutfoodAnnouncement.setText(info_util.getAnnouncement());
                        tvOutfoodDiscountdesc.setText(info_util.getDiscountdesc());
                        tvOutfoodDispatchdesc.setText(info_util.getDispatchdesc());
                        Glide.with(getActivity()).load(info_util.getLipic()).into(ivOutfoodIcon);

                    } else if (pul_util.getStatu().equals("SHOPFAIL")) {
                        // The dialog title reads pul_util.getData(), which at this point holds the
                        // data of this same SHOPFAIL reply.
                        showdailog();
                    }


                    break;
            }

        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outfood, container, false);
        ButterKnife.bind(this, view);
        // The request goes out before the tabs are built, but its reply is handled later through
        // the handler queue, not inline here.
        fruits();
        initControls();
        return view;
    }

    private void initControls() {
        fragmentOne = new OutfoodFragment();
        fragmentTwo = new OutfoodEvaluationFragment();


        list_fragment = new ArrayList<>();                          //初始化fragment列表，并添加fragment实例。
        list_fragment.add(fragmentOne);
        list_fragment.add(fragmentTwo);

        list_title = new ArrayList<>();                             //初始化tab名列表，并添加tab名称。
        list_title.add("商品");
        list_title.add("评价");

        tabLayout.setTabMode(TabLayout.MODE_FIXED);                 //设置tab模式 当前模式可以使所有的tab全部显示出来。
        // setupWithViewPager later refills the tab strip from the adapter's titles, so the labels
        // the user sees come from list_title through the adapter.
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(0)));    //为TabLayout添加tab名称
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(1)));


        fAdapter = new Find_tab_Adapter(getChildFragmentManager(), list_fragment,list_title);
        noScrollViewPager.setAdapter(fAdapter);//为ViewPager设置Adapter

        tabLayout.setupWithViewPager(noScrollViewPager);        //TabLayout 和 ViewPager 相关联。

        // With only two pages, a limit of 2 keeps both child fragments alive while switching tabs.
        noScrollViewPager.setOffscreenPageLimit(2);             //设置缓存
    }

    /**
     * Posts flag=1 as a form body to the takeaway info address and returns at once; the reply
     * arrives on an OkHttp callback thread.
     */
    public void fruits() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("flag", "1");
        Request request = new Request.Builder()
                .url(HttpUrl.TAKEAWAYINFO)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On failure recStr is left unchanged and message 327 is never sent.
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read here, off the main thread; only an empty signal passes through
                // the handler, which then reads recStr.
                recStr = response.body().string();
                ohandler.sendEmptyMessage(327);
            }
        });
    }
    /**
     * Builds a dialog from dialog_outlogin that cannot be cancelled, with a transparent window
     * background. It puts the server's data text in the title and hides the second button, so
     * tapping yes is the only way to close it.
     */
    public void showdailog() {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_outlogin, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.testDialog);
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(layout);
        // A transparent window background, so only the layout's own background is visible.
        dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        //找到当前控件给他赋值
        TextView              yes= (TextView) dialog.findViewById(R.id.tv_outlogin_yes);
        TextView            no_b = (TextView) dialog.findViewById(R.id.tv_outlogin_no);
        TextView tv_title = (TextView) dialog.findViewById(R.id.ed_outlogin_name);
        tv_title.setText(pul_util.getData());
        // Because the button is GONE, its dismiss listener below only fires if something makes the
        // button visible again.
        no_b.setVisibility(View.GONE);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        no_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and removing all messages drops any reply still queued;
        // a reply that comes later still meets the getView() check.
        ButterKnife.unbind(this);
        ohandler.removeCallbacksAndMessages(null);
    }
}
