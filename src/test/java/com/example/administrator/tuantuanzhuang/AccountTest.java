/*
 * Drives the account screens end to end under Robolectric against a test server whose store the
 * assertions read. Each test starts or follows screens, types and clicks, then checks toasts,
 * shown text, the "name" and "login" shared preferences and the server's accounts and tokens.
 * Flows that cross screens click on one activity and follow the screen it opens, so activities
 * chain as in the app. freshStatics runs before every test; helpers find views by text, tap picker
 * rows, and wait for a dialog or for a screen to finish.
 */
package com.example.administrator.tuantuanzhuang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.tuantuanzhuang.view.FindPasswordActivity;
import com.example.administrator.tuantuanzhuang.view.LoginActivity;
import com.example.administrator.tuantuanzhuang.view.ModifyLoginPwdActivity;
import com.example.administrator.tuantuanzhuang.view.ModifyPaypassActivity;
import com.example.administrator.tuantuanzhuang.view.MyInfoActivity;
import com.example.administrator.tuantuanzhuang.view.RegisterActivity;
import com.example.administrator.tuantuanzhuang.view.SchoolActivity;
import com.example.administrator.tuantuanzhuang.view.SetingActivity;
import com.example.administrator.tuantuanzhuang.view.ThreeSchoolListActivity;
import com.example.administrator.tuantuanzhuang.view.TwoSchoolListActivity;
import com.example.administrator.tuantuanzhuang.view.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J9–J16: login, register, find password, my tab, my info, passwords, settings. */
public class AccountTest extends AppTest {

    /**
     * Robolectric keeps classes loaded from test to test but makes a new Application for each:
     * ButterKnife's click listeners ignore clicks until a runnable they post has run (a test that
     * ends before the looper runs it would leave every later click ignored), and RegisterActivity
     * and ThreeSchoolListActivity keep the Application of their first use in a static field.
     */
    @Before
    public void freshStatics() throws Exception {
        // The field is static, so setBoolean and set below take null as the target object.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // getDeclaredField throws if either class lacks a static app field, which fails every test
        // at setup.
        for (Class<?> type : new Class<?>[]{RegisterActivity.class, ThreeSchoolListActivity.class}) {
            Field app = type.getDeclaredField("app");
            app.setAccessible(true);
            app.set(null, Appaciton.getContext());
        }
    }

    /**
     * Always the current test's Application; the app keeps islogin under "name" and token and
     * user_id under "login", as the assertions read them.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Polls until the activity has called finish, the tests' sign that a screen's flow ended.
     */
    private static void waitFinishing(final Activity activity) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; returns null when
     * none matches, so callers that cast or dereference the result fail there.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Taps the picker row showing this text (the row's container holds the listener), once the
     * row, sized for the screen by AutoUtils, is seen to hold a whole line of its text.
     */
    private static void tapRow(final Activity activity, final String text) {
        waitShows(activity, text);
        TextView shown = (TextView) withText(activity.getWindow().getDecorView(), text);
        View row = (View) shown.getParent();
        // A row shorter than one text line fails here instead of being tapped.
        assertTrue("the row cuts its text", row.getHeight() >= shown.getLineHeight());
        click(row);
    }

    /** FragmentsActivity, the app's start, on its "my" tab. */
    private static ActivityController<FragmentsActivity> myTab() {
        // setup() takes the activity through create, start and resume before the tab click.
        ActivityController<FragmentsActivity> home = Robolectric.buildActivity(FragmentsActivity.class).setup();
        click(home.get(), R.id.rl_my);
        return home;
    }

    /** Clicks the login screen's button with these inputs. */
    private static void tapLogin(Activity login, String phone, String password) {
        type(login, R.id.ed_login_phone, phone);
        type(login, R.id.ed_login_pass, password);
        click(login, R.id.tv_login);
    }

    /** The showing dialog with this text (the home screen's update dialog may show too). */
    private static Dialog dialog(final String text) {
        // A one-element array because the anonymous Callable can only capture final variables;
        // when several showing dialogs match, the last one found is returned.
        final Dialog[] found = new Dialog[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs())
                    if (d.isShowing() && withText(d.getWindow().getDecorView(), text) != null) found[0] = d;
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The logout dialog the password screens show on LOGINFAIL: confirms it. */
    private static void confirmLogout() {
        click(dialog("登录已失效，请重新登录").findViewById(R.id.tv_outlogin_yes));
        // Default true on islogin makes a missing key fail the check too, so the flag must be
        // written false.
        assertFalse(prefs("name").getBoolean("islogin", true));
        assertEquals("", prefs("login").getString("token", ""));
    }

    @Test
    public void j09_logInFromMyTab() {
        ActivityController<FragmentsActivity> home = myTab();
        waitShows(home.get(), "立即登陆");
        click(home.get(), R.id.re_my_login);
        // Pausing here lets home.resume() below replay the return from login, after which the tab
        // must show the account's name.
        home.pause();
        LoginActivity login = follow(home.get(), LoginActivity.class);
        tapLogin(login, PHONE, PASSWORD);
        waitFinishing(login);
        String token = prefs("login").getString("token", "");
        // The token the app saved must be one the test server issued for this phone.
        assertEquals(PHONE, server.store().tokens.get(token));
        assertEquals("10001", prefs("login").getString("user_id", ""));
        home.resume();
        waitShows(home.get(), "团团");
    }

    @Test
    public void j09_loginChecksAndServerText() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        // A blank phone, an empty password and a wrong password are rejected in turn on the same
        // screen, each with its own toast.
        tapLogin(login, " ", PASSWORD);
        waitToast("手机号码有误或不能为空");
        tapLogin(login, PHONE, "");
        waitToast("密码不能为空");
        tapLogin(login, PHONE, "wrong");
        waitToast("密码错误");
        assertFalse(login.isFinishing());
        assertFalse(prefs("name").getBoolean("islogin", false));
    }

    @Test
    public void j10_registerWithSmsCodeAndSchoolPicker() {
        ActivityController<FragmentsActivity> home = myTab();
        click(home.get(), R.id.re_my_login);
        LoginActivity login = follow(home.get(), LoginActivity.class);
        click(login, R.id.tv_login_register);
        final ActivityController<RegisterActivity> reg =
                Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        RegisterActivity register = reg.get();
        String phone = "13900139000";
        type(register, R.id.ed_register_phone, phone);
        click(register, R.id.tv_register_sms);
        // The SMS button turns into a countdown and is disabled once the code is requested.
        waitShows(register, "秒后重发");
        assertFalse(register.findViewById(R.id.tv_register_sms).isEnabled());

        click(register, R.id.tv_register_school);
        // Register is paused and stopped while the pickers cover it, and restarted after, as on a
        // device.
        reg.pause().stop();
        SchoolActivity school = follow(register, SchoolActivity.class);
        tapRow(school, "城南大学");
        TwoSchoolListActivity campus = follow(school, TwoSchoolListActivity.class);
        tapRow(campus, "东校区");
        ThreeSchoolListActivity dorm = follow(campus, ThreeSchoolListActivity.class);
        tapRow(dorm, "2号楼");
        // Picking the third level closes all three picker screens.
        assertTrue(school.isFinishing() && campus.isFinishing() && dorm.isFinishing());
        reg.restart().resume();
        // The three picks appear joined in one text on the register screen.
        assertTrue(shows(register, "城南大学东校区2号楼"));

        // Uses the code the server stored for this phone.
        type(register, R.id.ed_register_sms, server.store().smsCode(phone));
        type(register, R.id.ed_register_pass, "abc123");
        click(register, R.id.btn_register);
        waitFinishing(register);
        assertTrue(login.isFinishing());
        Store.Account a = server.store().account(phone);
        assertEquals("abc123", a.password);
        // The three picks reach the server as the account's school, area and floor.
        assertEquals("1/11/112", a.school + "/" + a.area + "/" + a.floor);
        assertEquals(a.user_id, prefs("login").getString("user_id", ""));
        assertEquals(phone, server.store().tokens.get(prefs("login").getString("token", "")));
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());
        // Registration opens MainFragmentActivity with flag 4; the expected display name ends with
        // the phone's last four digits.
        assertEquals(4, next.getIntExtra("flag", 0));
        MainFragmentActivity main = start(MainFragmentActivity.class, next);
        waitShows(main, "用户9000");
    }

    @Test
    public void j10_registerChecks() {
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        click(register, R.id.tv_register_sms);
        // Checks fire in this order, one toast each: empty phone, short phone, missing password,
        // then missing school.
        waitToast("手机号码有误！");
        type(register, R.id.ed_register_phone, "139001");
        click(register, R.id.tv_register_sms);
        waitToast("手机号码有误");
        type(register, R.id.ed_register_phone, "13900139000");
        type(register, R.id.ed_register_sms, "123456");
        click(register, R.id.btn_register);
        waitToast("密码不能为空");
        type(register, R.id.ed_register_pass, "abc123");
        click(register, R.id.btn_register);
        waitToast("请选择学校");
        // No check passed, so the server holds no account for this phone.
        assertEquals(null, server.store().account("13900139000"));
    }

    @Test
    public void j11_findPasswordThenLogin() {
        ActivityController<FragmentsActivity> home = myTab();
        click(home.get(), R.id.re_my_login);
        LoginActivity login = follow(home.get(), LoginActivity.class);
        click(login, R.id.tv_login_getpassword);
        FindPasswordActivity find = follow(login, FindPasswordActivity.class);
        type(find, R.id.ed_findpass_phone, PHONE);
        click(find, R.id.tv_findpass_sms);
        waitShows(find, "秒后重发");
        type(find, R.id.ed_findpass_sms, server.store().smsCode(PHONE));
        type(find, R.id.ed_findpass_newpass, "new789");
        type(find, R.id.ed_findpass_confirmpass, "new789");
        // Success closes the find screen with a toast and stores the new password on the server.
        click(find, R.id.btn_findpass_logo);
        waitFinishing(find);
        assertEquals("恭喜你！找回成功", toast());
        assertEquals("new789", server.store().account(PHONE).password);
        // Login, still open beneath, now accepts the new password.
        tapLogin(login, PHONE, "new789");
        waitFinishing(login);
        assertTrue(prefs("name").getBoolean("islogin", false));
    }

    @Test
    public void j11_findPasswordChecks() {
        FindPasswordActivity find = start(FindPasswordActivity.class, new Intent());
        type(find, R.id.ed_findpass_phone, PHONE);
        type(find, R.id.ed_findpass_sms, "000000");
        type(find, R.id.ed_findpass_newpass, "new789");
        click(find, R.id.btn_findpass_logo);
        // Checks fire in order: empty confirm, mismatch, then wrong SMS code; the stored password
        // stays unchanged throughout.
        waitToast("请确认密码");
        type(find, R.id.ed_findpass_confirmpass, "new780");
        click(find, R.id.btn_findpass_logo);
        waitToast("新密码和确认密码不一致");
        type(find, R.id.ed_findpass_confirmpass, "new789");
        click(find, R.id.btn_findpass_logo);
        waitToast("验证码错误");
        assertEquals(PASSWORD, server.store().account(PHONE).password);
    }

    @Test
    public void j12_myTabShowsTheAccount() {
        login();
        ActivityController<FragmentsActivity> home = myTab();
        final Activity a = home.get();
        waitShows(a, "团团");
        assertEquals(PHONE, ((TextView) a.findViewById(R.id.tv_my_message)).getText().toString());
        // Expected values are the test account's balance, bonus and coupon count as the server
        // holds them.
        assertEquals("100.00", ((TextView) a.findViewById(R.id.tv_my_price)).getText().toString());
        assertEquals("20", ((TextView) a.findViewById(R.id.tv_my_bonus)).getText().toString());
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_my_coupon)).getText().toString());
    }

    @Test
    public void j12_expiredTokenLogsOut() {
        login();
        // Clearing the server's tokens makes the saved token invalid; opening the tab must log out
        // by itself, reset both prefs and show the login prompt again.
        server.store().tokens.clear();
        ActivityController<FragmentsActivity> home = myTab();
        waitToast("登录已失效，请重新登录   已自动退出");
        assertTrue(shows(home.get(), "立即登陆"));
        assertFalse(prefs("name").getBoolean("islogin", true));
        assertEquals("", prefs("login").getString("token", ""));
    }

    /** Logged in, from the app's start: my tab → header → MyInfoActivity. */
    private static MyInfoActivity myInfo() {
        login();
        ActivityController<FragmentsActivity> home = myTab();
        click(home.get(), R.id.re_my_login);
        return follow(home.get(), MyInfoActivity.class);
    }

    @Test
    public void j13_myInfoShowsAccountAndOpensPasswordScreens() {
        MyInfoActivity info = myInfo();
        assertTrue(shows(info, "团团") && shows(info, PHONE) && shows(info, "城南大学"));
        click(info, R.id.llyt_myinfo_loginpwd);
        // Each row only starts its screen here; getNextStartedActivity pops the oldest recorded
        // start intent, so the two checks read the two starts in order.
        assertEquals(ModifyLoginPwdActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        click(info, R.id.llyt_myinfo_paypass);
        assertEquals(ModifyPaypassActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * ids lists the old, new and repeat fields, then the submit button, as LOGINPWD and PAYPASS
     * do.
     */
    private static void change(Activity a, int[] ids, String old, String pass, String again) {
        type(a, ids[0], old);
        type(a, ids[1], pass);
        type(a, ids[2], again);
        click(a, ids[3]);
    }

    private static final int[] LOGINPWD = {R.id.ed_modufyloginpass_opass, R.id.ed_modufyloginpass_newpass,
            R.id.ed_modufyloginpass_newpassre, R.id.btn_modufyloginpass_yes};
    private static final int[] PAYPASS = {R.id.ed_modufypaypass_opass, R.id.ed_modufypaypass_newpass,
            R.id.ed_modufypaypass_newpassre, R.id.btn_modufypaypass_yes};

    @Test
    public void j14_changeLoginPassword() {
        MyInfoActivity info = myInfo();
        click(info, R.id.llyt_myinfo_loginpwd);
        ModifyLoginPwdActivity modify = follow(info, ModifyLoginPwdActivity.class);
        change(modify, LOGINPWD, PASSWORD, "abc999", "abc999");
        waitFinishing(modify);
        assertEquals("修改成功", toast());
        assertEquals("abc999", server.store().account(PHONE).password);
    }

    @Test
    public void j14_loginPasswordChecksAndLogout() {
        // Started directly after login rather than through MyInfo.
        login();
        ModifyLoginPwdActivity modify = start(ModifyLoginPwdActivity.class, new Intent());
        // Checks fire in order: empty old password, new equal to old, mismatched repeat, then
        // wrong old password on the server.
        change(modify, LOGINPWD, "", "abc999", "abc999");
        waitToast("请输入登录密码");
        change(modify, LOGINPWD, PASSWORD, PASSWORD, PASSWORD);
        waitToast("不能与原密码相同");
        change(modify, LOGINPWD, PASSWORD, "abc999", "abc998");
        waitToast("两次密码不一致");
        change(modify, LOGINPWD, "654321", "abc999", "abc999");
        waitToast("原密码错误");
        // With the token gone, the next valid change gets the logout dialog and the password stays
        // as it was.
        server.store().tokens.clear();
        change(modify, LOGINPWD, PASSWORD, "abc999", "abc999");
        confirmLogout();
        assertTrue(modify.isFinishing());
        assertEquals(PASSWORD, server.store().account(PHONE).password);
    }

    @Test
    public void j15_changePayPassword() {
        MyInfoActivity info = myInfo();
        click(info, R.id.llyt_myinfo_paypass);
        ModifyPaypassActivity modify = follow(info, ModifyPaypassActivity.class);
        // 123456 is the test account's starting pay password, asserted again at the end of the
        // checks test.
        change(modify, PAYPASS, "123456", "246810", "246810");
        waitFinishing(modify);
        assertEquals("修改成功", toast());
        assertEquals("246810", server.store().account(PHONE).paypass);
    }

    @Test
    public void j15_payPasswordChecksAndLogout() {
        MyInfoActivity info = myInfo();
        click(info, R.id.llyt_myinfo_paypass);
        ModifyPaypassActivity modify = follow(info, ModifyPaypassActivity.class);
        change(modify, PAYPASS, "", "246810", "246810");
        waitToast("请输入原支付密码");
        change(modify, PAYPASS, "111111", "246810", "246810");
        waitToast("原支付密码错误");
        server.store().tokens.clear();
        change(modify, PAYPASS, "123456", "246810", "246810");
        confirmLogout();
        // Logging out from the pay screen closes MyInfo beneath it as well.
        assertTrue(modify.isFinishing() && info.isFinishing());
        assertEquals("123456", server.store().account(PHONE).paypass);
    }

    @Test
    public void j16_settingsCacheAboutAndLogout() throws Exception {
        login();
        ActivityController<FragmentsActivity> home = myTab();
        click(home.get(), R.id.iv_my_seting);
        // Writes 4096 bytes into the cache dir before Settings opens, so its size label cannot
        // read 0B.
        try (FileOutputStream out = new FileOutputStream(new File(home.get().getCacheDir(), "img.tmp"))) {
            out.write(new byte[4096]);
        }
        SetingActivity seting = follow(home.get(), SetingActivity.class);
        assertNotEquals("0B", ((TextView) seting.findViewById(R.id.tv_set_clean_text)).getText().toString());
        // Confirming the clear dialog with its positive button must bring the label to 0B once
        // idle() has run.
        click(seting, R.id.llyt_setclean_cache);
        ((AlertDialog) dialog("是否清空缓存?")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("0B", ((TextView) seting.findViewById(R.id.tv_set_clean_text)).getText().toString());

        click(seting, R.id.llyt_setclean_aboutmy);
        Intent about = shadowOf(seting).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        // About opens WebViewActivity with the title passed as an extra.
        assertEquals("关于我们", about.getStringExtra("title"));

        String token = prefs("login").getString("token", "");
        click(seting, R.id.btn_seting_outlogin);
        waitFinishing(seting);
        assertEquals("退出成功", toast());
        assertFalse(prefs("name").getBoolean("islogin", true));
        // Logout must also drop the token on the server.
        assertFalse(server.store().tokens.containsKey(token));
        // Pause and resume replay returning to the tab, which must show the login prompt again.
        home.pause().resume();
        waitShows(home.get(), "立即登陆");
    }
}
