package unnamed;

import android.os.Handler;
import android.os.Looper;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.jiguang.imui.commons.models.IMessage;

import com.alibaba.fastjson.JSON;
import com.ht.yngs.model.ChatMsg;
import com.ht.yngs.model.Msg;
import com.ht.yngs.model.Payload;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCConstant;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The IM account of the signed-in user over Xiaomi MIMC. One user at a time; the messages that
 * arrive for it are fetched every few seconds in the background, and they and the messages it
 * sends are handed to one listener (MimcMessageHandler, or ChatPresenter while a chat is open),
 * always on the main thread.
 */
public class ImManager {
    private static final long PULL_SECONDS = 2;
    private static ImManager instance;

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "im-pull");
        thread.setDaemon(true);
        return thread;
    });
    private volatile MIMCUser user;
    private volatile MIMCMessageHandler listener;
    /** The time of the newest message fetched, where the next fetch starts. */
    private volatile long lastPulled;

    private ImManager() {
        worker.scheduleWithFixedDelay(() -> pull(lastPulled), PULL_SECONDS, PULL_SECONDS, TimeUnit.SECONDS);
    }

    public static synchronized ImManager getInstance() {
        if (instance == null) {
            instance = new ImManager();
        }
        return instance;
    }

    /**
     * The user of this account; a new one (offline until its login) when the account changes.
     */
    public synchronized MIMCUser getUser(String account) {
        if (user == null || !user.getAppAccount().equals(account)) {
            if (user != null) {
                user.logout();
            }
            MIMCUser newUser = MIMCUser.newInstance(account);
            newUser.registerMessageHandler(this::onPulled);
            lastPulled = 0;
            user = newUser;
        }
        return user;
    }

    public MIMCUser getUser() {
        return user;
    }

    public String getAccount() {
        MIMCUser current = user;
        return current == null ? null : current.getAppAccount();
    }

    public MIMCConstant.OnlineStatus getOnlineStatus() {
        MIMCUser current = user;
        return current == null ? MIMCConstant.OnlineStatus.OFFLINE : current.getOnlineStatus();
    }

    public void setHandleMIMCMsgListener(MIMCMessageHandler handler) {
        listener = handler;
    }

    /**
     * Sends a new message with this payload; once MIMC has taken it, it goes to the listener too.
     */
    public void sendMessage(String toAccount, Payload payload, String bizType) {
        Msg msg = new Msg(0, IdGenerator.generateId(), System.currentTimeMillis(), payload);
        send(toAccount, JSON.toJSONString(msg), bizType, msg.getTimestamp());
    }

    /**
     * Sends a message already shown on screen and sets its status to sent or failed.
     */
    public void sendChatMessage(String toAccount, ChatMsg chatMsg, String msgJson) {
        boolean sent = send(toAccount, msgJson, chatMsg.getBizType(), chatMsg.getMsg().getTimestamp());
        chatMsg.setMessageStatus(sent ? IMessage.MessageStatus.SEND_SUCCEED : IMessage.MessageStatus.SEND_FAILED);
    }

    public void markSendFailed(ChatMsg chatMsg) {
        chatMsg.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
    }

    /**
     * Fetches now, in the background, the messages to this account since start (ms); the listener
     * gets them like any others, so the time range and the other account only mark where to start.
     */
    public void pullHistory(String toAccount, String fromAccount, String start, String end) {
        long since = Long.parseLong(start);
        worker.execute(() -> pull(since));
    }

    private boolean send(String toAccount, String msgJson, String bizType, long time) {
        MIMCUser current = user;
        byte[] payload = msgJson.getBytes(StandardCharsets.UTF_8);
        if (current == null || current.sendMessage(toAccount, payload, bizType) == null) {
            return false;
        }
        deliver(Collections.singletonList(new MIMCMessage(current.getAppAccount(), toAccount, payload, bizType, time)));
        return true;
    }

    private void pull(long since) {
        MIMCUser current = user;
        if (current == null || listener == null) {
            return;
        }
        try {
            current.pull(since);
        } catch (IOException e) {
            XLog.error(e);
        }
    }

    private void onPulled(List<MIMCMessage> messages) {
        for (MIMCMessage message : messages) {
            lastPulled = Math.max(lastPulled, message.getTimestamp());
        }
        deliver(messages);
    }

    private void deliver(List<MIMCMessage> messages) {
        new Handler(Looper.getMainLooper()).post(() -> {
            MIMCMessageHandler handler = listener;
            if (handler != null) {
                handler.handleMessage(messages);
            }
        });
    }
}
