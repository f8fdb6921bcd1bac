/* Stand-in for jiguang IMUI IMessage: the message model that ChatMsg and SystemMessage implement. Written from its callers. */
package cn.jiguang.imui.commons.models;

import java.util.HashMap;

public interface IMessage {

    /** Only ordinal() is used by the app; MsgListAdapter lays out by it. */
    enum MessageType {
        SEND_TEXT, RECEIVE_TEXT, SEND_IMAGE, RECEIVE_IMAGE, SEND_VOICE, RECEIVE_VOICE
    }

    enum MessageStatus {
        SEND_GOING, SEND_SUCCEED, SEND_FAILED
    }

    String getMsgId();

    IUser getFromUser();

    String getTimeString();

    int getType();

    MessageStatus getMessageStatus();

    String getText();

    String getMediaFilePath();

    long getDuration();

    String getProgress();

    HashMap<String, String> getExtras();
}
