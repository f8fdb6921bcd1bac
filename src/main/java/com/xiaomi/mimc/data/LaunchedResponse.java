/*
 * Carries the outcome of a launch request: whether it was accepted, plus a description string.
 */
package com.xiaomi.mimc.data;

public class LaunchedResponse {
    public boolean accepted;
    public String desc;

    public LaunchedResponse(boolean accepted, String desc){
        this.accepted = accepted;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isAccepted() {
        return accepted;
    }
}
