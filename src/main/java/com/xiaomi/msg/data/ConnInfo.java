/*
 * Holds the per-peer state of one connection: address, timing, lifecycle state, session key, its
 * open streams keyed by stream id, and a bounded history of ping records. Each instance generates
 * its own RSA key pair when it is built, and exposes the public modulus and exponent as bytes.
 * addRTTInfo records each ping, and getRTTInfo looks it up again by id. getRTT and calculateRTT
 * derive round-trip time and loss from those records. Every access to the ping history in the
 * shown methods, except calculateRTT, locks the packetRTTs vector itself. address, lastActiveTime
 * and packetLoss are read and written through methods synchronized on the instance.
 */
package com.xiaomi.msg.data;

import com.xiaomi.msg.common.Constants;
import com.xiaomi.msg.common.RSACoder;

import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

public class ConnInfo {
	
	public enum ConnState {
		CONNECTING(0x00),	// 连接建立中
		CONNECTED(0x01),	// 连接建立并且握手成功
		CLOSING(0x02),		// 正在关闭
		CLOSED(0x03);		// 已经关闭
		public int value;
		ConnState(int value){
			this.value = value;
		}
	};
	
	public boolean					isStarter;			// 表明此链接是否是主动发起者
	public InetSocketAddress		address;			// 对端的地址
	/**
	 * The value is stored as given, and no method here converts or checks it.
	 */
	public int						timeoutS;			// 断开连接的超时时间,超过此时间公告链接未建立
	public long						initTime;			// 连接建立时的时间
	public long						lastActiveTime;		// 上次活动时间, 可以是收包或者发包时间
	public boolean					isCreatedSucc;		// 连接是否建立成功
	/**
	 * Not set by the constructor, so it stays null until setConnState is called.
	 */
	public ConnState				connState;			// 连接的状态
	public short					streamIdBase;		// streamId生成的基数
	public ConcurrentMap<Short, StreamInfo>	streamMap;			// streamInfo的列表
	public byte						sessionKey[];		// 此链接加密通信的密钥
	public KeyPair					keyPair;			// RSA协商密钥对
	public double					averRTT;			// 平均RTT
	public double					packetLoss;			// 丢包率
	public RTTInfo					latestRTTInfo;		// 最后一个RTT信息
	/**
	 * Capped at Constants.PACKET_RTT_COUNT entries by addRTTInfo, with the oldest first.
	 */
	public Vector<RTTInfo>			packetRTTs;			// 最近的N个心跳包任务时间
	public AtomicLong				pingIdGenerator;	// 心跳包ID生成器
	public Object					context;			// 上下文信息
	
	public ConnInfo(InetSocketAddress _address, int _timeout) {
		this(_address, _timeout, false, null);
	}
	
	public ConnInfo(InetSocketAddress _address, int _timeout, boolean _isStarter, Object _context) {
		this.address = _address;
		this.timeoutS = _timeout;
		this.initTime = System.currentTimeMillis();
		this.lastActiveTime = System.currentTimeMillis();
		this.isCreatedSucc = false;
		this.streamMap = new ConcurrentHashMap<Short, StreamInfo>();
		this.sessionKey = null;
		// Every new ConnInfo generates a full RSA key pair, so construction costs that key
		// generation.
		this.keyPair = RSACoder.genKeyPair();
		this.packetRTTs = new Vector<RTTInfo>(Constants.PACKET_RTT_COUNT);
		this.pingIdGenerator = new AtomicLong(0);
		this.packetLoss = 0;
		this.context = _context;
		this.isStarter = _isStarter;
	}
	
	public boolean equals(Object obj) {
		if (this == obj){
			return true;
		}
		
		if(obj == null || obj.getClass() != ConnInfo.class) {
			return false;
		}

		ConnInfo o = (ConnInfo) obj;
		// Equality rests on address alone, as hashCode does, so two connections to the same peer
		// address are treated as the same key.
		if (this.address == null && o.address == null || this.address.equals(o.address)) {
			return true;
		}

		return false;
	}
	
	public int hashCode() {
		return this.address.hashCode();
	}
	
	public short generateStreamId() {
		// The starter hands out even ids and the other side odd ones, so ids from the two ends
		// never coincide. With streamIdBase 3, a starter gets 6 and a non-starter gets 7, and the
		// base then becomes 4. The short cast wraps once the product exceeds 32767.
		return (isStarter == true ? (short)(streamIdBase++ * 2) : (short)(streamIdBase++ * 2 + 1));
	}
	
	public synchronized InetSocketAddress getAddress() {
		return this.address;
	}
	
	public ConnState getConnState() {
		return connState;
	}
	
	public Object getContext() {
		return context;
	}
	
	public long getInitTime() {
		return this.initTime;
	}
	
	public synchronized long getLastActiveTime() {
		return this.lastActiveTime;
	}
	
	public byte[] getModules() {
		RSAPublicKey key = (RSAPublicKey)this.keyPair.getPublic();
		// BigInteger.toByteArray is minimal two's complement, so a modulus whose top bit is set
		// comes back with an extra leading zero byte.
		return key.getModulus().toByteArray();
	}
	
	public synchronized double getPacketLoss() {
		return packetLoss;
	}
	
	public Vector<RTTInfo> getPacketRTTs() {
		return this.packetRTTs;
	}
	
	public long getPingId() {
		// Returns 0, 1, 2, … in call order, and stays unique across threads.
		return pingIdGenerator.getAndAdd(1);
	}
	
	public byte[] getPrivateKey() {
		return this.keyPair.getPrivate().getEncoded();
	}
	
	public byte[] getPublicExponent() {
		RSAPublicKey key = (RSAPublicKey)this.keyPair.getPublic();
		return key.getPublicExponent().toByteArray();
	}
	
	public long getRTT() {
		synchronized(packetRTTs) {
			// Scans from the newest record back. It returns the first one that either has timed
			// out, whose RTT may still be Long.MAX_VALUE if no pong came, or already has a pong.
			// Long.MAX_VALUE means no usable sample.
			for (int i=packetRTTs.size()-1; i>=0; i--) {
				if(packetRTTs.get(i).isTimeout(System.currentTimeMillis())) {
					return packetRTTs.get(i).getRTT();
				} else if(packetRTTs.get(i).getRTT() != Long.MAX_VALUE) {
					return packetRTTs.get(i).getRTT();
				}
			}				
		}
		
		return Long.MAX_VALUE;
		
	}
	
	public RTTInfo getRTTInfo(long pingId) {
		synchronized(packetRTTs) {
			for (RTTInfo info : packetRTTs) {
				if (pingId == info.getPingId()) {
					return info;
				}
			}			
		}
		return null;
	}
	
	public byte[] getSessionKey() {
		return sessionKey;
	}
	
	public StreamInfo getStreamInfo(short streamId) {
		return streamMap.get(streamId);
	}
	
	public ConcurrentMap<Short, StreamInfo> getStreamMap() {
		return streamMap;
	}
	
	public int getTimeoutS() {
		return timeoutS;
	}
	
	private double getAverRTT() {
		return averRTT;
	}
	
	public boolean isCreatedSucc() {
		return this.isCreatedSucc;
	}
	
	public boolean isStreamExist(short streamId) {
		return streamMap.containsKey(streamId);
	}
	
	public void addRTTInfo(long pingId) {
		synchronized(packetRTTs) {
			// Drops the oldest record before appending, so the list never grows past the cap.
			if (packetRTTs.size() == Constants.PACKET_RTT_COUNT) {
				packetRTTs.remove(0);
			}
			
			packetRTTs.add(new RTTInfo(pingId, System.currentTimeMillis()));
			
			return;
		}
	}
	
	public void insertStream(short streamId, StreamInfo info) {
		this.streamMap.put(streamId, info);
	}
	
	public void removeStream(short streamId) {
		this.streamMap.remove(streamId);
	}
	
	public synchronized void setAddress(InetSocketAddress address) {
		this.address = address;
	}
	
	private void calculateRTT() {
		double sum = 0.0, count = 0.0;
		double averRTT;
		double lossRate = 0.0;
		long curTime = System.currentTimeMillis();
		int i = 0;
		
		// 最多统计100个已超时的心跳包
		for (RTTInfo rttInfo : packetRTTs) {
			// At most 100 timed-out records are counted. Records not yet timed out are skipped, so
			// pings still in flight count neither as answered nor as lost.
			if (i == 100) {
				break;
			}
			
			if (!rttInfo.isTimeout(curTime)) {
				continue;
			}
			
			++i;
			double rtt = rttInfo.getRTT();

			if(rtt != Long.MAX_VALUE) {
				sum += rtt;
				count++;
			}
		}
				
		// 计算平均rtt
		if (count == 0)
		{
			averRTT = 0.0;
		}
		else {
			averRTT = sum / count;
		}
		// 设置平均rtt
		this.setAverRTT(averRTT);
		if(i != 0) {
			// Loss is the share of timed-out pings with no pong. With 10 timed out and 8 answered
			// summing 400 ms, averRTT is 50 and loss is (10-8)/10 = 0.2.
			lossRate = ((double)(i - count))/i;
		}
		
		this.setPacketLoss(lossRate);
	}
	
	public void setAverRTT(double averRTT) {
		this.averRTT = averRTT;
	}
	
	public void setConnState(ConnState connState) {
		this.connState = connState;
	}
	
	public void setIsCreated(boolean _isCreated) {
		this.isCreatedSucc = _isCreated;
	}
	
	public synchronized void setLastActiveTime(long _lastTime) {
		this.lastActiveTime = _lastTime;
	}
	
	public synchronized void setPacketLoss(double loss) {
		this.packetLoss = loss;
	}
	
	public void setSessionKey(byte key[]) {
		this.sessionKey = key;
	}
	
	public void updateRTTInfo(RTTInfo info) {
		latestRTTInfo = info;
	}
	
	
	
}
