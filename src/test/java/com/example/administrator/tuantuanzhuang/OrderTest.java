/*
 * Exercises the order side of the cart tab under Robolectric: the fruit and shop order lists,
 * their per-state buttons, the order details screen and the review screen. Orders are created by
 * posting straight to the local shop server with the logged-in token, so each test starts from
 * known orders without going through checkout. The app is then opened on the cart tab and rows are
 * found by their text. Assertions check both what the rows show and the store's order status,
 * flags and reviews after each action.
 */
package com.example.administrator.tuantuanzhuang;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.administrator.tuantuanzhuang.fragment.OrederShopFragment;
import com.example.administrator.tuantuanzhuang.fragment.OrederfruitFragment;
import com.example.administrator.tuantuanzhuang.shoppingcart.PayOrderActivity;
import com.example.administrator.tuantuanzhuang.view.EvaluateActivity;
import com.example.administrator.tuantuanzhuang.view.LoginActivity;
import com.example.administrator.tuantuanzhuang.view.OrederActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs J32–J34: the order lists of the cart tab, the order actions, reviewing an order. A tall
 * screen shows every row of the short lists at once.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class OrderTest extends AppTest {

    /** A form POST to the stand-in with the app's login token (test setup, as the app would send it). */
    private static JsonObject post(String path, String... kv) throws Exception {
        FormEncodingBuilder form = new FormEncodingBuilder();
        // The token is read from the app's "login" preferences, so login() must run before any
        // post; without it the empty string is sent.
        form.add("token", RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).getString("token", ""));
        // kv holds name/value pairs in turn, so an odd count makes kv[i + 1] throw.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // The base URL comes from the shop.url system property.
        Request request = new Request.Builder().url(System.getProperty("shop.url") + path).post(form.build()).build();
        // This is a blocking OkHttp call on the test thread, and the body must be a JSON object or
        // getAsJsonObject throws.
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** An order made as the app's checkout makes it (GOODSCARTORDER), paid by balance when asked. */
    private static String order(String type, String goods, boolean paid) throws Exception {
        // goods lists items as "pid| |count", separated by commas, so "101| |2,102| |1" is two of
        // 101 and one of 102. Type "1" orders appear in the fruit list and type "2" in the shop
        // list.
        JsonObject r = post("/pay/goodsCartOrder", "type", type, "goods", goods, "harvestid", "1", "couponid", "", "usebalance", "0");
        // The whole reply is the assertion message, so a refused order shows the server's reason.
        assertEquals(r.toString(), "SUCCESS", r.get("statu").getAsString());
        String id = r.getAsJsonObject("data").get("orderid").getAsString();
        // Paid orders are settled by balance with the password 123456; unpaid ones stay awaiting
        // payment.
        if (paid) assertEquals("SUCCESS", post("/pay/balancePayOrder", "orderid", id, "paypass", "123456").get("statu").getAsString());
        return id;
    }

    /** The app started as a user starts it, on the cart tab. */
    private static FragmentsActivity cart() {
        final FragmentsActivity main = start(FragmentsActivity.class, new Intent());
        // The cart tab starts loading both order lists, and callers wait for rows because the
        // answers arrive later.
        click(main, R.id.rl_shopcart);
        return main;
    }

    private static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    /** The shown row of the list with this text (null if none). */
    private static View row(RecyclerView rv, String text) {
        // Only attached children are searched, so a row scrolled off screen counts as absent; that
        // is why the class uses a tall screen.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (texts(child).contains(text)) return child;
        }
        return null;
    }

    private static boolean visible(View row, int id) {
        // Throws if the row has no view with that id.
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The cart tab's page of this type (nested in the cart fragment). */
    private static Object find(FragmentsActivity main, Class<?> type) {
        // The order pages sit in the cart fragment's child manager, not the activity's, so the
        // search starts there and returns the first instance of the type.
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.fragment_shopcart).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    @Test
    public void cartTabListsOrdersOfBothShopsAndLoadsMore() throws Exception {
        login();
        order("1", "101| |2", false);
        // Eleven shop orders is one more than a first page of ten, so the shop list needs exactly
        // one load-more.
        for (int i = 0; i < 11; i++) order("2", "201| |3", false);
        final FragmentsActivity main = cart();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shows(main, "红富士苹果 x2") && shows(main, "薯片 x3");
            }
        });
        View fruit = row(list(main, R.id.rl_orderfragment_list), "红富士苹果 x2");
        // ￥:27.60 is the two apples' 25.60 (12.80 each) plus 2.00; the details test's ￥:34.10 is
        // likewise 25.60 + 6.50 + 2.00.
        assertTrue(texts(main).containsAll(Arrays.asList("团团果园", "待付款", "￥:27.60")));
        // An unpaid row offers cancel and pay. Delete appears only after a cancel (see
        // cancelDeletePickupAndPayFromTheList).
        assertTrue(visible(fruit, R.id.tv_orederfruit_cancel) && visible(fruit, R.id.tv_orederfruit_topay));
        assertFalse(visible(fruit, R.id.tv_orederfruit_delete));

        ((TabLayout) main.findViewById(R.id.tl_shopcart_tablayout)).getTabAt(1).select();
        final RecyclerView shop = list(main, R.id.rl_orderoutfoodfragment_list);
        // ord_datas is the page's loaded order list, read directly so the count doesn't depend on
        // which rows are attached.
        final OrederShopFragment page = (OrederShopFragment) find(main, OrederShopFragment.class);
        assertEquals(10, page.ord_datas.size());
        shop.scrollBy(0, 10000);
        // Load-more is posted with a delay, so a little over two seconds of looper time run before
        // waiting for the eleventh order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.ord_datas.size() == 11;
            }
        });
        idle();
        // The next page is added below the rows shown: the list stays where it was, with one divider.
        assertTrue(((LinearLayoutManager) shop.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        assertEquals(1, shop.getItemDecorationCount());
        shop.scrollBy(0, 10000);
        // After scrolling to the end, the last visible position is 10, the eleventh order.
        assertEquals(10, ((LinearLayoutManager) shop.getLayoutManager()).findLastVisibleItemPosition());
    }

    @Test
    public void loggedOutShowsLoginAndEmptyListsLeadToTheShops() {
        // Built by controller so the activity can be paused and resumed after logging in.
        ActivityController<FragmentsActivity> controller = Robolectric.buildActivity(FragmentsActivity.class, new Intent()).setup();
        final FragmentsActivity main = controller.get();
        click(main, R.id.rl_shopcart);
        // Logged out, the order pager is hidden and a login button shows instead.
        assertEquals(View.GONE, main.findViewById(R.id.vp_shopcart_viewpager).getVisibility());
        main.findViewById(R.id.btn_shopcart_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login();
        // Pause and resume make the cart tab see the new login and load the lists. With no orders,
        // each page shows its empty state with a link to its shop.
        controller.pause().resume();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return main.findViewById(R.id.rl_shopcartfriut_shop).getVisibility() == View.VISIBLE
                        && main.findViewById(R.id.rl_shopcartshop_shop).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, main.findViewById(R.id.vp_shopcart_viewpager).getVisibility());
        main.findViewById(R.id.btn_shopcartfriut_gouwu).performClick();
        // follow returns the activity the tap started: the fruit link lands on the home activity
        // with the fruit fragment shown, and the shop link with the takeaway fragment.
        FragmentsActivity fruitShop = follow(main, FragmentsActivity.class);
        assertFalse(fruitShop.getSupportFragmentManager().findFragmentById(R.id.fragment_ttf).isHidden());
        main.findViewById(R.id.btn_shopcartshop_gouwu).performClick();
        FragmentsActivity outfood = follow(main, FragmentsActivity.class);
        assertFalse(outfood.getSupportFragmentManager().findFragmentById(R.id.fragment_outfood).isHidden());
    }

    @Test
    public void detailsShowTheOrderAndDialTheShop() throws Exception {
        login();
        // A paid order of two apples and one banana, so it lists as awaiting pickup.
        String id = order("1", "101| |2,102| |1", true);
        final FragmentsActivity main = cart();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shows(main, "待提货");
            }
        });
        row(list(main, R.id.rl_orderfragment_list), "待提货").findViewById(R.id.tv_orederfruit_details).performClick();
        final OrederActivity details = follow(main, OrederActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shows(details, "香蕉");
            }
        });
        // Each text must appear somewhere on the details screen, and the missing text becomes the
        // failure message.
        for (String t : new String[]{"待提货", "团团果园", "红富士苹果", "张三", "13800138000", "余额支付", id, "￥:34.10"}) {
            assertTrue(t, shows(details, t));
        }
        // Ready for pickup: the first two steps of three are reached.
        assertEquals(R.drawable.point2, shadowOf(details.findViewById(R.id.iv_orederdetail_point2).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.point_gray, shadowOf(details.findViewById(R.id.iv_orederdetail_point3).getBackground()).getCreatedFromResId());
        // CALL_PHONE is granted, and the tap still starts an ACTION_DIAL intent to the shop's
        // number.
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        details.findViewById(R.id.llyt_oreder_callphone).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057188880001", dial.getDataString());
        // ButterKnife's click guard is static: let it re-enable before the next test.
        idle();
    }

    @Test
    public void cancelDeletePickupAndPayFromTheList() throws Exception {
        login();
        // Three fruit orders: one to cancel and then delete, one to pay from the list, and one
        // paid to pick up.
        final String unpaid = order("1", "101| |2", false);
        String toPay = order("1", "104| |2", false);
        final String paid = order("1", "102| |2", true);
        final FragmentsActivity main = cart();
        final RecyclerView rv = list(main, R.id.rl_orderfragment_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return row(rv, "红富士苹果 x2") != null;
            }
        });

        // Cancel changes the store's status text to cancelled, and the redrawn row then offers
        // delete.
        row(rv, "红富士苹果 x2").findViewById(R.id.tv_orederfruit_cancel).performClick();
        waitToast("取消成功");
        assertEquals("已取消", server.store().order(unpaid).statutxt);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View r = row(rv, "红富士苹果 x2");
                return r != null && visible(r, R.id.tv_orederfruit_delete);
            }
        });
        // Delete flags the order in the store and removes its row, leaving the banana row.
        row(rv, "红富士苹果 x2").findViewById(R.id.tv_orederfruit_delete).performClick();
        waitToast("删除成功");
        assertTrue(server.store().order(unpaid).deleted);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return row(rv, "红富士苹果 x2") == null && row(rv, "香蕉 x2") != null;
            }
        });

        // Pickup moves the paid order to status "3", and its row swaps the pickup button for the
        // review button.
        row(rv, "香蕉 x2").findViewById(R.id.tv_orederfruit_checkdelivery).performClick();
        waitToast("提货成功");
        assertEquals("3", server.store().order(paid).statu);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View r = row(rv, "香蕉 x2");
                return r != null && visible(r, R.id.tv_orederfruit_evaluate) && !visible(r, R.id.tv_orederfruit_checkdelivery);
            }
        });

        // Pay from the list opens PayOrderActivity with the order's id as "orderid", and the price
        // shows once loaded.
        row(rv, "砂糖橘 x2").findViewById(R.id.tv_orederfruit_topay).performClick();
        final PayOrderActivity pay = follow(main, PayOrderActivity.class);
        assertEquals(toPay, pay.getIntent().getStringExtra("orderid"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shows(pay, "￥19.60");
            }
        });
    }

    /** Scrolls the list down step by step; every row shown has the buttons of its own order's state. */
    private static void scrollChecking(RecyclerView rv, int paid) {
        // 40 steps of 60 pixels, 2400 in all. Every attached row is rechecked after each step, so
        // a recycled row showing its old order's buttons is caught.
        for (int step = 0; step < 40; step++) {
            rv.scrollBy(0, 60);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                int position = rv.getChildAdapterPosition(row);
                // Rows without a cancel button, such as a footer, are skipped.
                if (row.findViewById(R.id.tv_orederfruit_cancel) == null) continue;
                // Newest orders come first, so positions below paid hold paid orders showing only
                // pickup. All later positions show cancel and pay.
                assertEquals("row " + position, position >= paid, visible(row, R.id.tv_orederfruit_cancel) && visible(row, R.id.tv_orederfruit_topay));
                assertEquals("row " + position, position < paid, visible(row, R.id.tv_orederfruit_checkdelivery));
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void recycledRowsShowTheButtonsOfTheirOwnOrder() throws Exception {
        login();
        // Seven orders per list, made unpaid first so the paid ones are newest: fruit has 3 unpaid
        // then 4 paid, shop has 5 unpaid then 2 paid.
        for (int i = 0; i < 3; i++) order("1", "101| |1", false);
        for (int i = 0; i < 4; i++) order("1", "102| |2", true);
        for (int i = 0; i < 5; i++) order("2", "203| |8", false);
        for (int i = 0; i < 2; i++) order("2", "203| |8", true);
        final FragmentsActivity main = cart();
        final RecyclerView fruit = list(main, R.id.rl_orderfragment_list);
        final RecyclerView shop = list(main, R.id.rl_orderoutfoodfragment_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fruit.getChildCount() > 0 && shop.getChildCount() > 0;
            }
        });
        // The newest (paid) rows come first; the oldest (unpaid) ones reuse their rows further down.
        scrollChecking(fruit, 4);
        // Position 6 is the last of the seven fruit orders.
        assertEquals(6, ((LinearLayoutManager) fruit.getLayoutManager()).findLastVisibleItemPosition());
        ((TabLayout) main.findViewById(R.id.tl_shopcart_tablayout)).getTabAt(1).select();
        // idle lets the shop page lay out after the tab switch.
        idle();
        scrollChecking(shop, 2);
        assertEquals(6, ((LinearLayoutManager) shop.getLayoutManager()).findLastVisibleItemPosition());
    }

    /** The review screen of a picked-up order, opened from its row's "评价" in the cart tab. */
    private static EvaluateActivity evaluate(String goods) throws Exception {
        String id = order("1", goods, true);
        // The order is paid and picked up through the server, so it lists as awaiting review.
        assertEquals("SUCCESS", post("/pay/checkdelivery", "orderid", id).get("statu").getAsString());
        final FragmentsActivity main = cart();
        final RecyclerView rv = list(main, R.id.rl_orderfragment_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shows(main, "待评价");
            }
        });
        row(rv, "待评价").findViewById(R.id.tv_orederfruit_evaluate).performClick();
        EvaluateActivity e = follow(main, EvaluateActivity.class);
        // idle lets the review screen lay out its item rows before callers read them.
        idle();
        return e;
    }

    private static void star(ViewGroup bar, int count) {
        // A star bar holds one child per star, and clicking child count - 1 sets count stars; a
        // count of 0 would throw.
        bar.getChildAt(count - 1).performClick();
    }

    @Test
    public void reviewRatesEachItemAndTheShop() throws Exception {
        login();
        final EvaluateActivity e = evaluate("101| |2,102| |1");
        RecyclerView rv = list(e, R.id.lr_evaluate_list);
        View apple = row(rv, "红富士苹果"), banana = row(rv, "香蕉");
        // The "x2" and "x1" rows confirm that each item's quantity shows.
        assertNotNull(row(rv, "x2"));
        assertNotNull(row(rv, "x1"));
        // The second item is rated first: each rating stays with its own item.
        star((ViewGroup) banana.findViewById(R.id.rb_evaluatelist_distribution), 3);
        star((ViewGroup) apple.findViewById(R.id.rb_evaluatelist_distribution), 5);
        ((EditText) apple.findViewById(R.id.ed_evaluatelist_evaluate)).setText("很甜");
        // The shop-wide business and delivery bars are stored on the item reviews as service and
        // shipments levels.
        star((ViewGroup) e.findViewById(R.id.rb_evaluate_business), 4);
        star((ViewGroup) e.findViewById(R.id.rb_evaluate_distribution), 2);
        e.findViewById(R.id.tv_evaluate_submit).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return e.isFinishing();
            }
        });
        // toast() is read after the screen finishes, when the success toast is the latest.
        assertEquals("评价成功", toast());
        List<Store.Review> reviews = server.store().reviews;
        // One review per item, the last two in the store, in the order's item order: 101 then 102.
        Store.Review a = reviews.get(reviews.size() - 2), b = reviews.get(reviews.size() - 1);
        assertEquals("101", a.pid);
        assertEquals(5, a.describelevel);
        assertEquals("很甜", a.content);
        assertEquals(4, a.servicelevel);
        assertEquals(2, a.shipmentslevel);
        assertEquals("102", b.pid);
        assertEquals(3, b.describelevel);
        // An item with no text gets empty content.
        assertEquals("", b.content);
        // The review shows in the product's reviews list.
        JsonObject list = post("/product/productEvaluate", "pid", "101", "current", "0", "level", "1");
        assertTrue(list.toString(), list.toString().contains("很甜"));
        // Status "4" after the review, up from "3" after pickup.
        assertEquals("4", server.store().orders(PHONE).get(0).statu);
    }

    @Test
    public void reviewWithoutStarsIsRefusedAndCanBeSentAgain() throws Exception {
        login();
        final EvaluateActivity e = evaluate("105| |1");
        e.findViewById(R.id.tv_evaluate_submit).performClick();
        // The first toast is read at once and the second is waited for.
        assertEquals("请评价上商品等级", toast());
        waitToast("请评价商品等级");
        assertFalse(e.isFinishing());
        // The refused review leaves the screen open and the order at status "3".
        assertEquals("3", server.store().orders(PHONE).get(0).statu);
        View item = list(e, R.id.lr_evaluate_list).getChildAt(0);
        // One star on the only item is enough for the same screen to send the review.
        star((ViewGroup) item.findViewById(R.id.rb_evaluatelist_distribution), 1);
        e.findViewById(R.id.tv_evaluate_submit).performClick();
        waitToast("评价成功");
        Store.Review r = server.store().reviews.get(server.store().reviews.size() - 1);
        assertEquals("105", r.pid);
        assertEquals(1, r.describelevel);
    }

    /** The app left and resumed while the cart tab's first lists are on their way: each order shows once. */
    @Test
    public void resumedBeforeTheListsArriveShowsEachOrderOnce() throws Exception {
        login();
        order("1", "101| |2", false);
        order("2", "201| |3", false);
        ActivityController<FragmentsActivity> controller;
        // The stand-in answers once the test lets go of its store: both lists are asked twice first.
        synchronized (server.store()) {
            controller = Robolectric.buildActivity(FragmentsActivity.class, new Intent()).setup();
            click(controller.get(), R.id.rl_shopcart);
            controller.pause().resume();
        }
        final FragmentsActivity main = controller.get();
        // A fixed second of wall-clock time lets all four answers arrive. Each page must then hold
        // its single order, not two copies.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, ((OrederfruitFragment) find(main, OrederfruitFragment.class)).ord_datas.size());
        assertEquals(1, ((OrederShopFragment) find(main, OrederShopFragment.class)).ord_datas.size());
    }
}
