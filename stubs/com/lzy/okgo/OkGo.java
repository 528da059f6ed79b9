// Stand-in for OkGo 2.x (com.lzy.okgo.OkGo): a working replacement on OkHttp 3.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Has no getInstance, init or cancelTag, so requests tagged here cannot be cancelled by tag.
 */
public class OkGo {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
