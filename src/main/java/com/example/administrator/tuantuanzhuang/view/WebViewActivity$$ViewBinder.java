/*
 * Binds the activity's webWebviewDetail field to the web_webview_detail WebView and clears it on
 * unbind. findRequiredView fails with the quoted field description if the layout lacks that view.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_webview_detail, "field 'webWebviewDetail'");
    target.webWebviewDetail = finder.castView(view, R.id.web_webview_detail, "field 'webWebviewDetail'");
  }

  @Override public void unbind(T target) {
    target.webWebviewDetail = null;
  }
}
