/*
 * Polls the stream handler's Statics sum once a second on its own thread and calls print whenever
 * that sum has stopped changing after becoming nonzero.
 */
package com.xiaomi.msg.example;

import com.xiaomi.msg.XMDTransceiver;
import com.xiaomi.msg.example.handler.ServerStreamHandler;

public class PrintStatic extends Thread {
    public ServerStreamHandler streamHandler;

    public int lastPacketNum = 0;

    public PrintStatic(ServerStreamHandler handler, XMDTransceiver transceiver) {
        streamHandler = handler;
        streamHandler.getStatics().setXMDTransceiver(transceiver);
    }

    @Override
    public void run() {
        while (true) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // For example, successive sums 0, 40, 90, 90 print on the fourth check, and print
            // repeats every second while the sum stays 90; a sum that is still 0 never prints.
            if (streamHandler.getStatics().getSum() == lastPacketNum && lastPacketNum != 0) {
                streamHandler.getStatics().print();
            } else {
                lastPacketNum = streamHandler.getStatics().getSum();
            }
        }
    }
};
