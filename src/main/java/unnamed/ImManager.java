package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jiguang.imui.commons.models.IMessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ht.yngs.model.ChatMsg;
import com.ht.yngs.model.Msg;
import com.ht.yngs.model.Payload;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * The IM account of the signed-in user over Xiaomi MIMC. One user at a time; the messages that
 * MIMC receives for it, those it sends and those of a conversation's history are handed to one
 * listener (MimcMessageHandler, or ChatPresenter while a chat is open), always on the main thread.
 */
public class ImManager {
    private static ImManager instance;

    private volatile MIMCUser user;
    private volatile MIMCMessageHandler listener;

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
            newUser.registerMessageHandler(this::deliver);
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
     * Fetches the messages between the two accounts, both ways, after start and up to end (ms);
     * the listener gets them like any others.
     */
    public void pullHistory(String toAccount, String fromAccount, String start, String end) {
        OkHttpUtils.get().url("http://www.im-history.example/mimc/pull?account=" + fromAccount + "&with=" + toAccount
                + "&since=" + start + "&until=" + end).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.w("ImManager", "history request with " + toAccount + " failed", e);
            }

            @Override
            public void onResponse(String response, int id) {
                List<MIMCMessage> messages = new ArrayList<>();
                for (Object item : JSON.parseArray(response)) {
                    JSONObject message = (JSONObject) item;
                    messages.add(new MIMCMessage(message.getString("from"), message.getString("to"),
                            message.getString("payload").getBytes(StandardCharsets.UTF_8), message.getString("bizType"),
                            message.getLongValue("timestamp")));
                }
                deliver(messages);
            }
        });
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

    private void deliver(List<MIMCMessage> messages) {
        new Handler(Looper.getMainLooper()).post(() -> {
            MIMCMessageHandler handler = listener;
            if (handler != null) {
                handler.handleMessage(messages);
            }
        });
    }
}
