/*
 * Abstract base for real-time sessions that holds the call type, call id and latest timestamp;
 * ChannelSession extends it, and only latestTs has a setter.
 */
package com.xiaomi.mimc.data;

import com.xiaomi.mimc.proto.RtsSignal;

public abstract class RtsSession {

    public RtsSignal.CallType callType;
    public long callId;
    public long latestTs;

    public RtsSession(RtsSignal.CallType callType, long callId, long latestTs) {
        this.callType = callType;
        this.callId = callId;
        this.latestTs = latestTs;
    }

    public RtsSignal.CallType getCallType() {
        return callType;
    }

    public long getLatestTs() {
        return latestTs;
    }

    public void setLatestTs(long latestTs) {
        this.latestTs = latestTs;
    }
}
