/*
 * Runs the app's main screen: the five tab fragments declared in the layout are looked up once,
 * and a tab switch builds a transaction that hides all five and then shows one, while the matching
 * bottom tab is marked selected. onCreate wires the tabs, shows the first fragment and stores "0"
 * under "flag" in the "fragment" preferences, and onResume compares the Intent's "flag" extra with
 * that stored value so a caller can open tab 1 or 2 once. A version check is posted in the
 * background, its reply is parsed on the main thread, and on "SUCCESS" a dialog offers to start
 * UpdateService once storage permission is granted. Back must be pressed twice within two seconds
 * to clear two SQLite databases and exit.
 */
package com.example.administrator.tuantuanzhuang;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelper;
import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelperoutfood;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtil;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtiloutfood;
import com.example.administrator.tuantuanzhuang.update.UpdateService;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.utis.AppUpdataUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.example.administrator.tuantuanzhuang.view.HSysApplication;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/*首页*/
public class FragmentsActivity extends FragmentActivity implements View.OnClickListener{

    /**
     * Indexed 0 to 4 as home, ttf, outfood, shopcart and my, matching the tab layouts and the
     * indexes used in onClick and onResume.
     */
    private Fragment[] mFragments;
    private FragmentManager fragmentManager;
    /**
     * Replaced before every switch because a committed transaction cannot be committed again.
     */
    private FragmentTransaction fragmentTransaction;
    private RelativeLayout homeLayout, ttfLayout, outfoodLayout, shopcartLayout, myLayout;
    /**
     * Tab index taken from the launching Intent, 0 when the extra is missing.
     */
    private int flag=-1;
    private PublicUtil pub_util = new PublicUtil();
    private AppUpdataUtil up_util=new AppUpdataUtil();
    /**
     * Raw reply body, written on the OkHttp background thread and read later by ohandler on the
     * main thread.
     */
    private String htmlStrsms;
    private SQLiteDatabase outfoodDb, db;
    private MySqliteopenhelper helper;
    private MySqliteopenhelperoutfood outfoodHelper;
    private SharedPreferences sharedPreferences;
    private String token;
    /**
     * Set from the parsed update reply before the dialog appears, then handed to UpdateService.
     */
    private String apkDownloadUrl;
    /**
     * Request code that onRequestPermissionsResult matches before starting the download.
     */
    private static final int REQUEST_WRITE_STORAGE = 111;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // initData must fill mFragments here, because onResume runs right after onCreate and hides
        // every entry.
        initData();
        request();//检查版本更新


    }

    private void initData(){
        // Registers with the application object, whose exit() the second back press calls.
        HSysApplication.getInstance().addActivity(this);
        initSystemBar(this);
        homeLayout = (RelativeLayout) findViewById(R.id.rl_home);
        ttfLayout = (RelativeLayout) findViewById(R.id.rl_ttf);
        outfoodLayout = (RelativeLayout) findViewById(R.id.rl_outfood);
        shopcartLayout = (RelativeLayout) findViewById(R.id.rl_shopcart);
        myLayout = (RelativeLayout) findViewById(R.id.rl_my);
        homeLayout.setOnClickListener(this);
        ttfLayout.setOnClickListener(this);
        outfoodLayout.setOnClickListener(this);
        shopcartLayout.setOnClickListener(this);
        myLayout.setOnClickListener(this);
        // Home starts selected to match the fragment shown a few lines below.
        homeLayout.setSelected(true);
        mFragments = new Fragment[5];
        fragmentManager = getSupportFragmentManager();
        mFragments[0] = fragmentManager.findFragmentById(R.id.fragment_home);
        mFragments[1] = fragmentManager.findFragmentById(R.id.fragment_ttf);
        mFragments[2] = fragmentManager.findFragmentById(R.id.fragment_outfood);
        mFragments[3] = fragmentManager.findFragmentById(R.id.fragment_shopcart);
        mFragments[4] = fragmentManager.findFragmentById(R.id.fragment_my);
        // All five are hidden first, so whatever the layout left visible ends up with only
        // fragment 0 shown.
        fragmentTransaction =
                fragmentManager.beginTransaction().hide(mFragments[0]).hide(mFragments[1])
                        .hide(mFragments[2]).hide(mFragments[3]).hide(mFragments[4]);
        fragmentTransaction.show(mFragments[0]).commit();
        // Storing "0" gives onResume a number to parse. With no "flag" extra the Intent default 0
        // equals it, and nothing is re-committed on first launch.
        SharedPreferences msharedPreferences = getSharedPreferences("fragment", MODE_PRIVATE);
        SharedPreferences.Editor editor = msharedPreferences.edit();
        editor.putString("flag", "0");
        editor.commit();

        // Only a toast; the version request below is still sent.
        if (!NetUtil.isNetworkAvailable()) {
            Toast.makeText(getApplicationContext(), "网络异常,请检查网络设置", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This transaction is committed only when flag is 1 or 2; otherwise it is dropped and the
        // current tab stays.
        fragmentTransaction =
                fragmentManager.beginTransaction().hide(mFragments[0]).hide(mFragments[1])
                        .hide(mFragments[2]).hide(mFragments[3]).hide(mFragments[4]);
        flag = getIntent().getIntExtra("flag", 0);
        SharedPreferences msharedPreferences = getSharedPreferences("fragment", MODE_PRIVATE);
        String mflag=msharedPreferences.getString("flag", "");
        // Example: an Intent with flag 2 meets stored "0", so "2" is stored and outfood is shown.
        // A later resume with the same Intent sees 2 equal to 2 and leaves alone any tab the user
        // picked since.
        if(flag!=Integer.parseInt(mflag)) {
            SharedPreferences msharedPreferences1 = getSharedPreferences("fragment", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = msharedPreferences1.edit();
            editor1.putString("flag", "" + flag);
            editor1.commit();
            // Only tabs 1 and 2 can be opened through the Intent.
            if (flag == 1) {
                homeLayout.setSelected(false);
                ttfLayout.setSelected(true);
                outfoodLayout.setSelected(false);
                shopcartLayout.setSelected(false);
                myLayout.setSelected(false);
                fragmentTransaction.show(mFragments[1]).commit();
            } else if (flag == 2) {
                homeLayout.setSelected(false);
                ttfLayout.setSelected(false);
                outfoodLayout.setSelected(true);
                shopcartLayout.setSelected(false);
                myLayout.setSelected(false);
                fragmentTransaction.show(mFragments[2]).commit();
            }
        }

    }

    /*底部标签切换管理*/
    @Override
    public void onClick(View v) {
        // Hiding all five before showing one keeps exactly one fragment visible. Each case also
        // marks only its own tab as selected.
        fragmentTransaction =
                fragmentManager.beginTransaction().hide(mFragments[0]).hide(mFragments[1])
                        .hide(mFragments[2]).hide(mFragments[3]).hide(mFragments[4]);
        switch (v.getId()) {
            case R.id.rl_home: {

                homeLayout.setSelected(true);
                ttfLayout.setSelected(false);
                outfoodLayout.setSelected(false);
                shopcartLayout.setSelected(false);
                myLayout.setSelected(false);
                fragmentTransaction.show(mFragments[0]).commit();
            }
            break;
            case R.id.rl_ttf: {

                homeLayout.setSelected(false);
                ttfLayout.setSelected(true);
                outfoodLayout.setSelected(false);
                shopcartLayout.setSelected(false);
                myLayout.setSelected(false);
                fragmentTransaction.show(mFragments[1]).commit();
            }
            break;
            case R.id.rl_outfood: {

                homeLayout.setSelected(false);
                ttfLayout.setSelected(false);
                outfoodLayout.setSelected(true);
                shopcartLayout.setSelected(false);
                myLayout.setSelected(false);
                fragmentTransaction.show(mFragments[2]).commit();
            }
            break;
            case R.id.rl_shopcart: {
                homeLayout.setSelected(false);
                ttfLayout.setSelected(false);
                outfoodLayout.setSelected(false);
                shopcartLayout.setSelected(true);
                myLayout.setSelected(false);
                fragmentTransaction.show(mFragments[3]).commit();
            }
            break;
            case R.id.rl_my: {
                homeLayout.setSelected(false);
                ttfLayout.setSelected(false);
                outfoodLayout.setSelected(false);
                shopcartLayout.setSelected(false);
                myLayout.setSelected(true);
                fragmentTransaction.show(mFragments[4]).commit();
            }
            break;
            // Clicks from other views build a transaction but never commit it.
            default:
                break;
        }
    }

    /*沉浸式*/
    public void initSystemBar(Activity activity) {
        // The translucent status flag is set only on KitKat and later; the tint manager then
        // colors the area behind the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(activity, true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);//创建状态栏的管理实例
        tintManager.setStatusBarTintEnabled(true);//激活状态栏设置
        tintManager.setStatusBarTintResource(R.color.bule);//设置一个颜色给系统栏
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setNavigationBarTintResource(R.color.black);// 设置一个样式背景给导航栏
    }
    /*沉浸式*/
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets the translucent bit and AND with the complement clears it, leaving other
            // window flags untouched. setAttributes is needed for the change to take effect.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    //连续按两次返回键就退出
    private static boolean isExit = false;

    /**
     * Any message ends the exit window; exit() posts one with a 2000 ms delay.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }

    };
    //退出按钮连续点击两次
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled only by exit() and super is skipped, so one press does not finish the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {

            return super.onKeyDown(keyCode, event);
        }

    }

    private void exit() {
        // First press: set the flag, warn, and schedule the reset. A second press within 2 s takes
        // the else branch.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "别按了，再按就要离开我了！", Toast.LENGTH_SHORT)
                    .show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // Both databases, "class" and "classs" at version 1, are opened only here, emptied,
            // and closed before the application exit.
            helper = new MySqliteopenhelper(this, "class", null, 1);
            db = helper.getWritableDatabase();
            SqliteDataUtil.clear(db);

            outfoodHelper=new MySqliteopenhelperoutfood(this,"classs",null,1);
            outfoodDb= outfoodHelper.getWritableDatabase();
            SqliteDataUtiloutfood.clear(outfoodDb);

            db.close();
            outfoodDb.close();
            HSysApplication.getInstance().exit();
        }
    }

    /*检查更新*/
    public void request(){
        // A new client is made for each check.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //创建一个Request
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // Posts version=1 and client=1 as form fields to HttpUrl.VERSIONUPDATE.
        builder.add("version","1");//版本
        builder.add("client","1");//客户端
        final Request request = new Request.Builder()
                .url(HttpUrl.VERSIONUPDATE)
                .post(builder.build())
                .build();

        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            // A failed request is ignored, so no update dialog appears.
            @Override
            public void onFailure(Request request, IOException e) {

            }
            @Override
            public void onResponse(Response response) throws IOException {
                // string() reads the whole body into memory before the main thread is signalled.
                htmlStrsms=response.body().string();//版本更新
                ohandler.sendEmptyMessage(POST_VERSION_UPDATE);

            }
        });

    }

    /**
     * Message code that tells ohandler the reply in htmlStrsms is ready.
     */
    private static final int POST_VERSION_UPDATE = 0x123;
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case POST_VERSION_UPDATE:
                    // A null parse or any status other than "SUCCESS" ends here with no dialog.
                    pub_util = GsonUtil.parseObject(htmlStrsms,
                            PublicUtil.class);// 首先返回的是json数据,所以我们要解析
                    if (pub_util != null && "SUCCESS".equals(pub_util.getStatu())) {
                        // The reply's data field is parsed a second time, and its url becomes the
                        // download address. No version is compared here, so any "SUCCESS" reply
                        // shows the dialog.
                        up_util=GsonUtil.parseObject(pub_util.getData(), AppUpdataUtil.class);
                        apkDownloadUrl=up_util.getUrl();
                        showUpdateDialog();//弹出更新窗口
                    }
                    break;
            }
        }
    };


    /*弹出更新窗口*/
    private void showUpdateDialog() {
        getConfirmDialog(this, "为了给大家提供更好的用户体验，每次应用的更新都包含速度和稳定性的提升，感谢您的使用！"
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // When storage write permission is already granted, the download starts at
                        // once. Otherwise the system prompt is shown and the download waits for
                        // onRequestPermissionsResult.
                        int hasPermission = ContextCompat.checkSelfPermission(FragmentsActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);//外部存储的权限
                        boolean result;
                        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                            result = true;
                        } else {
                            result = false;
                        }
                        if (!result) {//没开启权限
                            ActivityCompat.requestPermissions(
                                    FragmentsActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    REQUEST_WRITE_STORAGE);
                            ActivityCompat.shouldShowRequestPermissionRationale(FragmentsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {//有权限
                            startDownload();//开始下载
                        }
                    }
                }).show();

    }

    /**
     * The download starts only for this request code with a first grant result of granted; a
     * denial leaves the update untouched.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_WRITE_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        }
    }

    //开始下载
    private void startDownload() {
        // The URL travels as the "apkUrl" extra; if the parse left it null, null is what the
        // service receives.
        Intent it = new Intent(FragmentsActivity.this, UpdateService.class);
        it.putExtra("apkUrl", apkDownloadUrl);
        startService(it);
    }

    /*弹出框*/
    public static AlertDialog.Builder getConfirmDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        // The message goes through Html.fromHtml. Cancel has no listener, so it only closes the
        // dialog. The builder is returned, and the caller must call show().
        AlertDialog.Builder builder = getDialog(context);
        builder.setMessage(Html.fromHtml(message));
        builder.setTitle("发现新版本");
        builder.setPositiveButton("立即更新", onClickListener);
        builder.setNegativeButton("取消", null);
        return builder;
    }
    /**
     * A plain builder for the given context, themed by that context.
     */
    public static AlertDialog.Builder getDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        return builder;
    }

}
