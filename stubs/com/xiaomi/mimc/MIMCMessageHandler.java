/* Stand-in for Xiaomi MIMC's MIMCMessageHandler: receives the messages that MIMCUser received. */
package com.xiaomi.mimc;

import java.util.List;

public interface MIMCMessageHandler {
    void handleMessage(List<MIMCMessage> messages);
}
