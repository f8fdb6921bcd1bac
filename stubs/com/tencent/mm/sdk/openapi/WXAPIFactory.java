/* Stand-in for the WeChat SDK's WXAPIFactory (legacy com.tencent.mm.sdk package), with both names this app calls
   (createApi = createWXAPI). */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI();
    }

    public static IWXAPI createApi(Context context, String appId, boolean checkSignature) {
        return createWXAPI(context, appId);
    }
}
