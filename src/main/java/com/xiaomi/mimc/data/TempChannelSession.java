/*
 * Keeps a timestamp and an extra byte payload together, the same pair ChannelSession holds, but
 * with no call id or members.
 */
package com.xiaomi.mimc.data;

public class TempChannelSession {
    public long latestTs;
    public byte[] extra;

    public TempChannelSession(long latestTs, byte[] extra) {
        this.latestTs = latestTs;
        this.extra = extra;
    }

    public byte[] getExtra() {
        return extra;
    }

    public long getLatestTs() {
        return latestTs;
    }
}
