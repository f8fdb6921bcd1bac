/* Stand-in for Xiaomi MIMC's MIMCConstant: the online states this app compares with. */
package com.xiaomi.mimc.common;

public class MIMCConstant {
    public enum OnlineStatus {
        ONLINE, OFFLINE
    }
}
