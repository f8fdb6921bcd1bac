/*
 * Holds one star record: the member who starred a topic (id, nickname, head image), when it was
 * starred and read, and the starred TopicVo itself, all as public fields with plain getters and
 * setters.
 */
package com.ht.yngs.model;

public class TopicStarVo {
    public Long   memberId;
    /**
     * Both dates are kept as strings as received; nothing here parses or compares them.
     */
    public String starDate;
    public String readDate;
    public String  memberHeadImage;
    public String memberNickname;
    /**
     * Stays null until assigned, so code reading topic fields through it should check it first.
     */
    public TopicVo topic;

    public String getMemberHeadImage() {
        return memberHeadImage;
    }

    public Long getMemberId() {
        return memberId;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public String getReadDate() {
        return readDate;
    }

    public String getStarDate() {
        return starDate;
    }

    public TopicVo getTopic() {
        return topic;
    }

    public void setMemberHeadImage(String memberHeadImage) {
        this.memberHeadImage = memberHeadImage;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public void setReadDate(String readDate) {
        this.readDate = readDate;
    }

    public void setStarDate(String starDate) {
        this.starDate = starDate;
    }

    public void setTopic(TopicVo topic) {
        this.topic = topic;
    }

}
