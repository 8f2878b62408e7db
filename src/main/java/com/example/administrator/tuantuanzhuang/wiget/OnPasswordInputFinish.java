/*
 * Passed to PasswordView.setOnFinishInput; implementations read the digits with getStrPassword().
 */
package com.example.administrator.tuantuanzhuang.wiget;

/**
 * 支付密码输入完6位时的回调
 */
public interface OnPasswordInputFinish {
    void inputFinish();
}
