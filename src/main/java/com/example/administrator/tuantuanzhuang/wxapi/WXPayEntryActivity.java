/*
 * Hands each incoming intent to the WeChat API object held by Appaciton, which calls back onResp
 * or onReq; the page records a pay result in the static flag and closes without showing anything
 * of its own.
 */
package com.example.administrator.tuantuanzhuang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.administrator.tuantuanzhuang.Appaciton;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果的回调页面。微信回答后记下结果（flag），然后关闭；
 * BalanceRechargeActivtiy 回到前台时看到 flag==1 再向服务器查询订单是否已付款。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 1：微信回答支付成功；0：还没有回答，或者回答失败、取消
     */
    public static int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent that is not WeChat's answer brings no result: close at once.
        if (!Appaciton.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the latest delivery when the running instance is reused.
        setIntent(intent);
        if (!Appaciton.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only pay responses touch flag: ERR_OK gives 1, a cancel or error gives 0; other
            // response types leave it as it was, yet the page still closes.
            flag = resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : 0;
        }
        finish();
    }
}
