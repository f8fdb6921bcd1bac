/*
 * Carries one topic: its ids, author details, title and content, counts of reviews and stars, and
 * a set of status flags that each sit beside a date string. It is a plain holder with public
 * fields plus matching getters and setters, and it is also nested inside TopicStarVo.
 */
package com.ht.yngs.model;

public class TopicVo {
    /**
     * Ids and counts are boxed Long, so an unset value is null rather than 0, and unboxing it in
     * arithmetic throws.
     */
    public Long      id;
    public Long      authorId;
    public Long      reviewsCount;
    public Long      starsCount;
    public String  authorHeadImage;
    public String title;
    public String content;
    /**
     * All date fields are unparsed strings in whatever format the sender supplies.
     */
    public String releaseDate;
    public String authorNickname;
    /**
     * verifyDate, eliteDate and finishDate sit beside the verified, elited and finished flags, but
     * nothing here keeps a flag and its date consistent.
     */
    public String verifyDate;
    public String eliteDate;
    public String finishDate;
    /**
     * columnName and columnId are set independently; neither is derived from the other.
     */
    public String columnName;
    public Long columnId;
    /**
     * Flags are boxed Boolean, so each has three states (true, false, or null when never set), and
     * testing a null flag in an if throws on unboxing.
     */
    public Boolean topped;
    public Boolean finished;
    public Boolean elited;
    public Boolean verified;

    public String getAuthorHeadImage() {
        return authorHeadImage;
    }

    public Long getAuthorId() {
        return authorId;
    }

    public String getAuthorNickname() {
        return authorNickname;
    }

    public Long getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getContent() {
        return content;
    }

    public String getEliteDate() {
        return eliteDate;
    }

    public Boolean getElited() {
        return elited;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public Boolean getFinished() {
        return finished;
    }

    public Long getId() {
        return id;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public Long getReviewsCount() {
        return reviewsCount;
    }

    public Long getStarsCount() {
        return starsCount;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getTopped() {
        return topped;
    }

    public Boolean getVerified() {
        return verified;
    }

    public String getVerifyDate() {
        return verifyDate;
    }

    public void setAuthorHeadImage(String authorHeadImage) {
        this.authorHeadImage = authorHeadImage;
    }

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    public void setAuthorNickname(String authorNickname) {
        this.authorNickname = authorNickname;
    }

    public void setColumnId(Long columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEliteDate(String eliteDate) {
        this.eliteDate = eliteDate;
    }

    public void setElited(Boolean elited) {
        this.elited = elited;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public void setFinished(Boolean finished) {
        this.finished = finished;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setReviewsCount(Long reviewsCount) {
        this.reviewsCount = reviewsCount;
    }

    public void setStarsCount(Long starsCount) {
        this.starsCount = starsCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopped(Boolean topped) {
        this.topped = topped;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public void setVerifyDate(String verifyDate) {
        this.verifyDate = verifyDate;
    }
}
