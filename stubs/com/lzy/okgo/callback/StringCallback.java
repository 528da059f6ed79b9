// Stand-in for OkGo 2.x StringCallback: both hooks run on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lacks the onBefore, onAfter and upload progress hooks of OkGo's callbacks.
 */
public abstract class StringCallback {
    public abstract void onSuccess(String s, Call call, Response response);

    /** Network failure or a non-2xx answer (response is null on a network failure). */
    public void onError(Call call, Response response, Exception e) {
    }
}
