/*
 * Runs each batch of MIMC messages through keep, which skips any message already in Realm and
 * parses the JSON payload of the rest into a Msg. For each new message, one transaction stores the
 * raw message and refreshes the conversation row of the other party. Only after that transaction
 * commits are the unread counts totalled and the notification raised, so both see the new count.
 * The account comes from ImManager and the Realm from AppManager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.alibaba.fastjson.JSON;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.ChatItem;
import com.ht.yngs.model.ChatMsgR;
import com.ht.yngs.model.Msg;
import com.ht.yngs.model.Payload;
import com.ht.yngs.service.NotificationBroadcastReceiver;
import com.ht.yngs.ui.activity.chat.ChatListActivity;
import com.ht.yngs.utils.AppManager;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import io.realm.Realm;

/**
 * Keeps the chat messages of the signed-in account while no chat is open: each one is stored as a
 * ChatMsgR and its conversation row (ChatItem, belong = this account) gets the last message. A
 * message from someone else also counts as unread (the total goes out as ChatCountEvent) and is
 * shown as a notification whose tap opens the conversation.
 */
public class MimcMessageHandler implements MIMCMessageHandler {
    private static final MimcMessageHandler instance = new MimcMessageHandler();

    public static MimcMessageHandler getInstance() {
        return instance;
    }

    @Override
    public void handleMessage(List<MIMCMessage> messages) {
        // With open null, the equals check in keep is false for every sender, so each incoming
        // message is counted and notified.
        keep(messages, null);
    }

    /**
     * Stores the messages not stored yet and returns them. Those from the account whose chat is
     * open (open, or null) are neither counted as unread nor notified.
     */
    List<MIMCMessage> keep(List<MIMCMessage> messages, String open) {
        List<MIMCMessage> kept = new ArrayList<>();
        String me = ImManager.getInstance().getAccount();
        Realm realm = AppManager.getInstance().getAppConfig();
        for (MIMCMessage message : messages) {
            // With no signed-in account every message is skipped. The stored check runs per
            // message after the previous transaction has committed, so a second copy within the
            // same batch is skipped too.
            if (me == null || isStored(realm, message)) {
                continue;
            }
            Msg msg = JSON.parseObject(new String(message.getPayload(), StandardCharsets.UTF_8), Msg.class);
            // Messages sent by this account are stored and update the row, but they never count as
            // unread.
            boolean incoming = !me.equals(message.getFromAccount());
            boolean unread = incoming && !message.getFromAccount().equals(open);
            realm.executeTransaction(r -> {
                store(r, message);
                updateItem(r, me, message, msg.getPayload(), incoming, unread);
            });
            if (unread) {
                postUnreadCount(realm, me);
                notify(message, msg.getPayload());
            }
            kept.add(message);
        }
        return kept;
    }

    private static boolean isStored(Realm realm, MIMCMessage message) {
        // A message is known by its sender, recipient and timestamp. All rows of that pair are
        // loaded and their createTime values are compared one by one, so two messages of a pair
        // with the same millisecond count as one.
        for (ChatMsgR row : realm.where(ChatMsgR.class).equalTo("fromAccount", message.getFromAccount())
                .equalTo("toAccount", message.getToAccount()).findAll()) {
            if (row.getCreateTime() == message.getTimestamp()) {
                return true;
            }
        }
        return false;
    }

    private static void store(Realm realm, MIMCMessage message) {
        ChatMsgR row = new ChatMsgR();
        row.setFromAccount(message.getFromAccount());
        row.setToAccount(message.getToAccount());
        row.setBizType(message.getBizType());
        // The whole JSON payload is kept as text, not the parsed Msg.
        row.setMsg(new String(message.getPayload(), StandardCharsets.UTF_8));
        row.setCreateTime(message.getTimestamp());
        row.setSingle(true);
        realm.copyToRealm(row);
    }

    private static void updateItem(Realm realm, String me, MIMCMessage message, Payload payload, boolean incoming, boolean unread) {
        // The row is keyed by the other party: the sender for incoming messages and the recipient
        // for outgoing ones. Names and avatar come from the matching side of the payload.
        String other = incoming ? message.getFromAccount() : message.getToAccount();
        ChatItem item = realm.where(ChatItem.class).equalTo("belong", me).equalTo("toAccount", other).findFirst();
        if (item == null) {
            item = new ChatItem();
            item.setBelong(me);
            item.setToAccount(other);
            // copyToRealm returns the managed object, and the setters below must act on it for
            // their values to be saved.
            item = realm.copyToRealm(item);
        }
        item.setNickname(incoming ? payload.getNickname() : payload.getToNickname());
        item.setHeadImage(incoming ? payload.getAvatar() : payload.getToAvatar());
        item.setLastMsg(lastMsg(message, payload));
        item.setLastDate(SpKeys.formatTime(new Date(message.getTimestamp())));
        if (unread) {
            item.setMsgCount(item.getMsgCount() + 1);
        }
    }

    private static String lastMsg(MIMCMessage message, Payload payload) {
        // Pictures show a fixed label instead of the content.
        return "PIC_FILE".equals(message.getBizType()) ? "[图片]" : payload.getContent();
    }

    private static void postUnreadCount(Realm realm, String me) {
        int total = 0;
        for (ChatItem item : realm.where(ChatItem.class).equalTo("belong", me).findAll()) {
            total += item.getMsgCount();
        }
        MyApp.getUserInfo().setChatMsgCount(total);
        // Example: rows with counts 2 and 3 and a user msgCount of "4" give a chat count of 5 and
        // an event total of 9.
        BusProvider.getBus().post(new ChatListActivity.ChatCountEvent(total + StringUtils.toInteger(MyApp.getUserInfo().getMsgCount())));
    }

    /** One notification per conversation; a newer message replaces the one shown. */
    private static void notify(MIMCMessage message, Payload payload) {
        Context context = MyApp.getAppContext();
        String from = message.getFromAccount();
        // The mask clears the sign bit so the id is never negative: a hashCode of -5 gives
        // 2147483643. Senders whose hashes are equal share one notification.
        int id = from.hashCode() & Integer.MAX_VALUE;
        HashMap<String, String> params = new HashMap<>();
        params.put("toAccount", from);
        params.put("toNickname", payload.getNickname());
        params.put("toAvatar", payload.getAvatar());
        // A tap goes to NotificationBroadcastReceiver with the chat-detail route and the sender's
        // account, nickname and avatar as params. The id also travels as the type extra.
        Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        intent.setAction("notification_clicked");
        intent.putExtra("type", id);
        intent.putExtra("uri", "/chat/chatDetail");
        intent.putExtra("Param", params);
        new NotificationHelper(context).showNotification(id, payload.getNickname(), lastMsg(message, payload), intent);
    }
}
