/*
 * Shows a product's detail page in a WebView that sits in a pager tab, with the url read from a
 * static field that the product page fills in. The page loads in onCreateView when the tab is
 * already visible, and otherwise when setUserVisibleHint reports it shown. loadedUrl stops the
 * same url from loading twice. Subclasses change only where the url comes from, by overriding
 * url().
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.administrator.tuantuanzhuang.R;

/**
 * ShopDetailActivity 的"图文详情"页：用WebView显示团购商品的详情页面 ProductDetail.url
 * （ProductDetail 拿到商品数据时设置）。切换到这一页时加载。
 */
public class ProductDetailWebActivity extends Fragment {

    private WebView webProductdetail;
    private String loadedUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_productdetailweb, container, false);
        webProductdetail = (WebView) view.findViewById(R.id.web_productdetail);
        webProductdetail.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page.
        webProductdetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the url in this same view keeps the navigation in
                // this tab.
                view.loadUrl(url);
                return true;
            }
        });
        // Cleared for each new view, so a recreated WebView loads the url again.
        loadedUrl = null;
        if (getUserVisibleHint()) {
            load();
        }
        return view;
    }

    /**
     * The pager builds this page before ProductDetail has its answer, so the page loads when it is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView or after onDestroyView, when there is no
        // WebView; in that case onCreateView checks the hint itself.
        if (isVisibleToUser && webProductdetail != null) {
            load();
        }
    }

    /** The detail page that the product page has set. */
    protected String url() {
        return ProductDetail.url;
    }

    private void load() {
        String url = url();
        // A null url means the product page has not set one yet. Nothing loads, and the next time
        // the tab is shown it tries again.
        if (url != null && !url.equals(loadedUrl)) {
            loadedUrl = url;
            webProductdetail.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a hint arriving while the view is gone does not load into a WebView that
        // is no longer shown.
        webProductdetail = null;
    }
}
