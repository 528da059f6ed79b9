// Stand-in for the project's WeChat Pay wrapper (it only wraps WeChat's SDK): billing. It never
// pays: pay answers resCode -2 (user cancel) on the main thread, unless a test has called
// setTestPaid(true): then it posts the order number to the notify URL (as WeChat's server does) and answers 0.
package com.dravevio.buyer.wxpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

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
        if (testPaid) {
            // WeChat's server tells the shop server at notifyUrl, then the app hears the result.
            OkGo.post(notifyUrl).params("out_trade_no", orderNo)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            callBack.payResponse(0);
                        }
                    });
            return;
        }
        // No payment screen opens, and activity, body and totalYuan go unused, whereas WeChat's
        // SDK shows its own payment page.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.payResponse(-2);
            }
        });
    }

    public interface WxCallBack {
        void payResponse(int resCode);
    }
}
