package com.xiaomi.msg.example.handler;

import com.xiaomi.msg.handler.ConnectionHandler;

/**
 * The server's connection handler: it only registers, the server keeps no per-connection state.
 */
public class ServerConnectionHandler implements ConnectionHandler {
}
