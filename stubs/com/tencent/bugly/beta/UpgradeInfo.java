/* Stand-in for Tencent Bugly Beta's UpgradeInfo: a newer version on offer (this app only checks for null). */
package com.tencent.bugly.beta;

public class UpgradeInfo {
}
