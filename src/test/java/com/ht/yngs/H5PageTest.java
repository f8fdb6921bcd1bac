/*
 * Routes to an H5 page by a path carrying pkg and h5url query values, builds the activity that was
 * started, and checks that its web view loaded the matching page, set the app's cookies for that
 * URL and registered the yngs JavaScript interface. The expected URL joins the H5 base with
 * pages/bianmin/kuaidi, the two query values. Robolectric's WebView shadow records the last loaded
 * URL and the added interfaces, and the test reads both.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;

import com.ht.yngs.base.MyApp;
import com.ht.yngs.ui.activity.H5PageActivity;
import com.ht.yngs.utils.AppManager;

import org.junit.Test;
import org.robolectric.Robolectric;


/** An H5 page opened by its route loads its page of the H5 app, with the app's cookies (the signed-in user's token) and the bridge. */
public class H5PageTest extends AppTest {
    @Test
    public void routeOpensItsH5Page() throws Exception {
        cacheUser("13800000001");
        runStartedServices();
        AppManager.getInstance().route("/common/h5?pkg=bianmin&h5url=kuaidi").navigation();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(H5PageActivity.class.getName(), next.getComponent().getClassName());
        H5PageActivity page = Robolectric.buildActivity(H5PageActivity.class, next).setup().get();

        android.webkit.WebView web = (android.webkit.WebView) page.h5Web.getView();
        String url = "http://www.shop-backend.example/wap/app/#/pages/bianmin/kuaidi";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The cookie carries isApp and the cached user's token, which is why a user is cached
        // first.
        assertEquals("isApp=isApp; token=" + MyApp.getUserInfo().getToken(), CookieManager.getInstance().getCookie(url));
        assertNotNull(shadowOf(web).getJavascriptInterface("yngs"));
    }
}
