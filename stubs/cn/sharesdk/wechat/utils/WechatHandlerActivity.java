/* Stand-in for ShareSDK's WechatHandlerActivity: the activity WeChat calls back. No WeChat app is here, so the two
   message callbacks are never called by the stand-in. */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
