/* Stand-in for the Xiaomi XMD SDK's StreamHandler: the stream-data callback the example's stream handler implements. */
package com.xiaomi.msg.handler;

public interface StreamHandler {
    void handleRecvStreamData(long connId, short streamId, int groupId, byte[] data);
}
