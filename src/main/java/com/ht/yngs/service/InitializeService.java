package com.ht.yngs.service;

import android.app.Application;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.log.XLog;

import com.ht.yngs.R;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.ui.activity.MainActivity;
import com.mob.MobSDK;
import com.mob.moblink.MobLink;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;

import unnamed.DatabaseMigration;
import unnamed.AddressPicker;
import com.alibaba.android.arouter.launcher.ARouter;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import unnamed.CoreModule;
import unnamed.SceneRestoreListener;
import unnamed.DebugHelper;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class InitializeService extends IntentService {

    public InitializeService() {
        super("InitializeService");
    }

    public static Context context;

    /**
     * Starts this service to perform app initialization. If
     * the service is already performing a task this action will be queued.
     */
    public static void startInitialize(Context contextx) {
        context = contextx;
        Intent intent = new Intent(contextx, InitializeService.class);
        intent.setAction("com.ht.yngs.service.action.app.create");
        contextx.startService(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.ht.yngs.service.action.app.create".equals(action)) {
                final String param1 = "com.ht.yngs.service.extra.PARAM";
                performInit(param1);
            }
        }
    }

    public final void performInit(String param1) {
        XLog.d("performInit begin:" + System.currentTimeMillis());
        final boolean debug = MyApp.debug;
        CoreModule.getInstance().init();
        //初始化网络
        MyApp.initNetProvider();
        XDroidConf.devMode(debug);
        XDroidConf.IL_ERROR_RES = R.mipmap.img_default;
        XDroidConf.IL_LOADING_RES = R.mipmap.img_default;
        XDroidConf.ROUTER_ANIM_ENTER = R.anim.slide_left_in;
        XDroidConf.ROUTER_ANIM_EXIT = R.anim.slide_left_out;
        XDroidConf.LOG = debug;

        //初始化realm
        Realm.init(context);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.schemaVersion(4L);
        builder.migration(new DatabaseMigration());
        builder.name("yngs.realm");
        Realm.setDefaultConfiguration(builder.build());
        //初始化mob
        MobSDK.init(context);
        MobLink.setRestoreSceneListener(new SceneRestoreListener());
        MyApp.initMobPush();
        if (debug) {
            DebugHelper.getInstance().init(context);
            ARouter.openLog();
            ARouter.openDebug();
        }
        //用户信息更新
        UserInfoRefresh.startUserInfoRefresh(context);
        ARouter.init((Application) context);

        //同步产品分类
        CategoryRefresh.startCategoryRefresh(context);

        AddressPicker.init(context);

        //mimc服务
        MIMCSERVICE.startMimcService(context);

        initBugly();

        XLog.d("performInit end:" + System.currentTimeMillis());

    }


    public void initBugly() {
        /***** Beta高级设置 *****/
        /**
         * true表示app启动自动初始化升级模块；
         * false不会自动初始化
         * 开发者如果担心sdk初始化影响app启动速度，可以设置为false
         * 在后面某个时刻手动调用Beta.init
         */
        Beta.autoInit = true;
        /**
         * 延迟5秒来初始化sdk
         */
        Beta.initDelay = 5 * 1000;
        /**
         * 设置通知栏大图标，largeIconId为项目中的图片资源；
          */
        Beta.largeIconId = R.mipmap.ic_launcher_my;
        /**
         * 设置状态栏小图标，smallIconId为项目中的图片资源id;
          */
        Beta.smallIconId = R.drawable.upload;
        /**
         * 设置更新弹窗默认展示的banner，defaultBannerId为项目中的图片资源Id;
        * 当后台配置的banner拉取失败时显示，此处若不设置开发者后台若下发的banner拉取失败会导致整个更新失败
          */
        Beta.defaultBannerId = R.mipmap.huojian_blue;
        /**
         * 设置sd卡的Download为更新资源保存目录;
         * 后续更新资源会保存在此目录，需要在manifest中添加WRITE_EXTERNAL_STORAGE权限;
          */
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        /**
         * 已经确认过的弹窗在APP下次启动自动检查更新时会再次显示;
         */
        Beta.showInterruptedStrategy = true;
        /**
         * 只允许在MainActivity上显示更新弹窗，其他activity上不显示弹窗;
         * 不设置会默认所有activity都可以显示弹窗;
          */

        Beta.canShowUpgradeActs.add(MainActivity.class);

        Beta.enableNotification = true;
        Beta.autoDownloadOnWifi = false;
        Beta.canShowApkInfo = true;
        Beta.upgradeDialogLayoutId = R.layout.dia_upgrade_dialog;

        /**
         * BuglyStrategy是bugly初始化的策略设置类。
         */
        final BuglyStrategy strategy = new BuglyStrategy();

        strategy.setAppChannel("正式版");      /*bugly设置渠道*/
        /***** 统一初始化Bugly产品 *****/

        Beta.enableHotfix = false;

        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", MyApp.debug, strategy);
    }
}
