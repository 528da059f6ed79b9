/*
 * Sends form POSTs through OkGo to the URL a subclass supplies and funnels every outcome into that
 * subclass's childParse. All requests from one instance share one callback, so childParse sees
 * replies in arrival order with no hint of which call produced them. On failure it gets the fixed
 * error JSON instead of a reply.
 */
package com.dravevio.buyer.mvp.model.base;

import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络请求基类：以表单 POST 到 getChildUrl()，非空的返回交给 childParse（主线程）
 */
public abstract class BaseNet<T> {

    //网络失败时交给 childParse 的返回（非 0 码，不算成功）
    private static final String NET_ERROR = "{\"state\":{\"code\":-1,\"msg\":\"网络连接失败\"}}";

    protected InteractivePresenter presenter;

    public BaseNet(InteractivePresenter presenter) {
        this.presenter = presenter;
    }

    public abstract String getChildUrl();

    public abstract void childParse(String json);

    public void postNet(String tag, Map<String, String> params) {
        OkGo.post(getChildUrl()).tag(tag).params(params).execute(callback);
    }

    public void postNet(String tag, String key, String value) {
        OkGo.post(getChildUrl()).tag(tag).params(key, value).execute(callback);
    }

    //文件放在名为 part 的表单项下
    public void postNetUP(String part, List<File> files, Map<String, String> params) {
        OkGo.post(getChildUrl()).params(params).addFileParams(part, files).execute(callback);
    }

    private final StringCallback callback = new StringCallback() {
        @Override
        public void onSuccess(String s, Call call, Response response) {
            // An empty body is dropped silently: neither childParse nor the error path runs, so
            // the caller never hears back.
            if (!TextUtils.isEmpty(s)) {
                childParse(s);
            }
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            Log.e("BaseNet", getChildUrl() + " : " + e);
            childParse(NET_ERROR);
        }
    };
}
