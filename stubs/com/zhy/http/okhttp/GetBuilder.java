/* Stand-in for okhttputils GetBuilder: url and build, written from its callers. */
package com.zhy.http.okhttp;

import okhttp3.Request;

public class GetBuilder {
    private String url;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).get().build());
    }
}
