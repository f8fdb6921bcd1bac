/*
 * Reports a user activity event (signing in, registering, a first app login, or viewing an article
 * or product) to the backend so it can award points, then reloads the user info and, for some
 * events, shows a reward dialog. Callers go through startActivityRefresh, which keeps the caller's
 * context in a static field and packs the event kind, option name and id into an intent.
 * onHandleIntent checks the action and that AppManager holds user info with code 1 before calling
 * refreshYunbi. refreshYunbi sends the option as the "type" parameter. On a code-1 reply it starts
 * UserInfoRefresh with the static context; first-login rewards show their dialog three seconds
 * later on the UI thread, while article and product views show it at once.
 */
package com.ht.yngs.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.ht.yngs.R;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.utils.AppManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.ApiFactory;
import unnamed.StringUtils;
import unnamed.DialogHelper;

/**
 * 活动更新接口
 * 事件
 * 1.签到获得云币
 * 2.注册获得云币
 * 3.CPS注册获得云币
 * 4.APP首次登录获得云币
 * 5.浏览特定文章
 * 6.浏览特定商品30s
 */
public class ActivityRefreshService extends IntentService {

    public ActivityRefreshService() {
        super("ActivityRefreshService");
    }

    /**
     * Set by every startActivityRefresh call and read later inside the network callback, so it
     * holds whichever context started the most recent request.
     */
    public static Context context;

    /**
     * Enum values travel as their name() strings. The id passes through StringUtils.nullToEmpty,
     * and refreshYunbi sends it only when StringUtils.isNotEmpty holds for it.
     */
    public static void startActivityRefresh(Context contextx, ACRTPE type, OPTIONS option, String id) {
        context = contextx;
        Intent intent = new Intent(contextx, ActivityRefreshService.class);
        intent.setAction("com.ht.yngs.service.ActivityRefreshService");
        intent.putExtra("type", type.name());
        intent.putExtra("option", option.name());
        intent.putExtra("id", StringUtils.nullToEmpty(id));
        contextx.startService(intent);
    }

    /**
     * refreshYunbi acts only when the type extra matches this name, ignoring case.
     */
    public enum ACRTPE {
        YUNBI
    }

    /**
     * These names are sent verbatim as the "type" request parameter; only firstLoginByApp,
     * browseArticle and browseGoods lead to a dialog on success.
     */
    public enum OPTIONS {
        signByApp,
        register,
        cpsRegister,
        firstLoginByApp,
        browseArticle,
        browseGoods
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            String type = intent.getStringExtra("type");
            String option = intent.getStringExtra("option");
            String id = intent.getStringExtra("id");
            // Only intents carrying the action set by startActivityRefresh are handled; others are
            // dropped.
            if ("com.ht.yngs.service.ActivityRefreshService".equals(action)) {
                // Nothing is sent unless stored user info exists and its code is 1.
                if (AppManager.getInstance().getUserInfo() != null && AppManager.getInstance().getUserInfo().getCode() == 1) {
                    refreshYunbi(type, option, id);
                }
            }
        }
    }

    public final void refreshYunbi(String type, String option, String id) {
        // Any other type string sends no request.
        if (type.equalsIgnoreCase(ACRTPE.YUNBI.name())) {
            Map<String, String> param = new HashMap<>();
            param.put("type", option);
            if (StringUtils.isNotEmpty(id)) {
                param.put("id", id);
            }
            // The request is composed with the XApi transformer and scheduler, and its result
            // arrives in onNext or onFail below.
            ApiFactory.getInstance()
                    .getApi("http://www.app-backend.example/api/v1/")
                    .YunbiGet(param)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .subscribe(new ApiSubscriber<BaseBean>() {

                        @Override
                        public void onNext(BaseBean response) {
                            if (response != null && response.getCode() == 1) {
                                try {
                                    // Started for every successful award, so the stored user info
                                    // is reloaded after the backend accepts the event.
                                    UserInfoRefresh.startUserInfoRefresh(ActivityRefreshService.context);
                                    if (option.equalsIgnoreCase(OPTIONS.firstLoginByApp.name())) {
                                        // A one-thread scheduler runs a single delayed task.
                                        // Calling shutdown right after scheduling still lets that
                                        // already queued delayed task run, because a
                                        // ScheduledThreadPoolExecutor keeps existing delayed tasks
                                        // after shutdown by default.
                                        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
                                        scheduler.schedule(() -> {
                                            // The dialog is built on the UI thread of whichever
                                            // activity is current when the three-second delay
                                            // ends, not the one current when the reply arrived.
                                            AppManager.getInstance().currentActivity().runOnUiThread(() -> {
                                                DialogHelper.createAdDialog(AppManager.getInstance().currentActivity(), "首次登录APP", "恭喜获得云币" + StringUtils.valueOf(response.getData()) + "个", null, R.layout.dia_activi_yunbi_show_ad, dialog -> {

                                                }).show();
                                            });

                                        }, 3, TimeUnit.SECONDS);
                                        scheduler.shutdown();

                                    }
                                    if (option.equalsIgnoreCase(OPTIONS.browseGoods.name()) || option.equalsIgnoreCase(OPTIONS.browseArticle.name())) {

                                        // Shown directly from onNext; the reward count in the
                                        // message is response.getData() converted by
                                        // StringUtils.valueOf.
                                        DialogHelper.createAdDialog(AppManager.getInstance().currentActivity(), "已浏览30s", "恭喜获得云币" + StringUtils.valueOf(response.getData()) + "个", null, R.layout.dia_activi_yunbi_show_ad, dialog -> {

                                        }).show();
                                    }
                                } catch (Exception e) {
                                    // Errors from starting the refresh or showing a dialog are
                                    // printed and not rethrown, so the subscriber keeps running.
                                    e.printStackTrace();
                                }
                            }

                        }

                        // Network failures are dropped without retry or user feedback.
                        @Override
                        public void onFail(NetError error) {
                        }
                    });

        }

    }


}
