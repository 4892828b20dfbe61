package com.qx.ymjy.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.qx.ymjy.base.Constant;

import java.util.Map;

/**
 * 支付宝支付：runs the Alipay SDK's payment off the main thread and hands its result back.
 */
public class PayUtils {

    /**
     * Starts an Alipay payment with the signed order string from the server. The result map
     * (resultStatus, result, memo) is sent to the handler as a Message with what ==
     * Constant.SDK_PAY_FLAG; read it with {@link PayResult}.
     */
    public static void aliPay(final Activity activity, final String payParams, final Handler handler) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payParams, true);
                Message msg = new Message();
                msg.what = Constant.SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // payV2 blocks until the payment ends, so it must not run on the main thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
