/* Stand-in for hongyang okhttputils 2.x OkHttpUtils: GET and form POST on OkHttp 3, written from its callers. */
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;
import server.Hosts;

public class OkHttpUtils {
    private static OkHttpClient client;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** The shared client of RequestCall. */
    static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(Hosts.interceptor()).build();
        }
        return client;
    }
}
