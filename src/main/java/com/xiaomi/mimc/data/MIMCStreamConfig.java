/*
 * Holds per-stream send settings: a strategy code, an ack wait time in milliseconds and an
 * encryption flag.
 */
package com.xiaomi.mimc.data;

public class MIMCStreamConfig {
    /**
     * These are the two strategy codes for _strategy, but the constructors store any int without
     * checking it.
     */
    public static final int STRATEGY_FEC = 0;
    public static final int STRATEGY_ACK = 1;
    public int strategy;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    public int ackWaitTimeMs;
    public boolean isEncrypt;

    public MIMCStreamConfig(int _strategy, int _ackWaitTimeMs, boolean _isEncrypt) {
        this.strategy = _strategy;
        this.ackWaitTimeMs = _ackWaitTimeMs;
        this.isEncrypt = _isEncrypt;
    }

    public MIMCStreamConfig(int _strategy, boolean _isEncrypt) {
        this.strategy = _strategy;
        this.ackWaitTimeMs = 0;
        this.isEncrypt = _isEncrypt;
    }

    public int getAckWaitTimeMs() {
        return ackWaitTimeMs;
    }

    public boolean getEncrypt() {
        return isEncrypt;
    }

    public int getStrategy() {
        return strategy;
    }
}
