/*
 * Drives the app's address screens end to end under Robolectric, against the shop server that
 * AppTest starts and resets before each test, and checks both what the screens show and what the
 * server's store holds. openList logs in and walks from the home screen to the address list.
 * addresses reads the demo account's list in the store, so a test can seed it with addGirl before
 * a screen loads and inspect it after an action. For pickers started for a result, asked finds the
 * request, and pick starts the picker itself, taps a row and hands the result back with
 * receiveResult.
 */
package com.example.administrator.tuantuanzhuang;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.administrator.tuantuanzhuang.view.AddAddressActivity;
import com.example.administrator.tuantuanzhuang.view.AddressListActivity;
import com.example.administrator.tuantuanzhuang.view.AcrivityList;
import com.example.administrator.tuantuanzhuang.view.CampusListActivity;
import com.example.administrator.tuantuanzhuang.view.EditorAddressActivity;
import com.example.administrator.tuantuanzhuang.view.GoodsCartOrderActivity;
import com.example.administrator.tuantuanzhuang.view.NumberListActivity;
import com.example.administrator.tuantuanzhuang.view.OrderAddressListActivity;
import com.example.administrator.tuantuanzhuang.view.SchoolActivitys;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: jobs J17–J20, the addresses (list, add, edit, choose for an order). */
public class AddressTest extends AppTest {

    /** Logged in, the my tab's address entry opens the address list. */
    private AddressListActivity openList() {
        login();
        FragmentsActivity home = start(FragmentsActivity.class, new Intent());
        click(home.findViewById(R.id.rl_my));
        click(home.findViewById(R.id.llyt_my_address));
        AddressListActivity list = follow(home, AddressListActivity.class);
        // Waits until the shown rows match the stored count, so that later row indexes refer to
        // children that exist. With an empty store this waits for zero rows.
        waitForRows(list, addresses().size());
        return list;
    }

    private static List<Store.Address> addresses() {
        // Tests add to this list directly and expect the app's next load to show the addition,
        // then read it again after an action to see what the server stored.
        return server.store().account(PHONE).addresses;
    }

    /** A second address of the demo account: a girl's, not the default. */
    private static void addGirl() {
        // Seeded after the reset in startServer and before any list loads, so it lands at index 1,
        // after the seed's address. Later assertions compare its codes "2 21 212" and sexuality
        // "2".
        Store.Address h = new Store.Address();
        h.harvestid = "2";
        h.name = "李四";
        h.sexuality = "2";
        h.mobile = "13900139000";
        h.school = "2";
        h.area = "21";
        h.floor = "212";
        addresses().add(h);
    }

    private static RecyclerView rows(Activity a) {
        return (RecyclerView) a.findViewById(R.id.rl_address_recylview);
    }

    private static void waitForRows(final Activity a, final int n) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // All three checks are needed: the adapter is null before the first answer, the
                // item count changes before layout, and getChildAt indexes laid-out children. For
                // example, after a delete from two rows, a wait for one passes only once both
                // counts drop to one.
                return rows(a).getAdapter() != null && rows(a).getAdapter().getItemCount() == n
                        && rows(a).getChildCount() == n;
            }
        });
    }

    private static void click(Activity a, int row, int id) {
        // The row is a child index among laid-out views, which matches the list position for these
        // short lists that fit on screen.
        click(rows(a).getChildAt(row).findViewById(id));
    }

    /** The latest screen asked for with startActivityForResult (plain starts are queued there too). */
    private static ShadowActivity.IntentForResult asked(Activity form, Class<?> type) {
        ShadowActivity.IntentForResult asked;
        do {
            // Plain starts sit in the same queue with a negative request code, so they are skipped
            // until the first start-for-result entry.
            asked = shadowOf(form).getNextStartedActivityForResult();
        } while (asked.requestCode < 0);
        // Fails when the form asked for a different screen than the test expects.
        assertEquals(type.getName(), asked.intent.getComponent().getClassName());
        return asked;
    }

    /** Opens the picker asked for by startActivityForResult, taps its first row and hands the result back. */
    private static <T extends Activity> void pick(Activity form, Class<T> type, int row) {
        ShadowActivity.IntentForResult asked = asked(form, type);
        // The picker gets the form's own intent, so extras such as a parent id reach it as the app
        // sent them.
        final T picker = start(type, asked.intent);
        final RecyclerView list = (RecyclerView) picker.findViewById(R.id.rl_twoschool_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The picker's rows come from a server answer, so the tap must wait until at least
                // one row is laid out.
                return list.getChildCount() > 0;
            }
        });
        click(list.getChildAt(row));
        // A tap on a row must finish the picker. Its result code and intent are then fed to the
        // form by hand, because the two activities were built separately.
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** J17: the list shows the addresses; set default and delete change the stored list and reload it. */
    @Test
    public void addressList() {
        addGirl();
        AddressListActivity list = openList();
        assertTrue(shows(list, "张三") && shows(list, "(男生)") && shows(list, "李四") && shows(list, "(女生)"));
        assertTrue(shows(list, "滨江学院 主校区 兰园2栋"));

        // Row 1 is the seeded second address. After the set-default call, the store marks it
        // default and clears the flag on the seed's address at index 0.
        click(list, 1, R.id.llyt_addresslist_default);
        waitToast("设置成功");
        assertTrue(addresses().get(1).isdefault);
        assertFalse(addresses().get(0).isdefault);

        // Deleting row 0 removes the seed's address, so the other one moves to index 0 in the
        // store and the list must reload to a single row.
        click(list, 0, R.id.llyt_addresslist_delete);
        waitToast("删除成功");
        waitForRows(list, 1);
        assertEquals("李四", addresses().get(0).name);
        assertFalse(shows(list, "张三"));
        // every reload rebuilt the adapter: still one divider, not one per load
        assertEquals(1, rows(list).getItemDecorationCount());
    }

    /** J18: a new address through the form and the three pickers. */
    @Test
    public void addAddress() {
        AddressListActivity list = openList();
        click(list.findViewById(R.id.llyt_address_add));
        AddAddressActivity add = follow(list, AddAddressActivity.class);
        type(add, R.id.ed_addressadd_name, "王五");
        click(add.findViewById(R.id.rb_addressadd_girl));
        type(add, R.id.ed_addressadd_phone, "13700137000");
        click(add.findViewById(R.id.llyt_addressadd_school));
        // The order of the pickers matters: campus is refused before a school and building before
        // a campus, as the checks test shows. School and campus take row 0 and building takes row
        // 1, which gives the stored codes "1 11 112".
        pick(add, SchoolActivitys.class, 0);
        click(add.findViewById(R.id.llyt_addressadd_campus));
        pick(add, CampusListActivity.class, 0);
        click(add.findViewById(R.id.llyt_addressadd_number));
        pick(add, NumberListActivity.class, 1);
        assertTrue(shows(add, "城南大学") && shows(add, "东校区") && shows(add, "2号楼"));

        click(add.getTvSuccess());
        waitToast("新增成功");
        assertTrue(add.isFinishing());
        // The new address is appended after the seed's one, so it sits at index 1.
        Store.Address h = addresses().get(1);
        assertEquals("王五", h.name);
        assertEquals("2", h.sexuality);
        assertEquals("13700137000", h.mobile);
        assertEquals("1 11 112", h.school + " " + h.area + " " + h.floor);
    }

    /** J18's checks: each missing field toasts in turn and nothing is sent; a new school clears the campus. */
    @Test
    public void addAddressChecks() {
        AddressListActivity list = openList();
        click(list.findViewById(R.id.llyt_address_add));
        AddAddressActivity add = follow(list, AddAddressActivity.class);
        // Each save filled one field further than the last shows the toast for the next missing
        // field. This fixes the order of checks: name, sex, phone, school, campus, building.
        click(add.getTvSuccess());
        assertEquals("请输入名字", toast());
        type(add, R.id.ed_addressadd_name, "王五");
        click(add.getTvSuccess());
        assertEquals("请选择性别", toast());
        click(add.findViewById(R.id.rb_addressadd_boy));
        click(add.getTvSuccess());
        assertEquals("请输入联系号码", toast());
        type(add, R.id.ed_addressadd_phone, "13700137000");
        click(add.getTvSuccess());
        assertEquals("请选择学校", toast());
        // Opening the campus picker without a school gives the same toast as saving without one.
        // The building picker without a campus is refused the same way further down.
        click(add.findViewById(R.id.llyt_addressadd_campus));
        assertEquals("请选择学校", toast());
        click(add.findViewById(R.id.llyt_addressadd_school));
        pick(add, SchoolActivitys.class, 0);
        click(add.findViewById(R.id.llyt_addressadd_number));
        assertEquals("请选择校区", toast());
        click(add.findViewById(R.id.llyt_addressadd_campus));
        pick(add, CampusListActivity.class, 0);
        click(add.getTvSuccess());
        assertEquals("请选择楼号", toast());
        // picking the school again clears the campus below it
        click(add.findViewById(R.id.llyt_addressadd_school));
        // Choosing a different school after a campus was set removes the shown campus, so saving
        // asks for a campus again.
        pick(add, SchoolActivitys.class, 1);
        assertFalse(shows(add, "东校区"));
        click(add.getTvSuccess());
        assertEquals("请选择校区", toast());
        // Only the seed's address is stored: no refused save reached the server.
        assertEquals(1, addresses().size());
    }

    /** J19: the editor opens filled from the row; a changed name is stored, the sex left as it was. */
    @Test
    public void editAddress() {
        addGirl();
        AddressListActivity list = openList();
        click(list, 1, R.id.llyt_addresslist_editor);
        EditorAddressActivity edit = follow(list, EditorAddressActivity.class);
        assertTrue(shows(edit, "李四") && shows(edit, "滨江学院") && shows(edit, "主校区") && shows(edit, "兰园2栋"));
        type(edit, R.id.ed_addressadd_name, "李四四");
        click(edit.getTvSuccess());
        waitToast("修改成功");
        assertTrue(edit.isFinishing());
        Store.Address h = addresses().get(1);
        assertEquals("李四四", h.name);
        // Only the name was retyped, so the stored sex must stay "2" and the location codes
        // unchanged.
        assertEquals("2", h.sexuality);
        assertEquals("2 21 212", h.school + " " + h.area + " " + h.floor);

        // the boy's address, saved untouched, stays a boy's
        click(list, 0, R.id.llyt_addresslist_editor);
        edit = follow(list, EditorAddressActivity.class);
        click(edit.getTvSuccess());
        waitToast("修改成功");
        // "1" is the seed address's stored sexuality, so an untouched save must write back the
        // same value.
        assertEquals("1", addresses().get(0).sexuality);
    }

    /** J19 with an expired login: MODIFYHARVEST's LOGINFAIL asks to log out, which clears the session and closes the editor and the list. */
    @Test
    public void editExpiredLogin() {
        AddressListActivity list = openList();
        click(list, 0, R.id.llyt_addresslist_editor);
        EditorAddressActivity edit = follow(list, EditorAddressActivity.class);
        // With the server's tokens cleared, the token the app saved at login is no longer
        // recognised, so the save gets the login-failure answer.
        server.store().tokens.clear();
        click(edit.getTvSuccess());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The logout dialog appears only after the server's answer is handled, so the test
                // waits for a dialog holding its confirm button.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_outlogin_yes) != null;
            }
        });
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_outlogin_yes));
        assertTrue(edit.isFinishing() && list.isFinishing());
        // The getBoolean default of true means the check passes only if islogin was written as
        // false. A missing token key also reads as "".
        assertEquals("", edit.getSharedPreferences("login", 0).getString("token", ""));
        assertFalse(edit.getSharedPreferences("name", 0).getBoolean("islogin", true));
    }

    /** Network lost: the editor's save (MODIFYHARVEST) and the campus picker (SCHOOLS) say so. */
    @Test
    public void offlineSaysSo() {
        AddressListActivity list = openList();
        click(list, 0, R.id.llyt_addresslist_editor);
        EditorAddressActivity edit = follow(list, EditorAddressActivity.class);
        // serverDown also clears the server field, so the next test's startServer starts a new one
        // on the port that was kept.
        serverDown();
        click(edit.getTvSuccess());
        waitToast("网络异常,请检查网络设置");
        // A failed save must leave the editor open.
        assertFalse(edit.isFinishing());
        // Clears the editor's toast, because the picker's expected toast has the same text and
        // would otherwise satisfy the wait at once.
        ShadowToast.reset();
        // The campus picker is started directly with a pid extra, as the add form would send it,
        // so its own server request fails.
        start(CampusListActivity.class, new Intent().putExtra("pid", "1"));
        waitToast("网络异常,请检查网络设置");
    }

    /** J20: the group-buy order screen takes the address picked in OrderAddressListActivity and orders to it. */
    @Test
    public void chooseForOrder() {
        addGirl();
        // The address is seeded before login, so the order screen's first address load already
        // holds two addresses.
        login();
        FragmentsActivity home = start(FragmentsActivity.class, new Intent());
        click(home.findViewById(R.id.llyt_home_grouppurchase));
        final AcrivityList groups = follow(home, AcrivityList.class);
        final RecyclerView glist = (RecyclerView) groups.findViewById(R.id.rl_today_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return glist.getChildCount() > 0;
            }
        });
        click(glist.getChildAt(0).findViewById(R.id.btn_today_go));
        final GoodsCartOrderActivity order = follow(groups, GoodsCartOrderActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The order screen fills in the default address from a server answer. Seeing its
                // name means that load is done, before the address is changed.
                return shows(order, "张三");
            }
        });
        click(order.findViewById(R.id.llyt_goodscartorder_address));
        ShadowActivity.IntentForResult asked = asked(order, OrderAddressListActivity.class);
        OrderAddressListActivity choose = start(OrderAddressListActivity.class, asked.intent);
        waitForRows(choose, 2);
        assertEquals(1, rows(choose).getItemDecorationCount());
        // Tapping row 1 chooses the seeded second address. The chooser finishes with result code
        // 1000, which the test passes on to the order screen unchanged.
        click(choose, 1, R.id.llyt_addresslsit_return);
        assertTrue(choose.isFinishing());
        assertEquals(1000, shadowOf(choose).getResultCode());
        shadowOf(order).receiveResult(asked.intent, 1000, shadowOf(choose).getResultIntent());
        assertTrue(shows(order, "李四 女生 13900139000"));
        assertTrue(shows(order, "滨江学院 主校区 兰园2栋"));

        click(order.findViewById(R.id.tv_goodscartorder_submit));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !server.store().orders(PHONE).isEmpty();
            }
        });
        // The order's stored address joins the school, campus and building names of the chosen
        // address, not those of the default one.
        assertEquals("滨江学院 主校区 兰园2栋", server.store().orders(PHONE).get(0).harvestaddress);
    }
}
