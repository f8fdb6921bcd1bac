/*
 * Handles callbacks from the WeChat SDK when WeChat opens the app: a successful authorization
 * becomes a server login, and share results are reported with a toast. onCreate passes the
 * launching intent to the shared WeChat API object, which calls back into onResp. For an auth
 * response, the code is posted to the login endpoint. On success, the MyApp user session is
 * updated and cached to disk, background services and push are started, and MainActivity is
 * opened. showProgressDialog and dismissProgressDialog share one static progress dialog.
 */
package com.ht.yngs.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;
import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.UserInfo;
import com.ht.yngs.service.ActivityRefreshService;
import com.ht.yngs.service.MIMCSERVICE;
import com.ht.yngs.service.UserInfoRefresh;
import com.ht.yngs.ui.activity.MainActivity;
import com.ht.yngs.utils.AppManager;
import com.mob.pushsdk.MobPush;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiFactory;
import com.alibaba.fastjson.JSON;
import unnamed.LoginPresenter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    /**
     * Static so that the static show and dismiss helpers can reach it; it references only the most
     * recently created dialog.
     */
    public static QMUITipDialog progressDialog;

    public static void showProgressDialog(String tips) {
        try {
            // The dialog attaches to whatever activity AppManager reports as current, which may
            // not be this one. Any exception while creating or showing it is swallowed.
            progressDialog = ToastUtils.createProgressDialog(tips, AppManager.getInstance().currentActivity());
            progressDialog.show();
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // In the SDK, 0 is success, while -2 (user cancel) and -4 (auth denied) both report
        // failure. Any other code produces no message.
        switch (baseResp.errCode) {
            case 0:
                // In the SDK, type 1 is a SendAuth response and type 2 is a message-share
                // response. Other types are ignored on success.
                int type = baseResp.getType();
                if (type != 1) {
                    if (type == 2) {
                        ToastUtils.showToast("微信分享成功");
                        // Only the share branch finishes here. The login branch leaves the
                        // activity open while the request runs.
                        finish();
                    }
                } else {
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    loginWithCode(resp.code);
                }
                break;
            case -4:
            case -2:
                // Any type other than share, including auth, gets the login-failure toast.
                if (2 == baseResp.getType()) {
                    ToastUtils.showToast("分享失败");
                } else {
                    ToastUtils.showToast("登录失败");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes the intent's request or response to onReq/onResp on this activity. Without this
        // call, no callback arrives.
        MyApp.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null) {
            // Starts the app's own launcher activity whenever WeChat delivers a non-null message.
            Intent iLaunchMyself = getPackageManager()
                    .getLaunchIntentForPackage(getPackageName());

            startActivity(iLaunchMyself);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            // Displays the extInfo string carried by an app-extend message.
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Exchanges the temporary WeChat auth code for a UserInfo through WxLogin. The progress dialog
     * is shown on subscription and dismissed in the success path or in onFail.
     */
    public void loginWithCode(String code) {
        Map params = new HashMap();
        params.put("code", code);
        ApiFactory.getInstance().getApi("https://www.shop.example/api/v1/")
                .WxLogin(params).compose(XApi.<UserInfo>getApiTransformer())
                .compose(XApi.<UserInfo>getScheduler())
                .doOnSubscribe(
                        ApiDisposable -> showProgressDialog("微信登录中"))
                .subscribe(new ApiSubscriber<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        // Only a response code of 1 is treated as an accepted login.
                        if (userInfo.getCode() == 1) {
                            try {
                                // Removes the push alias of a previously logged-in user before the
                                // session details are overwritten.
                                if (MyApp.getUserInfo() != null && StringUtils.isNotEmpty(MyApp.getUserInfo().getUsername())) {
                                    MobPush.deleteAlias();
                                }
                                // Updates the existing MyApp user object in place. If it is null,
                                // the exception is caught below, which dismisses the dialog and
                                // logs the message.
                                MyApp.getUserInfo().setToken(userInfo.getToken());
                                MyApp.getUserInfo().setUsername(userInfo.getUsername());
                                MyApp.getUserInfo().setCode(1);
                                // Stores the full server response as JSON under the "UserInfo" key
                                // in the disk cache.
                                DiskCache.getInstance(MyApp.getAppContext()).put("UserInfo", JSON.toJSONString(userInfo));
                                // The API and network providers are re-initialized only after the
                                // new token and cache are in place.
                                LoginPresenter.initApiProvider();
                                MyApp.initNetProvider();
                                dismissProgressDialog();
                                UserInfoRefresh.startUserInfoRefresh(MyApp.appContext);
                                MIMCSERVICE.startMimcService(MyApp.appContext);
                                MyApp.needLogin = false;
                                MyApp.initMobPush();
                                ActivityRefreshService.startActivityRefresh(MyApp.appContext, ActivityRefreshService.ACRTPE.YUNBI, ActivityRefreshService.OPTIONS.firstLoginByApp, null);
                                Router.newIntent(WXEntryActivity.this).to(MainActivity.class).launch();
                            } catch (Exception e) {
                                dismissProgressDialog();
                                XLog.d(StringUtils.formatError(e.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onFail(NetError error) {
                        // Failure only dismisses the dialog and logs the error; no toast is shown.
                        dismissProgressDialog();
                        XLog.d(StringUtils.formatError(error.getMessage()));
                    }
                });

    }

    public static void dismissProgressDialog() {
        try {
            // The null check makes repeated calls harmless. The reference is cleared only when the
            // dialog was still showing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            //ignore
        }
    }

}
