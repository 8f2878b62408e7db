/*
 * Shows a web page in an embedded WebView, titled and addressed by the "title" and "url" extras of
 * the launching intent. initdata configures zooming, wide-viewport layout, JavaScript, DOM storage
 * and geolocation, and disables the cache. It then loads the page and keeps later navigation
 * inside the same view.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class WebViewActivity extends BaseActivity {
    @Bind(R.id.web_webview_detail)
    WebView webWebviewDetail;
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        goback();
        Intent intent =getIntent();
        setText(intent.getStringExtra("title"));
        // Must be read before initdata, which loads this address.
        url = intent.getStringExtra("url");
        initdata();
        Log.e("url===========",url);
    }

    private void initdata() {
        WebSettings webSettings = webWebviewDetail.getSettings();
        webSettings.setBuiltInZoomControls(true);//设置支持缩放
        //设置按照网页宽度填充WebView大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSavePassword(false);// 不保存密码
        webSettings.setSaveFormData(true);// 保存表单数据
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);//启用地理定位
        webSettings.setDomStorageEnabled(true);
        webWebviewDetail.requestFocus();
        // LOAD_NO_CACHE makes every load fetch from the network.
        webWebviewDetail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        webWebviewDetail.loadUrl(url);//设置网页起始地址
        webWebviewDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webWebviewDetail.loadUrl(url);
                return true;
            }

        });
    }

}
