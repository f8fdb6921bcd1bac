/*
 * Pairs a MIMCPacket with a long timestamp supplied by the creator; both fields are public and
 * neither is validated.
 */
package com.xiaomi.mimc.data;

import com.xiaomi.mimc.proto.Mimc;

public class TimeoutPacket {

    public Mimc.MIMCPacket mimcPacket;
    public long timestamp;

    public TimeoutPacket(Mimc.MIMCPacket mimcPacket, long timestamp) {
        this.mimcPacket = mimcPacket;
        this.timestamp = timestamp;
    }

    public Mimc.MIMCPacket getMimcPacket() {
        return mimcPacket;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
