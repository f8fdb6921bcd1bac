package unnamed;

import com.mob.pushsdk.MobPushReceiver;

/**
 * The receiver that MyApp.initMobPush registers with MobPush; the app's notifications
 * come from chat (MimcMessageHandler through NotificationHelper).
 */
public class PushReceiver implements MobPushReceiver {
}
