/*
 * Carries one received data unit for a stream group up to its handler, with its ids, payload, loss
 * flag, priority, payload type and wait time. Ordering by groupId lets a sorted buffer release
 * groups in ascending order.
 */
package com.xiaomi.msg.data;

import com.xiaomi.msg.data.XMDPacket.DataPriority;
import com.xiaomi.msg.data.XMDPacket.PayLoadType;

public class StreamHandlerData implements Comparable<StreamHandlerData> {
	public long connId;
	public short streamId;
	public int groupId;
	public byte[] data;
	public boolean isLost;
	public DataPriority dataType;
	public PayLoadType payLoadType;
	public short waitTimeMS;
	/**
	 * Not set by the constructor, so it stays 0 until setAddInRecvBufferTime is called.
	 */
	public long addInRecvBufferTime;
	
	public StreamHandlerData(long _connId, short _streamId, int _groupId, byte[] _data, 
			boolean _isLost, DataPriority _dataType, PayLoadType _payLoadType, Short _waitTimeMS) {
		connId = _connId;
		streamId = _streamId;
		groupId = _groupId;
		data = _data;
		isLost = _isLost;
		dataType = _dataType;
		payLoadType = _payLoadType;
		// The Short parameter is unboxed here, so a null wait time throws NullPointerException.
		waitTimeMS = _waitTimeMS;
	}
	
	public long getAddInRecvBufferTime() {
		return addInRecvBufferTime;
	}

	public long getConnId() {
		return this.connId;
	}
	
	public String getConnIdStreamIdLabel() {
		// For example connId 7 and streamId 3 give "7-3".
		return (connId + "-" + streamId);
	}
	
	public byte[] getData() {
		return this.data;
	}
	
	public DataPriority getDataType() {
		return this.dataType;
	}
	
	public int getGroupId() {
		return this.groupId;
	}
	
	public boolean getIsLost() {
		return this.isLost;
	}
	
	public PayLoadType getPayLoadType() {
		return this.payLoadType;
	}
	
	public short getStreamId() {
		return this.streamId;
	}
	
	public short getWaitTimeMS() {
		return this.waitTimeMS;
	}
	
	public void setAddInRecvBufferTime(long nowTime) {
		this.addInRecvBufferTime = nowTime;
	}

	@Override
	public int compareTo(StreamHandlerData o) {
		// Sorts by ascending groupId.
		return (this.groupId - o.groupId);
	}
}
