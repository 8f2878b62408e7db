package com.example.administrator.tuantuanzhuang.utis;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.administrator.tuantuanzhuang.Appaciton;

/**
 * 网络状态
 */
public class NetUtil {

    /**
     * true when a network is connected.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) Appaciton.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
