/*
 * Drives the fruit and takeaway shop tabs of the home activity under Robolectric against the local
 * shop server. It covers product sections and paging, the carts and their rules, product and
 * group-buy detail pages, the shops' review pages and the favourites list. Views are found through
 * waiting helpers, since lists and fragments fill in only when the server answers, and list rows
 * are counted without the load-more footer. Carts are checked on screen and in the app's SQLite
 * databases, and favourites and reviews in the server's store. Several tests leave screens before
 * their requests answer and fail only if the late answers throw.
 */
package com.example.administrator.tuantuanzhuang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.tuantuanzhuang.fragment.EvaluationFragments;
import com.example.administrator.tuantuanzhuang.fragment.FruitEvaluationFragment;
import com.example.administrator.tuantuanzhuang.fragment.OutfoodEvaluationFragment;
import com.example.administrator.tuantuanzhuang.fragment.OutfoodFrament;
import com.example.administrator.tuantuanzhuang.fragment.ProductDetail;
import com.example.administrator.tuantuanzhuang.fragment.ProductDetails;
import com.example.administrator.tuantuanzhuang.fragment.TtfFrament;
import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelper;
import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelperoutfood;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtil;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtiloutfood;
import com.example.administrator.tuantuanzhuang.view.CollectionActivty;
import com.example.administrator.tuantuanzhuang.view.ShopDetailActivitys;
import com.example.administrator.tuantuanzhuang.wiget.RefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J21–J26: the fruit and takeaway shop tabs, their carts, product detail, reviews, favourites. */
@Config(qualifiers = "h900dp") // a screen tall enough for the review lists below the shop scores
public class ShopTest extends AppTest {

    // ---- J21 ----
    @Test
    public void fruitTabShowsShopSectionsAndProductsWithMoreOnScroll() {
        FragmentsActivity home = tab(R.id.rl_ttf);
        RecyclerView products = view(home, R.id.rl_fruits_list);
        // Ten products in the first page, plus the shop name once the shop info arrives.
        waitFor(() -> rows(products) == 10 && shows(home, "团团果园"));
        assertTrue(shows(home, "新鲜水果，每日到店") && shows(home, "满30减5") && shows(home, "当季鲜果"));
        assertEquals("红富士苹果", text(row(products, 0), R.id.right_dish_name));
        products.scrollBy(0, 10000);
        // Scrolling to the end loads one more page, here a single product, making 11.
        waitFor(() -> rows(products) == 11);
        ListView sections = view(home, R.id.lv_fruits_list);
        // Tapping the second section replaces the list with its two products.
        sections.performItemClick(sections.getChildAt(1), 1, 1);
        waitFor(() -> rows(products) == 2);
        assertEquals("车厘子", text(row(products, 0), R.id.right_dish_name));

        // a page of the section left, still on its way, is not mixed into the next section's list
        sections.performItemClick(sections.getChildAt(0), 0, 0);
        waitFor(() -> rows(products) == 10);
        // Section 0's load-more is started, and section 1 is chosen before that request answers.
        products.scrollBy(0, 10000);
        sections.performItemClick(sections.getChildAt(1), 1, 1);
        waitFor(() -> rows(products) >= 2);
        // settle waits past the late page's answer, so a count of 2 shows that page was not added.
        settle();
        assertEquals(2, rows(products));
    }

    // ---- J22: the first page starts at offset 0, and one scroll loads the next page once ----
    @Test
    public void takeawayTabShowsShopAndProductsWithMoreOnScroll() {
        FragmentsActivity home = tab(R.id.rl_outfood);
        RecyclerView products = view(home, R.id.rl_outfood_list);
        waitFor(() -> rows(products) == 10 && shows(home, "团团超市"));
        assertTrue(shows(home, "零食饮料日用品") && shows(home, "饮料"));
        assertEquals("薯片", text(row(products, 0), R.id.right_dish_name));
        products.scrollBy(0, 10000);
        // Waiting for at least 11 and then settling gives a second page time to appear if one were
        // asked; exactly 11 means one page was loaded.
        waitFor(() -> rows(products) >= 11);
        settle();
        assertEquals(11, rows(products));
    }

    // ---- J23 ----
    @Test
    public void cartPlusMinusTotalsAndPopup() {
        FragmentsActivity home = tab(R.id.rl_ttf);
        RecyclerView products = view(home, R.id.rl_fruits_list);
        waitFor(() -> rows(products) == 10 && shows(home, "起送价10.00"));
        View apple = row(products, 0);
        apple.findViewById(R.id.right_dish_add).performClick();
        apple.findViewById(R.id.right_dish_add).performClick();
        // Two apples at 12.80 each give ￥25.60.
        assertEquals("2", text(apple, R.id.right_dish_account));
        assertEquals("￥25.60", text(home.getWindow().getDecorView(), R.id.shopping_cart_total_tv));
        // Removing one leaves a count of 1. Since 12.80 is above the 10.00 starting price the
        // balance text shows, and the fruit table holds num_ 1.
        apple.findViewById(R.id.right_dish_remove).performClick();
        assertEquals("1", text(home.getWindow().getDecorView(), R.id.shopping_cart_total_num));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_shopcart_balance).getVisibility());
        assertEquals("1", fruitCart().get(0).get("num_"));

        click(home.findViewById(R.id.shopping_cart));
        // The cart popup is the latest PopupWindow Robolectric recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = (RecyclerView) popup.getContentView().findViewById(R.id.recycleview);
        View item = row(items, 0);
        assertEquals("红富士苹果", text(item, R.id.tv_itempo_title));
        item.findViewById(R.id.right_itempo_add).performClick();
        // Adding from the popup brings the apple back to 2, so the total is ￥25.60 again.
        assertEquals("￥25.60", text(home.getWindow().getDecorView(), R.id.shopping_cart_total_tv));
        assertEquals("2", fruitCart().get(0).get("num_"));
        // Clearing empties the table, hides the count badge and shows the difference to the
        // starting price again.
        popup.getContentView().findViewById(R.id.clear_layout).performClick();
        assertTrue(fruitCart().isEmpty());
        assertEquals(View.GONE, home.findViewById(R.id.shopping_cart_total_num).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_shopcart_difference).getVisibility());
    }

    // ---- J23: the starting price, the one-piece rule of a special offer, one cart per shop ----
    @Test
    public void cartRules() {
        FragmentsActivity home = tab(R.id.rl_ttf);
        RecyclerView products = view(home, R.id.rl_fruits_list);
        waitFor(() -> rows(products) == 10 && shows(home, "起送价10.00"));
        // Row 1 costs 6.50, below the 10.00 starting price, so the difference shows and the
        // balance text is hidden.
        row(products, 1).findViewById(R.id.right_dish_add).performClick();
        assertEquals("￥6.50", text(home.getWindow().getDecorView(), R.id.shopping_cart_total_tv));
        assertEquals(View.GONE, home.findViewById(R.id.tv_shopcart_balance).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_shopcart_difference).getVisibility());
        View melon = row(products, 2);
        // A second add of the special-offer item shows a dialog and leaves its count at 1.
        melon.findViewById(R.id.right_dish_add).performClick();
        melon.findViewById(R.id.right_dish_add).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_outlogin_yes));
        assertEquals("1", text(melon, R.id.right_dish_account));
        // 6.50 + 9.90 = 16.40, above 10.00, so the balance text now shows.
        assertEquals("￥16.40", text(home.getWindow().getDecorView(), R.id.shopping_cart_total_tv));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_shopcart_balance).getVisibility());

        // The takeaway tab keeps its own cart. A snack counts 1 there, the fruit table still holds
        // its two rows, and the takeaway table's first row is pid 201.
        home.findViewById(R.id.rl_outfood).performClick();
        RecyclerView snacks = view(home, R.id.rl_outfood_list);
        waitFor(() -> rows(snacks) == 10);
        row(snacks, 0).findViewById(R.id.right_dish_add).performClick();
        assertEquals("1", text(home.getWindow().getDecorView(), R.id.shopping_outfood_total_num));
        assertEquals(2, fruitCart().size());
        assertEquals("201", SqliteDataUtiloutfood.find(db(false)).get(0).get("pid_"));
    }

    // ---- J21/J22: a closed shop shows its notice; a cart kept from an earlier run shows before the shop info ----
    @Test
    public void closedShopShowsNoticeAndKeptCartShows() {
        // startingprice is static and survives earlier tests in the same JVM. Blanking it lets the
        // kept cart's totals show before any shop info loads.
        TtfFrament.startingprice = "";
        OutfoodFrament.startingprice = "";
        // One kept row per shop: 102 in the fruit table with num_ "2", and 201 in the takeaway
        // table.
        SqliteDataUtil.insertInto(db(true), "102", "2", "", "6.50", "香蕉", "1");
        SqliteDataUtiloutfood.insertInto(db(false), "201", "1", "", "5.50", "薯片", "2");
        // With shop 1 closed, the tab shows the notice dialog instead of the shop name.
        server.store().setShopOpen("1", false);
        FragmentsActivity home = tab(R.id.rl_ttf);
        waitFor(() -> notice() != null);
        assertEquals("果园已打烊，营业时间 9:00-22:00", notice());
        assertEquals("2", text(home.getWindow().getDecorView(), R.id.shopping_cart_total_num));
        // The kept row alone gives a count of 2 and 2 × 6.50 = ￥13.00.
        assertEquals("￥13.00", text(home.getWindow().getDecorView(), R.id.shopping_cart_total_tv));
        assertFalse(shows(home, "团团果园"));
    }

    // ---- J24 ----
    @Test
    public void productDetailFavouriteCartWebAndReviews() {
        // Logged in so the favourite toggle reaches the account.
        login();
        FragmentsActivity home = tab(R.id.rl_ttf);
        RecyclerView products = view(home, R.id.rl_fruits_list);
        waitFor(() -> rows(products) == 10);
        row(products, 0).findViewById(R.id.right_dish_item).performClick();
        ShopDetailActivitys detail = follow(home, ShopDetailActivitys.class);
        waitFor(() -> shows(detail, "单价：￥12.80"));
        assertTrue(shows(detail, "红富士苹果") && shows(detail, "已售出320件"));

        // The heart toggles: the first tap adds 101 to the account's favourites and the second
        // removes it.
        click(detail.findViewById(R.id.iv_products_love));
        waitFor(() -> "收藏成功".equals(toast()));
        assertTrue(server.store().account(PHONE).favourites.contains("101"));
        click(detail.findViewById(R.id.iv_products_love));
        waitFor(() -> "已取消收藏".equals(toast()));
        assertFalse(server.store().account(PHONE).favourites.contains("101"));

        // Add to cart stores pid 101 in the fruit table and relabels the button.
        click(detail.findViewById(R.id.tv_products_setpay));
        assertEquals("添加购物车成功", toast());
        assertEquals("已添加购物车", text(detail.getWindow().getDecorView(), R.id.tv_products_setpay));
        assertEquals("101", fruitCart().get(0).get("pid_"));

        ViewPager pager = view(detail, R.id.vp_shopdeatail_pager);
        pager.setCurrentItem(1);
        WebView web = view(detail, R.id.web_productdetail);
        // String.valueOf turns a URL that is still null into "null", so the check waits instead of
        // throwing.
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("/detail/p101.html"));

        pager.setCurrentItem(2);
        RecyclerView reviews = view(detail, R.id.rl_evaluation);
        // Eleven reviews in all. Ten come in the first page, and the eleventh after scrolling plus
        // two seconds of looper time for the delayed load-more.
        waitFor(() -> rows(reviews) == 10);
        assertEquals("11", text(detail.getWindow().getDecorView(), R.id.totalnum));
        assertEquals("7", text(detail.getWindow().getDecorView(), R.id.goodnum));
        reviews.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> rows(reviews) == 11);
        // The poor filter lists two reviews, and the first one's hint text is checked.
        click(detail.findViewById(R.id.poorlin));
        waitFor(() -> rows(reviews) == 2);
        assertEquals("坏了一个", text(row(reviews, 0), R.id.tv_evaluation_hint));
    }

    // ---- J24: one list and one divider across pages; logged out, the server's text; a second add ----
    @Test
    public void productDetailRules() {
        // Started without logging in; this detail screen takes the product id as "pids".
        ShopDetailActivitys detail = start(ShopDetailActivitys.class, new Intent().putExtra("pids", "101"));
        waitFor(() -> shows(detail, "单价：￥12.80"));
        click(detail.findViewById(R.id.iv_products_love));
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertTrue(server.store().account(PHONE).favourites.contains("122"));
        click(detail.findViewById(R.id.tv_products_setpay));
        // A second add shows a different toast and leaves a single cart row.
        click(detail.findViewById(R.id.tv_products_setpay));
        assertEquals("已添加购物车", toast());
        assertEquals(1, fruitCart().size());

        ((ViewPager) view(detail, R.id.vp_shopdeatail_pager)).setCurrentItem(2);
        RefreshRecyclerView reviews = view(detail, R.id.rl_evaluation);
        waitFor(() -> rows(reviews) == 10);
        // The adapter is kept to check that a filter change reuses it instead of replacing it.
        RecyclerView.Adapter adapter = reviews.getAdapter();
        idle();
        // The middle filter is tapped and the list scrolled before its answer, yet the result is
        // that filter's two rows in the same adapter with one divider.
        detail.findViewById(R.id.inthelin).performClick();
        reviews.scrollBy(0, 10000); // before the answer
        waitFor(() -> rows(reviews) == 2);
        assertSame(adapter, reviews.getAdapter());
        assertEquals(1, reviews.getItemDecorationCount());
        // tabs tapped before the last one's answer: the last tab's rows, once
        EvaluationFragments tabs = fragment(detail, EvaluationFragments.class);
        tabs.onClick(detail.findViewById(R.id.goodlin));
        tabs.onClick(detail.findViewById(R.id.poorlin));
        tabs.onClick(detail.findViewById(R.id.poorlin));
        // answered waits for all three replies, and two rows means only the last tap's reply
        // counts.
        answered();
        assertEquals(2, rows(reviews));
        // With the server down, the next filter tap shows the network-error toast.
        serverDown();
        click(detail.findViewById(R.id.totallin));
        waitToast("网络异常,请检查网络设置");
    }

    // ---- J25 ----
    @Test
    public void shopReviewPagesShowScoresStarsAndLevels() {
        FragmentsActivity home = tab(R.id.rl_ttf);
        ((TabLayout) view(home, R.id.lmd_tl_tablayout)).getTabAt(1).select();
        View fruit = fragment(home, FruitEvaluationFragment.class).getView();
        // The fruit shop's page waits for 12 reviews, then shows three scores and two star bars
        // with 4 and 3 lit stars.
        waitFor(() -> "12".equals(text(fruit, R.id.tv_totalnum)));
        assertEquals("4.1", text(fruit, R.id.tv_fruitevaluation_all));
        assertEquals("4.3", text(fruit, R.id.tv_fruitevaluation_servicelevel));
        assertEquals("3.9", text(fruit, R.id.tv_fruitevaluation_describelevel));
        assertEquals(4, stars(fruit, R.id.fruitevaluation_ratingbars));
        assertEquals(3, stars(fruit, R.id.fruitevaluation_ratingbar));
        // The middle filter lists two reviews.
        click(fruit.findViewById(R.id.llyt_inthelin));
        RecyclerView list = (RecyclerView) fruit.findViewById(R.id.rl_fruitevaluation);
        waitFor(() -> rows(list) == 2);
        assertEquals("一般般", text(row(list, 0), R.id.tv_evaluation_hint));
        FruitEvaluationFragment tabs = fragment(home, FruitEvaluationFragment.class);
        // Three filter taps before any reply, then the two rows of the last tap's filter.
        tabs.onClick(fruit.findViewById(R.id.llyt_poorlin));
        tabs.onClick(fruit.findViewById(R.id.llyt_inthelin));
        tabs.onClick(fruit.findViewById(R.id.llyt_inthelin));
        answered();
        assertEquals(2, rows(list));

        home.findViewById(R.id.rl_outfood).performClick();
        ((TabLayout) view(home, R.id.lmd_outfood_tablayout)).getTabAt(1).select();
        View takeaway = fragment(home, OutfoodEvaluationFragment.class).getView();
        // The takeaway shop shows one poor review. The good filter gives a count of 0 and an empty
        // list.
        waitFor(() -> "1".equals(text(takeaway, R.id.tv_poornum)));
        assertEquals("2.7", text(takeaway, R.id.tv_fruitevaluation_all));
        assertEquals(3, stars(takeaway, R.id.fruitevaluation_ratingbars));
        assertEquals(2, stars(takeaway, R.id.fruitevaluation_ratingbar));
        click(takeaway.findViewById(R.id.llyt_goodlin));
        RecyclerView none = (RecyclerView) takeaway.findViewById(R.id.rl_fruitevaluation);
        waitFor(() -> "0".equals(text(takeaway, R.id.tv_goodnum)) && rows(none) == 0);
        // With the server down, the next filter tap shows the network-error toast.
        serverDown();
        click(takeaway.findViewById(R.id.llyt_poorlin));
        waitToast("网络异常,请检查网络设置");
    }

    // ---- J24, J25: review screens left before their answers or their delayed load-more ----
    @Test
    public void reviewScreensLeftBeforeTheirAnswers() {
        // A detail screen and a home activity are built by controllers so both can be destroyed
        // mid-request.
        ActivityController<ShopDetailActivitys> detail = Robolectric.buildActivity(ShopDetailActivitys.class,
                new Intent().putExtra("pids", "101")).setup();
        ActivityController<FragmentsActivity> shop = Robolectric.buildActivity(FragmentsActivity.class, null).setup();
        FragmentsActivity home = shop.get();
        home.findViewById(R.id.rl_outfood).performClick();
        ((TabLayout) view(home, R.id.lmd_outfood_tablayout)).getTabAt(1).select();
        OutfoodEvaluationFragment takeaway = fragment(home, OutfoodEvaluationFragment.class);
        home.findViewById(R.id.rl_ttf).performClick();
        ((TabLayout) view(home, R.id.lmd_tl_tablayout)).getTabAt(1).select();
        RecyclerView fruit = (RecyclerView) fragment(home, FruitEvaluationFragment.class).getView().findViewById(R.id.rl_fruitevaluation);
        // Both first pages load before the requests that are left pending.
        waitFor(() -> rows(fruit) == 10 && rows((RecyclerView) detail.get().findViewById(R.id.rl_evaluation)) == 10);
        answered();
        fruit.scrollBy(0, 10000); // more, asked 2 s later
        // Three requests are now pending at once: the fruit load-more, the detail's poor filter
        // and the takeaway's good filter.
        detail.get().findViewById(R.id.poorlin).performClick();
        takeaway.onClick(takeaway.getView().findViewById(R.id.llyt_goodlin));
        // Both activities are destroyed. Two seconds of looper time then fire the delayed
        // load-more, and answered lets every reply arrive; with no assertion, the test fails only
        // if something throws.
        detail.pause().stop().destroy();
        shop.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        answered();
    }

    // ---- J26: the list, un-favourite, then the empty state ----
    @Test
    public void favouritesListUnfavouriteAndEmptyState() {
        login();
        FragmentsActivity home = tab(R.id.rl_my);
        click(home.findViewById(R.id.llyt_my_collection));
        CollectionActivty favourites = follow(home, CollectionActivty.class);
        RecyclerView list = view(favourites, R.id.rl_collection_list);
        // The account holds a single favourite product.
        waitFor(() -> rows(list) == 1);
        View item = row(list, 0);
        assertEquals("牛油果", text(item, R.id.item_conllection_title));
        // Un-favouriting the only item empties the store's favourites, hides the list and shows
        // the empty view.
        item.findViewById(R.id.item_conllection_love).performClick();
        waitFor(() -> favourites.findViewById(R.id.rl_collection_gone).getVisibility() == View.VISIBLE);
        assertEquals("已取消收藏", toast());
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(server.store().account(PHONE).favourites.isEmpty());
    }

    // ---- helpers ----

    /** The app from its start, on the given tab of the bottom bar. */
    private static FragmentsActivity tab(int id) {
        FragmentsActivity home = start(FragmentsActivity.class, null);
        // The tab is chosen by clicking its bottom-bar view.
        home.findViewById(id).performClick();
        return home;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Activity activity, int id) {
        // Waits until the view exists, since tab pages attach later. The cast is unchecked, so a
        // wrong T fails at the caller.
        waitFor(() -> activity.findViewById(id) != null);
        return (T) activity.findViewById(id);
    }

    /** Rows of a list, less the footer of a load-more list. */
    private static int rows(RecyclerView list) {
        // A list with no adapter yet counts 0.
        int n = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        // Only a RefreshRecyclerView has the footer, and only when it has items: 11 adapter items
        // are 10 rows, and an empty one stays 0.
        return list instanceof RefreshRecyclerView && n > 0 ? n - 1 : n;
    }

    private static View row(RecyclerView list, int position) {
        // A position that isn't bound is scrolled to and then waited for until laid out.
        if (list.findViewHolderForAdapterPosition(position) == null) list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int stars(View parent, int id) {
        ViewGroup bar = (ViewGroup) parent.findViewById(id);
        int n = 0;
        for (int i = 0; i < bar.getChildCount(); i++) {
            // A star counts as lit when its TextView colour is #FF5001.
            if (((TextView) bar.getChildAt(i)).getCurrentTextColor() == Color.parseColor("#FF5001")) n++;
        }
        return n;
    }

    /** The page of this type, in the activity or nested in its fragments (the tabs' pages). */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Waits for the fragment and its view, since tab pages are created later.
        waitFor(() -> {
            T f = page(activity, type);
            return f != null && f.getView() != null;
        });
        return page(activity, type);
    }

    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // Also looks one level down into each fragment's children, where the tab pages sit;
            // deeper nesting is not searched.
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
        }
        return null;
    }

    /** The text of the shown notice dialog (dialog_outlogin), or null. */
    private static String notice() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The notice dialog is recognised by its ed_outlogin_name view, and only a showing one
            // counts.
            if (d.isShowing() && d.findViewById(R.id.ed_outlogin_name) != null) return text(d.getWindow().getDecorView(), R.id.ed_outlogin_name);
        }
        return null;
    }

    /** The app's cart databases: "class" (fruit) or "classs" (takeaway). */
    private static SQLiteDatabase db(boolean fruit) {
        // A new helper with the app's database name and version 1 opens the same file, so rows
        // read or inserted here are the app's cart.
        return fruit ? new MySqliteopenhelper(RuntimeEnvironment.getApplication(), "class", null, 1).getWritableDatabase()
                : new MySqliteopenhelperoutfood(RuntimeEnvironment.getApplication(), "classs", null, 1).getWritableDatabase();
    }

    /** Waits until the stand-in has answered every request, and the answers have arrived. */
    static void answered() {
        // server.busy() counts requests the server is still handling. Zero doesn't yet mean the
        // replies reached the app, hence the settle.
        waitFor(() -> server.busy() == 0);
        settle();
    }

    /** Lets answers still on their way arrive. */
    private static void settle() {
        // A fixed 300 ms of wall-clock time, polled through waitFor instead of a sleep.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * A product's and a group buy's detail pages left before the server answers them (each page
     * alone in a host: their screens' review pages are not of these pages).
     */
    @Test
    public void detailPagesLeftBeforeTheirAnswers() {
        login();
        // Holding the store's lock keeps the server from answering while both pages are added and
        // destroyed.
        synchronized (server.store()) {
            // Each page sits alone in a bare FragmentActivity whose intent carries both "pids" and
            // "pid", so either page finds its id.
            for (Fragment page : new Fragment[]{new ProductDetails(), new ProductDetail()}) {
                ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class,
                        new Intent().putExtra("pids", "101").putExtra("pid", "501")).setup();
                // commitNow adds the page at once, so its view exists before the host is
                // destroyed.
                host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
                host.pause().stop().destroy();
            }
        }
        // Once the lock is released, a fixed second lets the replies reach the destroyed pages.
        // With no assertion, the test fails only if one throws.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
