package com.example.administrator.tuantuanzhuang;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelper;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtil;
import com.example.administrator.tuantuanzhuang.view.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: one shop server stand-in for the whole run (the app's HttpUrl reads its
 * address once), reset to its seed before each test; helpers to wait for the app's OkHttp answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ShopServer server;
    /** The stand-in's port, kept when a test stops it: the app reads its address once. */
    private static int port;
    /** The demo account of the seed. */
    protected static final String PHONE = "13800138000", PASSWORD = "123456";

    @Before
    public void startServer() {
        if (server == null) {
            server = ShopServer.start(port);
            port = server.getPort();
            System.setProperty("shop.url", "http://127.0.0.1:" + server.getPort() + "/API2.0");
            System.setProperty("shop.urls", "http://127.0.0.1:" + server.getPort() + "/handler/xcb.ashx");
        }
        server.reset();
    }

    /**
     * Lets the requests that the test's screens still have under way be answered and handled on
     * the main looper now, not during the next test; then runs what the test left there:
     * ButterKnife's click listeners take one click per looper turn and are enabled again by a
     * posted task, shared by all tests.
     */
    @After
    public void drainLooper() {
        final int[] quiet = new int[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                quiet[0] = server == null || server.busy() == 0 ? quiet[0] + 1 : 0;
                return quiet[0] > 2;
            }
        });
        idle();
    }

    /** Stops the shop stand-in, as when the network is lost; the next test starts it again. */
    protected static void serverDown() {
        server.stop();
        server = null;
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view with the main looper run before and after: ButterKnife's click listeners take
     * one click per looper turn, and the looper runs what the click posted.
     */
    protected static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    /** Clicks the activity's view with this id, as {@link #click(View)}. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Runs the main looper until the condition holds (the app's answers arrive on it), at most 30 s. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) return;
            } catch (Exception ignored) {
            }
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** Starts the screen that the given one has just asked for, with the intent it gave. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Every text shown in the activity's window. */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Every text shown in the view's tree (hidden views left out). */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    protected static boolean shows(Activity activity, String text) {
        for (String t : texts(activity)) if (t.contains(text)) return true;
        return false;
    }

    /** Waits until the activity shows this text (see {@link #shows}). */
    protected static void waitShows(final Activity activity, final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shows(activity, text);
            }
        });
    }

    /** The text of the TextView with this id in the parent. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the activity's TextView with this id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast reads this text. */
    protected static void waitToast(final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }

    /** The rows of the fruit shop's cart database ("class"), as the app keeps them. */
    protected static List<Map<String, Object>> fruitCart() {
        return SqliteDataUtil.find(new MySqliteopenhelper(RuntimeEnvironment.getApplication(), "class", null, 1).getWritableDatabase());
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in through LoginActivity, as a user would. */
    protected static void login(String phone, String password) {
        final LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.ed_login_phone, phone);
        type(login, R.id.ed_login_pass, password);
        login.findViewById(R.id.tv_login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    protected static void login() {
        login(PHONE, PASSWORD);
    }
}
