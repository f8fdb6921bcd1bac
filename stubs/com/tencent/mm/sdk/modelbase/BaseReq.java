/* Stand-in for the WeChat SDK's BaseReq (legacy com.tencent.mm.sdk package): a request sent to WeChat. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
