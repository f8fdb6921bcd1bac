/*
 * Application class that keeps process-wide state in statics (context, user info, unread and badge
 * counts, the WeChat API) and sets up shared services. onCreate stores the context, starts the
 * resource-refresh and initialization services, registers the WeChat API and sets two first-run
 * flags. initX5Environment reads getAppContext, so it needs onCreate to have run first.
 * initMobPush and the network provider's configHttps act on user data only when getUserInfo
 * reports code 1.
 */
package com.ht.yngs.base;

import android.content.Context;
import android.view.View;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;

import com.ht.yngs.model.UserInfo;
import com.ht.yngs.service.InitializeService;
import com.ht.yngs.service.ResourceRefresh;
import com.ht.yngs.ui.activity.MainActivity;
import com.ht.yngs.ui.activity.SplashActivity;
import com.ht.yngs.utils.AppManager;
import com.mob.MobApplication;
import com.mob.pushsdk.MobPush;
import com.tencent.smtt.sdk.QbSdk;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import q.rorbin.badgeview.QBadgeView;

import q.rorbin.badgeview.Badge;
import unnamed.CollectionUtils;
import unnamed.DialogHelper;
import unnamed.ParamsInterceptor;
import unnamed.PushReceiver;
import unnamed.RequestInterceptor;
import unnamed.SpHelper;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class MyApp extends MobApplication {
    public static Context appContext;
    public static boolean foreground;
    public static int badgeCount;
    public static int unreadCount;
    public static IWXAPI wxApi;
    /**
     * Cache behind getUserInfo; setUserInfo may replace it, even with null, and getUserInfo then
     * rebuilds it.
     */
    public static UserInfo userInfo = new UserInfo();
    public static boolean initialized = false;
    public static boolean debug = false;
    /** Cleared by a successful log-in (password or WeChat). */
    public static boolean needLogin = true;

    public static void setBadgeCount(int badgeCount) {
        MyApp.badgeCount = badgeCount;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static UserInfo getUserInfo() {
        // Reloads when the cache is null or has no user id: a fresh UserInfo is assigned first and
        // then filled from UserInfo.get() if that returns one, so this method never returns null.
        // For example, after setUserInfo(null) with nothing stored, callers get an empty UserInfo.
        if (userInfo == null || StringUtils.isEmpty(userInfo.getUserId())) {
            userInfo = new UserInfo();
            UserInfo info = UserInfo.get();
            if (info == null) return userInfo;
            CollectionUtils.copy(info, userInfo, UserInfo.class, true);
        }
        return userInfo;
    }

    public static void initX5Environment() {
        // 设置X5初始化完成的回调接口
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                // x5内核初始化完成的回调，为true表示x5内核加载成功
                String msg = "加载X5内核是否成功:" + b;
            }

            @Override
            public void onCoreInitFinished() {
                //x5內核初始化完成
            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(MyApp.getAppContext(), preInitCallback);
    }

    public static void initMobPush() {
        // 获取当前设备的注册ID
        MobPush.getRegistrationId((id) -> {
            XLog.d(" RegistrationId:" + id);
        });
        // Alias and tags are set only for a user with code 1; the tag set depends on whether the
        // username contains "yn-", and "ALL" is added in both cases.
        if (getUserInfo() != null && getUserInfo().getCode() == 1) {
            // 设置当前设备的别名
            MobPush.setAlias(getUserInfo().getUsername());
            if (getUserInfo().getUsername().contains("yn-")) {
                MobPush.addTags(new String[]{"yinong", "ALL"});
            } else {
                MobPush.addTags(new String[]{"general", "ALL"});
            }
            MobPush.setShowBadge(true);
            MobPush.addPushReceiver(new PushReceiver());
        }
    }

    public static void initNetProvider() {
        XApi.registerProvider(new NetProvider() {
            @Override
            public boolean handleError(NetError error) {
                // Type -4 shows the extracted message as a toast when there is one; every path of
                // handleError returns false.
                if (error.getType() == -4) {
                    if (StringUtils.isNotEmpty(error.getMessage())) {
                        ToastUtils.show(StringUtils.extract(error.getMessage()));
                    }
                    return false;
                }
                // The re-login dialog for type -100 is skipped while the current page is
                // MainActivity or SplashActivity.
                if (error.getType() == -100 && !AppManager.getInstance().currentActivity().getClass().equals(MainActivity.class) && !AppManager.getInstance().currentActivity().getClass().equals(SplashActivity.class))
                    DialogHelper.showDialogWithCancel(AppManager.getInstance().currentActivity(), "提示", "你可能在其他地点登录或者登录信息已过期，是否重新登陆", new DialogHelper.ActionCallback() {
                        @Override
                        public void onConfirm() {
                            AppManager.getInstance().route("/common/login").navigation();
                        }
                    });
                return false;
            }

            @Override
            public boolean configLogEnable() {
                return true;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public boolean dispatchProgressEnable() {
                return false;
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {
                // The token is read when this method configures the client, not on each request.
                // It is added as a form parameter only for a user with code 1, and its interceptor
                // goes in before RequestInterceptor, which is added in every case.
                UserInfo userInfo = MyApp.getUserInfo();
                if (userInfo != null && userInfo.getCode() == 1) {
                    ParamsInterceptor.ParamsInterceptorBuilder params = new ParamsInterceptor.ParamsInterceptorBuilder();
                    params.addFormParam("token", userInfo.getToken());
                    builder.addInterceptor(params.build())
                            .build();
                }
                builder.addInterceptor(new RequestInterceptor())
                        .build();
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, since getAppContext returns this field and returns null
        // until then.
        appContext = this;
        //启动资源刷新服务
        ResourceRefresh.startResourceRefresh(this);
        InitializeService.startInitialize(this);
        initWxApi();
        // Both flags are set to true on every process start.
        SpHelper.get("AppSetting").put("FirstLogin", true);
        SpHelper.get("AppSetting").put("FirstIN", true);
    }

    public static int getUnreadCount() {
        return unreadCount;
    }

    public final void initWxApi() {
        wxApi = WXAPIFactory.createApi(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 创建一个QBadgeView小圆点实例
     *
     * @param context     上下文
     * @param badgeTarget 要在哪个View上显示小圆点
     * @param offsetX     小圆点的横向偏移量
     * @param offsetY     小圆点的纵向偏移量
     */
    public static Badge createBadge(Context context, int num, View badgeTarget, int offsetX, int offsetY) {
        // Builds the badge with number num and the given offsets, and binds it to badgeTarget in
        // one chain.
        return new QBadgeView(context).setBadgeNumber(num).setGravityOffset(offsetX, offsetY, true).bindTarget(badgeTarget);
    }

    public static void setUnreadCount(int unreadCount) {
        MyApp.unreadCount = unreadCount;
    }

    public static void setUserInfo(UserInfo userInfo) {
        MyApp.userInfo = userInfo;
    }
}
