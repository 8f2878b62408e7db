package com.example.administrator.tuantuanzhuang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.tuantuanzhuang.shoppingcart.CounpListActivity;
import com.example.administrator.tuantuanzhuang.shoppingcart.GoodsCartOrder;
import com.example.administrator.tuantuanzhuang.shoppingcart.PayOrderActivity;
import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelper;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J27 (check out a cart) and J28 (pay an order by balance, Alipay or WeChat). */
public class CheckoutPayTest extends AppTest {

    static final int[] KEYS = {R.id.tv_keyboard_0, R.id.tv_keyboard_1, R.id.tv_keyboard_2, R.id.tv_keyboard_3,
            R.id.tv_keyboard_4, R.id.tv_keyboard_5, R.id.tv_keyboard_6, R.id.tv_keyboard_7, R.id.tv_keyboard_8,
            R.id.tv_keyboard_9};

    /** The row of a RecyclerView that shows this text, scrolling down until it is there. */
    static View row(final Activity activity, final int list, final String text) {
        final View[] found = new View[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView rv = (RecyclerView) activity.findViewById(list);
                for (int i = 0; i < rv.getChildCount(); i++) {
                    if (texts(rv.getChildAt(i)).contains(text)) found[0] = rv.getChildAt(i);
                }
                if (found[0] == null) rv.scrollBy(0, 200);
                return found[0] != null;
            }
        });
        return found[0];
    }

    static void waitText(final Activity a, final int id, final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(a, id).contains(text);
            }
        });
    }

    /** The screen the given one started, once it has asked for it. */
    static <T extends Activity> T next(final Activity from, Class<T> type) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return follow(from, type);
    }

    /** Types digits on the pay-password pad of the latest popup. */
    static void typePassword(String digits) {
        View pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (char c : digits.toCharArray()) {
            pad.findViewById(c == '<' ? R.id.tv_keyboard_delete : KEYS[c - '0']).performClick();
        }
    }

    /** The pay-success dialog, if it shows (the home screen may show its update dialog). */
    static Dialog payDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.findViewById(R.id.tv_dialog_price) != null ? d : null;
    }

    static String dialogPrice() {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return payDialog() != null;
            }
        });
        return ((TextView) payDialog().findViewById(R.id.tv_dialog_price)).getText().toString();
    }

    /** Waits until the served Alipay SDK has answered (here always unpaid: 5000) and that answer is handled. */
    static void alipayAnswered() {
        final int[] seen = new int[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowLog.getLogsForTag("msp").isEmpty() && ++seen[0] > 1;
            }
        });
    }

    /**
     * Plays the Alipay app reporting "9000" (paid) to the pay screen, as PayTask.payV2 would hand it
     * over; the served SDK can only answer unpaid here.
     */
    static void alipayReportsPaid(Activity pay) throws Exception {
        Field f = pay.getClass().getDeclaredField("mHandler");
        f.setAccessible(true);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        ((Handler) f.get(pay)).obtainMessage(1, result).sendToTarget();
    }

    static Store.Order lastOrder() {
        return server.store().orders(PHONE).get(0);
    }

    /** Logs in, opens the fruit tab and checks out its cart: the order screen. */
    static GoodsCartOrder checkout() {
        login();
        final FragmentsActivity home = start(FragmentsActivity.class, new Intent());
        click(home, R.id.rl_ttf);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return home.findViewById(R.id.tv_shopcart_balance).getVisibility() == View.VISIBLE;
            }
        });
        click(home, R.id.tv_shopcart_balance);
        GoodsCartOrder order = next(home, GoodsCartOrder.class);
        waitText(order, R.id.tv_goodscartorder_price, "待付款");
        return order;
    }

    /** Puts these rows (pid, num, price) in the fruit shop's cart, as its + button does. */
    static void cart(String... rows) {
        for (int i = 0; i < rows.length; i += 3) {
            SqliteDataUtil.insertInto(new MySqliteopenhelper(RuntimeEnvironment.getApplication(), "class", null, 1)
                    .getWritableDatabase(), rows[i], rows[i + 1], "", rows[i + 2], "p" + rows[i], "1");
        }
    }

    /** An order of these fruit-shop rows (pid, num, price), checked out and submitted: the pay screen. */
    static PayOrderActivity order(boolean useBalance, String... rows) {
        cart(rows);
        GoodsCartOrder order = checkout();
        if (useBalance) click(order, R.id.llty_goodscartorder_balance);
        click(order, R.id.tv_goodscartorder_submit);
        PayOrderActivity pay = next(order, PayOrderActivity.class);
        waitText(pay, R.id.tv_payorder_orderid, lastOrder().orderid);
        return pay;
    }

    @Test
    public void checkOutCart() {
        login();
        final FragmentsActivity home = start(FragmentsActivity.class, new Intent());
        click(home, R.id.rl_ttf);
        for (String name : new String[]{"香蕉", "砂糖橘", "葡萄"}) {
            click(row(home, R.id.rl_fruits_list, name).findViewById(R.id.right_dish_add));
        }
        assertEquals("￥30.30", text(home, R.id.shopping_cart_total_tv));
        click(home, R.id.tv_shopcart_balance);
        GoodsCartOrder order = next(home, GoodsCartOrder.class);
        assertTrue(shows(order, "张三 男生 13800138000"));
        assertEquals("待付款￥32.30", text(order, R.id.tv_goodscartorder_price));

        click(order, R.id.llty_goodscartorder_counp);
        ShadowActivity.IntentForResult asked = shadowOf(order).getNextStartedActivityForResult();
        shadowOf(order).getNextStartedActivity(); // the same start, in the plain list
        CounpListActivity coupons = start(CounpListActivity.class, asked.intent);
        click(row(coupons, R.id.rl_counp_list, "果园满减券").findViewById(R.id.llyt_counp_return));
        shadowOf(order).receiveResult(asked.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 32.3 less 5 once showed "27.299999999999997"
        assertEquals("待付款￥27.3", text(order, R.id.tv_goodscartorder_price));

        click(order, R.id.llty_goodscartorder_balance);
        click(order, R.id.tv_goodscartorder_submit);
        PayOrderActivity pay = next(order, PayOrderActivity.class);
        Store.Order o = lastOrder();
        assertEquals("27.30", o.totalcost.toPlainString());
        assertEquals("1", o.couponid);
        assertTrue(o.usebalance);
        assertEquals(0, fruitCart().size());
        waitText(pay, R.id.tv_payorder_orderid, o.orderid);
        assertEquals("￥27.3", text(pay, R.id.tv_payorder_price));
    }

    @Test
    public void couponCancelAndNoAddress() {
        server.store().account(PHONE).addresses.clear();
        cart("101", "1", "12.80");
        GoodsCartOrder order = checkout();
        assertEquals("请选择一个收货地址", text(order, R.id.tv_goodscartorder_harname));
        assertEquals("待付款￥14.80", text(order, R.id.tv_goodscartorder_price));
        // the coupon list's 取消 returns no coupon
        click(order, R.id.llty_goodscartorder_counp);
        ShadowActivity.IntentForResult asked = shadowOf(order).getNextStartedActivityForResult();
        CounpListActivity coupons = start(CounpListActivity.class, asked.intent);
        waitText(coupons, R.id.tv_counp_num, "共有1张优惠券");
        click(coupons.getTvSuccess());
        shadowOf(order).receiveResult(asked.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("", text(order, R.id.tv_counp_cuounpprice));
        assertEquals("待付款￥14.8", text(order, R.id.tv_goodscartorder_price));
        // no address: the server's text, no order, the cart kept
        click(order, R.id.tv_goodscartorder_submit);
        waitToast("请选择收货地址");
        assertEquals(0, server.store().orders(PHONE).size());
        assertEquals(1, fruitCart().size());

        // the shop tab left before the checkout's answer arrives: the answer is dropped
        final ActivityController<FragmentsActivity> shop = Robolectric.buildActivity(FragmentsActivity.class, new Intent()).setup();
        click(shop.get(), R.id.rl_ttf);
        waitFor(() -> shop.get().findViewById(R.id.tv_shopcart_balance).getVisibility() == View.VISIBLE);
        shop.get().findViewById(R.id.tv_shopcart_balance).performClick();
        shop.pause().stop().destroy();
        drainLooper();

        // the coupon list offline tells so
        serverDown();
        start(CounpListActivity.class, asked.intent);
        waitToast("网络异常,请检查网络设置");
    }

    @Test
    public void payByBalance() {
        PayOrderActivity pay = order(true, "101", "2", "12.80");
        assertEquals(View.GONE, pay.findViewById(R.id.llyt_payorder_alpay).getVisibility());
        assertEquals("￥27.6", text(pay, R.id.tv_payorder_price));
        click(pay, R.id.tv_payorder_setpay);
        typePassword("654321");
        waitToast("支付密码错误");
        assertEquals("0", lastOrder().statu);
        typePassword("<<<<<<123456");
        assertEquals("付款金额 : ￥27.60", dialogPrice());
        assertEquals("2", lastOrder().statu);
        assertEquals("余额支付", lastOrder().paytype);
        assertEquals("72.40", server.store().account(PHONE).balance.toPlainString());
        click(payDialog().findViewById(R.id.btn_dialog_success));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payOnlineWithoutWechatApp() {
        PayOrderActivity pay = order(false, "101", "2", "12.80");
        click(pay, R.id.tv_payorder_setpay);
        assertEquals("请选择支付方式", toast());
        click(pay, R.id.llyt_payorder_weahter);
        click(pay, R.id.tv_payorder_setpay);
        waitToast("您的微信版本暂时不支持支付");
        assertEquals("0", lastOrder().statu);
    }

    @Test
    public void alipayJudgedOnServerAnswer() throws Exception {
        PayOrderActivity pay = order(true, "111", "5", "19.90", "101", "1", "12.80");
        // 114.3 less the balance of 100 once showed "￥14.299999999999997"
        assertEquals("￥14.3", text(pay, R.id.tv_payorder_price));
        click(pay, R.id.tv_payorder_setpay);
        assertEquals("请选择支付方式", toast());
        click(pay, R.id.llyt_payorder_alpay);
        click(pay, R.id.tv_payorder_setpay);
        typePassword("123456");
        alipayAnswered();
        assertNull(payDialog());
        // the Alipay app says paid, but no payment reached the shop: the shop's answer decides
        alipayReportsPaid(pay);
        waitToast("订单未支付");
        assertNull(payDialog());
        assertEquals("0", lastOrder().statu);
        // the payment service tells the shop, then the app reports paid
        server.store().notifyPaid(lastOrder().orderid, "支付宝支付");
        alipayReportsPaid(pay);
        assertEquals("付款金额 : ￥114.30", dialogPrice());
        assertEquals("2", lastOrder().statu);
        assertEquals("0.00", server.store().account(PHONE).balance.toPlainString());
    }
}
