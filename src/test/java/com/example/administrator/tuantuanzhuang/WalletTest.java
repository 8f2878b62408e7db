/*
 * Drives the wallet screens end to end against the in-process `server`, and checks each screen's
 * result both on screen and in its `Store` records. The flows covered are balance recharge by
 * Alipay and by WeChat, the coupon lists, offline pay and parcel pickup. Each test starts from
 * `home()` or `start()` and moves between screens through the intents that `shadowOf` records. It
 * answers pickers by hand through `asked()` and `answer()`, and it waits on asynchronous server
 * replies with `waitFor` conditions. The account in these tests starts with a balance of 100.00,
 * and the recharge and offline-pay numbers below build on that.
 */
package com.example.administrator.tuantuanzhuang;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.tuantuanzhuang.shoppingcart.PayOrderActivity;
import com.example.administrator.tuantuanzhuang.view.BalanceRechargeActivtiy;
import com.example.administrator.tuantuanzhuang.view.LineCounpListActivity;
import com.example.administrator.tuantuanzhuang.view.LinetopayActivity;
import com.example.administrator.tuantuanzhuang.view.LinetopayList;
import com.example.administrator.tuantuanzhuang.view.MyCounpListActivity;
import com.example.administrator.tuantuanzhuang.view.MyHistoryCounpListActivity;
import com.example.administrator.tuantuanzhuang.view.PickUpActivity;
import com.example.administrator.tuantuanzhuang.view.SchoolActivitys;
import com.example.administrator.tuantuanzhuang.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.concurrent.Callable;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 13: jobs J35–J38, balance recharge, coupons, offline pay, parcel pickup. */
public class WalletTest extends AppTest {

    /**
     * Returns the i-th laid-out child, not adapter position i, since a `RecyclerView` holds views
     * only for shown rows. It waits first because the list fills after a server reply. For
     * example, `row(r, list, 1)` holds until at least two rows exist.
     */
    private static View row(Activity a, int list, final int i) {
        final RecyclerView rv = (RecyclerView) a.findViewById(list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getChildCount() > i;
            }
        });
        return rv.getChildAt(i);
    }

    /** The shown row whose text view (id) reads text. */
    private static View rowWith(Activity a, int list, int id, String text) {
        // Looks only at rows already attached and does not wait, so callers first wait on some
        // text (for example the coupon count) before calling it. If no row matches it fails with
        // `AssertionError`.
        RecyclerView rv = (RecyclerView) a.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (((TextView) row.findViewById(id)).getText().toString().equals(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    /** Logged in, the app's start, on the home tab or the my tab. */
    private static FragmentsActivity home(boolean my) {
        login();
        FragmentsActivity home = start(FragmentsActivity.class, new Intent());
        // With `my` set, it switches to the my tab; otherwise it stays on the home tab that the
        // activity opens with.
        if (my) click(home.findViewById(R.id.rl_my));
        return home;
    }

    /** The recharge screen from the home page's recharge image, kept with its controller. */
    private static ActivityController<BalanceRechargeActivtiy> recharge() {
        // The controller is returned rather than the activity so that `rechargeByWechat` can later
        // pause and resume the same screen.
        FragmentsActivity home = home(false);
        click(home.findViewById(R.id.iv_home_balanrechare));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BalanceRechargeActivtiy.class.getName(), intent.getComponent().getClassName());
        // `setup()` runs the screen through create, start and resume. The waits that follow hold
        // until the package list and the phone line have arrived from the server.
        ActivityController<BalanceRechargeActivtiy> c = Robolectric.buildActivity(BalanceRechargeActivtiy.class, intent).setup();
        waitShows(c.get(), "移动用户充值到账快");
        assertTrue(shows(c.get(), "13800138000") && shows(c.get(), "中国移动"));
        return c;
    }

    private static Store.Charge onlyCharge() {
        // Fails unless exactly one charge exists, so `next()` is the charge this test made.
        assertEquals(1, server.store().charges.size());
        return server.store().charges.values().iterator().next();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives null when there is no dialog, when the latest one is dismissed, or when it lacks
        // `tv_dialog_text`, so it can serve directly as a poll condition.
        TextView text = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.tv_dialog_text);
        return text == null ? null : text.getText().toString();
    }

    /** What PayTask.payV2 hands the screen when Alipay says the order was paid (the SDK here answers 5000, unpaid). */
    private static void alipayAnswers(final Activity recharge, String status) throws Exception {
        // Reads the screen's private fields by name, so renaming `orderid` or `mHandler` makes
        // this throw `NoSuchFieldException`.
        final Field id = BalanceRechargeActivtiy.class.getDeclaredField("orderid");
        id.setAccessible(true);
        // Waits for the order id so that the faked SDK answer arrives only after the recharge
        // request has returned, as a real payment answer would.
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return id.get(recharge) != null;
            }
        });
        Field f = BalanceRechargeActivtiy.class.getDeclaredField("mHandler");
        f.setAccessible(true);
        Handler sdk = (Handler) f.get(recharge);
        // Posts message 1 carrying a `resultStatus` map to the screen's own handler, in place of
        // the SDK's answer.
        sdk.sendMessage(sdk.obtainMessage(1, Collections.singletonMap("resultStatus", status)));
    }

    /**
     * J35 by Alipay: a package is picked (none, or the unavailable one, toasts); PAYTREASURE makes
     * an unpaid recharge; PAYTREASURERESULTS is believed only when the server says it is paid.
     */
    @Test
    public void rechargeByAlipay() throws Exception {
        BalanceRechargeActivtiy r = recharge().get();
        click(r.findViewById(R.id.llyt_balance_alpay));
        assertEquals("请选择套餐", toast());
        // Row 2's package is unavailable, so picking it still leaves no package chosen.
        click(row(r, R.id.rl_balancere_listview, 2).findViewById(R.id.iv_itembalance_chargeactive));
        click(r.findViewById(R.id.llyt_balance_alpay));
        assertEquals("请选择套餐", toast());

        click(row(r, R.id.rl_balancere_listview, 1).findViewById(R.id.iv_itembalance_chargeactive));
        click(r.findViewById(R.id.llyt_balance_alpay));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.store().charges.size() == 1;
            }
        });
        Store.Charge c = onlyCharge();
        // Row 1's package is stored with `activeid` "602".
        assertEquals("602", c.activeid);
        assertFalse(c.paid);

        // Alipay's "paid" alone, with no payment behind it: the server's refusal shows, no success
        alipayAnswers(r, "9000");
        waitToast("充值未到账");
        assertNull(dialogText());
        // The balance is still the starting 100.00 because the server refused the unpaid charge.
        assertEquals(new BigDecimal("100.00"), server.store().account(PHONE).balance);

        // Marks the charge paid on the server, so the second "9000" is confirmed and the success
        // dialog shows.
        server.store().notifyPaid(c.orderid, "alipay");
        alipayAnswers(r, "9000");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dialogText() != null;
            }
        });
        assertEquals("充值成功，到账￥115.00，您的推荐码：TT10001", dialogText());
        // The dialog's yes button copies the referral code, as the clipboard check below confirms.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_text_yes));
        assertEquals("复制成功", toast());
        assertEquals("TT10001", ((ClipboardManager) r.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    /**
     * J35 by WeChat: PAYWECHAT makes the recharge; with no WeChat app it says so. WeChat's answer
     * (WXPayEntryActivity) makes the screen ask DOWECHATRETURN once, on its next resume.
     */
    @Test
    public void rechargeByWechat() {
        ActivityController<BalanceRechargeActivtiy> c = recharge();
        BalanceRechargeActivtiy r = c.get();
        click(row(r, R.id.rl_balancere_listview, 0).findViewById(R.id.iv_itembalance_chargeactive));
        click(r.findViewById(R.id.llyt_balance_weather));
        // No WeChat app is present under the test, so this toast shows, yet the charge was already
        // stored before it.
        waitToast("您的微信版本暂时不支持支付");
        Store.Charge charge = onlyCharge();
        assertEquals("601", charge.activeid);

        // the test plays the payment service and WeChat's answer to the app
        server.store().notifyPaid(charge.orderid, "wechat");
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_OK;
        // Built with `get()` only, without create, so that just `onResp` runs. `onResp` sets the
        // static `flag` and finishes the entry screen.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).get();
        entry.onResp(resp);
        assertEquals(1, WXPayEntryActivity.flag);
        assertTrue(entry.isFinishing());

        // The recharge screen checks `flag` on resume, so the pause and resume here stand in for
        // returning from WeChat.
        c.pause().resume();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dialogText() != null;
            }
        });
        assertEquals("充值成功，到账￥55.00，您的推荐码：TT10001", dialogText());
        // The balance is 100.00 plus the 55.00 credited for package "601", giving 155.00.
        assertEquals(new BigDecimal("155.00"), server.store().account(PHONE).balance);
        // answered once: the next resume asks nothing
        assertEquals(0, WXPayEntryActivity.flag);
    }

    /** J36: my coupons (COUPON) and their history (HISTORYCOUPON) from the my tab. */
    @Test
    public void coupons() {
        FragmentsActivity home = home(true);
        click(home.findViewById(R.id.llyt_my_coupons));
        MyCounpListActivity mine = follow(home, MyCounpListActivity.class);
        waitShows(mine, "共有3张优惠券");
        // Holds until two rows are laid out before the text checks.
        row(mine, R.id.rl_counps_list, 1);
        assertTrue(shows(mine, "果园满减券") && shows(mine, "￥5.00") && shows(mine, ".满20元可用") && shows(mine, ".限水果店使用"));
        assertTrue(shows(mine, "全场通用券"));
        ((RecyclerView) mine.findViewById(R.id.rl_counps_list)).scrollBy(0, 10000);
        waitShows(mine, "线下买单券");
        // The supermarket coupon is absent from the current list; it appears only in the history
        // below.
        assertFalse(shows(mine, "超市满减券"));

        click(mine.findViewById(R.id.tv_counps_history));
        MyHistoryCounpListActivity history = follow(mine, MyHistoryCounpListActivity.class);
        waitShows(history, "共有1张优惠券");
        row(history, R.id.rl_counps_list, 0);
        assertTrue(shows(history, "超市满减券") && shows(history, ".2023.01.01-2023.12.31"));
    }

    /** Opens the screen asked for with startActivityForResult and returns its answer to the form. */
    private static <T extends Activity> T asked(Activity form, Class<T> type, ShadowActivity.IntentForResult[] out) {
        ShadowActivity.IntentForResult asked;
        // `Activity.startActivity` goes through `startActivityForResult` with request code -1, so
        // plain starts are skipped here until a real picker request comes up.
        do {
            asked = shadowOf(form).getNextStartedActivityForResult();
        } while (asked.requestCode < 0);
        assertEquals(type.getName(), asked.intent.getComponent().getClassName());
        // Hands the request back through `out`, so that `answer()` can reply to the same request.
        out[0] = asked;
        return start(type, asked.intent);
    }

    private static void answer(Activity form, ShadowActivity.IntentForResult asked, Activity picker) {
        // The picker must have called `finish()` after setting its result; `receiveResult` then
        // delivers that code and intent to the form's `onActivityResult`.
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * J37: from the my tab (with the balance), amount (empty toasts), message, school, order type,
     * coupon and balance → OFFLINEORDER → PayOrderActivity for the stored order.
     */
    @Test
    public void offlinePay() {
        final FragmentsActivity home = home(true);
        // The my tab shows the balance only after the server replies, and the pay screen reads it
        // from there. `offlineSaysSo` passes the same figure as the "price" extra.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) home.findViewById(R.id.tv_my_price)).getText().toString().equals("100.00");
            }
        });
        click(home.findViewById(R.id.btn_my_home));
        LinetopayActivity pay = follow(home, LinetopayActivity.class);
        assertTrue(shows(pay, "(可用余额:100.00元)"));
        // With the amount empty, both the buy button and the coupon picker toast instead of going
        // on.
        click(pay.findViewById(R.id.btn_linetopay_buy));
        assertEquals("请输入金额", toast());
        click(pay.findViewById(R.id.llyt_linetopay_discount));
        assertEquals("请输入金额", toast());

        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        type(pay, R.id.ed_linetopay_price, "17.1");
        type(pay, R.id.ed_linetopay_information, "桌号5");
        click(pay.findViewById(R.id.llyt_linetopay_school));
        SchoolActivitys school = asked(pay, SchoolActivitys.class, asked);
        // School row 1 is stored as school "2", as asserted at the end of this test.
        click(row(school, R.id.rl_twoschool_list, 1));
        answer(pay, asked[0], school);
        click(pay.findViewById(R.id.llyt_linetopay_billtype));
        LinetopayList types = asked(pay, LinetopayList.class, asked);
        ListView lv = (ListView) types.findViewById(R.id.lv_linetopay_list);
        // List position 3 (id 3) is stored as `offlinetype` "4".
        lv.performItemClick(null, 3, 3);
        answer(pay, asked[0], types);
        assertTrue(shows(pay, "滨江学院") && shows(pay, "宁大果园"));

        click(pay.findViewById(R.id.llyt_linetopay_discount));
        LineCounpListActivity coupons = asked(pay, LineCounpListActivity.class, asked);
        waitShows(coupons, "共有2张优惠券");
        assertTrue(shows(coupons, "全场通用券") && shows(coupons, "线下买单券"));
        click(rowWith(coupons, R.id.rl_counp_list, R.id.tv_itemcounp_name, "线下买单券").findViewById(R.id.llyt_counp_return));
        answer(pay, asked[0], coupons);
        // The amount works out as 17.1 minus the 2 off from the offline coupon, giving 15.1. The
        // second check makes sure the amount is not shown with floating-point digits.
        assertTrue(shows(pay, "待付款￥15.1") && !shows(pay, "15.10000"));
        assertTrue(shows(pay, "-￥2"));
        // Switches on paying from the balance, which the order records as `usebalance`.
        click(pay.findViewById(R.id.llty_linetopay_balance));

        click(pay.findViewById(R.id.btn_linetopay_buy));
        // The pickers' plain start intents are still queued, so `waitForNext` is used rather than
        // a single `getNextStartedActivity`.
        Intent next = waitForNext(pay, PayOrderActivity.class);
        Store.Order o = server.store().order(next.getStringExtra("orderid"));
        assertEquals("3", o.type);
        assertEquals(new BigDecimal("15.1"), o.totalcost);
        assertEquals("3", o.couponid);
        // Checks school, order type and message in one assertion, joined by spaces.
        assertEquals("2 4 桌号5", o.school + " " + o.offlinetype + " " + o.message);
        assertTrue(o.usebalance);
    }

    /** Network lost: the parcel list (GetExpressList) and the offline order (OFFLINEORDER) say so. */
    @Test
    public void offlineSaysSo() {
        serverDown();
        start(PickUpActivity.class, new Intent());
        waitToast("网络异常,请检查网络设置");
        // Clears the first toast so that the next wait can pass only on a toast raised by the
        // offline order.
        ShadowToast.reset();
        LinetopayActivity pay = start(LinetopayActivity.class, new Intent().putExtra("price", "100.00"));
        // An amount is typed so the screen gets past its empty-amount check and reaches the
        // network call.
        type(pay, R.id.ed_linetopay_price, "10");
        click(pay.findViewById(R.id.btn_linetopay_buy));
        waitToast("网络异常,请检查网络设置");
    }

    /** The next screen of this type the activity starts (the pickers it started before are passed over). */
    private static Intent waitForNext(final Activity a, final Class<?> type) {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll removes one started intent, so earlier picker intents are dropped
                // until one for `type` appears.
                next[0] = shadowOf(a).getNextStartedActivity();
                return next[0] != null && next[0].getComponent().getClassName().equals(type.getName());
            }
        });
        return next[0];
    }

    /**
     * J38: from the home page, the pending parcels (GetExpressList by user_id); pick up for me
     * (ExpressPick); the picked tab; delete a picked one (DelExpress).
     */
    @Test
    public void pickup() {
        FragmentsActivity home = home(false);
        click(home.findViewById(R.id.llyt_home_pickup));
        final PickUpActivity p = follow(home, PickUpActivity.class);
        // Holds until the two pending parcels are laid out. `ZT3000003` is already picked, so it
        // is not in this list.
        row(p, R.id.rl_pickup_list, 1);
        assertTrue(shows(p, "SF1000001") && shows(p, "顺丰") && shows(p, "YT2000002") && shows(p, "圆通"));
        assertFalse(shows(p, "ZT3000003"));

        click(row(p, R.id.rl_pickup_list, 0).findViewById(R.id.llyt_pickup_pick));
        waitToast("代领成功");
        // Row 0 is `SF1000001`, which is the first stored parcel, so its record shows the pickup.
        assertTrue(server.store().parcels.get(0).picked);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !shows(p, "SF1000001");
            }
        });

        // The picked tab lists `SF1000001`, just picked, together with `ZT3000003`, and leaves out
        // the still-pending `YT2000002`.
        click(p.findViewById(R.id.tv_pickup_takepart));
        waitShows(p, "SF1000001");
        assertTrue(shows(p, "ZT3000003") && shows(p, "已取") && !shows(p, "YT2000002"));
        click(rowWith(p, R.id.rl_pickup_list, R.id.tv_pickup_couriernumber, "ZT3000003").findViewById(R.id.tv_pickup_chargedpickup));
        waitToast("删除成功");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !shows(p, "ZT3000003");
            }
        });
        // Of the three stored parcels, the deleted one is gone from the store as well, leaving
        // two.
        assertEquals(2, server.store().parcels.size());
    }
}
