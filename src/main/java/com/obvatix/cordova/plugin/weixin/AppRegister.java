/*
 * Registers the app with the WeChat SDK each time a broadcast reaches this receiver.
 */
package com.obvatix.cordova.plugin.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    /**
     * The intent is ignored, so any broadcast routed here triggers registration.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        WXAPIFactory.createWXAPI(context, null).registerApp("YOUR_WECHAT_APP_ID");
    }
}
