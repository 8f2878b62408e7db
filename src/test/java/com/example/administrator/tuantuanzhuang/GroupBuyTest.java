/*
 * Drives the group-buy screens end to end under Robolectric against the local shop server. The
 * list is reached from the home screen, the detail screen from a list row, and the order and pay
 * screens from the detail. The helpers build on each other: groupList feeds detail, and detail
 * feeds groupOrder. The tests check screen texts, started intents and the server's store after
 * each action. Some helpers come from CheckoutPayTest and ShopTest, and main-looper time is run by
 * hand wherever the app posts delayed work.
 */
package com.example.administrator.tuantuanzhuang;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.example.administrator.tuantuanzhuang.fragment.EvaluationFragment;
import com.example.administrator.tuantuanzhuang.view.AcrivityList;
import com.example.administrator.tuantuanzhuang.view.GoodsCartOrderActivity;
import com.example.administrator.tuantuanzhuang.view.GroupPayOrderActivity;
import com.example.administrator.tuantuanzhuang.view.LoginActivity;
import com.example.administrator.tuantuanzhuang.view.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import shopserver.Store;

import static com.example.administrator.tuantuanzhuang.CheckoutPayTest.alipayAnswered;
import static com.example.administrator.tuantuanzhuang.CheckoutPayTest.alipayReportsPaid;
import static com.example.administrator.tuantuanzhuang.CheckoutPayTest.lastOrder;
import static com.example.administrator.tuantuanzhuang.CheckoutPayTest.next;
import static com.example.administrator.tuantuanzhuang.CheckoutPayTest.row;
import static com.example.administrator.tuantuanzhuang.CheckoutPayTest.typePassword;
import static com.example.administrator.tuantuanzhuang.CheckoutPayTest.waitText;
import static com.example.administrator.tuantuanzhuang.ShopTest.answered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J29 (monthly group-buy list), J30 (group-buy detail) and J31 (group-buy order and payment). */
public class GroupBuyTest extends AppTest {

    static AcrivityList groupList() {
        FragmentsActivity home = start(FragmentsActivity.class, new Intent());
        // next returns the AcrivityList this tap started, so the caller gets the screen the user
        // would see.
        click(home, R.id.llyt_home_grouppurchase);
        return next(home, AcrivityList.class);
    }

    /**
     * Counts the list's data rows by subtracting the footer, so an adapter with no items at all
     * would give -1.
     */
    static int rows(AcrivityList list) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rl_today_list);
        return rv.getAdapter().getItemCount() - 1; // less the footer
    }

    /** The group buy's detail screen, opened from its row of the list. */
    static ShopDetailActivity detail() {
        AcrivityList list = groupList();
        click(row(list, R.id.rl_today_list, "车厘子团购").findViewById(R.id.llyt_today_detail));
        ShopDetailActivity detail = next(list, ShopDetailActivity.class);
        // waitText blocks until the product name shows, so callers get a detail screen whose first
        // answer has arrived.
        waitText(detail, R.id.tv_product_name, "车厘子团购");
        return detail;
    }

    /** Logs in, buys the group buy from its detail screen and submits the order: the pay screen. */
    static GroupPayOrderActivity groupOrder(int balanceTaps) {
        // Login comes first because a logged-out buy tap on the detail screen opens LoginActivity
        // instead (see groupBuyDetail).
        login();
        ShopDetailActivity detail = detail();
        click(detail, R.id.btn_product_setpay);
        GoodsCartOrderActivity order = next(detail, GoodsCartOrderActivity.class);
        // The order must show the unpaid group price 29.90 before any balance tap, so the taps act
        // on a loaded order.
        waitText(order, R.id.tv_goodscartorder_price, "待付款￥29.90");
        // Each tap toggles the balance row: 1 tap uses the balance (groupBuyOrderPaidByBalance),
        // and 2 taps leave it unused (groupAlipayJudgedOnServerAnswer).
        for (int i = 0; i < balanceTaps; i++) click(order, R.id.llty_goodscartorder_balance);
        click(order, R.id.tv_goodscartorder_submit);
        GroupPayOrderActivity pay = next(order, GroupPayOrderActivity.class);
        // The pay screen is ready once it shows the id of the newest order in the server's store,
        // the one this submit created.
        waitText(pay, R.id.tv_payorder_orderid, lastOrder().orderid);
        return pay;
    }

    @Test
    public void groupBuyList() throws Exception {
        final AcrivityList list = groupList();
        View row = row(list, R.id.rl_today_list, "车厘子团购");
        // two people have joined (the buy limit, 1, was shown)
        assertTrue(texts(row).contains("已经2人参加团购"));
        assertTrue(texts(row).contains("￥ 29.90"));
        assertTrue(texts(row).contains("7.5折"));
        assertTrue(texts(row(list, R.id.rl_today_list, "零食大礼包")).contains("已经1人参加团购"));
        // more (asked from offset 2, the rows loaded), then refresh: the same two rows
        ((RecyclerView) list.findViewById(R.id.rl_today_list)).scrollBy(0, 10000);
        // Load-more is posted with a delay, so two seconds of looper time are run. The offset the
        // app asks from is logged under tag "size=========", and 2 means it starts after the two
        // loaded rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("2", ShadowLog.getLogsForTag("size=========").get(0).msg);
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly, as a pull-down would. If the support library renames the
        // field, getDeclaredField throws.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(list.findViewById(R.id.sr_toady_update))).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Exactly two rows after the refresh shows that the refresh replaces the rows instead of
        // appending them.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list) == 2;
            }
        });
        // buy while logged out → login; the row → detail of that group buy
        click(row(list, R.id.rl_today_list, "车厘子团购").findViewById(R.id.btn_today_go));
        // getNextStartedActivity takes the intent off the queue, so the next check sees only the
        // intent of the following tap.
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        click(row(list, R.id.rl_today_list, "车厘子团购").findViewById(R.id.llyt_today_detail));
        // The detail intent carries the group buy's id as "pid", the same extra
        // reviewsLeftBeforeTheirAnswer passes directly.
        assertEquals("501", shadowOf(list).getNextStartedActivity().getStringExtra("pid"));
        assertEquals(2, rows(list));
    }

    /** Network lost: the list and the order say so; a refresh and the balance row before any answer do nothing. */
    @Test
    public void offlineListAndOrder() throws Exception {
        // With the server down, both the list's first load and the order screen's load fail with
        // the same network-error toast.
        serverDown();
        AcrivityList list = start(AcrivityList.class, new Intent());
        waitToast("网络异常,请检查网络设置");
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(list.findViewById(R.id.sr_toady_update))).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two toasts in all: one from the first load and one from the manual refresh. Resetting
        // them afterwards lets the order screen's toast be checked alone.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        ShadowToast.reset();
        GoodsCartOrderActivity order = start(GoodsCartOrderActivity.class, new Intent().putExtra("activeid", "501"));
        waitToast("网络异常,请检查网络设置");
        // The balance row is tapped although the order's answer never came. There is no assertion,
        // so the test fails only if the tap throws.
        click(order, R.id.llty_goodscartorder_balance);
    }

    @Test
    public void groupBuyDetail() {
        final ShopDetailActivity detail = detail();
        assertEquals("单价：￥29.90", text(detail, R.id.tv_product_price));
        assertEquals("已售出80件", text(detail, R.id.tv_product_record));
        assertEquals("已经2人参加团购", text(detail, R.id.tv_product_groupshop));
        assertEquals("2", text(detail, R.id.tv_product_lefthour)); // days left
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rl_product_list)).getAdapter().getItemCount());
        // the web detail tab
        ((ViewPager) detail.findViewById(R.id.vp_shopdeatail_pager)).setCurrentItem(1);
        // idle lets the pager create its second page and load the URL before it is read.
        idle();
        WebView web = (WebView) detail.findViewById(R.id.web_productdetail);
        // The web tab's page is named after the group buy's id, g501.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/detail/g501.html"));
        // the reviews tab
        ((ViewPager) detail.findViewById(R.id.vp_shopdeatail_pager)).setCurrentItem(2);
        assertTrue(texts(row(detail, R.id.rl_evaluation, "团购很划算")).contains("车厘子"));
        assertEquals("1", text(detail, R.id.goodnum));
        assertEquals("0", text(detail, R.id.poornum));
        // The poor filter asks for its reviews again, and the wait is for its list to settle at
        // one adapter item.
        click(detail, R.id.poorlin);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((RecyclerView) detail.findViewById(R.id.rl_evaluation)).getAdapter().getItemCount() == 1;
            }
        });
        // tabs tapped before the last one's answer: the last tab's row, once
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof EvaluationFragment) {
                ((EvaluationFragment) f).onClick(detail.findViewById(R.id.totallin));
                ((EvaluationFragment) f).onClick(detail.findViewById(R.id.goodlin));
                ((EvaluationFragment) f).onClick(detail.findViewById(R.id.goodlin));
            }
        }
        answered();
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rl_evaluation)).getAdapter().getItemCount());
        // buy while logged out → login
        ((ViewPager) detail.findViewById(R.id.vp_shopdeatail_pager)).setCurrentItem(0);
        // Back on the first page, a logged-out buy tap opens the login screen instead of the order
        // screen.
        click(detail, R.id.btn_product_setpay);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Taking the server down after the loads makes the next filter tap fail with the
        // network-error toast.
        serverDown();
        click(detail, R.id.totallin);
        waitToast("网络异常,请检查网络设置");
    }

    /** J30: the reviews tab left before its answer. */
    @Test
    public void reviewsLeftBeforeTheirAnswer() {
        // Built by controller with the "pid" extra directly, so its lifecycle can be ended by
        // hand.
        final ActivityController<ShopDetailActivity> detail = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("pid", "501")).setup();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((RecyclerView) detail.get().findViewById(R.id.rl_evaluation)).getAdapter().getItemCount() == 2;
            }
        });
        answered();
        // The poor filter's request is sent and the screen destroyed before the answer. The last
        // answered delivers that reply to a destroyed screen, and with no assertion the test fails
        // only if something throws.
        detail.get().findViewById(R.id.poorlin).performClick();
        detail.pause().stop().destroy();
        answered();
    }

    @Test
    public void groupBuyOrderPaidByBalance() {
        // One balance tap, so the 29.90 price is paid from the account balance with the password.
        GroupPayOrderActivity pay = groupOrder(1);
        assertEquals("￥29.9", text(pay, R.id.tv_payorder_price));
        // With the balance in use, the llyt_payorder_weahter row is gone.
        assertEquals(View.GONE, pay.findViewById(R.id.llyt_payorder_weahter).getVisibility());
        click(pay, R.id.tv_payorder_setpay);
        typePassword("123456");
        waitToast("支付成功");
        assertTrue(pay.isFinishing());
        Store.Order o = lastOrder();
        assertEquals("501", o.activeid);
        // Status "2" is the state the Alipay test also reaches after payment.
        assertEquals("2", o.statu);
        // 70.10 is 100.00 less the 29.90 price.
        assertEquals("70.10", server.store().account(PHONE).balance.toPlainString());
        // Three avatars: the two members shown in groupBuyList plus this buyer.
        assertEquals(3, server.store().groupbuys.get("501").avatars.size());
    }

    @Test
    public void groupAlipayJudgedOnServerAnswer() throws Exception {
        // the balance tapped twice is not used: the whole price is paid online
        GroupPayOrderActivity pay = groupOrder(2);
        click(pay, R.id.tv_payorder_setpay);
        // With no method chosen, the pay button answers at once, so toast() is read without
        // waiting.
        assertEquals("请选择支付方式", toast());
        click(pay, R.id.llyt_payorder_weahter);
        click(pay, R.id.tv_payorder_setpay);
        waitToast("您的微信版本暂时不支持支付");
        click(pay, R.id.llyt_payorder_alpay);
        click(pay, R.id.tv_payorder_setpay);
        alipayAnswered();
        // the Alipay app says paid, but no payment reached the shop: the screen stays
        alipayReportsPaid(pay);
        // No payment is recorded yet, so the screen stays open with the unpaid toast.
        waitToast("订单未支付");
        assertFalse(pay.isFinishing());
        // notifyPaid records an Alipay payment in the store. The second report is then confirmed,
        // and the screen finishes with status "2".
        server.store().notifyPaid(lastOrder().orderid, "支付宝支付");
        alipayReportsPaid(pay);
        waitToast("支付成功");
        assertTrue(pay.isFinishing());
        assertEquals("2", lastOrder().statu);
    }
}
