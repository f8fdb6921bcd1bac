/* Stand-in for MobPush (push service): the members this app calls. No push service is here: nothing is registered,
   so no registration id is ever answered and no message arrives. */
package com.mob.pushsdk;

public final class MobPush {
    public static void getRegistrationId(MobPushCallback<String> callback) {
    }

    public static void setAlias(String alias) {
    }

    public static void deleteAlias() {
    }

    public static void addTags(String[] tags) {
    }

    public static void setShowBadge(boolean show) {
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
    }
}
