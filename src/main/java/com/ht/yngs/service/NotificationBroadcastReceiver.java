/*
 * Handles clicks and dismissals of the app's notifications. It initializes AppRuntime if needed
 * and reads the int "type" extra, which also serves as the notification id, then cancels that
 * notification. On a click it routes to the "uri" extra with each "Param" entry added as a string
 * argument, or to the main index route when no uri is given.
 */
package com.ht.yngs.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.ht.yngs.utils.AppManager;

import java.util.HashMap;

import unnamed.StringUtils;
import unnamed.AppRuntime;
import unnamed.CollectionUtils;

/**
 * 处理消息点击事件
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AppRuntime.isInitialized()) {
            AppRuntime.initialize("com.ht.yngs");
        }
        String action = intent.getAction();
        int type = intent.getIntExtra("type", -1);
        // Without a type extra nothing is cancelled or routed.
        if (type == -1) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The type value is used as the notification id, so the clicked or dismissed notification
        // is removed before any navigation.
        notificationManager.cancel(type);
        if (action.equals("notification_clicked")) {
            //点击通知之后要做的动作
            String uri = intent.getStringExtra("uri");
            HashMap<String, String> params = (HashMap<String, String>) intent.getSerializableExtra("Param");
            if (StringUtils.isNotEmpty(uri))//当路由不为空带路由跳转
            {
                Postcard postcard = AppManager.getInstance().route(uri);
                if (CollectionUtils.isNotEmpty(params)) {
                    // Each map entry becomes a string argument on the postcard before navigation;
                    // an empty or missing map routes with no arguments.
                    for (String key : params.keySet()) {

                        postcard.withString(key, params.get(key));

                    }
                }
                postcard.navigation();

            } else { //否则跳转首页
                AppManager.getInstance().route("/main/index").navigation();
            }
        } else if (action.equals("notification_cancelled")) {
            //删除通知之后要做的动作
        }
    }
}
