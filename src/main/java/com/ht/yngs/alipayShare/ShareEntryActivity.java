package com.ht.yngs.alipayShare;

import cn.sharesdk.alipay.utils.AlipayHandlerActivity;

/**
 * 支付宝分享entryActivity
 */
public class ShareEntryActivity extends AlipayHandlerActivity {

}
