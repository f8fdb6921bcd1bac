/* Stand-in for the WeChat SDK's BaseResp (legacy com.tencent.mm.sdk package): WeChat's answer, as this app reads it. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    /** 0 is success; -2 cancelled, -4 denied. */
    public int errCode;

    /** 1 sign-in (SendAuth), 2 share. */
    public abstract int getType();
}
