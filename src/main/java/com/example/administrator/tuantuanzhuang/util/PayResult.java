package com.example.administrator.tuantuanzhuang.util;

import java.util.Map;

/**
 * The result of an Alipay payment, read from the map that PayTask.payV2 returns
 * (keys resultStatus, result, memo).
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
