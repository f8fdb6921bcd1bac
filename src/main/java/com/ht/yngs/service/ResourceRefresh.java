/*
 * Downloads the app resource description JSON and decides which AppResource AppManager should use.
 * startResourceRefresh keeps the caller's context in a static field, which the callbacks use for
 * DiskCache, and then starts the service; onHandleIntent matches the action and calls
 * refreshResources. A server copy whose update time is later than the stored update time is
 * applied and cached under "appResInfo", and the current time is saved as updateResTime.
 * Otherwise, and on a network error, the cached copy is used if present, or the defaults if not.
 */
package com.ht.yngs.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import cn.droidlover.xdroidmvp.cache.DiskCache;

import com.ht.yngs.model.AppResource;
import com.ht.yngs.utils.AppManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;

import okhttp3.Call;

import unnamed.SpKeys;
import unnamed.SpHelper;
import com.alibaba.fastjson.JSON;

/**
 * 资源更新
 */
public class ResourceRefresh extends IntentService {

    public ResourceRefresh() {
        super("ResourceRefresh");
    }

    /**
     * Starts this service to refresh the app resources. If
     * the service is already performing a task this action will be queued.
     */
    public static void startResourceRefresh(Context contextx) {
        context = contextx;
        Intent intent = new Intent(contextx, ResourceRefresh.class);
        intent.setAction("com.ht.yngs.service.action.app.resourceRefresh");
        contextx.startService(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.ht.yngs.service.action.app.resourceRefresh".equals(action)) {

                refreshResources();
            }
        }
    }


    static {
        String resDir = Environment.getExternalStorageDirectory() + "/yngs/appRes/";
    }

    /**
     * Overwritten by each startResourceRefresh call and read by both callbacks to reach DiskCache.
     */
    public static Context context;

    public final void refreshResources() {
        OkHttpUtils
                .get()
                .url("http://www.app-backend.example/upload/appresources.json")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network error the cached copy is preferred and the built-in
                        // defaults are the last resort, so AppManager always gets some resource
                        // set.
                        if (DiskCache.getInstance(ResourceRefresh.context).contains("appResInfo")) {
                            AppManager.getInstance().setAppResource(JSON.parseObject(DiskCache.getInstance(ResourceRefresh.context).get("appResInfo"), AppResource.class));
                        } else {
                            AppManager.getInstance().setAppResource(AppResource.getDefaultAppResources());
                        }
                    }

                    @Override
                    public void onResponse(String json, int i) {
                        //获取服务器资源信息
                        AppResource appResource = JSON.parseObject(json, AppResource.class);
                        //获取本地资源更新时间
                        String updateResTime = SpHelper.getInstance("AppSetting").getString("updateResTime", "1970-01-01 00:00:00");
                        // The stored value is the device time when the last update was applied,
                        // not the server's updateTime, so a server copy is applied only if its
                        // updateTime is later than that moment.
                        if (SpKeys.parseDate(appResource.getUpdateTime()).getTime() > SpKeys.parseDate(updateResTime).getTime()) {
                            AppManager.getInstance().setAppResource(appResource);
                            DiskCache.getInstance(ResourceRefresh.context).put("appResInfo", JSON.toJSONString(appResource));
                            //存储更新时间
                            SpHelper.getInstance("AppSetting").putString("updateResTime", SpKeys.formatDate(new Date()));
                        } else if (DiskCache.getInstance(ResourceRefresh.context).contains("appResInfo")) {
                            // The server copy is not newer, so the previously cached copy is
                            // reapplied.
                            AppManager.getInstance().setAppResource(JSON.parseObject(DiskCache.getInstance(ResourceRefresh.context).get("appResInfo"), AppResource.class));
                        } else {
                            // With nothing cached, the built-in defaults are used.
                            AppManager.getInstance().setAppResource(AppResource.getDefaultAppResources());
                        }


                    }
                });
    }
}
