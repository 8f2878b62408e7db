package com.example.administrator.tuantuanzhuang;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application. It keeps the application context, the WeChat api and the school chosen in
 * the registration pickers (school, campus, dorm).
 */
public class Appaciton extends Application {

    /**
     * WeChat app id registered at start. The code names none; the pay requests carry the appid
     * sent by the server.
     */
    private static final String APP_ID = "wx0000000000000000";

    public static Context context;
    public static IWXAPI api;
    private static Appaciton app;

    private String oneid;
    private String onename;
    private String twoid;
    private String twoname;
    private String threeid;
    private String threename;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        context = getApplicationContext();
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
    }

    public static Appaciton getContext() {
        return app;
    }

    public String getOneid() {
        return oneid;
    }

    public void setOneid(String oneid) {
        this.oneid = oneid;
    }

    public String getOnename() {
        return onename;
    }

    public void setOnename(String onename) {
        this.onename = onename;
    }

    public String getTwoid() {
        return twoid;
    }

    public void setTwoid(String twoid) {
        this.twoid = twoid;
    }

    public String getTwoname() {
        return twoname;
    }

    public void setTwoname(String twoname) {
        this.twoname = twoname;
    }

    public String getThreeid() {
        return threeid;
    }

    public void setThreeid(String threeid) {
        this.threeid = threeid;
    }

    public String getThreename() {
        return threename;
    }

    public void setThreename(String threename) {
        this.threename = threename;
    }
}
