/*
 * Shows the cart as two tabbed pages, fruit and supermarket, or a login prompt in their place.
 * onCreateView binds the views and builds the tabs and pager once. onResume reads the login flag
 * each time the fragment comes back, so after returning from the login screen that the button
 * opens, the prompt gives way to the cart.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.Find_tab_Adapter;
import com.example.administrator.tuantuanzhuang.view.LoginActivity;

import java.util.ArrayList;
import java.util.List;


public class ShopCartFrament extends Fragment {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tl_shopcart_tablayout)
    TabLayout tlShopcartTablayout;
    @Bind(R.id.vp_shopcart_viewpager)
    ViewPager vpShopcartViewpager;
    @Bind(R.id.tv_shopcart_text)
    TextView tvShopcartText;
    @Bind(R.id.btn_shopcart_login)
    Button btnShopcartLogin;
    @Bind(R.id.rl_shopcart_login)
    RelativeLayout rlShopcartLogin;
    /**
     * Titles and pages are kept in matching order: index 0 is the fruit page, index 1 the
     * supermarket page.
     */
    private List<String> list_title;
    private List<Fragment> list_fragment;
    private OrederfruitFragment fragmentOne;
    private OrederShopFragment fragmentTwo;
    private Find_tab_Adapter fAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopcart, container, false);
        ButterKnife.bind(this, view);
        initControls();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        login();
    }

    @OnClick(R.id.btn_shopcart_login)
    public void onClick() {
        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    private void initControls() {
        fragmentOne = new OrederfruitFragment();
        fragmentTwo = new OrederShopFragment();
        list_fragment = new ArrayList<>();
        list_fragment.add(fragmentOne);
        list_fragment.add(fragmentTwo);
        list_title = new ArrayList<>();
        list_title.add("水果");
        list_title.add("超市");
        tlShopcartTablayout.setTabMode(TabLayout.MODE_FIXED);
        tlShopcartTablayout.addTab(tlShopcartTablayout.newTab().setText(list_title.get(0)));
        tlShopcartTablayout.addTab(tlShopcartTablayout.newTab().setText(list_title.get(1)));
        // The child fragment manager is used because the pages live inside this fragment.
        fAdapter = new Find_tab_Adapter(getChildFragmentManager(), list_fragment, list_title);
        vpShopcartViewpager.setAdapter(fAdapter);
        // Links the tabs to the pager so selecting a tab turns the page and swiping selects the
        // matching tab.
        tlShopcartTablayout.setupWithViewPager(vpShopcartViewpager);
        // With only two pages, a limit of 2 keeps both alive, so switching tabs does not recreate
        // either page.
        vpShopcartViewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void login(){
        // Reads "islogin" from the "name" preferences with a default of false, so with no saved
        // flag the login prompt is shown.
        SharedPreferences preferences = getActivity().getSharedPreferences("name", Context.MODE_PRIVATE);
        boolean islogin = preferences.getBoolean("islogin", false);
        // Exactly one of the prompt and the tab-and-pager pair is visible at a time.
        if (islogin){
            rlShopcartLogin.setVisibility(View.GONE);
            vpShopcartViewpager.setVisibility(View.VISIBLE);
            tlShopcartTablayout.setVisibility(View.VISIBLE);

        }else {
            rlShopcartLogin.setVisibility(View.VISIBLE);
            vpShopcartViewpager.setVisibility(View.GONE);
            tlShopcartTablayout.setVisibility(View.GONE);
        }

    }

}
