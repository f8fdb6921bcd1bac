/* Stand-in for the Xiaomi XMD SDK's XMDTransceiver: plain UDP on a DatagramSocket bound at start(); each datagram
   received goes to the DatagramHandler. Reliable connections and streams are not rebuilt: their handlers are not kept. */
package com.xiaomi.msg;

import com.xiaomi.msg.handler.ConnectionHandler;
import com.xiaomi.msg.handler.DatagramHandler;
import com.xiaomi.msg.handler.StreamHandler;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.Arrays;

public class XMDTransceiver {
    private final int port;
    private DatagramSocket socket;
    private DatagramHandler datagramHandler;

    public XMDTransceiver(int port) {
        this.port = port;
    }

    public void registerDatagramHandler(DatagramHandler handler) {
        datagramHandler = handler;
    }

    public void registerConnectionHandler(ConnectionHandler handler) {
    }

    public void registerStreamHandler(StreamHandler handler) {
    }

    public void start() throws IOException {
        socket = new DatagramSocket(port);
        Thread receiver = new Thread(this::receive, "XMDTransceiver-recv");
        receiver.setDaemon(true);
        receiver.start();
    }

    public InetSocketAddress getLocalInfo() {
        return (InetSocketAddress) socket.getLocalSocketAddress();
    }

    private void receive() {
        byte[] buffer = new byte[65536];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                return;
            }
            if (datagramHandler != null) {
                datagramHandler.handleRecvDatagram((InetSocketAddress) packet.getSocketAddress(),
                        Arrays.copyOfRange(packet.getData(), packet.getOffset(), packet.getOffset() + packet.getLength()));
            }
        }
    }
}
