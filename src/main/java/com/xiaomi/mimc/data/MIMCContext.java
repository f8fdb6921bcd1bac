/*
 * Binds a caller-supplied context object to a call id so the two travel together.
 */
package com.xiaomi.mimc.data;

public class MIMCContext {
    public long callId;
    public Object context;

    public MIMCContext(long callId, Object context) {
        this.callId = callId;
        this.context = context;
    }

    public long getCallId() {
        return callId;
    }

    public Object getContext() {
        return context;
    }
}
