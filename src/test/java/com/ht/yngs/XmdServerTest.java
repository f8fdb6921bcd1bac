/*
 * Starts the XMD example server's main, sends "hello xmd" from a client socket to UDP port 11000
 * on loopback, then polls ./serverLog.txt. It passes only when the log shows both the sender
 * address line and the data. The log file is deleted after each test.
 */
package com.ht.yngs;

import static org.junit.Assert.assertTrue;

import com.xiaomi.msg.example.Server;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The XMD example server receives a UDP datagram on port 11000 and logs it to ./serverLog.txt. */
public class XmdServerTest {
    private final File log = new File("./serverLog.txt");

    @Test
    public void serverLogsReceivedDatagram() throws Exception {
        Server.main(new String[0]);
        byte[] data = "hello xmd".getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket client = new DatagramSocket()) {
            client.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), 11000));
        }
        String text = "";
        // At most 50 polls of 100 ms, about five seconds, rereading the whole file each time.
        for (int i = 0; i < 50 && !text.contains("data=hello xmd"); i++) {
            Thread.sleep(100);
            text = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
        }
        assertTrue(text, text.contains("server recv datagram. address=/127.0.0.1:") && text.contains("data=hello xmd"));
    }

    @After
    public void deleteLog() {
        log.delete();
    }
}
