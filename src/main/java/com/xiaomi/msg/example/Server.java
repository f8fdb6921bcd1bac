/*
 * Starts an example server: it sets up file logging, opens a transceiver on port 11000 and
 * registers datagram, connection and stream handlers on it. It then starts a PrintStatic thread,
 * starts the transceiver and logs the local address.
 */
package com.xiaomi.msg.example;

import com.xiaomi.msg.XMDTransceiver;
import com.xiaomi.msg.example.handler.ServerConnectionHandler;
import com.xiaomi.msg.example.handler.ServerDatagramHandler;
import com.xiaomi.msg.example.handler.ServerStreamHandler;
import com.xiaomi.msg.logger.MIMCLog;

import java.io.IOException;

public class Server {
    public static final String TAG = "Server";

    public static void main(String[] args) throws InterruptedException, IOException {
        MIMCLog.setLogSavePath("./");
        MIMCLog.setFileName("serverLog.txt");
        MIMCLog.setLogSaveLevel(1);
        XMDTransceiver transceiver = new XMDTransceiver(11000);
        ServerDatagramHandler datagramHandler = new ServerDatagramHandler();
        ServerConnectionHandler connectionHandler = new ServerConnectionHandler();
        ServerStreamHandler streamHandler = new ServerStreamHandler();
        transceiver.registerDatagramHandler(datagramHandler);
        transceiver.registerConnectionHandler(connectionHandler);
        transceiver.registerStreamHandler(streamHandler);

        streamHandler.setXmdTranceiver(transceiver);

        // PrintStatic's constructor hands the transceiver to the stream handler's Statics, so this
        // needs the stream handler created first.
        Thread statics = new PrintStatic(streamHandler, transceiver);
        // This thread loops forever and is not a daemon, so it keeps the JVM running after main
        // returns.
        statics.start();

        transceiver.start();

        MIMCLog.i(TAG, String.format("server iP: %s:%d", transceiver.getLocalInfo().getAddress().getHostAddress(),
                transceiver.getLocalInfo().getPort()));
    }
}
