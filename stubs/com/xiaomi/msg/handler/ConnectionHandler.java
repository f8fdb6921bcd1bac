/* Stand-in for the Xiaomi XMD SDK's ConnectionHandler: the type the example's connection handler registers as
   (the stand-in XMDTransceiver opens no connections, so it has no callbacks). */
package com.xiaomi.msg.handler;

public interface ConnectionHandler {
}
