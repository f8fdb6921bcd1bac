/*
 * Records one ping: its id, when it was sent, and when its pong arrived. Long.MAX_VALUE in
 * recvPongTime means no pong yet, and getRTT reports Long.MAX_VALUE until one is set. isTimeout
 * looks only at elapsed time since sending, whether or not a pong came.
 */
package com.xiaomi.msg.data;

import com.xiaomi.msg.common.Constants;

public class RTTInfo implements Comparable<RTTInfo> {
	public Long	pingId;
	public Long	sendPingTime;
	public Long	recvPongTime;
	
	public RTTInfo(long pingId, long curTime) {
		this.pingId = pingId;
		this.sendPingTime = curTime;
		this.recvPongTime = Long.MAX_VALUE;
	}
	
	public long getPingId() {
		return this.pingId;
	}
	
	public long getRTT() {
		synchronized (this) {
			if (sendPingTime == Long.MAX_VALUE || recvPongTime == Long.MAX_VALUE) {
				return Long.MAX_VALUE;
			} else {
				return (recvPongTime - sendPingTime);
			}
		}
	}
	
	public long getSendPingTime() {
		return this.sendPingTime;
	}
	
	public boolean isTimeout(long nowTime) {
		// With a timeout of 3000 ms, a ping sent at 1000 counts as timed out from 4000 on.
		if (nowTime - sendPingTime >= Constants.PING_PACKET_TIMEOUT_MS) {
			return true;
		} else {
			return false;
		}
	}
		
	public void setRecvPongTime(long curTime) {
		synchronized(this) {
			recvPongTime = curTime;
		}
	}

	@Override
	public int compareTo(RTTInfo o) {
		// The arguments are swapped, so records sort newest-first by send time.
		return o.sendPingTime.compareTo(this.sendPingTime);
	}

}
