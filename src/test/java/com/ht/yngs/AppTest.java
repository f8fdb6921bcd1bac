package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;

import cn.droidlover.xdroidmvp.cache.DiskCache;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.UserInfo;
import com.ht.yngs.ui.activity.SuccessActivity;
import com.ht.yngs.utils.AppManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import server.Hosts;
import server.Store;
import server.StubServer;

/**
 * Base of the app's tests: the stand-in server on a loopback port with the app pointed at it, the
 * services the app starts run as Android would run them, and waiting on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(Hosts.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** ARouter keeps its state in statics, which outlive the application of an earlier test. */
    @Before
    public void forgetRouter() throws Exception {
        for (Class<?> type : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            Field hasInit = type.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        }
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
    }

    /** So are the signed-in user and the result page's pending page: each test starts with neither. */
    @Before
    public void forgetUser() {
        MyApp.setUserInfo(null);
        SuccessActivity.pendingInfo = null;
    }

    /** Lets the replies to a test's last requests land in that test rather than in the next one. */
    @After
    public void letRepliesLand() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Signs a user in as the app keeps one: the cached UserInfo with a token from the server, none in memory. */
    protected static Store.User cacheUser(String mobile) {
        Store.User user = server.store().userByName(mobile);
        UserInfo cached = new UserInfo();
        cached.setCode(1);
        cached.setUserId(user.id);
        cached.setToken(server.store().signIn(user));
        cached.setUsername(user.username);
        DiskCache.getInstance(RuntimeEnvironment.getApplication()).put("UserInfo", JSON.toJSONString(cached));
        MyApp.setUserInfo(null);
        return user;
    }

    /** Grants the permissions that the screens ask for, as a user would, and runs the start services. */
    protected void start() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        runStartedServices();
    }

    /** cacheUser, then the start; returns once the app has refreshed the user from the server. */
    protected Store.User signIn(String mobile) throws Exception {
        Store.User user = cacheUser(mobile);
        start();
        waitFor(() -> MyApp.getUserInfo() != null && user.mobile.equals(MyApp.getUserInfo().getMobile()));
        return user;
    }

    /** The next activity the app starts, as its intent. */
    protected Intent next(Class<? extends Activity> type) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Sets up the screen the app starts next. */
    protected <T extends Activity> T open(Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, next(type)).setup().get();
    }

    /** Follows a route and sets up the screen it starts. */
    protected <T extends Activity> T open(String path, Class<T> type) throws Exception {
        AppManager.getInstance().route(path).navigation();
        return open(type);
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs each service the app has started, and those they start, until none is left. */
    protected void runStartedServices() throws Exception {
        for (Intent intent; (intent = shadowOf(app()).getNextStartedService()) != null; ) {
            Class<? extends IntentService> type = Class.forName(intent.getComponent().getClassName()).asSubclass(IntentService.class);
            Robolectric.buildIntentService(type, intent).create().handleIntent();
        }
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
