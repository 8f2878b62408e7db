/*
 * Shows a takeaway menu: a list of sections, a paged list of items for the chosen section, and a
 * bottom bar summing the cart kept in a local SQLite table. Network calls run on OkHttp threads,
 * store the reply body and post a message to ohandler, which parses it on the handler's thread:
 * 291 carries the section list, 273 a page of items, 1638 the checkout reply. The item list grows
 * in olist for currentSection, and the size of olist is the paging offset. Whenever the cart may
 * have changed, initdata recomputes the totals and compares them with the starting price. The
 * section list reaches the screen only after the section request replies.
 */
package com.example.administrator.tuantuanzhuang.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.FruitListAdapter;
import com.example.administrator.tuantuanzhuang.adapter.OutPopoAdapter;
import com.example.administrator.tuantuanzhuang.adapter.OutRlListAdapter;
import com.example.administrator.tuantuanzhuang.fragment.OutfoodFrament;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.recylerview.EndLessOnScrollListener;
import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelperoutfood;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtiloutfood;
import com.example.administrator.tuantuanzhuang.util.FruitListData;
import com.example.administrator.tuantuanzhuang.util.FruitUtil;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.view.LoginActivity;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OutfoodFragment extends Fragment {
    private FruitListAdapter mAdapter;
    private FruitUtil fru_list = new FruitUtil();
    private FruitListData rl_data = new FruitListData();
    private PublicUtil pul_util = new PublicUtil();
    /**
     * Items loaded so far for currentSection; its size is sent as the next page's offset and
     * checked against each reply.
     */
    private List<FruitListData.DataEntity> olist = new ArrayList<>();
    private String htmlStr;
    private String rlStr;
    private String goods;
    /**
     * Empty until the section list arrives, so a load-more before then asks for section "".
     */
    private String currentSection = "";
    @Bind(R.id.lv_outfood_list)
    ListView lvOutfoodList;
    @Bind(R.id.rl_outfood_list)
    RecyclerView rlOutfoodList;
    @Bind(R.id.shopping_outfood_total_tv)
    TextView shoppingOutfoodTotalTv;
    @Bind(R.id.tv_outfood_shopcart_balance)
    TextView tvOutfoodShopcartBalance;
    @Bind(R.id.tv_outfood_shopcart_difference)
    TextView tvOutfoodShopcartDifference;
    @Bind(R.id.shopping_outfood_bottom)
    LinearLayout shoppingOutfoodBottom;
    @Bind(R.id.shopping_outfood_total_num)
    TextView shoppingOutfoodTotalNum;
    @Bind(R.id.shopping_outfood_cart)
    ImageView shoppingOutfoodCart;
    private String startingprice;
    @Bind(R.id.shopping_outfood_layout)
    FrameLayout shoppingOutfoodLayout;
    private ViewGroup anim_mask_layout;//动画层
    private OutRlListAdapter mAdapters;
    private LinearLayoutManager layoutManager;
    /**
     * Set from each page reply; only "YES" lets a scroll to the end fetch another page.
     */
    private String more = "NO";
    private MySqliteopenhelperoutfood helper;
    private SQLiteDatabase db;
    private String good;
    /**
     * Cart rows read from SQLite; each map is read by the keys pid_, avtivityid_, num_ and price_.
     */
    private List<Map<String, Object>> olists;
    private OutPopoAdapter pomAdapter;
    private RecyclerView rl_list;
    /**
     * The starting price as a number; 0 until a non-empty starting price has been parsed.
     */
    private double startPrice=0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View viewHead = inflater.inflate(R.layout.fragment_outfoods, container, false);
        // Views must be bound before initdata and setAdapters, which write to them.
        ButterKnife.bind(this, viewHead);
        // Only starts the section request; its reply later selects the first section and loads its
        // items.
        requst();
        initdata();
        setAdapters();


        return viewHead;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the cart from SQLite so changes made elsewhere appear, and rebuilds the item
        // adapter over the same olist.
        initdata();
        setAdapters();
    }

    @OnClick({R.id.shopping_outfood_bottom, R.id.shopping_outfood_cart, R.id.tv_outfood_shopcart_balance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopping_outfood_bottom:
            case R.id.shopping_outfood_cart:
                // The cart popup opens only when the cart has rows.
                if (olists.size() > 0) {
                    popowin();//边框弹出框
                }
                break;
            case R.id.tv_outfood_shopcart_balance:
                // The login flag comes from the "name" preferences, while goodrequst reads the
                // token from "login".
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("name", Context.MODE_PRIVATE);
                boolean isLogin = sharedPreferences.getBoolean("islogin", false);
                if (isLogin) {
                    //结算
                    if (olists.size() > 0) {
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < olists.size(); i++) {
                            if (buffer.length() > 0) {
                                buffer.append(",");
                            }
                            // Each row becomes pid|activityid|num, rows joined by commas; rows
                            // (5,0,2) and (7,3,1) give "5| 0|2,7| 3|1".
                            buffer.append(olists.get(i).get("pid_") + "| " + olists.get(i).get("avtivityid_") + "|" + olists.get(i).get("num_"));
                        }
                        // Kept so the 1638 reply can hand the same goods string on to the order
                        // screen.
                        goods = String.valueOf(buffer);
                        goodrequst(String.valueOf(buffer));
                    }

                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Posts the cart with type 2 and the stored token; the body is saved in good and message 1638
     * tells the handler to parse it.
     */
    public void goodrequst(String goods) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder()
                .add("type", "2")
                .add("token", token)
                .add("goods", goods);
        final Request request = new Request.Builder()
                .url(HttpUrl.GOODSCARTDEAL)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                good = response.body().string();
                // The body is read on OkHttp's thread; the message moves parsing and screen work
                // to ohandler.
                ohandler.sendEmptyMessage(1638);
            }
        });
    }


    /**
     * Fetches the section list with flag 1; the reply is stored in htmlStr and parsed when message
     * 291 arrives.
     */
    public void requst() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder()
                .add("flag", "1");
        final Request request = new Request.Builder()
                .url(HttpUrl.TAKEAWAYSECTION)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                htmlStr = response.body().string();
                ohandler.sendEmptyMessage(291);
            }
        });
    }

    public void requestt(final String section) {
        // Read when the request is made: with 20 items loaded it asks for offset "20"; a reply is
        // kept only if olist is still that size.
        final int current = olist.size();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder()
                .add("current", "" + current).
                        add("section", section);
        final Request request = new Request.Builder()
                .url(HttpUrl.TAKEAWAY)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The handler reads the copy carried in the message, not this field, so a later
                // reply cannot overwrite the one being handled.
                rlStr = response.body().string();
                // The reply carries the offset and section it was asked for, so that the handler
                // can drop one the list has moved past.
                Message msg = ohandler.obtainMessage(273, current, 0, rlStr);
                msg.getData().putString("section", section);
                ohandler.sendMessage(msg);
            }
        });
    }

    /**
     * Each call makes a new adapter and layout manager over the same olist, so item data survives
     * a rebuild.
     */
    private void setAdapters() {
        mAdapters = new OutRlListAdapter(getActivity(), olist, this);
        rlOutfoodList.setAdapter(mAdapters);
        layoutManager = new LinearLayoutManager(getActivity());
        rlOutfoodList.setLayoutManager(layoutManager);
        // keep a single load-more listener, otherwise each call would fire one more request
        rlOutfoodList.clearOnScrollListeners();
        rlOutfoodList.addOnScrollListener(new EndLessOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The page number passed in is ignored; requestt takes its offset from
                // olist.size().
                if (more.equals("YES")) {
                    requestt(currentSection);
                }
            }
        });
    }


    /**
     * Created with the default constructor, so it runs on the looper of the thread that builds the
     * fragment.
     */
    private Handler ohandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After onDestroyView the bound views are null, so replies that arrive late are
            // dropped.
            if (getView() == null) return;
            if (msg.what == 291) {
                fru_list = GsonUtil.parseObject(htmlStr, FruitUtil.class);
                if (fru_list.getStatu().equals("SUCCESS")) {
                    // The first section becomes the default one and its first page is fetched at
                    // once.
                    currentSection = fru_list.getData().get(0).getSection();
                    requestt(fru_list.getData().get(0).getSection());
                    setAdapter();
                } else {
                    // On failure the data field is shown as the message text.
                    showToast("" + fru_list.getData());
                }
            } else if (msg.what == 273) {
                // A page of another section, or one asked for before the list was cleared, is
                // stale.
                if (!currentSection.equals(msg.getData().getString("section")) || msg.arg1 != olist.size()) return;
                // Example: section A is asked for at offset 0, the user switches to B, and olist
                // is cleared; A's reply is dropped on the section check, and B's goes on here.
                rl_data = GsonUtil.parseObject((String) msg.obj, FruitListData.class);
                if (rl_data.getStatu().equals("SUCCESS")) {
                    more = rl_data.getMore();
                    // Appends rather than replaces, since each page continues from the offset it
                    // was asked for.
                    olist.addAll(rl_data.getData());
                    mAdapters.notifyDataSetChanged();
                } else {
                    showToast("" + rl_data.getData());
                }
            } else if (msg.what == 1638) {
                pul_util = GsonUtil.parseObject(good, PublicUtil.class);
                if (pul_util.getStatu().equals("SUCCESS")) {
                    // On success the order screen gets the server data, the goods string and the
                    // same type "2" that was posted.
                    Intent intent = new Intent(getActivity(), GoodsCartOrder.class);
                    intent.putExtra("data", pul_util.getData());
                    intent.putExtra("goods", goods);
                    intent.putExtra("type", "2");
                    getActivity().startActivity(intent);

                } else {
                    Toast.makeText(getActivity().getApplicationContext(), pul_util.getData(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    private void setAdapter() {
        // The section adapter shows the same list that message 291 parsed, so positions match
        // fru_list.
        mAdapter = new FruitListAdapter(getActivity(), fru_list.getData());
        lvOutfoodList.setAdapter(mAdapter);
        lvOutfoodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the tapped section before its items are reloaded.
                mAdapter.select(position);
                mAdapter.notifyDataSetChanged();

                currentSection = fru_list.getData().get(position).getSection();
                if (olist.size() > 0) {
                    // Emptying the list resets the offset to 0 and makes any older page reply fail
                    // the size check.
                    olist.clear();
                }
                requestt(currentSection);
                // Rebuilds the item adapter and its scroll listener so the list starts from the
                // top of the new section.
                setAdapters();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Drops queued messages; replies posted later are caught by the getView check in the
        // handler.
        ohandler.removeCallbacksAndMessages(null);
    }

    private void showToast(String s) {
        Toast.makeText(getActivity().getApplicationContext(), s, Toast.LENGTH_SHORT).show();
    }


    public void initdata() {
        // The starting price is read from OutfoodFrament each time, so a value set there after the
        // first call is picked up on resume.
        startingprice = OutfoodFrament.startingprice;
        //创建数据库
        helper = new MySqliteopenhelperoutfood(getActivity(), "classs", null, 1);
        db = helper.getWritableDatabase();
        // Opens the "classs" database and reads every cart row; each call opens it again.
        olists = SqliteDataUtiloutfood.find(db);

        List<Integer> list = new ArrayList<Integer>();
        List<Double> priceList = new ArrayList<>();

        // With an empty cart the totals and checkout are hidden and only the starting-price text
        // is shown.
        if (olists.size() == 0) {
            shoppingOutfoodTotalNum.setVisibility(View.GONE);
            shoppingOutfoodTotalTv.setVisibility(View.GONE);
            tvOutfoodShopcartBalance.setVisibility(View.GONE);
            tvOutfoodShopcartDifference.setVisibility(View.VISIBLE);
        } else {
            for (int i = 0; i < olists.size(); i++) {
                String nums = String.valueOf(olists.get(i).get("num_"));
                String prices = String.valueOf(olists.get(i).get("price_"));
                // Counts and prices are stored as text and parsed here; a value that does not
                // parse throws.
                double price = Double.parseDouble(prices);
                int num = Integer.parseInt(nums);
                list.add(num);
                priceList.add(num * price);
            }
            int sum = 0;
            double totalPrice = 0;
            for (int o = 0; o < list.size(); o++) {
                int j = list.get(o);
                sum = sum + j;
            }
            for (int p = 0; p < priceList.size(); p++) {
                double j = priceList.get(p);
                totalPrice = totalPrice + j;
            }
            // Example: rows (2 at 3.5) and (1 at 4) give count 3 and total 11.0, shown as
            // "￥11.00"; with "#.00" a total of 0.5 shows as ".50".
            DecimalFormat df=new DecimalFormat("#.00");
            shoppingOutfoodTotalTv.setText("￥" + df.format(totalPrice));
            shoppingOutfoodTotalNum.setText(sum + "");
            shoppingOutfoodTotalNum.setVisibility(View.VISIBLE);
            shoppingOutfoodTotalTv.setVisibility(View.VISIBLE);
     // When no starting price is set yet ("" until the shop info arrives), startPrice keeps its last
     // value (0 at first), so the checkout button is shown for any non-empty cart.
     if(startingprice!=null&&!startingprice.isEmpty()){
         startPrice=Double.parseDouble(startingprice);
     }
            // Reaching the starting price exactly is enough: with 20 as the starting price a total
            // of 20.00 shows checkout and 19.99 does not.
            if (totalPrice >= startPrice) {
                tvOutfoodShopcartBalance.setVisibility(View.VISIBLE);
                tvOutfoodShopcartDifference.setVisibility(View.GONE);
            } else {
                tvOutfoodShopcartBalance.setVisibility(View.GONE);
                tvOutfoodShopcartDifference.setVisibility(View.VISIBLE);
            }
        }
        // Set in both branches, so the label is filled even when the cart is empty.
        tvOutfoodShopcartDifference.setText("起送价" + startingprice);
    }

    private void popowin() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.cart_popupview, null);
        // Full width and as tall as its content; the half-transparent background with focus and
        // outside touch lets a tap outside close it.
        final PopupWindow window = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        window.setFocusable(true);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.take_photo_anim);
        // Anchored to the bottom of the window that holds the cart bar.
        window.showAtLocation(shoppingOutfoodBottom, Gravity.BOTTOM, 0, 0);

        rl_list = (RecyclerView) view.findViewById(R.id.recycleview);
        LinearLayout clear = (LinearLayout) view.findViewById(R.id.clear_layout);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The table is emptied before initdata runs, so the totals are recomputed from an
                // empty cart.
                SqliteDataUtiloutfood.clear(db);
                if (olist.size() > 0) {
                    olist.clear();
                }
                // Reloads the current section from offset 0, after olist has been cleared.
                requestt(currentSection);
                setAdapters();
                initdata();
                window.dismiss();
            }
        });
        // Must come after rl_list is looked up in the popup view, since it sets that list's
        // adapter.
        setpoAdapter();
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                // Returning false leaves the touch unconsumed after closing the popup.
                return false;
            }
        });
    }

    /**
     * Uses rl_list, so it works only after popowin has found it.
     */
    private void setpoAdapter() {
        rl_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        pomAdapter = new OutPopoAdapter(getActivity(), this);
        rl_list.setAdapter(pomAdapter);
    }


    public void resh() {
        // Rebuilds the item adapter over the current olist without fetching anything.
        setAdapters();
    }


    private ViewGroup createAnimLayout() {
        // The layer is added to the window's decor view, so the flying view is drawn above all the
        // fragment's views.
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        // Each call adds a new full-screen layer, and none is removed here.
        animLayout.setId(Integer.MAX_VALUE-1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }
    private View addViewToAnimLayout(final ViewGroup parent, final View view,
                                     int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The layer fills the window, so margins equal to window coordinates put the view at its
        // start point.
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }
    /**
     * 动画的执行方法
     */
    public void setAnim(final View v, int[] startLocation) {
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] endLocation = new int[2];// 存储动画结束位置的X、Y坐标
        shoppingOutfoodCart.getLocationInWindow(endLocation);// shopCart是那个购物车

        // X ends at 40 px from the left edge whatever the start: a start at x 600 gives endX -560.
        int endX =0 - startLocation[0] +40;// 动画位移的X坐标
        // Y ends level with the cart icon: a start at y 300 with the icon at 1700 gives endY 1400.
        int endY = endLocation[1] - startLocation[1];// 动画位移的y坐标
        TranslateAnimation translateAnimationX = new TranslateAnimation(0,
                endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0,
                endY);
        // Y speeds up while X stays linear, so the view falls in a curve instead of a straight
        // line.
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationY.setFillAfter(true);

        // False keeps each child's own interpolator, so the set does not replace them with one
        // shared interpolator.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        // The 800 ms duration set on the set applies to both moves, so they end together.
        set.setDuration(800);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden at the end, since the set does not keep its final position.
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }
}
