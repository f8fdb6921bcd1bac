/*
 * A unit of outgoing data with its routing ids, payload, type and priority tags, retry count and
 * the time it should next be sent. Instances order by sendTime, so a priority queue hands out the
 * one due earliest. The string labels join ids with Constants.STRING_BUILD_DELIMITER to form keys
 * per packet or per stream group.
 */
package com.xiaomi.msg.data;

import com.xiaomi.msg.common.Constants;
import com.xiaomi.msg.data.XMDPacket.DataPriority;
import com.xiaomi.msg.data.XMDPacket.PacketType;
import com.xiaomi.msg.data.XMDPacket.PayLoadType;

import java.net.InetSocketAddress;

public class PriorityQueueData implements Comparable<PriorityQueueData> {
	public long 						connId;			// 加上此链接的ID用于标识链接
	public long 						packetId;		// 包ID
	public InetSocketAddress 			address;		// 目标地址
	public long 						sendTime;		// 下次发送时间
	public byte[] 						data;			// 发送的数据
	public PacketType 					packetType;		// 此数据的类型，如pkt 或者 pong等
	public boolean 						canBeDropped;	// 此数据是否可以被丢弃
	public DataPriority 				dataType;		// 数据类型
	public PayLoadType 					payLoadType;	// 系列化类型
	public int 							resendCount;	// 重发的次数
	public short 						streamId;		// streamId
	public int 							groupId;

	public PriorityQueueData(InetSocketAddress _address, long _sendTime, long _connId, long _packetId) {
		// The short form carries no data or packet type. It is droppable, at P0 and LOAD_TYPE_0,
		// with zero resend count, stream and group.
		this(_address, _sendTime, null, null, true, DataPriority.P0, PayLoadType.LOAD_TYPE_0, _connId, _packetId, 0, (short)0, 0);
	}
	
	public PriorityQueueData(InetSocketAddress _address, long _sendTime, byte[] _data, PacketType _packetType,
			boolean _canBeDropped, DataPriority _dataType, PayLoadType _payLoadType, 
			long _connId, long _packetId, int _resendCount, short _streamId, int _groupId) {
		this.address = _address;
		this.sendTime = _sendTime;
		this.data = _data;
		this.packetType = _packetType;
		this.canBeDropped = _canBeDropped;
		this.dataType = _dataType;
		this.payLoadType = _payLoadType;
		this.connId = _connId;
		this.packetId = _packetId;
		this.resendCount = _resendCount;
		this.streamId = _streamId;
		this.groupId = _groupId;
	}
	
	public InetSocketAddress getAddress() {
		return this.address;
	}

	public long getConnId() {
		return connId;
	}
	
	public String getConnIdPacketIdLabel() {
		// For example connId 12 and packetId 5 give "12", the delimiter, then "5".
		return (connId + Constants.STRING_BUILD_DELIMITER + packetId);
	}
	
	public String getConnIdStreamIdGroupIdLabel() {
		return (connId + Constants.STRING_BUILD_DELIMITER + streamId + Constants.STRING_BUILD_DELIMITER + groupId);
	}
	
	public byte[] getData() {
		return this.data;
	}
	
	public DataPriority getDataType() {
		return this.dataType;
	}
	
	public int getGroupId() {
		return groupId;
	}
	
	public long getPacketId() {
		return packetId;
	}
	
	public PacketType getPacketType() {
		return this.packetType;
	}
	
	public int getResendCount() {
		return this.resendCount;
	}
	
	public long getSendTime() {
		return this.sendTime;
	}
	
	public short getStreamId() {
		return this.streamId;
	}
	
	public void setData(byte[] data) {
		this.data = data;
	}
	
	public void setResendCount(int count) {
		this.resendCount = count;
	}

	public void setSendTime(long time) {
		this.sendTime = time;
	}
	
	@Override
	public int compareTo(PriorityQueueData o) {
		// Earlier sendTime sorts first. The long difference is narrowed to int before it is
		// returned.
		return (int) (this.sendTime - o.sendTime);
	}
	
}
