/*
 * Per-stream settings and counters kept by a connection: owning connection id, stream type, wait
 * time, encryption flag and last activity time. generateGroupId hands out increasing group ids
 * atomically, so concurrent senders on one stream get distinct ids.
 */
package com.xiaomi.msg.data;

import com.xiaomi.msg.data.XMDPacket.StreamType;

import java.util.concurrent.atomic.AtomicInteger;

public class StreamInfo {
	public long connId;
	public StreamType streamType;
	public short waitTimeMS;
	public AtomicInteger groupIdGenerator;
	public boolean isEncrypt;
	public long lastActiveTime;

	public StreamInfo(long _connId, StreamType _streamType, short _waitTimeMS, boolean _isEncrypt) {
		this.connId = _connId;
		this.streamType = _streamType;
		this.waitTimeMS = _waitTimeMS;
		this.groupIdGenerator = new AtomicInteger(0);
		this.isEncrypt = _isEncrypt;
		// Activity time starts at creation and changes only through setLastActiveTime.
		this.lastActiveTime = System.currentTimeMillis();
	}

	public int generateGroupId() {
		// Returns 0, 1, 2, … in call order.
		return groupIdGenerator.getAndAdd(1);
	}

	public long getConnId() {
		return connId;
	}

	public long getLastActiveTime() {
		return this.lastActiveTime;
	}

	public StreamType getStreamType() {
		return this.streamType;
	}

	public short getWaitTimeMS() {
		return waitTimeMS;
	}

	public boolean isEncrypt() {
		return this.isEncrypt;
	}

	public void setLastActiveTime(long _lastActiveTime) {
		lastActiveTime = _lastActiveTime;
	}

	public void setWaitTimeMS(short _waitTimeMS) {
		waitTimeMS = _waitTimeMS;
	}
}
