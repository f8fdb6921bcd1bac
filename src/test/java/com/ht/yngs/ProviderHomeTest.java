/*
 * Drives the provider shell end to end: the start services run, the route is followed to the
 * intent it started, the activity is built from that intent, and the test waits until the home
 * fragment's two lists hold server data. Two back presses then check the double-back rule: the
 * first only shows a toast and leaves the activity open, and the second finishes it.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.ht.yngs.ui.activity.YiNMainActivity;
import com.ht.yngs.ui.fragment.HomeFragment;
import com.ht.yngs.utils.AppManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The provider shell opened by its route shows its home filled from the server; back twice closes it. */
public class ProviderHomeTest extends AppTest {
    @Test
    public void routeOpensTheProviderShellWithItsHome() throws Exception {
        runStartedServices();
        AppManager.getInstance().route("/main/yinong").navigation();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(YiNMainActivity.class.getName(), next.getComponent().getClassName());

        YiNMainActivity shell = Robolectric.buildActivity(YiNMainActivity.class, next).setup().get();
        // The home is the first entry of the shell's fragment list, so the cast fails if that
        // order changes.
        HomeFragment home = (HomeFragment) shell.fragments.get(0);
        waitFor(() -> !home.newGoods.isEmpty() && !home.goods.isEmpty());

        shell.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回", ShadowToast.getTextOfLatestToast());
        assertFalse(shell.isFinishing());
        shell.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shell.isFinishing());
    }
}
