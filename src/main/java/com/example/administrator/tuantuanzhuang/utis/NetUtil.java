package com.example.administrator.tuantuanzhuang.utis;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.widget.Toast;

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

    /**
     * Tells on the screen's main-thread handler that a request did not reach the server.
     */
    public static void showFailure(Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Appaciton.context, "网络异常,请检查网络设置", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
