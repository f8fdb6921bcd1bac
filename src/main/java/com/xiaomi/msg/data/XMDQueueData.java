/*
 * Holds one packet waiting to be sent: its destination, its connection, stream and group ids, its
 * packet and payload types, its priority, whether it may be dropped, a resend count, a send time
 * and its bytes. Fields are public and are also reached through getters and setters, with no
 * locking, so any sharing across threads is up to the callers.
 */
package com.xiaomi.msg.data;

import com.xiaomi.msg.common.Constants;

import java.net.InetSocketAddress;

public class XMDQueueData {

    public InetSocketAddress address;
    public boolean canBeDropped;
    public long connId;
    public XMDPacket.PacketType packetType;
    public byte[] data;
    public XMDPacket.DataPriority dataType;
    /**
     * Starts at 1 and changes only through the full constructor or setResendCount.
     */
    public int resendCount = 1;
    public short streamId;
    /**
     * Stamped with the clock when the object is built, by either constructor, until setSendTime
     * overwrites it.
     */
    public long sendTime = System.currentTimeMillis();
    public String commandLabel = "";

    public int groupId;

    public XMDQueueData(InetSocketAddress address, XMDPacket.PacketType packetType, long connId, boolean canBeDropped,
            final XMDPacket.DataPriority dataType,
            short streamId, int resendCount, int groupId) {
        this.address = address;
        this.packetType = packetType;
        this.connId = connId;
        this.canBeDropped = canBeDropped;
        this.dataType = dataType;
        this.streamId = streamId;
        this.groupId = groupId;
        this.resendCount = resendCount;
    }

    /**
     * Leaves canBeDropped false, dataType and payLoadType null, groupId 0 and resendCount 1. Data
     * stays null until setData is called.
     */
    public XMDQueueData(InetSocketAddress address, XMDPacket.PacketType packetType, long connId) {
        this.address = address;
        this.packetType = packetType;
        this.connId = connId;
        this.streamId = 0;
    }

    public InetSocketAddress getAddress() {
        return address;
    }

    public String getCommandLabel() {
        return commandLabel;
    }

    public long getConnId() {
        return connId;
    }

    /**
     * Joins the three ids with Constants.STRING_BUILD_DELIMITER. For example, connId 7, streamId 2
     * and groupId 0 give 7, 2 and 0, each separated by that delimiter.
     */
    public String getConnIdStreamIdGroupIdLabel() {
        return connId + Constants.STRING_BUILD_DELIMITER
                + streamId + Constants.STRING_BUILD_DELIMITER + groupId;
    }

    public byte[] getData() {
        return data;
    }

    public XMDPacket.DataPriority getDataType() {
        return dataType;
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * Returns canBeDropped under a different name.
     */
    public boolean getIsLost() {
        return canBeDropped;
    }

    /**
     * Neither constructor sets this, so it stays null until setPayLoadType is called.
     */
    public XMDPacket.PayLoadType payLoadType;

    public XMDPacket.PacketType getPacketType() {
        return packetType;
    }

    public XMDPacket.PayLoadType getPayLoadType() {
        return payLoadType;
    }

    public int getResendCount() {
        return resendCount;
    }

    public long getSendTime() {
        return sendTime;
    }

    public short getStreamId() {
        return streamId;
    }

    public void setCommandLabel(String commandLabel) {
        this.commandLabel = commandLabel;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setPayLoadType(XMDPacket.PayLoadType payLoadType) {
        this.payLoadType = payLoadType;
    }

    public void setResendCount(int resendCount) {
        this.resendCount = resendCount;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setStreamId(short streamId) {
        this.streamId = streamId;
    }

}
