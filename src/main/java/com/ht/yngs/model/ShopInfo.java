/*
 * Holds a shop's summary: its id, name, status, business id, read and unread message counts, and
 * order counts grouped by stage. It has only public fields and matching accessors, with no logic.
 * Every field is a wrapper type, so each one stays null until set. The message counts are Long and
 * the order counts are Integer.
 */
package com.ht.yngs.model;

public class ShopInfo {

    public Long shopId;

    public String shopName;

    public String status;

    public Long businessId;

    /**
     * readMsgCount and unReadMsgCount are Long, so unboxing an unset count into a long throws a
     * NullPointerException.
     */
    public Long readMsgCount;

    public Long unReadMsgCount;

    public Integer pendingShipmentCounts;

    public Integer receivedCounts;

    public Integer completedCounts;

    /**
     * orderCounts is stored on its own; the class does not add up the pending, received and
     * completed counts to produce it.
     */
    public Integer orderCounts;

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStatus() {
        return status;
    }

    public Long getBusinessId() {
        return businessId;
    }

    public Long getReadMsgCount() {
        return readMsgCount;
    }

    public Long getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public Integer getPendingShipmentCounts() {
        return pendingShipmentCounts;
    }

    public Integer getReceivedCounts() {
        return receivedCounts;
    }

    public Integer getCompletedCounts() {
        return completedCounts;
    }

    public Integer getOrderCounts() {
        return orderCounts;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public void setReadMsgCount(Long readMsgCount) {
        this.readMsgCount = readMsgCount;
    }

    public void setUnReadMsgCount(Long unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }

    public void setPendingShipmentCounts(Integer pendingShipmentCounts) {
        this.pendingShipmentCounts = pendingShipmentCounts;
    }

    public void setReceivedCounts(Integer receivedCounts) {
        this.receivedCounts = receivedCounts;
    }

    public void setCompletedCounts(Integer completedCounts) {
        this.completedCounts = completedCounts;
    }

    public void setOrderCounts(Integer orderCounts) {
        this.orderCounts = orderCounts;
    }
}
