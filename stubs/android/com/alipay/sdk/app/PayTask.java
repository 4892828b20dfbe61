/*
 * Stand-in for the Alipay payment SDK's PayTask (com.alipay.sdk.app), which no package registry
 * serves. It is a billing stand-in: no payment is ever made and every call answers "unpaid"
 * (resultStatus "6001", the user did not pay), unless a test's own call has switched it to paid
 * with setPaidForTest(true).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paidForTest = false;

    public PayTask(Activity activity) {
    }

    /**
     * Test hook only: true makes later payV2 calls answer "9000" (paid), false restores "unpaid".
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Answers with the keys resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Returns at once; the real payV2 blocks while the user pays.
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"test_paid\":true}");
            result.put("memo", "支付成功（测试）");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "未支付：支付宝替身不进行真实支付");
        }
        return result;
    }
}
