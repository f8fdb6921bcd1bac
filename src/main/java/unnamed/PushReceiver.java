package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ht.yngs.service.NotificationBroadcastReceiver;
import com.mob.pushsdk.MobPushReceiver;

import java.util.HashMap;

/**
 * Receives MobPush messages (registered in MyApp.initMobPush). A notification message is shown
 * through NotificationHelper; tapping it reaches NotificationBroadcastReceiver, which opens the
 * route given (or the main screen) with the params as string extras.
 */
public class PushReceiver implements MobPushReceiver {
    private static int lastId;

    /**
     * uri: the route the tap opens, or null for the main screen; params: its extras, may be null.
     */
    public void onNotifyMessageReceive(Context context, String title, String content, String uri, HashMap<String, String> params) {
        int id = nextId();
        Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        intent.setAction("notification_clicked");
        intent.putExtra("type", id);
        intent.putExtra("uri", uri);
        intent.putExtra("Param", params);
        new NotificationHelper(context).showNotification(id, title, content, intent);
    }

    private static synchronized int nextId() {
        return ++lastId;
    }
}
