/*
 * Pairs a type string with an untyped packet; setters can replace either one, and nothing checks
 * that the type matches the packet.
 */
package com.xiaomi.mimc.data;

public class MIMCObject {

    public String type;
    public Object packet;

    public MIMCObject(String type, Object packet) {
        this.type = type;
        this.packet = packet;
    }

    public Object getPacket() {
        return packet;
    }

    public String getType() {
        return type;
    }

    public void setPacket(Object packet) {
        this.packet = packet;
    }

    public void setType(String type) {
        this.type = type;
    }
}
