/* Stand-in for MobPush's MobPushCallback: receives a MobPush answer. */
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}
