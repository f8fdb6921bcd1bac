/*
 * Counts the packets that arrive on each stream, keyed "connId-streamId", in one shared Statics
 * object that handleRecvStreamData fills and a reader can total or print. count, getSum and print
 * are synchronized on that Statics, so a total or printout never falls between a map update and
 * the sum increment. print reads Statics' own transceiver, which only setXMDTransceiver sets.
 */
package com.xiaomi.msg.example.handler;

import com.xiaomi.msg.XMDTransceiver;
import com.xiaomi.msg.handler.StreamHandler;
import com.xiaomi.msg.logger.MIMCLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Counts the packets received on each stream; PrintStatic prints the counts once traffic stops.
 */
public class ServerStreamHandler implements StreamHandler {
    public static final String TAG = "ServerStreamHandler";

    public XMDTransceiver transceiver;

    public Statics statics = new Statics();

    public void setXmdTranceiver(XMDTransceiver transceiver) {
        this.transceiver = transceiver;
    }

    public Statics getStatics() {
        return statics;
    }

    @Override
    public void handleRecvStreamData(long connId, short streamId, int groupId, byte[] data) {
        // Only the packet is counted. For example, connId 7 and streamId 3 count under "7-3".
        statics.count(connId + "-" + streamId);
    }

    /**
     * Packets received per stream ("connId-streamId"), and their sum.
     */
    public static class Statics {
        public XMDTransceiver transceiver;

        /**
         * A LinkedHashMap keeps insertion order, so print lists streams in the order their first
         * packet came.
         */
        public Map<String, Integer> packets = new LinkedHashMap<>();

        public int sum = 0;

        public void setXMDTransceiver(XMDTransceiver transceiver) {
            this.transceiver = transceiver;
        }

        public synchronized void count(String stream) {
            Integer n = packets.get(stream);
            // The first packet of a stream stores 1 and later ones add 1, so sum always equals the
            // total of the map's values.
            packets.put(stream, n == null ? 1 : n + 1);
            sum++;
        }

        public synchronized int getSum() {
            return sum;
        }

        public synchronized void print() {
            // transceiver must be set through setXMDTransceiver before this runs; the outer
            // handler's own transceiver is a separate field.
            MIMCLog.i(TAG, String.format("server %s recv %d packets", transceiver.getLocalInfo(), sum));
            for (Map.Entry<String, Integer> e : packets.entrySet()) {
                MIMCLog.i(TAG, String.format("stream %s: %d packets", e.getKey(), e.getValue()));
            }
        }
    }
}
