/*
 * Reloads the logged-in user's info from the backend and saves it through UserInfo.doSave.
 * startUserInfoRefresh sends an intent with a fixed action, and onHandleIntent calls
 * refreshUserInfo only when AppManager holds user info with code 1. Failures of type -10 show a
 * toast; other failures and any errors from saving are dropped.
 */
package com.ht.yngs.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.ht.yngs.model.UserInfo;
import com.ht.yngs.utils.AppManager;

import unnamed.ApiFactory;
import unnamed.ToastUtils;

/**
 * 用户信息更新
 */
public class UserInfoRefresh extends IntentService {
    public UserInfoRefresh() {
        super("UserInfoRefreshService");
    }

    /**
     * Starts this service to refresh the user info. If
     * the service is already performing a task this action will be queued.
     */
    public static void startUserInfoRefresh(Context context) {
        Intent intent = new Intent(context, UserInfoRefresh.class);
        intent.setAction("com.ht.yngs.service.action.app.userRefresh");
        context.startService(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.ht.yngs.service.action.app.userRefresh".equals(action)) {
                // Without stored user info of code 1 no request is made.
                if (AppManager.getInstance().getUserInfo() != null && AppManager.getInstance().getUserInfo().getCode() == 1) {
                    refreshUserInfo();
                }
            }
        }
    }


    public final void refreshUserInfo() {
        // The request is composed with the XApi transformer and scheduler, and its reply arrives
        // in onNext or onFail.
        ApiFactory.getInstance().getApi("http://www.app-backend.example/api/v1/").UserInfo()
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<UserInfo>() {

                    @Override
                    public void onNext(UserInfo response) {
                        // Only a code-1 reply is saved, and any exception thrown by doSave is
                        // swallowed, so the previously stored info stays in place.
                        if (response != null && response.getCode() == 1) {
                            try {
                                UserInfo.doSave(response);
                            } catch (Exception e) {
                            }
                        }

                    }

                    @Override
                    public void onFail(NetError error) {
                        // -10: 网络故障
                        if (error.getType() == -10) {
                            ToastUtils.show("同步用户信息出错-网络故障");
                        }
                    }
                });
    }

}
