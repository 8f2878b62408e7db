/*
 * Shows fruit sections in a list and the products of the selected section in a paged RecyclerView,
 * with a cart bar built from rows in a local SQLite database. Each OkHttp callback stores its
 * response body and posts a message code to ohandler, which parses the reply and updates views on
 * the fragment's thread. The section reply selects the first section and fetches its first product
 * page. Scrolling to the end fetches further pages, sending olist.size() as the offset. initdata
 * totals the cart and picks between the checkout label and the minimum-price label, and checkout
 * posts the cart as one string before opening GoodsCartOrder.
 */
package com.example.administrator.tuantuanzhuang.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.administrator.tuantuanzhuang.adapter.FruitRlListAdapter;
import com.example.administrator.tuantuanzhuang.adapter.PopoAdapter;
import com.example.administrator.tuantuanzhuang.fragment.TtfFrament;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.recylerview.EndLessOnScrollListener;
import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelper;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtil;
import com.example.administrator.tuantuanzhuang.util.FruitListData;
import com.example.administrator.tuantuanzhuang.util.FruitUtil;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.view.LoginActivity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FruitFragment extends Fragment{
    /**
     * FruitFragment$$ViewBinder fills these fields during ButterKnife.bind and sets them back to
     * null in onDestroyView.
     */
    @Bind(R.id.lv_fruits_list)
    ListView lvFruitsList;
    @Bind(R.id.rl_fruits_list)
    RecyclerView rlFruitsList;
    @Bind(R.id.shopping_cart_total_tv)
    TextView shoppingCartTotalTv;
    @Bind(R.id.tv_shopcart_balance)
    TextView tvShopcartBalance;
    @Bind(R.id.shopping_cart_bottom)
    LinearLayout shoppingCartBottom;
    @Bind(R.id.shopping_cart)
    ImageView shoppingCart;
    @Bind(R.id.shopping_cart_layout)
    FrameLayout shoppingCartLayout;
    @Bind(R.id.shopping_cart_total_num)
    TextView shoppingCartTotalNum;
    @Bind(R.id.tv_shopcart_difference)
    TextView tvShopcartDifference;
    /**
     * Holds the last parsed section reply. setAdapter and the section-click handler index into its
     * data list.
     */
    private FruitUtil fru_list = new FruitUtil();
    private FruitListData rl_data = new FruitListData();
    /**
     * Response bodies are written on the OkHttp thread and read by ohandler after the matching
     * message arrives.
     */
    private String htmlStr;
    private String rlStr;
    /**
     * Set from the latest successful product reply and null until the first one arrives.
     * onLoadMore reads it to decide whether to fetch again.
     */
    private String more;
    private LinearLayoutManager layoutManager;
    private ViewGroup anim_mask_layout;//动画层
    private String startingprice="";
    private FruitListAdapter mAdapter;
    private FruitRlListAdapter mAdapters;
    private PublicUtil pul_util = new PublicUtil();
    private String good;
    /**
     * Products shown in rlFruitsList. Its size is the offset sent as current, so clearing it
     * restarts paging at 0.
     */
    private List<FruitListData.DataEntity> olist = new ArrayList<>();
    private RecyclerView rl_list;
    private PopoAdapter pomAdapter;
    /**
     * Cart rows read by initdata. Each map is read here by the keys pid_, avtivityid_, num_ and
     * price_.
     */
    private List<Map<String, Object>> olists;
    private MySqliteopenhelper helper;
    private DisplayMetrics dm;
    private SQLiteDatabase db;
    private String currentSection = "";
    private double startPrice = 0;
    /**
     * Keeps the checkout string so the 1638 reply can pass it on to GoodsCartOrder.
     */
    private String goods;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: views are bound before initdata and setAdapters touch them. requst only
        // enqueues a call, so its reply reaches ohandler after this method has returned and the
        // product adapter is already attached.
        View view = inflater.inflate(R.layout.fragment_fruits, container, false);
        ButterKnife.bind(this, view);
        requst();
        initdata();
        setAdapters();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart rows and rebuilds the product adapter on every resume, so rows written
        // to the cart database while the fragment was away show up. On the first show this repeats
        // the work of onCreateView.
        initdata();
        setAdapters();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Removing pending messages keeps queued replies from touching views after unbind. A reply
        // that arrives later still reaches handleMessage, which returns early because getView() is
        // then null.
        ohandler.removeCallbacksAndMessages(null);
    }

    /**
     * Handles the three views wired by the binder. The bottom bar and the cart icon both open the
     * cart popup, and only when the cart has rows.
     */
    @OnClick({R.id.tv_shopcart_balance, R.id.shopping_cart_bottom, R.id.shopping_cart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopping_cart_bottom:
                if (olists.size() > 0){
                    popowin(view);
                }
                break;
            case R.id.tv_shopcart_balance://去结算
                // Login state is read from the "name" preferences, while the token comes from
                // "login". Without a login the user is sent to LoginActivity and nothing is
                // posted.
                boolean islogin = getActivity().getSharedPreferences("name", Context.MODE_PRIVATE).getBoolean("islogin", false);
                if (islogin) {
                    if (olists.size() > 0) {
                        // Builds one entry per cart row as pid, a pipe and a space, the activity
                        // id, a pipe, then the count, joined by commas. For example, rows (7, 2,
                        // 3) and (9, 0, 1) give "7| 2|3,9| 0|1".
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < olists.size(); i++) {
                            if (buffer.length() > 0) {
                                buffer.append(",");//如果buff已经存在转加逗号
                            }
                            buffer.append(olists.get(i).get("pid_") + "|" +" "+olists.get(i).get("avtivityid_")+ "|"
                                    + olists.get(i).get("num_"));

                        }
                        // Stored before the request is sent, so the checkout reply can forward the
                        // same string.
                        goods = buffer+"";
                        goodrequst(buffer + "");
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.shopping_cart:
                if (olists.size() > 0){
                    popowin(view);
                }
                break;
        }
    }

    /**
     * Posts type 1, the stored token ("" if none is saved) and the goods string. The body goes to
     * good and code 1638, and nothing is posted to the handler on a network failure.
     */
    public void goodrequst(String goods) {
        String token = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("token", "");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("type","1");
        builder.add("token",token);
        builder.add("goods",goods);
        final Request request = new Request.Builder()
                .url(HttpUrl.GOODSCARTDEAL)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                good = response.body().string();
                ohandler.sendEmptyMessage(1638);
            }
        });
    }

    public void requst() {
        // Fetches the section list with flag 1. The body goes to htmlStr and code 291, whose
        // handler starts the first product request.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("flag", "1");
        final Request request = new Request.Builder()
                .url(HttpUrl.FRUITSECTION)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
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

    /**
     * 具体分类
     *
     * @param section
     */
    public void requestt(final String section) {
        // The offset is the number of products already shown, captured now so the reply can be
        // checked against it. For example, with 20 products loaded the request sends current=20.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        final int current = olist.size();
        builder.add("current", current + "");
        builder.add("section", section);
        final Request request = new Request.Builder()
                .url(HttpUrl.FRUIT)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                rlStr = response.body().string();
                // The reply carries the offset and section it was asked for, so that the handler
                // can drop one the list has moved past.
                Message msg = ohandler.obtainMessage(273, current, 0, rlStr);
                // arg1 carries the offset and obj the body, so two replies in flight each keep
                // their own data instead of sharing rlStr.
                msg.getData().putString("section", section);
                ohandler.sendMessage(msg);
            }
        });
    }

    /**
     * Runs on the looper of the thread that created the fragment. The codes are 291 for sections,
     * 273 for a product page (its body in the message) and 1638 for checkout. The other codes
     * read the string field their callback filled.
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies can arrive after the view is destroyed. Without this check the branches
            // below would touch null bound views or a detached activity.
            if (getView() == null) return;
            if (msg.what == 291) {
                // Parsed from the htmlStr field rather than from the message, so it reads whatever
                // the last section reply stored.
                fru_list = GsonUtil.parseObject(htmlStr, FruitUtil.class);
                if (fru_list.getStatu().equals("SUCCESS")) {
                    // The first section is selected by default, so get(0) relies on a SUCCESS
                    // reply holding at least one section. currentSection is the section that load-more
                    // and clearing the cart request again.
                    currentSection = fru_list.getData().get(0).getSection();
                    requestt(fru_list.getData().get(0).getSection());
                    setAdapter();
                } else {
                    // On a non-SUCCESS status the data field is shown as the error text.
                    showToast(fru_list.getData() + "");
                }
                //商品数据
            } else if (msg.what == 273) {
                // A page of another section, or one asked for before the list was cleared, is
                // stale.
                if (!currentSection.equals(msg.getData().getString("section")) || msg.arg1 != olist.size()) return;
                // The body is taken from msg.obj, the one that belongs to the offset and section
                // just checked.
                rl_data = GsonUtil.parseObject((String) msg.obj, FruitListData.class);
                if (rl_data.getStatu().equals("SUCCESS")) {
                    more = rl_data.getMore();
                    // Appending keeps the earlier pages and grows olist.size(). For example, 20
                    // items plus a reply of 10 makes the next requestt send current=30.
                    olist.addAll(rl_data.getData());
                    mAdapters.notifyDataSetChanged();
                } else {
                    showToast(rl_data.getData() + "");
                }
            } else if(msg.what == 1638){
                // Parses the checkout reply from the good field. On SUCCESS its data goes to
                // GoodsCartOrder along with the goods string and type "1"; otherwise the data is
                // shown as a toast.
                pul_util = GsonUtil.parseObject(good, PublicUtil.class);
                if (pul_util.getStatu().equals("SUCCESS")){
                    Intent intent = new Intent(getActivity(),GoodsCartOrder.class);
                    intent.putExtra("data",pul_util.getData());
                    intent.putExtra("goods",goods);
                    intent.putExtra("type","1");
                    getActivity().startActivity(intent);
                }else{
                    Toast.makeText(getActivity().getApplicationContext(),pul_util.getData(),Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    private void setAdapters() {
        // Each call makes a new adapter and layout manager over the same olist list. The fragment
        // itself is also passed to the adapter.
        mAdapters = new FruitRlListAdapter(getActivity(), olist, this);
        rlFruitsList.setAdapter(mAdapters);
        layoutManager = new LinearLayoutManager(getActivity());
        rlFruitsList.setLayoutManager(layoutManager);
        // keep a single load-more listener, otherwise each call would fire one more request
        rlFruitsList.clearOnScrollListeners();
        // The listener gets the new layout manager so it tracks the list as it now stands.
        rlFruitsList.addOnScrollListener(new EndLessOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The next page is requested only while the last product reply said "YES", and
                // always for the current section.
                if (more.equals("YES")) {
                    requestt(currentSection);
                }
            }
        });
    }

    /**
     * Shows the sections from fru_list. A tap marks the row, switches currentSection, empties
     * olist so paging restarts at offset 0, and requests the first page before rebuilding the
     * product adapter.
     */
    private void setAdapter() {
        mAdapter = new FruitListAdapter(getActivity(), fru_list.getData());
        lvFruitsList.setAdapter(mAdapter);
        lvFruitsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mAdapter.select(i);
                mAdapter.notifyDataSetChanged();
                currentSection =fru_list.getData().get(i).getSection();
                // Clearing before requestt matters: the request captures olist.size() as its
                // offset, and any older reply still in flight then fails the handler's section or
                // offset check.
                if(olist.size()>0){
                    olist.clear();
                }
                requestt(currentSection);
                setAdapters();
            }
        });
    }

    private void showToast(String obj) {
        Toast.makeText(getActivity().getApplicationContext(), obj, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads every cart row, then sets the count badge and the total, and decides which of the
     * checkout label and the minimum-price label is visible.
     */
    public void initdata() {
        startingprice = TtfFrament.startingprice;
        // Each call creates a new helper and writable handle. The handle is stored in db, which
        // the popup's clear action also uses.
        helper = new MySqliteopenhelper(getActivity(), "class", null, 1);
        db = helper.getWritableDatabase();
        olists = SqliteDataUtil.find(db);
        List list = new ArrayList();
        List priceList = new ArrayList();
        // An empty cart hides the count, the total and checkout, and shows the minimum-price
        // label.
        if (olists.size() == 0) {//购物车为空时
            shoppingCartTotalNum.setVisibility(View.GONE);
            shoppingCartTotalTv.setVisibility(View.GONE);
            tvShopcartBalance.setVisibility(View.GONE);
            tvShopcartDifference.setVisibility(View.VISIBLE);
        } else {
            for (int i = 0; i < olists.size(); i++) {
                // Values are turned into strings and parsed, so a row whose num_ or price_ is not
                // numeric throws NumberFormatException.
                String num = String.valueOf(olists.get(i).get("num_"));
                String prices = String.valueOf(olists.get(i).get("price_"));
                double price = Double.parseDouble(prices);
                int nums = Integer.parseInt(num);
                list.add(nums);
                priceList.add(nums * price);
            }
            // Rows (num 2, price 3.5) and (num 1, price 10) give sum 3 and totalPrice 13.0.
            int sum = 0;
            double totalPrice = 0;
            for (int o = 0; o < list.size(); o++) {//商品总数
                int j = (int) list.get(o);
                sum += j;
            }
            for (int p = 0; p < priceList.size(); p++) {//商品总价
                double j = (double) priceList.get(p);
                totalPrice += j;
            }
            // "#.00" keeps two decimals and drops a leading zero, so 13.0 shows as 13.00 and 0.5
            // as .50.
            DecimalFormat df = new DecimalFormat("#.00");
            shoppingCartTotalTv.setText("￥" + df.format(totalPrice));
            shoppingCartTotalNum.setText(sum + "");
            shoppingCartTotalNum.setVisibility(View.VISIBLE);
            shoppingCartTotalTv.setVisibility(View.VISIBLE);
            // When startingprice is null or "" (no shop info yet), startPrice keeps its last value.
            // That value starts at 0, so any non-empty cart can check out.
            if (startingprice != null && !startingprice.isEmpty()) {
                startPrice = Double.parseDouble(startingprice);
            }
            // Reaching the starting price exactly counts; for example, a total of 20.00 with
            // startPrice 20 shows checkout.
            if (totalPrice >= startPrice) {//大于起送价格显示去结算
                tvShopcartBalance.setVisibility(View.VISIBLE);
                tvShopcartDifference.setVisibility(View.GONE);
            } else {
                tvShopcartBalance.setVisibility(View.GONE);
                tvShopcartDifference.setVisibility(View.VISIBLE);
            }
        }
        // Runs for empty and non-empty carts. startingprice is joined as it is, so a null shows as
        // "null".
        tvShopcartDifference.setText("起送价" + startingprice);
    }

    /**
     * Opens the cart popup centred horizontally on anchor, with its bottom edge at the anchor's
     * top. The popup is focusable and has a background drawable so that touches outside it dismiss
     * it.
     */
    private void popowin(View anchor) {
        // 利用layoutInflater获得View
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.cart_popupview, null);
        final PopupWindow popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // measure(0,0) measures with unspecified size, so the width and height are known before
        // the popup is shown.
        popupView.measure(0,0);

        int popupWidth = popupView.getMeasuredWidth();    //  获取测量后的宽度
        int popupHeight = popupView.getMeasuredHeight();  //获取测量后的高度
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // For example, an anchor at x 100 with width 200 and a popup 300 wide gives x 100+100-150
        // = 50. A popup 400 tall over an anchor at y 1800 gives y 1400.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0]+anchor.getWidth()/2-popupWidth/2, location[1]-popupHeight);
        rl_list = (RecyclerView) popupView.findViewById(R.id.recycleview);
        LinearLayout clear = (LinearLayout) popupView.findViewById(R.id.clear_layout);
        // Empties the cart table, restarts paging, reloads the current section, rebuilds the
        // product adapter and recomputes the totals before closing the popup.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除数据
                SqliteDataUtil.clear(db);
                if(olist.size()>0){
                    olist.clear();
                }
                // The product list is fetched again from offset 0, because olist was just emptied.
                requestt(currentSection);
                setAdapters();
                initdata();
                popupWindow.dismiss();
            }
        });
        setpoAdapter();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });

        // A touch reaching the popup view itself also dismisses the popup.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }

    public void resh(){
        // Only rebuilds the product adapter over the current olist. It neither refetches nor
        // recomputes the cart totals.
        setAdapters();
    }
    private void setpoAdapter() {
        // Needs rl_list, which popowin sets, so it is called only after the popup view has been
        // inflated.
        rl_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        pomAdapter = new PopoAdapter(getActivity(), this);
        rl_list.setAdapter(pomAdapter);
    }

    /**
     * 创建动画层
     */
    private ViewGroup createAnimLayout() {
        // Adds a full-window transparent layer to the activity's decor view for the flying-item
        // animation. Each call adds a new layer.
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * 将View添加到动画层
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        // Turns location into left and top margins, so x and y are offsets from the layer's
        // top-left corner.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Moves v from startLocation toward the cart icon over 800 ms. Horizontal motion is linear and
     * vertical motion accelerates, so together they trace a curve.
     */
    public void setAnim(final View v, int[] startLocation) {
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] endLocation = new int[2];//存储动画结束位置的X，Y坐标
        shoppingCart.getLocationInWindow(endLocation);
        // The X distance does not use the cart icon. The view ends 40 px from the layer's left
        // edge; for example, start x 300 gives endX -260.
        int endX = 0 - startLocation[0] + 40;//动画位移的X坐标
        // The Y distance uses the cart icon's window position. For example, a cart at y 1700 and a
        // start at y 500 gives 1200.
        int endY = endLocation[1] - startLocation[1];//动画位移的y坐标
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);//动画重复执行的次数
        translateAnimationX.setFillAfter(true);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);//动画重复执行的次数
        translateAnimationY.setFillAfter(true);
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);//动画的执行时间
        view.startAnimation(set);
        // The listener is attached after startAnimation but before the next frame is drawn, so
        // onAnimationStart still fires.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden when the animation ends but stays attached to the layer.
                v.setVisibility(View.GONE);
            }
        });

    }
}
