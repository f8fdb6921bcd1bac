/*
 * Logs the stored user into the messaging client, installs the shared message handler, and makes
 * sure an unexpired upload token is cached on disk. startMimcService sends an intent whose action
 * onHandleIntent matches; with stored user info of code 1 it runs setupMimc, which does the login,
 * listener registration and token check in that order. checkQiniuToken reads the cached token and
 * calls fetchQiniuToken when it is missing, empty or past its deadline. The fetch writes the new
 * token under the same key asynchronously, so the check returns before any refreshed token is
 * stored.
 */
package com.ht.yngs.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.log.XLog;

import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.UserInfo;
import com.ht.yngs.utils.AppManager;
import com.xiaomi.mimc.MIMCUser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import unnamed.ImManager;
import unnamed.MimcMessageHandler;
import com.alibaba.fastjson.JSON;

public class MIMCSERVICE extends IntentService {


    public MIMCSERVICE() {
        super("MIMCSERVICE");
    }

    public static void startMimcService(Context context) {
        Intent intent = new Intent(context, MIMCSERVICE.class);
        intent.setAction("com.ht.yngs.service.action.app.MIMCSERVICE");
        context.startService(intent);
    }


    /**
     * ImManager looks the user up by username; a null result skips the login, and any exception is
     * logged so setupMimc still goes on to register the listener and check the token.
     */
    public void loginMimc(UserInfo userInfo) {
        try {
            MIMCUser mimcUser = ImManager.getInstance().getUser(userInfo.getUsername());

            if (mimcUser != null) {
                mimcUser.login();
            }
        } catch (Exception e) {
            XLog.error(e);
        }
    }


    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.ht.yngs.service.action.app.MIMCSERVICE".equals(action)) {
                UserInfo userInfo = AppManager.getInstance().getUserInfo();
                if (userInfo != null && userInfo.getCode() == 1) {
                    setupMimc(userInfo);
                }
            }
        }
    }

    public final void setupMimc(UserInfo userInfo) {
        loginMimc(userInfo);
        // Registered after the login call, regardless of whether the login succeeded.
        ImManager.getInstance().setHandleMIMCMsgListener(MimcMessageHandler.getInstance());
        checkQiniuToken();
    }


    /**
     * 获取七牛token
     */
    public final void fetchQiniuToken() {
        OkHttpUtils
                .get()
                .url("http://www.app-backend.example/vote/getqiniutoken.jhtml")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                        // Quotes are stripped from the response body so the cached value is the
                        // bare token string that checkQiniuToken later splits.
                        DiskCache.getInstance(MyApp.appContext).put("qiniutoken", s.replace("\"", ""));
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        XLog.error(e);
                    }
                });

    }

    /**
     * 判断七牛token是否过期
     */
    public final void checkQiniuToken() {

        String token = DiskCache.getInstance(MyApp.appContext).get("qiniutoken");
        if (token != null && !token.isEmpty()) {
            // The token is read as colon-separated parts, and the third part is URL-safe Base64
            // text holding a JSON object with a "deadline" field.
            String[] split = token.split(":");
            String signToken = split[2];
            byte[] decode = Base64.decode(signToken.getBytes(), Base64.URL_SAFE);
            //得到原文
            String s1 = new String(decode);
            Long deadline = Long.valueOf(String.valueOf(JSON.parseObject(s1).get("deadline")));
            // Both values are in seconds, and the <= test treats a token whose deadline equals the
            // current second as expired, for example deadline 1000 at second 1000.
            Long nowSec = System.currentTimeMillis() / 1000;
            if (deadline <= nowSec) {
                //过期
                fetchQiniuToken();
            }

        } else {
            //刷新
            fetchQiniuToken();
        }
    }
}
