/*
 * Exercises the register screen in both of its modes, chosen by the route's type query: 0 signs up
 * and 1 resets a password. Each test opens the screen through the route and fills it by reading
 * the captcha answer and the SMS code back from the server's store. It then taps save and checks
 * the stored account. The controller is kept in a field so the teardown can destroy the activity
 * after every test.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ht.yngs.ui.activity.LoginActivity;
import com.ht.yngs.ui.activity.RegisterActivity;
import com.ht.yngs.utils.AppManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Sign up and reset the password with the image captcha and the SMS code. */
public class RegisterTest extends AppTest {
    ActivityController<RegisterActivity> screen;

    /** Ends the screen, and with it the SMS countdown, which would tick on into the next test. */
    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    RegisterActivity open(int type) throws Exception {
        start();
        AppManager.getInstance().route("/common/register?type=" + type).navigation();
        // The activity is built from the intent the route started, so the type extra reaches it,
        // and keeping the controller lets close() end it.
        screen = Robolectric.buildActivity(RegisterActivity.class, next(RegisterActivity.class)).setup();
        return screen.get();
    }

    /** Asks for the SMS code with the shown captcha's code, then fills the form with it. */
    void fill(RegisterActivity form, String mobile, String password, String repeat) throws Exception {
        form.etRegisterPhone.setText(mobile);
        // The image code must match the captcha the form is showing, so it is looked up by the
        // form's captchaId.
        form.etVerifyimagecode.setText(server.store().captcha(form.captchaId));
        form.buttonGetverifycode.performClick();
        // The SMS code exists in the store only after the request lands, so the code field is
        // filled only once it appears.
        waitFor(() -> server.store().smsCode(mobile) != null);
        form.etVerifysmscode.setText(server.store().smsCode(mobile));
        form.etRegisterPass.setText(password);
        form.etRegisterRepass.setText(repeat);
    }

    @Test
    public void signUpMakesTheAccountAndGoesToLogIn() throws Exception {
        RegisterActivity form = open(0);
        fill(form, "13900000009", "secret9", "secret9");
        form.buttonSave.performClick();
        next(LoginActivity.class);
        assertEquals("secret9", server.store().userByName("13900000009").password);
    }

    @Test
    public void resetSetsTheNewPassword() throws Exception {
        RegisterActivity form = open(1);
        assertEquals("立即重置", form.buttonSave.getText().toString());
        fill(form, "13800000002", "newpass", "newpass");
        form.buttonSave.performClick();
        next(LoginActivity.class);
        assertEquals("newpass", server.store().userByName("13800000002").password);
    }

    @Test
    public void differentRepeatedPasswordSendsNothing() throws Exception {
        RegisterActivity form = open(0);
        // Repeat differs from password, so the form stops at its own check and the store gains no
        // user for that number.
        fill(form, "13900000008", "secret8", "secret9");
        form.buttonSave.performClick();
        assertEquals("两次填写的密码不一致", ShadowToast.getTextOfLatestToast());
        Store.User user = server.store().userByName("13900000008");
        assertNull(user);
    }
}
