/*
 * Measures as tall as all of its rows, so an enclosing scroll view scrolls the whole list. The
 * constructors only pass their arguments on, and onMeasure is the one override.
 */
package com.example.administrator.tuantuanzhuang.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 嵌在ScrollView里的RecyclerView，测量时展开全部的行
 */
public class MyRecylerView extends RecyclerView {

    public MyRecylerView(Context context) {
        super(context);
    }

    public MyRecylerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecylerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST with the largest size lets the layout manager lay out every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height spec is replaced; the width keeps the parent's spec. The shift by 2
        // keeps the size inside the bits a MeasureSpec leaves for size, because the mode takes the
        // top two.
        super.onMeasure(widthSpec, expandSpec);
    }
}
