/*
 * Adapts a chat message record to the IMUI IMessage interface so a message list can show it as
 * text. The public fields hold the raw values, and the interface methods map them: getTimeString
 * reads createDate, getMediaFilePath reads contentFile, and getMsgId turns id into a string. A
 * senderId of 0 makes the message come from a fixed system user and typed as received, while any
 * other sender is typed as sent.
 */
package com.ht.yngs.model;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

import java.util.HashMap;

public class SystemMessage implements IMessage {


    public Boolean receiverRead;
    public String content;
    public Long id;
    public Long senderId;
    public String createDate;
    public String senderName;
    public String senderImg;
    public String contentFile;
    public String title;
    public long duration;
    /**
     * Defaults to SEND_SUCCEED, so a message shows no pending or failed state unless
     * setMessageStatus changes it.
     */
    public MessageStatus messageStatus = MessageStatus.SEND_SUCCEED;

    public SystemMessage(String content, Long id, Long senderId, String senderName, String senderImg) {
        this.content = content;
        this.id = id;
        this.senderId = senderId;
        this.senderName = senderName;
        this.senderImg = senderImg;
    }

    public Boolean getReceiverRead() {
        return receiverRead;
    }

    public void setReceiverRead(Boolean receiverRead) {
        this.receiverRead = receiverRead;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getSenderId() {
        return senderId;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderImg() {
        return senderImg;
    }

    public void setSenderImg(String senderImg) {
        this.senderImg = senderImg;
    }

    @Override
    public String getMediaFilePath() {
        return contentFile;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.contentFile = mediaFilePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus status) {
        messageStatus = status;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Writes the same createDate field as setCreateDate, so whichever runs last decides the time
     * shown.
     */
    public void setTimeString(String timeString) {
        this.createDate = timeString;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public String getTimeString() {
        return createDate;
    }

    @Override
    public String getProgress() {
        return null;
    }

    public SystemMessage() {
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public IUser getFromUser() {
        // sender id 0 marks a message from the system
        if (senderId == 0) {
            return new DefaultIMUser("0", "系统", "http://www.shop.example/resources/shop/shop/image/index/jiaofei.png");
        }
        // senderId must be non-null by this point because the comparison above unboxes it;
        // senderName and senderImg pass through unchanged.
        return new DefaultIMUser(senderId.toString(), senderName, senderImg);
    }

    @Override
    public String getMsgId() {
        // String.valueOf gives the text "null" when id is unset.
        return String.valueOf(id);
    }

    @Override
    public String getText() {
        return content;
    }

    @Override
    public int getType() {
        // Mirrors the sender test in getFromUser: senderId 42 gives SEND_TEXT, while sender 0
        // gives RECEIVE_TEXT, and the enum ordinal is what gets returned.
        if (senderId != 0) {
            return MessageType.SEND_TEXT.ordinal();
        }
        return MessageType.RECEIVE_TEXT.ordinal();
    }

    @Override
    public HashMap<String, String> getExtras() {
        return null;
    }

}
