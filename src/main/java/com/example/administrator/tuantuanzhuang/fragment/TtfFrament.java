/*
 * Shows a shop header above a two-page tab pager and fills the header from a server request.
 * onCreateView inflates the layout, binds the views, builds the pager with a product page and an
 * evaluation page, and then starts fruits(). fruits() posts flag=1 to FRUITINFO asynchronously,
 * keeps the reply text in recStr and sends message 0x147 to ohandler, so parsing and view updates
 * run on the thread that created the fragment. On SUCCESS the header views and the static
 * startingprice are filled in; on SHOPFAIL a dialog shows the server's data text. onDestroyView
 * unbinds the views and drops pending messages, and the handler also returns early once getView()
 * is null.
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
import android.util.Log;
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
import com.example.administrator.tuantuanzhuang.shoppingcart.FruitFragment;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.util.ShopInfoUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TtfFrament extends Fragment {

    @Bind(R.id.iv_fruit_icon)
    ImageView ivFruitIcon;
    @Bind(R.id.tv_fruit_name)
    TextView tvFruitName;
    @Bind(R.id.tv_fruit_dispatchdesc)
    TextView tvFruitDispatchdesc;
    @Bind(R.id.tv_fruit_discountdesc)
    TextView tvFruitDiscountdesc;
    @Bind(R.id.tv_fruit_announcement)
    TextView tvFruitAnnouncement;
    @Bind(R.id.lmd_nsp_viewpager)
    ViewPager noScrollViewPager;
    @Bind(R.id.lmd_tl_tablayout)
    TabLayout tabLayout;

    /**
     * Kept parallel with list_title, so the title at index i labels the page at index i.
     */
    private List<Fragment> list_fragment;
    private List<String> list_title;

    private FruitFragment fragmentOne;
    private FruitEvaluationFragment fragmentTwo;

    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private Find_tab_Adapter fAdapter;

    TabLayout.Tab tabOne, tabTwo;


    private PublicUtil pul_util = new PublicUtil();
    /**
     * Replaced by a freshly parsed object on each SUCCESS reply.
     */
    public ShopInfoUtil info_util = new ShopInfoUtil();
    //拼单界面的初始价格
    public static String startingprice = "";
    /**
     * Written on the network callback thread just before the 0x147 message is sent, and read when
     * the handler parses it; only the latest reply is kept.
     */
    private String recStr;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fruit, container, false);
        // Must come before initControls, which uses tabLayout and noScrollViewPager.
        ButterKnife.bind(this, view);
        initControls();
        // The request is asynchronous, so the view is returned with the header still unfilled.
        fruits();
        return view;
    }


    private void initControls() {
        fragmentOne = new FruitFragment();
        fragmentTwo = new FruitEvaluationFragment();
        list_fragment = new ArrayList<>();
        list_fragment.add(fragmentOne);
        list_fragment.add(fragmentTwo);

        list_title = new ArrayList<>();
        list_title.add("商品");
        list_title.add("评价");

        tabLayout.setTabMode(TabLayout.MODE_FIXED);// 设置tab模式，当前为系统默认模式
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(0)));// 添加tab选项卡
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(1)));


        // The child fragment manager ties both pages to this fragment's lifecycle instead of the
        // activity's.
        fAdapter = new Find_tab_Adapter(getChildFragmentManager(), list_fragment, list_title);
        noScrollViewPager.setAdapter(fAdapter);
        //初始化tab
        tabLayout.setupWithViewPager(noScrollViewPager);
        // With only two pages, a limit of 2 keeps both alive, so switching tabs never destroys and
        // recreates the other page.
        noScrollViewPager.setOffscreenPageLimit(2);
    }

    /**
     * 网络请求，返回拼单界面标题，标题等数据
     */
    public void fruits() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // The form body carries the single field flag=1.
        builder.add("flag", "1");
        Request request = new Request
                .Builder()
                .url(HttpUrl.FRUITINFO)
                .post(builder.build())
                .build();
        mOkHttpClient
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // No 0x147 message is sent on this path, so the header views keep whatever
                        // the layout gives them.
                        NetUtil.showFailure(ohandler);
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        // Runs on the network library's worker thread, so it only stores the text;
                        // views are touched later, inside the handler.
                        recStr = response.body().string();
                        // The code 0x147 must match the check in handleMessage, or the reply is
                        // silently ignored.
                        ohandler.sendEmptyMessage(0x147);
                    }
                });
    }

    public static final int TAB_ONE_REFRESH = 0;
    public static final int TAB_TWO_REFRESH = 1;
    /**
     * Built in a field initializer without a Looper argument, so it delivers to the looper of the
     * thread that constructs the fragment.
     */
    private Handler ohandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // A reply can arrive after onDestroyView, when the bound fields are null; this stops
            // such a message from touching them.
            if (getView() == null) return;
            super.handleMessage(msg);
            if (msg.what == 0x147) {
                // A reply that does not parse, or has no status, ends here without changing the
                // views.
                pul_util = GsonUtil.parseObject(recStr, PublicUtil.class);
                if (pul_util == null || pul_util.getStatu() == null) return;
                Log.e("pul_util=========", recStr);
                if (pul_util.getStatu().equals("SUCCESS")) {
                    // The data field holds nested JSON on SUCCESS and is parsed a second time. On
                    // SHOPFAIL the same field is shown as plain text, and any other status is
                    // ignored.
                    info_util = GsonUtil.parseObject(pul_util.getData(), ShopInfoUtil.class);
                    startingprice = info_util.getStartingprice();
                    tvFruitName.setText(info_util.getName());
                    tvFruitAnnouncement.setText(info_util.getAnnouncement());
                    tvFruitDiscountdesc.setText(info_util.getDiscountdesc());
                    tvFruitDispatchdesc.setText(info_util.getDispatchdesc());
                    Glide.with(getActivity()).load(info_util.getLipic()).into(ivFruitIcon);

                }else if (pul_util.getStatu().equals("SHOPFAIL")){
                    // Reads pul_util.getData(), so pul_util must already hold this reply's
                    // envelope.
                    showdailog();
                }
            }
        }
    };


    /**
     * Non-cancelable and with the second button hidden, the dialog can only be closed through the
     * yes button.
     */
    public void showdailog() {
        View layout = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_outlogin, null);
        final Dialog dialog = new Dialog(getActivity(),
                R.style.testDialog);
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(layout);
        // A transparent window background lets the inflated layout draw its own edges instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView yes = (TextView) dialog.findViewById(R.id.tv_outlogin_yes);
        TextView no = (TextView) dialog.findViewById(R.id.tv_outlogin_no);
        TextView tv_title = (TextView) dialog.findViewById(R.id.ed_outlogin_name);
        tv_title.setText(pul_util.getData());
        no.setVisibility(View.GONE);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Drops a 0x147 message that is already queued; a reply that lands after this is still
        // stopped by the getView() check.
        ohandler.removeCallbacksAndMessages(null);
    }

}
