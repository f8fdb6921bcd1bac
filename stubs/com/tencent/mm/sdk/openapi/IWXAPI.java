/* Stand-in for the WeChat SDK's IWXAPI (legacy com.tencent.mm.sdk package), with the members this app calls
   (isInstalled = isWXAppInstalled, sendRequest = sendReq). No WeChat app is here: it is not installed and never
   answers, unless a test sets the static hooks below. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class IWXAPI {
    /** Test hook: whether WeChat counts as installed. */
    public static boolean installed;
    /** Test hook: the last request the app sent. */
    public static BaseReq lastRequest;
    /** Test hook: the answer that the next handleIntent delivers (then cleared). */
    public static BaseResp response;

    IWXAPI() {
    }

    public boolean registerApp(String appId) {
        return installed;
    }

    public boolean isInstalled() {
        return installed;
    }

    public boolean sendRequest(BaseReq req) {
        if (!installed) {
            return false;
        }
        lastRequest = req;
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        BaseResp answer = response;
        response = null;
        if (answer == null) {
            return false;
        }
        handler.onResp(answer);
        return true;
    }
}
