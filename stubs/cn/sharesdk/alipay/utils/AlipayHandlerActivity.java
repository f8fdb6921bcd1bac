/* Stand-in for ShareSDK's AlipayHandlerActivity: the activity the Alipay app calls back after a share. */
package cn.sharesdk.alipay.utils;

import android.app.Activity;

public class AlipayHandlerActivity extends Activity {
}
