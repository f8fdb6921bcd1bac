package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.cache.DiskCache;

import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.AppResource;
import com.ht.yngs.model.HomeChanle;
import com.ht.yngs.ui.activity.EmptyPageActivity;
import com.ht.yngs.ui.activity.H5PageActivity;
import com.ht.yngs.ui.activity.LoginActivity;
import com.ht.yngs.ui.activity.MainActivity;
import com.ht.yngs.ui.activity.RouterManagerActivity;
import com.ht.yngs.ui.activity.chat.ChatDetailsActivity;
import com.ht.yngs.ui.activity.yinong.BianMinActivity;
import com.ht.yngs.ui.activity.yinong.PublishBuyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/** Ways in: a notification tap (J07), a deep link (J08), the publish chooser (J11), the not-found page (J43). */
public class EntryTest extends AppTest {
    @Test
    public void tappingAChatNotificationOpensTheConversation() throws Exception {
        ChatTest.signIn(this, ChatTest.BUYER);
        String msg = "{\"version\":0,\"msgId\":\"n1\",\"timestamp\":" + System.currentTimeMillis() + ",\"payload\":{\"id\":\""
                + ChatTest.SELLER + "\",\"nickname\":\"绿野农场\",\"content\":\"到货了\",\"toAccount\":\"" + ChatTest.BUYER + "\"}}";
        synchronized (server.store()) {
            server.store().relay(ChatTest.SELLER, ChatTest.BUYER, msg, "TEXT");
        }
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).size() == 1);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("到货了", shadowOf(shown).getContentText().toString());

        shown.contentIntent.send();
        Intent tapped = next(ChatDetailsActivity.class);
        assertEquals(ChatTest.SELLER, tapped.getStringExtra("toAccount"));
        assertEquals(0, shadowOf(notifications).size());
        ChatDetailsActivity chat = Robolectric.buildActivity(ChatDetailsActivity.class, tapped).setup().get();
        waitFor(() -> ChatTest.texts(chat.msgList).contains("到货了|"));
    }

    @Test
    public void deepLinkOpensItsRouteOrTheMainScreen() throws Exception {
        runStartedServices();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yngs://yngsapp/yinong/bianMin")).setPackage(app().getPackageName());
        assertEquals(RouterManagerActivity.class.getName(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        assertTrue(Robolectric.buildActivity(RouterManagerActivity.class, link).setup().get().isFinishing());
        next(BianMinActivity.class);

        Robolectric.buildActivity(RouterManagerActivity.class).setup();
        next(MainActivity.class);
    }

    @Test
    public void publishChooserAsksToLogInThenOpensPurchaseOrTheShopsSupplyPage() throws Exception {
        runStartedServices();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.homeBottomView.setSelectedItemId(R.id.navigation_shop);
        main.dialog.findViewById(R.id.home_publish_purcharse).performClick();
        next(LoginActivity.class);

        server.store().shop(1).businessId = 5;
        signInAs(ChatTest.SELLER);
        main.homeBottomView.setSelectedItemId(R.id.navigation_shop);
        main.dialog.findViewById(R.id.home_publish_purcharse).performClick();
        next(PublishBuyActivity.class);
        main.homeBottomView.setSelectedItemId(R.id.navigation_shop);
        main.dialog.findViewById(R.id.home_send_supply).performClick();
        H5PageActivity supply = Robolectric.buildActivity(H5PageActivity.class, next(H5PageActivity.class)).create().get();
        assertEquals("bianmin", supply.pkg);
        assertEquals("add?id=5", supply.h5Url);
    }

    @Test
    public void channelWithoutPathOpensTheNotFoundPageWhoseButtonClosesIt() throws Exception {
        runStartedServices();
        HomeChanle channel = new HomeChanle();
        channel.setType(2);
        channel.setPath("");
        ImageView image = new ImageView(app());
        AppResource.loadAppResources(image, channel);
        image.performClick();
        EmptyPageActivity page = Robolectric.buildActivity(EmptyPageActivity.class, next(EmptyPageActivity.class)).setup().get();
        page.stateBt.performClick();
        assertTrue(page.isFinishing());
    }

    /** Signs in as the login screen does: the server's reply to A1 is cached as the UserInfo. */
    private void signInAs(String mobile) throws Exception {
        FormBody form = new FormBody.Builder().add("mobile", mobile).add("password", "123456").build();
        Request request = new Request.Builder().url(server.baseUrl() + "/api/v1/client/opt/signon.jhtml").post(form).build();
        try (Response response = ChatTest.http.newCall(request).execute()) {
            DiskCache.getInstance(app()).put("UserInfo", response.body().string());
        }
        MyApp.setUserInfo(null);
    }
}
