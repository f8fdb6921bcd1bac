package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.ht.yngs.ui.activity.GoodsDetailsActivity;
import com.ht.yngs.ui.activity.H5PageActivity;
import com.ht.yngs.ui.activity.LoginActivity;
import com.ht.yngs.ui.activity.MainActivity;
import com.ht.yngs.ui.activity.RouterManagerActivity;
import com.ht.yngs.ui.activity.chat.ChatDetailsActivity;
import com.ht.yngs.ui.activity.yinong.BianMinActivity;
import com.ht.yngs.ui.activity.yinong.PublishBuyActivity;
import com.mob.moblink.Scene;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/** Ways in: notification taps, a deep link, the publish chooser, the not-found page. */
public class EntryTest extends AppTest {
    static void relay(String from, String nickname, String content) {
        // The sender doubles as the message id, so messages from different senders never share an
        // id.
        String msg = "{\"version\":0,\"msgId\":\"" + from + "\",\"timestamp\":" + System.currentTimeMillis() + ",\"payload\":{\"id\":\""
                + from + "\",\"nickname\":\"" + nickname + "\",\"content\":\"" + content + "\",\"toAccount\":\"" + ChatTest.BUYER + "\"}}";
        synchronized (server.store()) {
            server.store().relay(from, ChatTest.BUYER, msg, "TEXT");
        }
    }

    @Test
    public void tappingEachChatNotificationOpensItsConversation() throws Exception {
        ChatTest.signIn(this, ChatTest.BUYER);
        relay(ChatTest.SELLER, "绿野农场", "到货了");
        relay("13800000009", "果园", "发货了");
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification per sender, so two relayed senders give two.
        waitFor(() -> shadowOf(notifications).size() == 2);
        Map<String, Intent> tapped = new HashMap<>();
        for (Notification shown : shadowOf(notifications).getAllNotifications()) {
            shown.contentIntent.send();
            // Sending the content intent starts the chat, and next takes that intent, keyed by the
            // notification's text to tell the two apart.
            tapped.put(shadowOf(shown).getContentText().toString(), next(ChatDetailsActivity.class));
        }
        assertEquals(ChatTest.SELLER, tapped.get("到货了").getStringExtra("toAccount"));
        assertEquals("13800000009", tapped.get("发货了").getStringExtra("toAccount"));
        // Tapping the notifications removes them both.
        assertEquals(0, shadowOf(notifications).size());
        ChatDetailsActivity chat = Robolectric.buildActivity(ChatDetailsActivity.class, tapped.get("到货了")).setup().get();
        waitFor(() -> ChatTest.texts(chat.msgList).contains("到货了|"));
    }

    @Test
    public void deepLinkOpensItsRouteOrTheMainScreen() throws Exception {
        runStartedServices();
        // setPackage limits resolution to this app, so the check shows the manifest routes the
        // link to RouterManagerActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yngs://yngsapp/yinong/bianMin")).setPackage(app().getPackageName());
        assertEquals(RouterManagerActivity.class.getName(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // The router finishes itself and starts the linked route's screen.
        assertTrue(Robolectric.buildActivity(RouterManagerActivity.class, link).setup().get().isFinishing());
        next(BianMinActivity.class);

        // Without a link the router falls back to the main screen.
        Robolectric.buildActivity(RouterManagerActivity.class).setup();
        next(MainActivity.class);
    }

    @Test
    public void aSharedLinkOpensOnlyThePagesTheAppShares() throws Exception {
        runStartedServices();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears the starts made while main was set up, so the null check sees only what the scene
        // starts.
        shadowOf(app()).clearNextStartedActivities();
        Scene scene = new Scene();
        scene.setParams(Map.of("toPage", "/order/list?status=1"));
        main.onReturnSceneData(scene);
        // The order-list page is not one the app shares, so nothing starts.
        assertNull(shadowOf(app()).getNextStartedActivity());
        scene.setParams(Map.of("toPage", "/goods/details?goodsId=1"));
        main.onReturnSceneData(scene);
        next(GoodsDetailsActivity.class);
    }

    @Test
    public void publishChooserAsksToLogInThenOpensPurchaseOrTheShopsSupplyPage() throws Exception {
        runStartedServices();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.homeBottomView.setSelectedItemId(R.id.navigation_shop);
        main.dialog.findViewById(R.id.home_publish_purcharse).performClick();
        // Without a signed-in user, the purchase choice leads to login.
        next(LoginActivity.class);

        // The seller's shop gets business id 5, which the supply page URL must carry as add?id=5.
        server.store().shop(1).businessId = 5;
        signInAs(ChatTest.SELLER);
        main.homeBottomView.setSelectedItemId(R.id.navigation_shop);
        main.dialog.findViewById(R.id.home_publish_purcharse).performClick();
        next(PublishBuyActivity.class);
        main.homeBottomView.setSelectedItemId(R.id.navigation_shop);
        main.dialog.findViewById(R.id.home_send_supply).performClick();
        // Only created, since pkg and h5Url are read from the intent by then.
        H5PageActivity supply = Robolectric.buildActivity(H5PageActivity.class, next(H5PageActivity.class)).create().get();
        assertEquals("bianmin", supply.pkg);
        assertEquals("add?id=5", supply.h5Url);
    }

    @Test
    public void channelWithoutPathOpensTheNotFoundPageWhoseButtonClosesIt() throws Exception {
        runStartedServices();
        HomeChanle channel = new HomeChanle();
        // Type 2 with an empty path is the channel case that falls through to the not-found page.
        channel.setType(2);
        channel.setPath("");
        ImageView image = new ImageView(app());
        AppResource.loadAppResources(image, channel);
        image.performClick();
        EmptyPageActivity page = Robolectric.buildActivity(EmptyPageActivity.class, next(EmptyPageActivity.class)).setup().get();
        page.stateBt.performClick();
        assertTrue(page.isFinishing());
    }

    /** Signs in as the login screen does: the server's reply to the log-in is cached as the UserInfo. */
    private void signInAs(String mobile) throws Exception {
        FormBody form = new FormBody.Builder().add("mobile", mobile).add("password", "123456").build();
        Request request = new Request.Builder().url(server.baseUrl() + "/api/v1/client/opt/signon.jhtml").post(form).build();
        try (Response response = ChatTest.http.newCall(request).execute()) {
            // The raw reply body is cached under UserInfo, as the login screen stores it.
            DiskCache.getInstance(app()).put("UserInfo", response.body().string());
        }
        // Clears the user held by MyApp, leaving the cached reply as the signed-in user's data.
        MyApp.setUserInfo(null);
    }
}
