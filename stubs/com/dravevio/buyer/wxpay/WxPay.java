// Stand-in for the project's WeChat Pay wrapper (it only wraps WeChat's SDK): billing. It never
// pays: pay answers resCode -2 (user cancel) on the main thread, unless a test has called
// setTestPaid(true), then 0.
package com.dravevio.buyer.wxpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class WxPay {
    private static final WxPay INSTANCE = new WxPay();
    private static volatile boolean testPaid;

    /** For tests only: makes pay report resCode 0 (paid). */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public static WxPay getWxPay() {
        return INSTANCE;
    }

    public void pay(Activity activity, String orderNo, String body, String totalYuan, String notifyUrl,
                    final WxCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.payResponse(testPaid ? 0 : -2);
            }
        });
    }

    public interface WxCallBack {
        void payResponse(int resCode);
    }
}
