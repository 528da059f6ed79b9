// Stand-in for the Alipay wrapper (me.koterwong.androidpaylib.alipay.AliPay): billing. It never
// pays: payV2 answers onCancle() on the main thread, unless a test has called setTestPaid(true).
package me.koterwong.androidpaylib.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AliPay {
    private static volatile boolean testPaid;

    /** For tests only: makes payV2 report onSuccess(). */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public AliPay(Activity activity) {
    }

    /**
     * The price, subject and order number are ignored, and onDeeling and onFailure are never
     * called here.
     */
    public void payV2(String price, String subject, String orderNo, final AlipayCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (testPaid) callBack.onSuccess();
                else callBack.onCancle();
            }
        });
    }

    public interface AlipayCallBack {
        void onSuccess();

        void onDeeling();

        void onFailure(String failureMessage);

        void onCancle();
    }
}
