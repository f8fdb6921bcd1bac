/*
 * Message envelope holding a version, an id, a timestamp and a Payload. The id is created lazily
 * the first time getMsgId is read.
 */
package com.ht.yngs.model;

import com.alibaba.fastjson.annotation.JSONField;
import unnamed.IdGenerator;

public class Msg {
    //这里使用JSONField注解，来控制Msg类中字段的序列化顺序
    @JSONField(ordinal = 1)
    public int version;
    @JSONField(ordinal = 2)
    public String msgId;
    @JSONField(ordinal = 3)
    public long timestamp;
    @JSONField(ordinal = 4)
    public Payload payload;

    public Msg(int version, String msgId, long timestamp, Payload payload) {
        this.version = version;
        this.msgId = msgId;
        this.timestamp = timestamp;
        this.payload = payload;
    }

    public Msg() {
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getMsgId() {
        // A null id is replaced by a generated one and stored, so later reads return the same
        // value; after setMsgId(null), the next read generates a new one.
        if (msgId == null) {
            msgId = IdGenerator.generateId();
        }
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }
}
