/*
 * Shows the profile of the stored account and links to the two password screens. onCreate builds
 * the views and click handlers once, and onResume reloads the text and avatar from the "login"
 * preferences each time the screen is shown. onClick starts the screen for the tapped row.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.custom.MyImageView;

/**
 * 个人信息：显示登录时存下的头像、昵称、手机号、学校，并进入修改登录密码、修改支付密码。
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in onCreate; onResume writes to them, which relies on onCreate having run first.
     */
    private MyImageView ivMyinfoIcon;
    private TextView tvMyinfoNickname;
    private TextView tvMyinfoMobile;
    private TextView tvMyinfoSchool;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_myinfo);
        // Registered so that the logout in the password screens (SysApplication.exit) closes it too.
        SysApplication.getInstance().addActivity(this);
        goback();
        setText("个人信息");
        ivMyinfoIcon = (MyImageView) findViewById(R.id.iv_myinfo_icon);
        tvMyinfoNickname = (TextView) findViewById(R.id.tv_myinfo_nickname);
        tvMyinfoMobile = (TextView) findViewById(R.id.tv_myinfo_mobile);
        tvMyinfoSchool = (TextView) findViewById(R.id.tv_myinfo_school);
        findViewById(R.id.llyt_myinfo_loginpwd).setOnClickListener(this);
        findViewById(R.id.llyt_myinfo_paypass).setOnClickListener(this);
    }

    /**
     * Reading here rather than in onCreate means values saved while another screen was open show
     * as soon as this one returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The account as LoginActivity / RegisterActivity stored it in the "login" preferences.
        SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        // A missing key gives "", so the field is shown empty rather than failing.
        tvMyinfoNickname.setText(sharedPreferences.getString("nickname", ""));
        tvMyinfoMobile.setText(sharedPreferences.getString("mobile", ""));
        tvMyinfoSchool.setText(sharedPreferences.getString("school", ""));
        // The key is read as "avata", so only a value saved under that exact key shows up.
        String avata = sharedPreferences.getString("avata", "");
        // An empty or missing avatar falls back to the bundled R.mipmap.name image.
        if (TextUtils.isEmpty(avata)) {
            ivMyinfoIcon.setImageResource(R.mipmap.name);
        } else {
            // Glide loads the stored string asynchronously and binds the load to this activity.
            Glide.with(this).load(avata).into(ivMyinfoIcon);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two registered rows reach here; any other id does nothing.
        switch (v.getId()) {
            case R.id.llyt_myinfo_loginpwd:  //修改登录密码
                startActivity(new Intent(this, ModifyLoginPwdActivity.class));
                break;
            case R.id.llyt_myinfo_paypass:  //修改支付密码
                startActivity(new Intent(this, ModifyPaypassActivity.class));
                break;
        }
    }
}
