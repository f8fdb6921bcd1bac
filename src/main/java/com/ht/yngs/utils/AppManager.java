/*
 * Singleton that tracks open activities on a shared static stack, gates features behind a login
 * check, and wraps navigation, location lookup, sharing and app restart. Activities must be added
 * with pushActivity before currentActivity or the finish methods are used, because those read the
 * stack without creating it. Login state is read from MyApp as a user record whose code equals 1.
 * requireLogin builds on isLogin and opens the login page through route. route also supplies the
 * transition animations used by openWeb and by the web page bridge.
 */
package com.ht.yngs.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.android.arouter.facade.Postcard;
import com.ht.yngs.R;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.AppResource;
import com.ht.yngs.model.UserInfo;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.tools.utils.Strings;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import io.realm.Realm;
import unnamed.CollectionUtils;
import com.alibaba.fastjson.JSON;
import unnamed.LocationHelper;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SceneRestoreListener;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class AppManager {
    /**
     * Static, so it is shared by every caller. The last pushed activity is the top that
     * currentActivity and finishCurrentActivity read.
     */
    public static Stack<Activity> activityStack;
    public Realm appConfig;
    /**
     * Created eagerly. getInstance only recreates it if this public field has been set to null.
     */
    public static AppManager instance = new AppManager();
    public AppResource appResource;

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Creates the stack on the first push. Duplicates are not checked, so pushing one activity
     * twice leaves two entries.
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    public Activity currentActivity() {
        // Precondition: at least one activity has been pushed, because lastElement throws
        // NoSuchElementException on an empty stack.
        Activity activity = activityStack.lastElement();
        return activity;
    }

    public void finishCurrentActivity() {
        Activity activity = activityStack.lastElement();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // The entry is removed before finish() so the stack stops referring to the activity
            // once it starts closing. remove drops only the first matching entry.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishAllActivities() {
        // The loop itself removes nothing, so the size read once stays valid for every index. Null
        // entries are skipped, and the stack is emptied afterwards with clear.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }


    public AppResource getAppResource() {
        // Falls back to the default resources whenever none have been set.
        return appResource == null ? AppResource.getDefaultAppResources() : appResource;
    }

    public void setAppResource(AppResource resource) {
        appResource = resource;
    }

    public Realm getAppConfig() {
        // Uses the default Realm when nothing has been assigned to the public field.
        return appConfig == null ? Realm.getDefault() : appConfig;
    }

    public boolean isLogin() {
        // Logged in means a user record exists and its code is exactly 1. Any other code, e.g. 0,
        // counts as logged out.
        return MyApp.getUserInfo() != null && MyApp.getUserInfo().getCode() == 1;
    }

    /**
     * Returns false after showing a toast and opening the login page, so callers stop on false, as
     * openWeb does.
     */
    public boolean requireLogin() {
        if (!isLogin()) {//如果未登陆
            ToastUtils.showToast("需要登录才可以查看！");
            getInstance().route("/common/login").navigation();
            return false;
        }
        return true;
    }

    public void logout() {
        // Acts only when logged in. It deletes the cached user JSON under the same "UserInfo" key
        // that getUserInfo reads, then opens the login page.
        if (isLogin()) {
            DiskCache.getInstance(MyApp.getAppContext()).remove("UserInfo");
            ARouter.getInstance().build("/common/login").navigation();
        }
    }

    public Postcard route(String path) {
        Uri path1 = Uri.parse(path);
        // The returned Postcard carries the shared enter and exit animations and does nothing
        // until the caller invokes navigation() on it.
        return ARouter.getInstance().build(path1)
                .withTransition(XDroidConf.ROUTER_ANIM_ENTER, XDroidConf.ROUTER_ANIM_EXIT);
    }

    public HashMap<String, String> getLocationParams(Context context) {
        // Falls back to the fixed default coordinates in three cases: location services are off,
        // neither fine nor coarse permission is granted, or no location is available. Either
        // permission alone is enough to read a real fix.
        if (LocationHelper.getInstance(context).isLocationEnabled()) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return new HashMap<String, String>() {{
                    put("lat", "36.181476");
                    put("lng", "117.080133");
                }};
            } else {
                Location loc = LocationHelper.getInstance(context).getLocation();
                if (loc != null) {
                    return new HashMap<String, String>() {{
                        // Coordinates are converted to text, so every returned map holds String
                        // values under "lat" and "lng".
                        put("lat", StringUtils.toText(loc.getLatitude()));
                        put("lng", StringUtils.toText(loc.getLongitude()));
                    }};
                }
            }
        }
        return new HashMap<String, String>() {{
            put("lat", "36.181476");
            put("lng", "117.080133");
        }};
    }

    public void openWeb(String downUrl, String title) {
        // Navigates only after passing the login gate. The URL and title go to the web route as
        // the "downURL" and "title" extras.
        if (requireLogin())
            try {
                getInstance().route("/common/web").withString("title", title).withString("downURL", downUrl).navigation();
            } catch (Exception e) {

            }
    }

    public UserInfo getUserInfo() {
        try {
            // Reads the same JSON string that logout removes. If parsing throws, the message is
            // logged and null is returned.
            String json = DiskCache.getInstance(MyApp.getAppContext()).get("UserInfo");
            UserInfo userInfo = JSON.parseObject(json, UserInfo.class);
            return userInfo;
        } catch (Exception e) {
            XLog.d("获取用户信息:", e.getMessage());
            return null;
        }
    }

    /**
     * 分享方法
     */
    public void share(final Context context, final Map<String, Object> params, Scene scene) {
        // When the user is logged in and the scene already has parameters, the sharer's id,
        // display name (nickname, else username) and avatar are added to them. A scene with an
        // empty parameter map is left untouched.
        final UserInfo info = MyApp.getUserInfo();
        //设置分享路径事件
        if (MyApp.getUserInfo() != null && MyApp.getUserInfo().getCode() == 1 && CollectionUtils.isNotEmpty(scene.getParams())) {
            scene.getParams().put("fromId", info.getUserId());
            scene.getParams().put("fromUser", StringUtils.isNotEmpty(info.getNickname()) ? info.getNickname() : info.getUsername());
            scene.getParams().put("fromImage", StringUtils.toText(info.getHeaderImg()));
        }
        // The link id arrives asynchronously. The share sheet is built and shown only in onResult,
        // with the id appended to the default download page URL.
        MobLink.getMobID(scene, new ActionListener() {
            public void onResult(Object data) {
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setTitleUrl("http://www.app-site.example/upload/app_download.html?mobid=" + StringUtils.toText(data));
                oks.setUrl("http://www.app-site.example/upload/app_download.html?mobid=" + StringUtils.toText(data));
                // Each key present in params overrides the matching default. For example, a "url"
                // entry replaces the mobid link set above. Values are converted with toString.
                if (params.containsKey("titleUrl")) {
                    oks.setTitleUrl(params.get("titleUrl").toString());
                }
                if (params.containsKey("title")) {
                    oks.setTitle(params.get("title").toString());
                }
                // text是分享文本
                if (params.containsKey("content")) {
                    oks.setText(params.get("content").toString());
                }
                // imageUrl是图片的网络路径
                if (params.containsKey("image")) {
                    oks.setImageUrl(params.get("image").toString());
                }
                if (params.containsKey("url")) {
                    oks.setUrl(params.get("url").toString());
                }
                // comment是我对这条分享的评论
                oks.setComment("发现一个好应用，快来看看吧@示例应用");
                // site是分享此内容的网站名称
                oks.setSite(Strings.getString(R.string.app_name));
                // siteUrl是分享此内容的网站地址
                oks.setSiteUrl("http://www.app-site.example");
                // 启动分享GUI
                oks.show(context);
                // The scene-restore listener is set again each time a share sheet is shown.
                MobLink.setRestoreSceneListener(new SceneRestoreListener());
            }

            public void onError(Throwable t) {

            }
        });

    }

    public void restartApp(Context context) {
        try {
            // All tracked activities are finished first. Then a package restart is requested, and
            // the process ends with System.exit(0).
            finishAllActivities();
            ActivityManager appManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            appManager.restartPackage(context.getPackageName());
            //让程序立刻结束
            System.exit(0);
        } catch (Exception e) {

        }
    }


}
