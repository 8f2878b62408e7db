/*
 * Runs the settings screen: a cache-size label with a row that clears the cache after
 * confirmation, an about row that opens a web page, and a logout button. The binder sends all
 * clicks to onclick, which dispatches by view id. Logout posts the stored token asynchronously.
 * The network callback stores the reply body in htmlStrsms and signals ohandler, which parses it
 * on the handler's thread. On SUCCESS, ohandler resets login state in two preference stores and
 * closes the screen. sharedPreferences is assigned in reuquset and reused by the handler, so a
 * logout reply can only be handled after that call.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.LocaAppUtil.LocaUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;

/**
 * 功能：设置页面类
 */
public class SetingActivity extends BaseActivity {

    /**
     * The bound views are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.btn_seting_outlogin)
    Button btnSetingOutlogin;
    @Bind(R.id.llyt_setclean_cache)
    AutoLinearLayout llytSetcleanCache;
    @Bind(R.id.tv_set_clean_text)
    TextView tvSetCleanText;
    @Bind(R.id.tv_set_clean_verso)
    TextView tvSetCleanVerso;
    @Bind(R.id.llyt_setclean_verso)
    AutoLinearLayout llytSetcleanVerso;
    @Bind(R.id.llyt_setclean_aboutmy)
    AutoLinearLayout llytSetcleanAboutmy;
    private LocaUtil locaUtil;
    private PublicUtil pub_util = new PublicUtil();
    /**
     * Raw body of the latest logout reply, written on the network callback thread and read when
     * message 291 is handled.
     */
    private String htmlStrsms;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, because every bound view is required
        // and a missing one makes bind fail.
        basetContentView(R.layout.activity_seting);
        ButterKnife.bind(this);
        goback();
        setText("设置");
        locaUtil=new LocaUtil(this);
        // The label starts at the cache size measured when the screen opens and changes only after
        // a confirmed clear.
        tvSetCleanText.setText(locaUtil.getCacheSize());

    }

    @OnClick({R.id.llyt_setclean_cache, R.id.btn_seting_outlogin,R.id.llyt_setclean_aboutmy})
    public void onclick(View v){
        // Only the three ids registered with the binder reach here; any other id falls through and
        // nothing happens.
        switch (v.getId()){
            case R.id.llyt_setclean_cache:
                onClickCleanCache();
                break;
            case R.id.llyt_setclean_aboutmy:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "http://service.example/apphtmls/serviceCenter.html");
                intent.putExtra("title", "关于我们");
                startActivity(intent);
                break;

            case R.id.btn_seting_outlogin:
                reuquset();
                break;

        }
    }

    /**
     * Clearing runs only from the confirm button, so cancelling leaves both the cache and its
     * label unchanged.
     */
    private void onClickCleanCache() {
        getConfirmDialog(this, "是否清空缓存?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                locaUtil.clearAppCache();
                // The size is read again after clearing, so the label shows what remains instead
                // of the old value.
                tvSetCleanText.setText(locaUtil.getCacheSize());
            }
        }).show();
    }
    /**
     * Builds a two-button dialog without showing it. The message goes through Html.fromHtml, so
     * markup inside it is rendered. The cancel button has a null listener, so pressing it only
     * dismisses the dialog.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message, DialogInterface.OnClickListener okButtonListener) {
        AlertDialog.Builder builder = getDialog(context);
        builder.setMessage(Html.fromHtml(message));
        builder.setPositiveButton("确定", okButtonListener).setNegativeButton("取消", null);
        return builder;
    }
    public static AlertDialog.Builder getDialog(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * 退出请求
     */
    public  void reuquset() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final FormEncodingBuilder builder = new FormEncodingBuilder();
        // sharedPreferences is kept in a field because the handler clears this same "login" store after a
        // successful logout.
        sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        // A missing token is sent as an empty string, so the request still goes out when no login
        // was stored.
        String token=sharedPreferences.getString("token","");
        builder.add("token",token);
        Request request = new Request.Builder().url(HttpUrl.OUTLOGIN).post(builder.build()).build();
        // enqueue returns at once and OkHttp runs these callbacks on a worker thread, which is why
        // results are passed to ohandler instead of touching views here.
        mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read whatever the HTTP status; the handler decides success only from
                // the parsed status field.
                htmlStrsms = response.body().string();
                ohandler.sendEmptyMessage(291);
            }
        });
    }

    /**
     * A Handler built without a Looper attaches to the thread that constructs the activity, so
     * handleMessage runs there and may show toasts and finish the activity.
     */
    private Handler ohandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 291) {
                pub_util = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                // A body that cannot be parsed, or one with no status, ends handling silently with
                // no toast.
                if (pub_util == null || pub_util.getStatu() == null) return;
                // Only the exact string SUCCESS counts; any other status, including a different
                // letter case, shows the failure toast.
                if (pub_util.getStatu().equals("SUCCESS")) {
                    showToast("退出成功");
                    SharedPreferences preference;
                    // Login state is kept in two stores: the islogin flag in "name" is set to
                    // false, and the whole "login" store, token included, is cleared.
                    preference = getSharedPreferences("name", MODE_PRIVATE);
                    SharedPreferences.Editor edit = preference.edit();
                    edit.putBoolean("islogin", false);
                    edit.commit();
                    SharedPreferences.Editor aedit =sharedPreferences.edit();
                    aedit.clear();
                    aedit.commit();
                    // The screen closes only after both stores have been committed.
                    finish();
                } else {
                    showToast("退出失败！");
                }
            }
        }
    };
}
