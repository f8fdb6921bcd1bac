/*
 * Drives the log-in screen opened by its route, both by password and through the WeChat callback,
 * and checks where the app ends up. open() keeps the screen's controller in a field so that
 * close() can end it after each test. A log-in counts as done once the main screen starts, the
 * user is cached and marked logged in, and the profile's nickname has arrived.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.UserInfo;
import com.ht.yngs.ui.activity.LoginActivity;
import com.ht.yngs.ui.activity.MainActivity;
import com.ht.yngs.utils.AppManager;
import com.ht.yngs.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Log in and the WeChat log-in callback. */
public class LoginTest extends AppTest {
    /**
     * Set by open(); close() ends the screen it holds.
     */
    ActivityController<LoginActivity> screen;

    /** Ends the screen, whose animations would run on into the next test. */
    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    LoginActivity open() throws Exception {
        start();
        AppManager.getInstance().route("/common/login").navigation();
        // Built from the intent the router started, so the screen receives its extras.
        screen = Robolectric.buildActivity(LoginActivity.class, next(LoginActivity.class)).setup();
        return screen.get();
    }

    void logIn(LoginActivity login, String user, String password) {
        login.usernameInput.setText(user);
        login.passwordInput.setText(password);
        login.mBtnLogin.performClick();
        // Lets a second of main-looper time pass so work posted by the click runs before the
        // caller checks anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The main screen opens, the reply is cached as the signed-in user, and the profile follows. */
    void signedInAs(String nickname) throws Exception {
        next(MainActivity.class);
        // Waits for both the cached user and the logged-in flag, since either can lag behind the
        // main screen starting.
        waitFor(() -> AppManager.getInstance().getUserInfo() != null && AppManager.getInstance().isLogin());
        UserInfo cached = AppManager.getInstance().getUserInfo();
        // The cached token must be one the server issued.
        assertNotNull(server.store().userByToken(cached.getToken()));
        waitFor(() -> {
            try {
                // Runs the started services on each poll until the profile reply sets the
                // nickname; a checked exception becomes an AssertionError because the lambda
                // cannot throw it.
                runStartedServices();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return nickname.equals(MyApp.getUserInfo().getNickname());
        });
    }

    @Test
    public void passwordLogInCachesTheUserAndOpensTheMainScreen() throws Exception {
        logIn(open(), "13800000001", "123456");
        signedInAs("买家小王");
        // The typed password is not kept on the cached user.
        assertNull(AppManager.getInstance().getUserInfo().getPassword());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndTheFormAgain() throws Exception {
        LoginActivity login = open();
        logIn(login, "13800000001", "654321");
        // The form becoming visible again marks the end of the failed attempt.
        waitFor(() -> login.mInputLayout.getVisibility() == View.VISIBLE);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(false, AppManager.getInstance().isLogin());
    }

    @Test
    public void weChatLogInSignsTheLinkedUserIn() throws Exception {
        // Marks WeChat as installed so that the screen sends its request; it is set back to false
        // in finally.
        IWXAPI.installed = true;
        try {
            cacheUser("13800000001"); // the last user, whose clients the start builds
            open().weixinSign.performClick();
            // The log-in request asks for the snsapi_userinfo scope.
            assertEquals("snsapi_userinfo", ((SendAuth.Req) IWXAPI.lastRequest).scope);
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = "wx-seller";
            // The reply that the entry activity reads when it starts; its code leads to the user
            // whose nickname is checked below.
            IWXAPI.response = resp;
            Robolectric.buildActivity(WXEntryActivity.class).setup();
            signedInAs("绿野农场");
        } finally {
            IWXAPI.installed = false;
        }
    }
}
