/*
 * Server datagram callback that logs each received datagram at debug level and keeps its text in
 * recvContent, which getRecvContent returns.
 */
package com.xiaomi.msg.example.handler;

import com.xiaomi.msg.handler.DatagramHandler;
import com.xiaomi.msg.logger.MIMCLog;

import java.net.InetSocketAddress;

public class ServerDatagramHandler implements DatagramHandler {
    public static final String TAG = "ServerDatagramHandler";

    // 接收到的内容
    public String recvContent = null;
    public String getRecvContent() {
        return recvContent;
    }

    @Override
    public void handleRecvDatagram(InetSocketAddress address, byte[] data) {
        MIMCLog.d(TAG, String.format("server recv datagram. address=%s, data=%s", address, new String(data)));
        // Decodes with the platform default charset and overwrites the previous value, so only the
        // latest datagram is kept; the field is null until one arrives.
        recvContent = new String(data);
    }
}
