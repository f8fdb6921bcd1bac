/*
 * Tests a conversation screen against the server's chat relay and upload endpoint. signIn waits
 * until IM is online and an upload token is cached, and open routes to the chat with the account
 * and nickname as extras. Messages are seeded and checked in server.store().chats under the
 * store's lock. The picture cases feed a temporary file through the gallery result, then check the
 * relayed URL's bytes or, with a refused token, the failure mark and the renewed token.
 */
package com.ht.yngs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.DiskCache;

import com.alibaba.fastjson.JSON;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.Msg;
import com.ht.yngs.ui.activity.chat.ChatDetailsActivity;
import com.ht.yngs.utils.AppManager;
import com.lzy.imagepicker.bean.ImageItem;
import com.xiaomi.mimc.common.MIMCConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import server.Hosts;
import unnamed.ImManager;
import unnamed.QiniuUploader;

/** A conversation: texts both ways through the relay, the earlier conversation, a picture uploaded and sent by its URL. */
public class ChatTest extends AppTest {
    /**
     * Two accounts from the server's seeded users, shared with ChatListTest and EntryTest.
     */
    static final String BUYER = "13800000001", SELLER = "13800000002";
    /**
     * One client shared across tests: for fetching the uploaded picture and, in EntryTest, for
     * signing in.
     */
    static final OkHttpClient http = new OkHttpClient();

    /** Signs in (AppTest.signIn) and waits for what the start's services set up for chat (IM, upload token). */
    static void signIn(AppTest test, String mobile) throws Exception {
        test.signIn(mobile);
        test.waitFor(() -> ImManager.getInstance().getOnlineStatus() == MIMCConstant.OnlineStatus.ONLINE
                && DiskCache.getInstance(MyApp.getAppContext()).contains("qiniutoken"));
    }

    /**
     * Only visible TextViews count, each followed by '|', so a "text|" check means the whole text
     * is shown, while a plain check such as 发送中 matches any part.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    ChatDetailsActivity open(String account, String nickname) {
        AppManager.getInstance().route("/chat/chatDetail").withString("toAccount", account).withString("toNickname", nickname).navigation();
        Intent next = shadowOf(app()).getNextStartedActivity();
        // Builds the chat from the intent the route actually started, so the extras are the ones
        // the router passed.
        return Robolectric.buildActivity(ChatDetailsActivity.class, next).setup().get();
    }

    /** Picks the picture in the gallery the chat opens (request 21). */
    void pickPicture(ChatDetailsActivity chat, File picture) {
        chat.chatInput.findViewWithTag("gallery").performClick();
        // The gallery tap must have started an activity for a result; the picture is fed back as
        // that activity's reply.
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        // Delivers the reply with result code 1004 and the list of picked items under
        // extra_result_items, holding one item whose path is the temporary file.
        shadowOf(chat).receiveResult(picker.intent, 1004,
                new Intent().putExtra("extra_result_items", new ArrayList<>(Collections.singletonList(item))));
    }

    static boolean relayed(String to, String bizType, String content) {
        synchronized (server.store()) {
            // Reads the relay's log under the store's lock and matches the recipient, the business
            // type and a substring of the payload.
            return server.store().chats.stream().anyMatch(m -> m.to.equals(to) && m.bizType.equals(bizType) && m.payload.contains(content));
        }
    }

    @Test
    public void textsGoBothWaysThroughTheRelayAndShow() throws Exception {
        signIn(this, BUYER);
        ChatDetailsActivity chat = open(SELLER, "绿野农场");
        chat.chatInput.getInputView().setText("大米还有货吗");
        chat.chatInput.findViewWithTag("send").performClick();
        waitFor(() -> texts(chat.msgList).contains("大米还有货吗|"));
        waitFor(() -> relayed(SELLER, "TEXT", "大米还有货吗"));

        // Built in the same message shape the app sends, with payload.id as the sender, so the
        // chat files it under the seller.
        String reply = "{\"version\":0,\"msgId\":\"r1\",\"timestamp\":" + System.currentTimeMillis()
                + ",\"payload\":{\"id\":\"" + SELLER + "\",\"nickname\":\"绿野农场\",\"content\":\"有货，今天发\",\"toAccount\":\"" + BUYER + "\"}}";
        synchronized (server.store()) {
            server.store().relay(SELLER, BUYER, reply, "TEXT");
        }
        waitFor(() -> texts(chat.msgList).contains("有货，今天发|"));
    }

    @Test
    public void pullingDownFetchesTheEarlierConversationBothWays() throws Exception {
        signIn(this, BUYER);
        String other = "13800000007"; // a conversation no other test stores
        String sent = "{\"version\":0,\"msgId\":\"h1\",\"timestamp\":" + System.currentTimeMillis()
                + ",\"payload\":{\"id\":\"" + BUYER + "\",\"nickname\":\"买家小王\",\"content\":\"在电脑上问过了\",\"toAccount\":\"" + other + "\"}}";
        synchronized (server.store()) {
            server.store().relay(BUYER, other, sent, "TEXT"); // sent earlier from another device
        }
        ChatDetailsActivity chat = open(other, "果园");
        chat.pullToRefreshLayout.autoRefresh(); // the ten minutes before the chat opened
        waitFor(() -> texts(chat.msgList).contains("在电脑上问过了|"));
    }

    @Test
    public void pictureIsUploadedAndSentByItsUrl() throws Exception {
        signIn(this, BUYER);
        ChatDetailsActivity chat = open(SELLER, "绿野农场");
        File picture = File.createTempFile("rice", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        pickPicture(chat, picture);

        // The relayed payload holds the uploader's base URL only after the upload has succeeded.
        waitFor(() -> relayed(SELLER, "PIC_FILE", QiniuUploader.baseUrl));
        String payload;
        synchronized (server.store()) {
            // reduce((a, b) -> b) keeps the last PIC_FILE message in the log, which is the one
            // this case sent.
            payload = server.store().chats.stream().filter(m -> m.bizType.equals("PIC_FILE")).reduce((a, b) -> b).get().payload;
        }
        String url = JSON.parseObject(payload, Msg.class).getPayload().getContent();
        // The URL inside the message is fetched through Hosts.redirect, and the bytes served must
        // equal the file's bytes.
        try (Response response = http.newCall(new Request.Builder().url(Hosts.redirect(url)).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), response.body().bytes());
        }
        waitFor(() -> !texts(chat.msgList).contains("发送中"));
    }

    @Test
    public void refusedUploadMarksThePictureFailedAndRenewsTheToken() throws Exception {
        signIn(this, BUYER);
        // The cached upload token is replaced before the chat opens with one whose encoded policy
        // has deadline 1, so the upload is refused.
        String expired = "standin:0:" + Base64.getEncoder().encodeToString("{\"scope\":\"yngs\",\"deadline\":1}".getBytes());
        DiskCache.getInstance(MyApp.getAppContext()).put("qiniutoken", expired);
        ChatDetailsActivity chat = open(SELLER, "绿野农场");
        File picture = File.createTempFile("rice", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Counted before the pick, so the last check shows that no message was relayed for the
        // failed picture.
        int relayedBefore = server.store().chats.size();
        pickPicture(chat, picture);

        waitFor(() -> texts(chat.msgList).contains("发送失败"));
        // The newly cached token must be one the server issued, which shows the refusal led to a
        // new token.
        waitFor(() -> server.store().uploadTokens.contains(DiskCache.getInstance(MyApp.getAppContext()).get("qiniutoken")));
        assertEquals(relayedBefore, server.store().chats.size());
    }
}
