/*
 * Stand-in for the com.youth.banner 1.4 Banner (that API is not served): a FrameLayout holding
 * one ImageView. start() shows the first image through the ImageLoader and, when there are
 * several, turns to the next one after each delay.
 */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's `Banner`, which pages through a `ViewPager` with indicators and can be
 * swiped, this stub swaps pictures in a single `ImageView` without paging or swiping.
 */
public class Banner extends FrameLayout {

    private ImageView imageView;
    private ImageLoader imageLoader;
    private List<?> imageUrls = new ArrayList<Object>();
    private int delayTime = 2000;
    private int currentItem;
    private boolean started;
    private Handler handler = new Handler();

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1) {
                currentItem = (currentItem + 1) % imageUrls.size();
                showCurrent();
                handler.postDelayed(task, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls == null ? new ArrayList<Object>() : imageUrls;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner start() {
        handler.removeCallbacks(task);
        started = true;
        currentItem = 0;
        showCurrent();
        if (imageUrls.size() > 1) {
            handler.postDelayed(task, delayTime);
        }
        return this;
    }

    private void showCurrent() {
        if (imageLoader != null && currentItem < imageUrls.size()) {
            imageLoader.displayImage(getContext(), imageUrls.get(currentItem), imageView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(task);
        if (started && imageUrls.size() > 1) {
            handler.postDelayed(task, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(task);
        super.onDetachedFromWindow();
    }
}
