/*
 * Robolectric tests that start FragmentsActivity or MainFragmentActivity against the shop server
 * held by AppTest, click their views and check the shown tab, toasts, dialogs and the intents they
 * start. Most tests begin with startApp, which waits for the home page's recommended list, and
 * then use the helpers: shownTab reads the visible tab, dialog finds an open dialog, next pops the
 * next started activity intent, and images reads a Banner's image names. The hosts keep a static
 * back-press flag that lasts 2 s, so tests that press back end with pass2s to leave that flag
 * reset for the next test. Some tests change server.store() before starting, and one holds its
 * lock to delay the answers.
 */
package com.example.administrator.tuantuanzhuang;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.tuantuanzhuang.fragment.HomePageFrament;
import com.example.administrator.tuantuanzhuang.fragment.MyFrament;
import com.example.administrator.tuantuanzhuang.fragment.TtfFrament;
import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelper;
import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelperoutfood;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtil;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtiloutfood;
import com.example.administrator.tuantuanzhuang.update.UpdateService;
import com.example.administrator.tuantuanzhuang.view.AcrivityList;
import com.example.administrator.tuantuanzhuang.view.BalanceRechargeActivtiy;
import com.example.administrator.tuantuanzhuang.view.LoginActivity;
import com.example.administrator.tuantuanzhuang.view.PickUpActivity;
import com.example.administrator.tuantuanzhuang.view.ShopDetailActivitys;
import com.example.administrator.tuantuanzhuang.view.WebViewActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J1–J8: start, the two tab hosts, update, exit, home page and its entries, web page. */
public class StartHomeTest extends AppTest {
    /**
     * TABS and BARS are parallel: index i is a tab's fragment container and its bar item, so 0 is
     * home and 4 is "my", and shownTab returns that index.
     */
    private static final int[] TABS = {R.id.fragment_home, R.id.fragment_ttf, R.id.fragment_outfood,
            R.id.fragment_shopcart, R.id.fragment_my};
    private static final int[] BARS = {R.id.rl_home, R.id.rl_ttf, R.id.rl_outfood, R.id.rl_shopcart, R.id.rl_my};

    /** Starts the app as the launcher does and waits for the home page's recommended goods. */
    private static FragmentsActivity startApp(Intent intent) {
        final FragmentsActivity app = start(FragmentsActivity.class, intent);
        // Returning only after the list has rows means the home page's first server answers have
        // already arrived when a test starts clicking.
        waitFor(() -> ((ListView) app.findViewById(R.id.rl_home_listview)).getCount() > 0);
        return app;
    }

    private static void back(Activity a) {
        // Only a key-down is sent, with no key-up; each call counts as one back press in these
        // tests.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Lets the hosts' 2 s back window close, so the static exit flag starts false in the next test. */
    private static void pass2s() {
        // 2100 ms is 100 ms past the 2 s window; idleFor moves the main looper's clock forward and
        // runs every delayed task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    /** The one tab of FragmentsActivity that is shown; the bar item selected with it. */
    private static int shownTab(FragmentsActivity app) {
        FragmentManager fm = app.getSupportFragmentManager();
        // -1 stays the result if no tab is visible.
        int shown = -1;
        for (int i = 0; i < TABS.length; i++) {
            if (!fm.findFragmentById(TABS[i]).isHidden()) {
                // Fails as soon as a second visible tab is found, so the result is the only
                // visible one.
                assertEquals(-1, shown);
                shown = i;
            }
            // Each bar item must be selected exactly when its fragment is visible, in both
            // directions.
            assertEquals(!fm.findFragmentById(TABS[i]).isHidden(), app.findViewById(BARS[i]).isSelected());
        }
        return shown;
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // Returns the first fragment of the type in the manager's list, or null when none was
        // added; J3 relies on that null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The images a Banner was given (the library stand-in keeps them in a field). */
    private static List<String> images(Banner banner) throws Exception {
        // Banner keeps its images in the private field imageUrls, so reflection reads it.
        Field f = Banner.class.getDeclaredField("imageUrls");
        f.setAccessible(true);
        List<String> names = new ArrayList<>();
        // The greedy pattern removes everything up to the last slash, so a url ending in
        // /img/banner1.png becomes banner1.png.
        for (Object url : (List<?>) f.get(banner)) names.add(url.toString().replaceAll(".*/", ""));
        return names;
    }

    /** The shown dialog that holds the view, or the v7 AlertDialog with that title. */
    private static Dialog dialog(int viewId, String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ShadowDialog's list also keeps dialogs that were shown earlier and since dismissed,
            // so only open ones count.
            if (!d.isShowing()) continue;
            // A viewId of 0 turns off matching by view, and a null title turns off matching by
            // title; the first open dialog that matches wins.
            if (viewId != 0 && d.findViewById(viewId) != null) return d;
            TextView t = d.findViewById(android.support.v7.appcompat.R.id.alertTitle);
            if (title != null && t != null && title.equals(t.getText().toString())) return d;
        }
        return null;
    }

    private static Intent next() {
        // Each call takes the next started intent off the application's queue and returns null
        // when none is left, so calls must follow the order of the clicks.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertStarted(Class<?> type, Intent intent) {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    // J1: the home tab with its five-tab bar; offline, the toast.
    @Test
    public void startsOnHomeTabAndTellsWhenOffline() {
        FragmentsActivity app = startApp(null);
        assertEquals(0, shownTab(app));
        assertTrue(texts(app).containsAll(Arrays.asList("首页", "水果", "超市", "购物车", "我的")));
        // The first start is online, so the offline toast must not appear.
        assertNotEquals("网络异常,请检查网络设置", toast());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the second start see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        start(FragmentsActivity.class, null);
        assertEquals("网络异常,请检查网络设置", toast());
    }

    // J2: the bar switches the tabs; the home page's fruit and takeaway images open flag 1 and 2.
    @Test
    public void tabsAndFlagsInFragmentsActivity() {
        FragmentsActivity app = startApp(null);
        // The order 1, 2, 3, 4, 0 changes the tab on every click and ends on home, so the later
        // clicks start from home.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            click(app, BARS[i]);
            assertEquals(i, shownTab(app));
        }
        click(app, R.id.iv_home_fruit);
        // The fruit image starts a new FragmentsActivity whose flag opens tab 1; the takeaway
        // image below opens tab 2.
        assertEquals(1, shownTab(follow(app, FragmentsActivity.class)));
        click(app, R.id.iv_home_outfood);
        assertEquals(2, shownTab(follow(app, FragmentsActivity.class)));
    }

    // J3: MainFragmentActivity as RegisterActivity opens it (flag 4): "my", tabs built on first use.
    @Test
    public void mainFragmentActivityOpensOnMyAndBuildsTabsOnUse() {
        login();
        // setup runs create, start and resume with flag 4 in the intent.
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class).putExtra("flag", 4)).setup();
        final MainFragmentActivity main = controller.get();
        waitFor(() -> shows(main, "团团") && shows(main, PHONE));
        assertFalse(fragment(main, MyFrament.class).isHidden());
        assertTrue(fragment(main, HomePageFrament.class).isHidden());
        // The fruit tab has not been added yet; it is only built on the click below.
        assertNull(fragment(main, TtfFrament.class));
        // The selected label is orange (#FF5001) and the others grey (#BFBFBF).
        assertEquals(Color.parseColor("#FF5001"), ((TextView) main.findViewById(R.id.tv_my)).getCurrentTextColor());
        assertEquals(Color.parseColor("#BFBFBF"), ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());

        click(main, R.id.rl_ttf);
        assertFalse(fragment(main, TtfFrament.class).isHidden());
        assertTrue(fragment(main, MyFrament.class).isHidden());
        assertEquals(Color.parseColor("#FF5001"), ((TextView) main.findViewById(R.id.tv_ttf)).getCurrentTextColor());
        assertEquals(Color.parseColor("#BFBFBF"), ((TextView) main.findViewById(R.id.tv_my)).getCurrentTextColor());

        // recreated (a rotation): the restored tabs are taken back, not added a second time
        MainFragmentActivity again = controller.recreate().get();
        int homes = 0;
        // After recreation, a second HomePageFrament would show up here as a count of 2.
        for (Fragment f : again.getSupportFragmentManager().getFragments()) if (f instanceof HomePageFrament) homes++;
        assertEquals(1, homes);

        // Two presses with no looper idling between them fall inside the 2 s window, so the
        // activity finishes.
        back(again);
        back(again);
        assertTrue(again.isFinishing());
        pass2s();
    }

    // J4: "发现新版本" → "立即更新" with the storage permission → UpdateService downloads and installs.
    @Test
    public void updateDownloadsTheNewVersionAndInstallsIt() throws Exception {
        // With the permission granted before the start, the positive button starts the service
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentsActivity app = startApp(null);
        waitFor(() -> dialog(0, "发现新版本") != null);
        click(((AlertDialog) dialog(0, "发现新版本")).getButton(DialogInterface.BUTTON_POSITIVE));

        // The started service is read from the activity's shadow, which records startService
        // calls.
        Intent it = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), it.getComponent().getClassName());
        assertTrue(it.getStringExtra("apkUrl").endsWith("/download/" + server.store().updatefile));
        // Robolectric only builds and creates the service, so onStartCommand is called by hand
        // with start id 1.
        UpdateService service = Robolectric.buildService(UpdateService.class, it).create().get();
        service.onStartCommand(it, 0, 1);
        // A one-slot array holds the result because the lambda can only capture an effectively
        // final variable; each poll stores next() until it is non-null.
        final Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = next()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        byte[] want;
        try (InputStream in = Store.class.getResourceAsStream("/shopserver/update/" + server.store().updatefile)) {
            // The size comes from available(), and the check that read returns it shows the whole
            // resource was read in one call.
            want = new byte[in.available()];
            assertEquals(want.length, in.read(want));
        }
        // The file named by the install intent's data must match the server's update file byte for
        // byte.
        assertArrayEquals(want, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
    }

    // J4, the prompt: no download without the permission; granted at the prompt, it starts then.
    @Test
    public void updateWaitsForThePermissionPrompt() {
        FragmentsActivity app = startApp(null);
        waitFor(() -> dialog(0, "发现新版本") != null);
        click(((AlertDialog) dialog(0, "发现新版本")).getButton(DialogInterface.BUTTON_POSITIVE));
        // Clicking without the permission only asks for it.
        assertNull(shadowOf(app).getNextStartedService());
        int code = shadowOf(app).getLastRequestedPermission().requestCode;
        String[] asked = shadowOf(app).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);

        // The same request code and permission array are answered, first denied, which starts
        // nothing, then granted, which starts the download service.
        app.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(app).getNextStartedService());
        app.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent it = shadowOf(app).getNextStartedService();
        assertNotNull(it);
        assertEquals(UpdateService.class.getName(), it.getComponent().getClassName());
        assertTrue(it.getStringExtra("apkUrl").endsWith("/download/" + server.store().updatefile));
    }

    // J5: back once toasts; after 2 s it toasts again; twice within 2 s clears both carts and closes.
    @Test
    public void backTwiceClearsBothCartsAndCloses() {
        Context c = RuntimeEnvironment.getApplication();
        // One row goes into each cart table, "class" and "classs", before the start, so the
        // clearing on exit can be checked.
        SQLiteDatabase fruit = new MySqliteopenhelper(c, "class", null, 1).getWritableDatabase();
        SQLiteDatabase shop = new MySqliteopenhelperoutfood(c, "classs", null, 1).getWritableDatabase();
        SqliteDataUtil.insertInto(fruit, "111", "2", "", "19.90", "草莓", "1");
        SqliteDataUtiloutfood.insertInto(shop, "201", "1", "", "5.50", "薯片", "2");
        FragmentsActivity app = startApp(null);

        // Earlier toasts are counted first so only the two from back presses are compared.
        int toasts = ShadowToast.shownToastCount();
        back(app);
        assertEquals("别按了，再按就要离开我了！", toast());
        pass2s();
        // After pass2s the window has closed, so this press toasts again instead of closing and
        // the fruit row is still there.
        back(app);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(app.isFinishing());
        assertEquals(1, SqliteDataUtil.find(fruit).size());
        // This press falls within 2 s of the previous one, so the activity finishes and both
        // tables end with no rows.
        back(app);
        assertTrue(app.isFinishing());
        assertEquals(0, SqliteDataUtil.find(fruit).size());
        assertEquals(0, SqliteDataUtiloutfood.find(shop).size());
        pass2s();
    }

    // J6: banner and ad slots, activity names and the group-buy flipper, recommends, school, popup.
    @Test
    public void homePageShowsTheServersContent() throws Exception {
        login();
        final FragmentsActivity app = startApp(null);
        // The wait covers both the recommended list text and the popup dialog that holds
        // dialogs_banner.
        waitFor(() -> shows(app, "零食大礼包") && dialog(R.id.dialogs_banner, null) != null);
        assertEquals("城南大学", ((TextView) app.findViewById(R.id.tv_home_address)).getText().toString());
        for (String s : new String[]{"今日特价：西瓜9.9元", "明日上新：进口车厘子", "车厘子团购", "草莓", "车厘子", "薯片", "19.90"})
            assertTrue(s, shows(app, s));
        // The main banner gets banner1.png and banner2.png, and the popup gets ad.png and
        // banner2.png.
        assertEquals(Arrays.asList("banner1.png", "banner2.png"), images((Banner) app.findViewById(R.id.banner)));
        assertEquals(Arrays.asList("ad.png", "banner2.png"),
                images((Banner) dialog(R.id.dialogs_banner, null).findViewById(R.id.dialogs_banner)));
    }

    // J6 rules: a slot with statu "0" is hidden; slot 4 alone fills the popup with each of its images.
    @Test
    public void homeAdSlotsFollowTheirStatus() throws Exception {
        // The store is changed before the start: slots 1, 3 and 5 get statu "0", and slot 4 gets
        // two images.
        for (Store.Banner b : server.store().banners) {
            if (b.position.equals("1") || b.position.equals("3") || b.position.equals("5")) b.statu = "0";
            if (b.position.equals("4")) b.images = Arrays.asList("ad.png", "charge.png");
        }
        final FragmentsActivity app = startApp(null);
        waitFor(() -> dialog(R.id.dialogs_banner, null) != null);
        // With their slots off, the main banner and the recharge image are gone, while
        // tv_home_fengqiang stays visible.
        assertEquals(View.GONE, app.findViewById(R.id.banner).getVisibility());
        assertEquals(View.GONE, app.findViewById(R.id.iv_home_balanrechare).getVisibility());
        assertEquals(View.VISIBLE, app.findViewById(R.id.tv_home_fengqiang).getVisibility());
        assertEquals(Arrays.asList("ad.png", "charge.png"),
                images((Banner) dialog(R.id.dialogs_banner, null).findViewById(R.id.dialogs_banner)));
    }

    // J7: the home page's entries; pickup and recharge ask for a login first.
    @Test
    public void homeEntriesOpenTheirScreens() {
        FragmentsActivity app = startApp(null);
        ListView list = app.findViewById(R.id.rl_home_listview);
        // Passes row 0's view with position 0 and id 0, which calls the list's item click
        // listener.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        final ShopDetailActivitys detail = follow(app, ShopDetailActivitys.class);
        waitFor(() -> shows(detail, "草莓"));

        // Not yet logged in, pickup opens LoginActivity; after logging in there, the same click
        // starts PickUpActivity.
        click(app, R.id.llyt_home_pickup);
        LoginActivity login = follow(app, LoginActivity.class);
        type(login, R.id.ed_login_phone, PHONE);
        type(login, R.id.ed_login_pass, PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        // Waits until the login screen has finished itself after the server's answer.
        waitFor(login::isFinishing);
        click(app, R.id.llyt_home_pickup);
        assertStarted(PickUpActivity.class, next());
        click(app, R.id.iv_home_balanrechare);
        assertStarted(BalanceRechargeActivtiy.class, next());

        click(app, R.id.iv_home_today);
        Intent today = next();
        assertStarted(FragmentsActivity.class, today);
        // Flag 1 is the fruit tab's index in TABS.
        assertEquals(1, today.getIntExtra("flag", 0));

        // Each row of pages goes with the id at the same index: the page's file name, then the
        // title extra.
        String[][] pages = {{"sendParcel.html", "寄件"}, {"ChargedPickUp.html", "代取件"}, {"metroCard.html", "公交充值"}};
        int[] ids = {R.id.llyt_home_sendparcel, R.id.llyt_home_chargedpickup, R.id.llyt_home_metrocard};
        for (int i = 0; i < ids.length; i++) {
            click(app, ids[i]);
            Intent web = next();
            assertStarted(WebViewActivity.class, web);
            // Only the end of the url is checked, since the server address comes from the test
            // setup.
            assertTrue(web.getStringExtra("url").endsWith("/apphtmls/" + pages[i][0]));
            assertEquals(pages[i][1], web.getStringExtra("title"));
        }

        click(app, R.id.llyt_home_grouppurchase);
        final AcrivityList groups = follow(app, AcrivityList.class);
        waitFor(() -> shows(groups, "车厘子团购"));
    }

    // J8: WebViewActivity loads the url under the title.
    @Test
    public void webPageShowsTheUrlWithTheTitle() {
        FragmentsActivity app = startApp(null);
        click(app, R.id.llyt_home_metrocard);
        WebViewActivity web = follow(app, WebViewActivity.class);
        assertEquals("公交充值", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView view = web.findViewById(R.id.web_webview_detail);
        // The WebView must have loaded exactly the url passed in the intent.
        assertEquals(web.getIntent().getStringExtra("url"), shadowOf(view).getLastLoadedUrl());
        // Password saving in the page's settings must be off.
        assertFalse(view.getSettings().getSavePassword());
    }

    /**
     * Logged in, every tab asks the server (the cart tab's lists once shown): the app left before
     * the answers arrive stays up; the home page's repeating group-buy task, started by an answer,
     * ends when the page is left.
     */
    @Test
    public void leavingTheTabsBeforeOrAfterTheirAnswers() throws Exception {
        login();
        // The stand-in answers once the test lets go of its store.
        synchronized (server.store()) {
            // Inside the lock the activity is set up, moved to the cart tab and destroyed, so
            // every answer arrives after the activity is gone.
            ActivityController<FragmentsActivity> left = Robolectric.buildActivity(FragmentsActivity.class, new Intent()).setup();
            click(left.get(), R.id.rl_shopcart);
            left.pause().stop().destroy();
        }
        // About one second of wall-clock time passes so the delayed answers arrive; the test fails
        // if handling them throws.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);

        ActivityController<FragmentsActivity> app = Robolectric.buildActivity(FragmentsActivity.class, new Intent()).setup();
        HomePageFrament home = fragment(app.get(), HomePageFrament.class);
        // The home page's private handler and runnable are read by reflection to watch the
        // repeating task.
        Field h = HomePageFrament.class.getDeclaredField("handler"), r = HomePageFrament.class.getDeclaredField("runnable");
        h.setAccessible(true);
        r.setAccessible(true);
        final Handler handler = (Handler) h.get(home);
        final Runnable runnable = (Runnable) r.get(home);
        // The runnable is only posted after an answer, so the test waits until it is queued.
        waitFor(() -> handler.hasCallbacks(runnable));
        app.pause().stop().destroy();
        // Destroying the activity must remove the queued runnable from the handler.
        assertFalse(handler.hasCallbacks(runnable));
    }
}
