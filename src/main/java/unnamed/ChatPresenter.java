package unnamed;

import com.alibaba.fastjson.JSON;
import com.ht.yngs.model.ChatMsg;
import com.ht.yngs.model.Msg;
import com.ht.yngs.ui.activity.chat.ChatDetailsActivity;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Takes the chat messages while a conversation is open: each new one is stored as
 * MimcMessageHandler stores it, and those of the open conversation are shown in it (a message
 * already shown, such as a picture sent from this screen, is replaced by the one delivered).
 */
public class ChatPresenter extends BasePresenter<ChatDetailsActivity> implements MIMCMessageHandler {
    private static final ChatPresenter instance = new ChatPresenter();

    public static ChatPresenter getInstance() {
        return instance;
    }

    @Override
    public void handleMessage(List<MIMCMessage> messages) {
        ChatDetailsActivity view = hasV() ? getV() : null;
        String open = view == null ? null : view.toAccount;
        for (MIMCMessage message : MimcMessageHandler.getInstance().keep(messages, open)) {
            if (open != null && (open.equals(message.getFromAccount()) || open.equals(message.getToAccount()))) {
                Msg msg = JSON.parseObject(new String(message.getPayload(), StandardCharsets.UTF_8), Msg.class);
                ChatMsg chatMsg = new ChatMsg(message.getBizType(), message.getFromAccount(), msg, true);
                view.msgAdapter.delete(chatMsg);
                view.msgAdapter.addToStart(chatMsg, true);
            }
        }
    }
}
