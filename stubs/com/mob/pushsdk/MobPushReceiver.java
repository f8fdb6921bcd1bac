/* Stand-in for MobPush's MobPushReceiver: the type of receiver this app registers. No push service is here, so
   nothing is ever delivered to it and it holds no member. */
package com.mob.pushsdk;

public interface MobPushReceiver {
}
