/*
 * Shows a product as three swipeable pages backed by the ProductDetails, ProductDetailWebActivitys
 * and EvaluationFragments fragments, with a fixed tab row above the pager. onCreate sets the
 * layout and binds the views before initControls builds the fragments, titles and adapter and
 * connects the tabs. The back arrow simply finishes the activity.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.Find_tab_Adapter;
import com.example.administrator.tuantuanzhuang.fragment.EvaluationFragments;
import com.example.administrator.tuantuanzhuang.fragment.ProductDetailWebActivitys;
import com.example.administrator.tuantuanzhuang.fragment.ProductDetails;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivitys extends AutoLayoutActivity {
    @Bind(R.id.iv_shopdeatail_back)
    ImageView ivShopdeatailBack;
    @Bind(R.id.tab_shopdeatail_title)
    TabLayout tabShopdeatailTitle;
    @Bind(R.id.vp_shopdeatail_pager)
    ViewPager vpShopdeatailPager;
    private ProductDetails productDetail;
    private ProductDetailWebActivitys productDetailWebActivity;
    private EvaluationFragments evalfragment;
    private List<String> list_title;
    private List<Fragment> list_fragment;
    private Find_tab_Adapter fAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopdeatail);
        ButterKnife.bind(this);
        initControls();
    }
    @OnClick(R.id.iv_shopdeatail_back)
    public void  onClick(View v){
        // The view argument is unused; this method is bound only to the back arrow.
        finish();
    }
    private void initControls() {
        productDetail=new ProductDetails();
        productDetailWebActivity=new ProductDetailWebActivitys();
        evalfragment=new EvaluationFragments();
        // The fragments and titles are appended in matching order, so index 0, 1 and 2 each pair a
        // page with its label.
        list_fragment = new ArrayList<Fragment>();
        list_fragment.add(productDetail);
        list_fragment.add(productDetailWebActivity);
        list_fragment.add(evalfragment);
        list_title=new ArrayList<String>();
        list_title.add("商品");
        list_title.add("图文详情");
        list_title.add("评价");

        tabShopdeatailTitle.setTabMode(TabLayout.MODE_FIXED);
        // These manually added tabs are replaced when setupWithViewPager repopulates the row from
        // the adapter's page titles.
        tabShopdeatailTitle.addTab(tabShopdeatailTitle.newTab().setText(list_title.get(0)));
        tabShopdeatailTitle.addTab(tabShopdeatailTitle.newTab().setText(list_title.get(1)));
        tabShopdeatailTitle.addTab(tabShopdeatailTitle.newTab().setText(list_title.get(2)));

        // Both lists go to the adapter together, so the two must stay the same length and order.
        fAdapter=new Find_tab_Adapter(getSupportFragmentManager(), list_fragment,list_title);

        vpShopdeatailPager.setAdapter(fAdapter);
        // This has to follow setAdapter, so the tab row mirrors the pager's pages and a tab tap
        // switches the page.
        tabShopdeatailTitle.setupWithViewPager(vpShopdeatailPager);
        // 设置缓存的Fragment数
        vpShopdeatailPager.setOffscreenPageLimit(3);


    }
}
