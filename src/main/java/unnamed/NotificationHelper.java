/*
 * Wraps a Context to post notifications. On Android 8.0 and later the constructor registers a
 * channel with id "default", and buildNotification targets that same id, so the two strings must
 * stay equal. buildNotification returns a builder with title, text, launcher icon, auto-cancel and
 * default sound. showNotification attaches a one-shot broadcast PendingIntent and posts the
 * notification through the lazily fetched NotificationManager.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ht.yngs.R;

public class NotificationHelper extends ContextWrapper {
    public NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        super(context);
        //Android8.0通知栏适配
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // On API 26+ a notification is dropped unless its channel exists first; creating the
            // channel again with the same id does not reset settings the user changed.
            createDefaultChannel();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public final void createDefaultChannel(){
        final String id = "default";
        final String name = "Default Channel";
        final int importance = NotificationManager.IMPORTANCE_DEFAULT;

        final NotificationChannel mChannel = new NotificationChannel(id, name, importance);
        mChannel.canBypassDnd();//可否绕过，请勿打扰模式
        mChannel.enableLights(true);//闪光
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁定屏幕可否可见
        mChannel.setLightColor(Color.RED);//指示灯
        mChannel.canShowBadge();//桌面launcher消息角标
        mChannel.enableVibration(true);//是否震动
        mChannel.getAudioAttributes();//获取系统通知响铃声音配置
        mChannel.getGroup();
        mChannel.setBypassDnd(true);//设置绕过，请勿打扰模式
        mChannel.setVibrationPattern(new long[]{100, 100, 200});//震动的模式：等待100毫秒，震动100毫秒，再停200毫秒
        mChannel.shouldShowLights();//是否会闪光

        getNotificationManager().createNotificationChannel(mChannel);
    }
    /**
     * 获取通知管理器
     */
    public final NotificationManager getNotificationManager() {
        // Looked up once and kept in the field; later calls reuse it.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * 建立一个通知
     */
    public final NotificationCompat.Builder buildNotification(String title, String message) {
        // The default notification sound is set on the builder; on API 26+ the channel's sound
        // setting governs instead.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This channel id must match the one created in createDefaultChannel.
            builder = new NotificationCompat.Builder(getApplicationContext(),"default");
            //Android8.0通知栏适配
        }else {

            builder = new NotificationCompat.Builder(getApplicationContext());
            // Before API 26 priority is set per notification; from 26 on the channel's
            // IMPORTANCE_DEFAULT plays that role.
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setSmallIcon(R.mipmap.ic_launcher_my);
        // The large icon is decoded from the same mipmap resource on every call.
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_my));
        // Auto-cancel removes the notification when the user taps it.
        builder.setAutoCancel(true);
        builder.setSound(soundUri);

        return builder;
    }

    /**
     * The notification's id is the request code, so each notification has its own PendingIntent.
     * FLAG_ONE_SHOT lets it fire only once. Reusing an id replaces the earlier notification.
     */
    public void showNotification(int id, String title, String message, Intent intent) {
        //点击通知时发送的广播
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
            this,
            id,
            intent,
            PendingIntent.FLAG_ONE_SHOT);
        //创建一个 通知
        NotificationCompat.Builder notification = buildNotification(title, message)
                                                      .setContentIntent(pendingIntent);
        //由通知管理器发送通知，每条通知要求有一个唯一的Id
        getNotificationManager().notify(id,notification.build());
    }
}
