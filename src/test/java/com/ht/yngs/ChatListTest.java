/*
 * Checks that a message relayed to the signed-in buyer shows up in the conversation list with the
 * sender's nickname, its text and an unread count of 1. Tapping that row must start the chat
 * screen addressed to the sender. The message is relayed through the server's store under its
 * lock, in the shape ChatTest uses.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ht.yngs.ui.activity.chat.ChatDetailsActivity;
import com.ht.yngs.ui.activity.chat.ChatListActivity;
import com.ht.yngs.utils.AppManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The conversation list shows a conversation that came in through the relay, and opens it. */
public class ChatListTest extends AppTest {
    @Test
    public void listShowsTheIncomingConversationAndOpensIt() throws Exception {
        ChatTest.signIn(this, ChatTest.BUYER);
        String message = "{\"version\":0,\"msgId\":\"l1\",\"timestamp\":" + System.currentTimeMillis()
                + ",\"payload\":{\"id\":\"" + ChatTest.SELLER + "\",\"nickname\":\"绿野农场\",\"content\":\"新米到了\",\"toAccount\":\"" + ChatTest.BUYER + "\"}}";
        synchronized (server.store()) {
            server.store().relay(ChatTest.SELLER, ChatTest.BUYER, message, "TEXT");
        }
        AppManager.getInstance().route("/chat/list").navigation();
        ChatListActivity list = Robolectric.buildActivity(ChatListActivity.class, shadowOf(app()).getNextStartedActivity()).setup().visible().get();

        // ChatTest.texts ends each visible text with '|', so "新米到了|" matches the whole text, not a
        // longer one.
        waitFor(() -> ChatTest.texts(list.rvList).contains("绿野农场|") && ChatTest.texts(list.rvList).contains("新米到了|"));
        int row = 0;
        while (!ChatTest.texts(list.rvList.getChildAt(row)).contains("新米到了|")) row++;
        TextView unread = list.rvList.getChildAt(row).findViewById(R.id.chat_num);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());
        list.rvList.getChildAt(row).performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(ChatDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ChatTest.SELLER, next.getStringExtra("toAccount"));
    }
}
