/* Stand-in for the WeChat SDK's SendAuth (legacy com.tencent.mm.sdk package): sign-in request and answer. */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        /** The code the app's server exchanges for the WeChat user. */
        public String code;

        @Override
        public int getType() {
            return 1;
        }
    }
}
