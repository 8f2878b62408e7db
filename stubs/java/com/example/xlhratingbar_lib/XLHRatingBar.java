/*
 * Stand-in for XLHRatingBar (com.example.xlhratingbar_lib, not served): a row of five stars
 * ("★", orange when selected, grey otherwise). A tap on the i-th star selects i+1 stars and
 * reports that count to the OnRatingChangeListener; setCountSelected only shows a count.
 */
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XLHRatingBar extends LinearLayout {

    private static final int NUM_STARS = 5;
    private static final int COLOR_SELECTED = Color.parseColor("#FF5001");
    private static final int COLOR_UNSELECTED = Color.parseColor("#BFBFBF");

    private OnRatingChangeListener onRatingChangeListener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NUM_STARS; i++) {
            final int count = i + 1;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(20);
            star.setPadding(4, 0, 4, 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCountSelected(count);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onChange(count);
                    }
                }
            });
            addView(star);
        }
        setCountSelected(0);
    }

    public void setCountSelected(int countSelected) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < countSelected ? COLOR_SELECTED : COLOR_UNSELECTED);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }
}
