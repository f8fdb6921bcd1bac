package unnamed;

import com.mob.pushsdk.MobPushReceiver;

/**
 * The receiver that MyApp.initMobPush registers with MobPush. MobPush is a plain stand-in here and
 * delivers no messages, so it has nothing to handle; the app's notifications come from chat
 * (MimcMessageHandler through NotificationHelper).
 */
public class PushReceiver implements MobPushReceiver {
}
