/*
 * Reuses the parent's load-when-shown logic unchanged; only url() is overridden, to read
 * ProductDetails.url.
 */
package com.example.administrator.tuantuanzhuang.fragment;

/**
 * ShopDetailActivitys 的"图文详情"页：用WebView显示商品的详情页面 ProductDetails.url
 * （ProductDetails 拿到商品数据时设置）。切换到这一页时加载。
 */
public class ProductDetailWebActivitys extends ProductDetailWebActivity {

    @Override
    protected String url() {
        return ProductDetails.url;
    }
}
