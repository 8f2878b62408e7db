/*
 * Adds no behaviour to ImageView. Each of the three constructors only passes its arguments on, so
 * the view can be built in code or inflated from XML, with or without a default style.
 */
package com.example.administrator.tuantuanzhuang.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 头像、商品图片用的ImageView，Glide 和 setImageResource 直接作用在它上面
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
