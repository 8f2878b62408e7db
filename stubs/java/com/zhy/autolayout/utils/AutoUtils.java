/*
 * Stand-in for com.zhy:autolayout's AutoUtils (the library is not served). It scales a view's
 * pixel sizes from the design size in the manifest meta-data "design_width"/"design_height" to
 * the screen: auto() scales width, height, margins, padding and a TextView's text size;
 * autoSize() scales width and height only. Widths, horizontal margins and padding and text size
 * follow the screen width, heights and vertical margins and padding the screen height.
 */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AutoUtils {

    public static void auto(View view) {
        autoSize(view);
        float sw = scaleWidth(view.getContext());
        float sh = scaleHeight(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.leftMargin = (int) (mlp.leftMargin * sw);
            mlp.rightMargin = (int) (mlp.rightMargin * sw);
            mlp.topMargin = (int) (mlp.topMargin * sh);
            mlp.bottomMargin = (int) (mlp.bottomMargin * sh);
            view.setLayoutParams(mlp);
        }
        view.setPadding((int) (view.getPaddingLeft() * sw), (int) (view.getPaddingTop() * sh),
                (int) (view.getPaddingRight() * sw), (int) (view.getPaddingBottom() * sh));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * sw);
        }
    }

    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (lp.width > 0) {
            lp.width = (int) (lp.width * scaleWidth(view.getContext()));
        }
        if (lp.height > 0) {
            lp.height = (int) (lp.height * scaleHeight(view.getContext()));
        }
        view.setLayoutParams(lp);
    }

    private static float scaleWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int design = designSize(context, "design_width");
        return design > 0 ? (float) dm.widthPixels / design : 1f;
    }

    private static float scaleHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int design = designSize(context, "design_height");
        return design > 0 ? (float) dm.heightPixels / design : 1f;
    }

    private static int designSize(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? 0 : meta.getInt(key);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
