/*
 * Turns on translucent status and tints the status and navigation bars for a given activity.
 * initSystemBar sets the window flag on KitKat and later, then tints through SystemBarTintManager.
 */
package com.example.administrator.tuantuanzhuang.util;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.example.administrator.tuantuanzhuang.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 沉浸式状态栏, the same as FragmentsActivity.initSystemBar.
 */
public class SystemBarTin {

    /*沉浸式*/
    public static void initSystemBar(Activity activity) {
        // The translucent flag exists only from KitKat onwards, so older versions skip it but
        // still run the tint calls below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(activity, true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);//创建状态栏的管理实例
        tintManager.setStatusBarTintEnabled(true);//激活状态栏设置
        tintManager.setStatusBarTintResource(R.color.bule);//设置一个颜色给系统栏
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setNavigationBarTintResource(R.color.black);// 设置一个样式背景给导航栏
    }

    /*沉浸式*/
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // With on true the status-translucent bit is ORed in; with false it is masked out.
        // initSystemBar only ever passes true.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The flags were changed on the params object, and writing it back is what applies them to
        // the window.
        win.setAttributes(winParams);
    }
}
