/* Stand-in for Tencent Bugly's BuglyStrategy: the setting this app makes. */
package com.tencent.bugly;

public class BuglyStrategy {
    public void setAppChannel(String appChannel) {
    }
}
