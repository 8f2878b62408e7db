/*
 * Builds the home screen. It inflates the layout, binds its views, sends three asynchronous form
 * POSTs (banner slots, recommended items and activities), and fills the screen when the replies
 * arrive. OkHttp callbacks run off the main thread, so each one only stores the raw body in a
 * String field and sends a message code to ohandler. ohandler parses the JSON with GsonUtil and
 * updates the banners, images, list and ViewFlipper on the thread that created the fragment. Taps
 * on the tiles go to onclick, which opens other screens and sends some of them to the login screen
 * when the stored login flag is false. onDestroyView unbinds the views and removes pending
 * messages and callbacks.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.tuantuanzhuang.Appaciton;
import com.example.administrator.tuantuanzhuang.FragmentsActivity;
import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.HomeListViewAdapter;
import com.example.administrator.tuantuanzhuang.custom.GlideImageLoader;
import com.example.administrator.tuantuanzhuang.custom.MyListView;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.util.ActivityData;
import com.example.administrator.tuantuanzhuang.util.ActivityList;
import com.example.administrator.tuantuanzhuang.util.HomeImgNext;
import com.example.administrator.tuantuanzhuang.util.HomeImgUtil;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.util.RecommendData;
import com.example.administrator.tuantuanzhuang.util.RecommendUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.example.administrator.tuantuanzhuang.view.AcrivityList;
import com.example.administrator.tuantuanzhuang.view.BalanceRechargeActivtiy;
import com.example.administrator.tuantuanzhuang.view.LoginActivity;
import com.example.administrator.tuantuanzhuang.view.PickUpActivity;
import com.example.administrator.tuantuanzhuang.view.ShopDetailActivitys;
import com.example.administrator.tuantuanzhuang.view.WebViewActivity;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomePageFrament extends Fragment {
    /**
     * Top carousel, filled with every image of slot 1 and hidden when that slot is off.
     */
    @Bind(R.id.banner)
    Banner banner;

    /**
     * List of recommended items, whose rows come from rec_data through setAdapter.
     */
    @Bind(R.id.rl_home_listview)
    MyListView rlHomeListview;

    @Bind(R.id.imageView)
    ImageView imageView;

    /**
     * A new adapter is created on every successful recommendation reply. It is not reused.
     */
    private HomeListViewAdapter mAdapter;
    /**
     * Each of these three fields passes a raw response body from a network thread to ohandler. The
     * field is written just before its message is sent and read when that message is handled.
     */
    private String htmlStrsms;
    private String recStr;
    private String acString;
    /**
     * Shared by the banner reply and the activity reply, and replaced by each parse.
     */
    private PublicUtil pul_util = new PublicUtil();
    private List<HomeImgUtil> img_util = new ArrayList<>();
    private List<HomeImgNext> img_next = new ArrayList<>();
    private List<String> olist;
    /**
     * Stays null until an active slot 4 or 5 fills it. It also holds the image list that the popup
     * dialog shows.
     */
    private List<String> dialog_olist;
    private List<String> title;
    private RecommendUtil rec_util = new RecommendUtil();
    private List<RecommendData> rec_data = new ArrayList<>();
    private List<ActivityData> ac_data = new ArrayList<>();
    private List<ActivityList> ac_list = new ArrayList<>();
    /**
     * Delay in milliseconds, used both for the first post of runnable and for each time runnable
     * posts itself again.
     */
    private int TIME = 2000;
    /**
     * Carries only runnable. Response messages go through ohandler instead.
     */
    Handler handler = new Handler();
    // Reschedules itself every TIME milliseconds
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Because the runnable posts itself again, its chain only stops when onDestroyView
                // calls removeCallbacks. Each extra postDelayed of runnable would start another
                // chain, and removeCallbacks clears all of them.
                handler.postDelayed(this, TIME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Bind(R.id.iv_home_fruit)
    ImageView ivHomeFruit;
    @Bind(R.id.iv_home_outfood)
    ImageView ivHomeOutfood;
    @Bind(R.id.llyt_home_fruit)
    AutoLinearLayout llytHomeFruit;
    @Bind(R.id.iv_home_balanrechare)
    ImageView ivHomeBalanrechare;
    @Bind(R.id.iv_home_today)
    ImageView ivHomeToday;
    @Bind(R.id.tv_home_today)
    TextView tvHomeToday;
    @Bind(R.id.tv_home_tomorrow)
    TextView tvHomeTomorrow;
    @Bind(R.id.llyt_home_today)
    AutoLinearLayout llytHomeToday;
    @Bind(R.id.iv_home_grouppurchase)
    ImageView ivHomeGrouppurchase;
    @Bind(R.id.llyt_home_grouppurchase)
    AutoLinearLayout llytHomeGrouppurchase;
    /**
     * Despite its prefix this is an ImageView. It shows the first image of slot 4 and is hidden
     * when that slot is off.
     */
    @Bind(R.id.tv_home_fengqiang)
    ImageView tvHomeFengqiang;
    @Bind(R.id.llyt_home_pickup)
    AutoLinearLayout llytHomePickup;
    @Bind(R.id.llyt_home_sendparcel)
    AutoLinearLayout llytHomeSendparcel;
    @Bind(R.id.llyt_home_chargedpickup)
    AutoLinearLayout llytHomeChargedpickup;
    @Bind(R.id.llyt_home_metrocard)
    AutoLinearLayout llytHomeMetrocard;
    /**
     * Filled by init from the saved login data.
     */
    @Bind(R.id.tv_home_address)
    TextView tvHomeAddress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Binding has to come before the three requests, because their replies are applied through
        // the bound fields. The requests return at once, so the view is returned to the framework
        // before any reply is handled. init only reads preferences, so its position after the
        // requests does not matter.
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);
        ButterKnife.bind(this, view);
        ImgUrl();
        recommend();
        get_activity();
        init();
        return view;
    }


    private void init() {
        // Shows the school saved in the "login" preferences when the "name" preferences mark the
        // user as logged in, and a fixed title otherwise. A logged-in user with no saved school
        // gets an empty address line.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("name", Context.MODE_PRIVATE);
        boolean islogin = sharedPreferences.getBoolean("islogin", false);
        if (islogin == true) {
            SharedPreferences sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
            String school = sp.getString("school", "");
            tvHomeAddress.setText(school);

        } else {
            tvHomeAddress.setText("团团转");
        }
    }

    /**
     * 广告图片更换
     *
     * @param olists
     */
    public void addimg(List<String> olists) {
        // start() comes last so that the carousel runs with the image loader, the image addresses
        // and the 3000 ms page delay already set. GlideImageLoader loads each address in olists.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(olists);
        banner.setDelayTime(3000);
        banner.start();
    }

    public void setAdapter() {
        // A row tap opens ShopDetailActivitys with that row's id as "pids". The listener reads the
        // rec_data field at tap time, so it matches the adapter because ohandler always replaces
        // rec_data and calls this method together.
        mAdapter = new HomeListViewAdapter(rec_data, getActivity());
        rlHomeListview.setAdapter(mAdapter);
        rlHomeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShopDetailActivitys.class);
                intent.putExtra("pids", rec_data.get(position).getId());
                startActivity(intent);

            }
        });
    }

    /**
     * 静态广告图片点击事件
     *
     * @param view
     */
    @OnClick({R.id.iv_home_fruit, R.id.iv_home_outfood, R.id.llyt_home_grouppurchase, R.id.llyt_home_pickup, R.id.llyt_home_sendparcel, R.id.llyt_home_chargedpickup, R.id.llyt_home_metrocard, R.id.iv_home_today, R.id.iv_home_balanrechare, R.id.llyt_home_today})
    public void onclick(View view) {
        // The login flag is read on every tap, so a login made on another screen takes effect
        // without recreating the fragment. Only the pickup tile and the balance-recharge tile
        // depend on the flag.
        SharedPreferences shares = getActivity().getSharedPreferences("name", Context.MODE_PRIVATE);
        boolean islogin = shares.getBoolean("islogin", false);
        switch (view.getId()) {
            case R.id.iv_home_fruit:
                // iv_home_fruit and iv_home_today both open FragmentsActivity with "flag" 1, and
                // iv_home_outfood uses "flag" 2. Which page FragmentsActivity shows is left to
                // that screen.
                Intent fruit_intent = new Intent(getActivity(), FragmentsActivity.class);
                fruit_intent.putExtra("flag", 1);
                getActivity().startActivity(fruit_intent);
                break;
            case R.id.iv_home_outfood:
                Intent food_intent = new Intent(getActivity(), FragmentsActivity.class);
                food_intent.putExtra("flag", 2);
                getActivity().startActivity(food_intent);
                break;
            case R.id.llyt_home_pickup:
                // A user who is not logged in is sent to LoginActivity instead of PickUpActivity.
                if (islogin) {
                    Intent intent = new Intent(getActivity(), PickUpActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.llyt_home_sendparcel:
                // The three service tiles each open WebViewActivity with a fixed page address as
                // "url" and a screen title as "title". None of them checks the login flag.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "http://app.example/apphtmls/sendParcel.html");
                intent.putExtra("title", "寄件");
                startActivity(intent);
                break;
            case R.id.llyt_home_chargedpickup:
                Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                intent1.putExtra("url", "http://app.example/apphtmls/ChargedPickUp.html");
                intent1.putExtra("title", "代取件");
                startActivity(intent1);
                break;
            case R.id.llyt_home_metrocard:
                Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
                intent2.putExtra("url", "http://app.example/apphtmls/metroCard.html");
                intent2.putExtra("title", "公交充值");
                startActivity(intent2);
                break;
            case R.id.iv_home_balanrechare:
                // Same rule as pickup: BalanceRechargeActivtiy opens only when the user is logged
                // in, and LoginActivity opens otherwise.
                if (islogin) {
                    Intent intent3 = new Intent(getActivity(), BalanceRechargeActivtiy.class);
                    startActivity(intent3);
                } else {
                    Intent intent3 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent3);
                }
                break;
            case R.id.iv_home_today:
                Intent intent4 = new Intent(getActivity(), FragmentsActivity.class);
                intent4.putExtra("flag", 1);
                getActivity().startActivity(intent4);
                break;
            case R.id.llyt_home_grouppurchase:
                // Opens the activity list with no extras and no login check.
                Intent intent5 = new Intent(getActivity(), AcrivityList.class);
                startActivity(intent5);
                break;
            case R.id.llyt_home_today:

                break;

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super runs first, then unbind nulls the view fields. Clearing every ohandler message and
        // the runnable stops queued work from reaching those null fields. A reply that arrives
        // later still sends a message, and handleMessage drops it because getView() is null by
        // then.
        ButterKnife.unbind(this);
        ohandler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(runnable);
    }

    /*
   * 数据加载
   */
    public void ImgUrl() {
        // Posts flag=1 to HttpUrl.HOMEBANNER using a new OkHttpClient for each call. On a reply,
        // the body is stored in htmlStrsms before message 0x123 is sent. On an IOException,
        // ohandler is passed to NetUtil.showFailure instead.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("flag", "1");
        Request request = new Request.Builder()
                .url(HttpUrl.HOMEBANNER)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                htmlStrsms = response.body().string();
                ohandler.sendEmptyMessage(0x123);
            }
        });
    }

    public void recommend() {
        // Follows the same pattern as ImgUrl: it posts current=0 to HttpUrl.RECOMMENDS, stores the
        // body in recStr and signals with message 0x147.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("current", "0");
        Request request = new Request.Builder()
                .url(HttpUrl.RECOMMENDS)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                recStr = response.body().string();
                ohandler.sendEmptyMessage(0x147);
            }
        });
    }

    public void get_activity() {
        // Follows the same pattern: it posts flag=1 to HttpUrl.ACTIVITY, stores the body in
        // acString and signals with message 0x111.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("flag", "1");
        Request request = new Request.Builder()
                .url(HttpUrl.ACTIVITY)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                acString = response.body().string();
                ohandler.sendEmptyMessage(0x111);
            }
        });
    }


    //数据处理
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Once the view is destroyed, getView() is null and the bound fields are null too, so
            // a message from a late reply stops here.
            if (getView() == null) return;
            super.handleMessage(msg);
            // Message 0x123 carries the banner configuration: a PublicUtil whose data is an array
            // of slots, each with a position, a statu and a nested image list in nexts. A statu of
            // "1" fills the slot's views, and any other value hides them.
            if (msg.what == 0x123) {
                pul_util = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                // A reply that parses to null or has no statu is dropped without a message to the
                // user.
                if (pul_util == null || pul_util.getStatu() == null) return;
                if (pul_util.getStatu().equals("SUCCESS")) {
                    img_util = GsonUtil.parseArray(pul_util.getData(), HomeImgUtil.class);
                    // Slots are handled in the order the server lists them. Position 1 fills the
                    // carousel, 2 fills the fruit and outfood images, 3 fills the recharge image,
                    // 4 fills the fengqiang image and the popup list, and 5 fills the popup list
                    // alone. Any other position is ignored.
                    for (int i = 0; i < img_util.size(); i++) {
                        if (img_util.get(i).getPosition().equals("1")) {
                            if (img_util.get(i).getStatu().equals("1")) {
                                img_next = GsonUtil.parseArray(img_util.get(i).getNexts(), HomeImgNext.class);
                                olist = new ArrayList<>();
                                title = new ArrayList<>();
                                for (int j = 0; j < img_next.size(); j++) {
                                    // Every image address of slot 1 becomes a carousel page. With
                                    // addresses a, b and c, olist becomes [a, b, c].
                                    olist.add(img_next.get(j).getAdfile());
                                }
                                addimg(olist);
                            } else {
                                banner.setVisibility(View.GONE);
                            }

                        }

                        if (img_util.get(i).getPosition().equals("2")) {
                            if (img_util.get(i).getStatu().equals("1")) {
                                img_next = GsonUtil.parseArray(img_util.get(i).getNexts(), HomeImgNext.class);
                                // Slot 2 needs at least two entries in nexts, because get(1)
                                // throws otherwise. With entries a, b and c, a goes into
                                // ivHomeFruit, b goes into ivHomeOutfood, and c is not shown.
                                // Loading through the application context keeps these requests
                                // independent of this fragment's lifecycle.
                                Glide.with(Appaciton.context).load(img_next.get(0).getAdfile()).into(ivHomeFruit);
                                Glide.with(Appaciton.context).load(img_next.get(1).getAdfile()).into(ivHomeOutfood);
                            } else {
                                llytHomeFruit.setVisibility(View.GONE);
                            }

                        } else if (img_util.get(i).getPosition().equals("3")) {
                            if (img_util.get(i).getStatu().equals("1")) {
                                img_next = GsonUtil.parseArray(img_util.get(i).getNexts(), HomeImgNext.class);
                                // Only the first image of slot 3 is used.
                                Glide.with(Appaciton.context).load(img_next.get(0).getAdfile()).into(ivHomeBalanrechare);
                            } else {
                                ivHomeBalanrechare.setVisibility(View.GONE);
                            }
                        } else if (img_util.get(i).getPosition().equals("4")) {
                            if (img_util.get(i).getStatu().equals("1")) {
                                // When slots 4 and 5 are both active, whichever comes later in the
                                // array replaces dialog_olist, so the popup shows only that slot's
                                // images. The fengqiang image comes from slot 4 in either case.
                                dialog_olist = new ArrayList<>();
                                img_next = GsonUtil.parseArray(img_util.get(i).getNexts(), HomeImgNext.class);
                                for (int j = 0; j < img_next.size(); j++) {
                                    dialog_olist.add(img_next.get(j).getAdfile());
                                }
                                Glide.with(Appaciton.context).load(img_next.get(0).getAdfile()).into(tvHomeFengqiang);
                            } else {
                                tvHomeFengqiang.setVisibility(View.GONE);
                            }
                        } else if (img_util.get(i).getPosition().equals("5")) {
                            // Slot 5 only fills dialog_olist, which showdailog uses as the popup's
                            // image list once every slot is handled.
                            if (img_util.get(i).getStatu().equals("1")) {
                                dialog_olist = new ArrayList<>();
                                img_next = GsonUtil.parseArray(img_util.get(i).getNexts(), HomeImgNext.class);
                                for (int j = 0; j < img_next.size(); j++) {
                                    dialog_olist.add(img_next.get(j).getAdfile());
                                }
                            }
                        }
                    }
                    // The popup opens after all slots have been handled, and only when
                    // dialog_olist has been set.
                    if (dialog_olist != null) showdailog();
                } else {
                    // When statu is not SUCCESS, the data string itself is shown as the toast
                    // text.
                    showToast(pul_util.getData());
                }
            } else if (msg.what == 0x147) {
                // Message 0x147: a SUCCESS reply replaces rec_data and rebuilds the adapter. Any
                // other statu leaves the list as it was.
                rec_util = GsonUtil.parseObject(recStr, RecommendUtil.class);
                if (rec_util == null || rec_util.getStatu() == null) return;
                if (rec_util.getStatu().equals("SUCCESS")) {
                    rec_data = GsonUtil.parseArray(rec_util.getData(), RecommendData.class);
                    setAdapter();
                }
            } else if (msg.what == 0x111) {
                // Message 0x111 expects data to hold at least two groups. Index 0 drives the
                // today/tomorrow tile, and index 1 drives the group-purchase tile and its flipper.
                pul_util = GsonUtil.parseObject(acString, PublicUtil.class);
                if (pul_util == null || pul_util.getStatu() == null) return;
                if (pul_util.getStatu().equals("SUCCESS")) {
                    ac_data = GsonUtil.parseArray(pul_util.getData(), ActivityData.class);
                    if (ac_data.get(0).getStatu().equals("1")) {
                        ac_list = GsonUtil.parseArray(ac_data.get(0).getActivitys(), ActivityList.class);
                        llytHomeToday.setVisibility(View.VISIBLE);
                        // Only the first two activities are used. For [A, B], today shows A and
                        // tomorrow shows B. For [A, B, C], only today is set, because the size is
                        // not exactly 2. A null or empty name leaves its text as it was.
                        if (ac_list.size() != 0) {
                            if (!(ac_list.get(0).getName() == null || ac_list.get(0).getName().equals(""))) {
                                tvHomeToday.setText(ac_list.get(0).getName());
                            }
                            if (ac_list.size() == 2) {
                                if (!(ac_list.get(1).getName() == null || ac_list.get(1).getName().equals(""))) {
                                    tvHomeTomorrow.setText(ac_list.get(1).getName());
                                }
                            }

                        }


                    } else {
                        llytHomeToday.setVisibility(View.GONE);
                    }
                    if (ac_data.get(1).getStatu().equals("1")) {
                        ac_list = GsonUtil.parseArray(ac_data.get(1).getActivitys(), ActivityList.class);
                        llytHomeGrouppurchase.setVisibility(View.VISIBLE);
                        // A new advertisement page is added to vf each time this message is
                        // handled. findViewById on vf returns the first matching descendant, so
                        // with a single page these are the text views just inflated.
                        vf.addView(View.inflate(getActivity(), R.layout.view_advertisement01, null));
                        TextView todays = (TextView) vf.findViewById(R.id.tv_home_todays);
                        TextView tomorrows = (TextView) vf.findViewById(R.id.tv_home_tomorrows);
                        if (ac_list.size() != 0) {
                            if (!(ac_list.get(0).getName() == null || ac_list.get(0).getName().equals(""))) {
                                todays.setText(ac_list.get(0).getName());
                            }
                            if (ac_list.size() == 2) {
                                if (!(ac_list.get(1).getName() == null || ac_list.get(1).getName().equals(""))) {
                                    tomorrows.setText(ac_list.get(1).getName());
                                }
                            }

                        }

                        // Starts the self-repeating runnable once the flipper has content.
                        // onDestroyView removes it.
                        handler.postDelayed(runnable, TIME);
                    } else {
                        llytHomeGrouppurchase.setVisibility(View.GONE);
                    }
                }
            }

        }
    };

    /**
     * ViewFlipper that receives one advertisement page for each handled activity reply in which
     * group 1 is active.
     */
    @Bind(R.id.vf)
    ViewFlipper vf;

    private void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 弹出图片显示
     */
    public void showdailog() {
        //利用builder创建dialog
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown before its window is changed. setContentView then replaces the view
        // given to setView with a fresh inflation of dialog_banner. Doing this after show() keeps
        // the AlertDialog's own setup, which runs when it is first shown, from replacing the
        // content again.
        LayoutInflater in = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) in.inflate(R.layout.dialog_banner, null);
        dialog.setView(layout);
        //显示dialog
        dialog.show();
        Window window = dialog.getWindow();
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // The window background is swapped for a drawable of one fixed color, replacing the
        // dialog's default frame.
        window.setBackgroundDrawable(dw);
        window.setContentView(R.layout.dialog_banner);
        // The banner is looked up in the dialog after setContentView, so it belongs to the layout
        // that is displayed. It uses dialog_olist as it stands when the popup opens and advances
        // every 5000 ms.
        Banner dialog_banner = (Banner) dialog.findViewById(R.id.dialogs_banner);
        dialog_banner.setImageLoader(new GlideImageLoader());
        dialog_banner.setImages(dialog_olist);
        dialog_banner.setDelayTime(5000);
        dialog_banner.start();

    }

}
