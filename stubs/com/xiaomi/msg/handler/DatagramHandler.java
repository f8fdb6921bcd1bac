/* Stand-in for the Xiaomi XMD SDK's DatagramHandler: what the example handlers implement. */
package com.xiaomi.msg.handler;

import java.net.InetSocketAddress;

public interface DatagramHandler {
    void handleRecvDatagram(InetSocketAddress address, byte[] data);
}
