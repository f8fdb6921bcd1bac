/*
 * Signs in as the chat buyer, follows the system-message route to the started intent, and waits
 * until both welcome texts appear in the message list. It then sends a question through the chat
 * input's view tagged send and waits until the question shows without the sending marker. Finally
 * it checks the stored message's title and user id.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.ht.yngs.ui.activity.SystemMessageListActivity;
import com.ht.yngs.utils.AppManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

/** Online service: the server's messages show under the welcome, and a question sent reaches the server. */
public class SystemMessageTest extends AppTest {
    @Test
    public void messagesShowAndAQuestionReachesTheServer() throws Exception {
        ChatTest.signIn(this, ChatTest.BUYER);
        AppManager.getInstance().route("/common/systemMessage").navigation();
        SystemMessageListActivity page = Robolectric.buildActivity(SystemMessageListActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup().get();
        waitFor(() -> ChatTest.texts(page.msgList).contains("欢迎使用，祝您购物愉快！|")
                && ChatTest.texts(page.msgList).contains("欢迎来到绿野商城|"));

        page.chatInput.getInputView().setText("怎样开店？");
        page.chatInput.findViewWithTag("send").performClick();
        waitFor(() -> ChatTest.texts(page.msgList).contains("怎样开店？|") && !ChatTest.texts(page.msgList).contains("发送中"));
        Store.SystemMessage sent;
        // The search over the messages runs while holding the store's lock.
        synchronized (server.store()) {
            sent = server.store().messages.stream().filter(m -> "怎样开店？".equals(m.content)).findFirst().get();
        }
        assertEquals("用户" + ChatTest.BUYER + "咨询系统客服", sent.title);
        assertEquals(server.store().userByName(ChatTest.BUYER).id, sent.userId);
    }
}
