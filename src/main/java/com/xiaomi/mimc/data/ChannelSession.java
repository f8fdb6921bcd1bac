/*
 * Holds the state of one channel call: the call type, call id and latest timestamp from
 * RtsSession, plus a call key, an optional extra byte payload and a set of members. Members can be
 * added one at a time or in bulk, removed, or cleared, and every one of these calls changes the
 * same HashSet.
 */
package com.xiaomi.mimc.data;

import com.xiaomi.mimc.proto.RtsSignal;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChannelSession extends RtsSession {

    public String callKey;
    /**
     * Duplicates collapse by UserInfo equals and hashCode, and getMembers returns this same live
     * set, so a caller's changes to it show up here.
     */
    public Set<RtsSignal.UserInfo> members = new HashSet<>();
    public byte[] extra;

    public ChannelSession(RtsSignal.CallType callType, long callId, String callKey, RtsSignal.UserInfo userInfo, long latestTs) {
        this(callType, callId, callKey, userInfo, latestTs, null);
    }


    public ChannelSession(RtsSignal.CallType callType, long callId, String callKey, RtsSignal.UserInfo userInfo, long latestTs, byte[] extra) {
        super(callType, callId, latestTs);
        this.callKey = callKey;
        // A null user leaves the set empty rather than storing a null entry.
        if (userInfo != null) {
            this.members.add(userInfo);
        }
        this.extra = extra;
    }

    public void addUserInfo(RtsSignal.UserInfo userInfo) {
        if (userInfo != null) {
            this.members.add(userInfo);
        }
    }

    public void addUserInfos(List<RtsSignal.UserInfo> userInfos) {
        if (userInfos != null) {
            this.members.addAll(userInfos);
        }
    }

    public void clearUserInfos() {
        this.members.clear();
    }

    public String getCallKey() {
        return callKey;
    }

    public byte[] getExtra() {
        return extra;
    }

    public Set<RtsSignal.UserInfo> getMembers() {
        return members;
    }

    public void removeUserInfo(RtsSignal.UserInfo userInfo) {
        this.members.remove(userInfo);
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }
}
