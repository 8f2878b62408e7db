/*
 * Declares one no-argument callback, onBottom, for implementers to receive.
 */
package com.example.administrator.tuantuanzhuang.recylerview;

public interface OnBottomListener {
    void onBottom();
}
