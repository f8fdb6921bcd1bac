/*
 * Holds one coupon's data as public mutable fields, each also reachable through a getter and
 * setter that read or write it unchanged, with no validation or derived values. Because both the
 * fields and the accessors are public, code may bypass the setters, so nothing can be enforced on
 * assignment. The two selection-state flags at the end start false, so a new instance counts as
 * neither received nor selected until setReceive or setSelection runs.
 */
package com.ht.yngs.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class CouponVo {

    public Date beginTime;
    public String category;
    public String couponCodes;
    public Date endTime;
    public Long id;
    public String intro;
    /**
     * isEnabled and isExchange are Boolean objects, not primitives, so they are null until set;
     * using one directly in an if unboxes it and throws NullPointerException when it is null.
     */
    public Boolean isEnabled;
    public Boolean isExchange;
    public BigDecimal maxPrice;
    public BigDecimal minPrice;
    public String name;
    /**
     * point is a primitive long, so an unset value reads as 0 rather than null, and a missing
     * value cannot be told apart from zero.
     */
    public long point;
    public String priceExpression;
    public String product;
    public Long productId;
    /**
     * The list reference is stored and returned as given, so edits made through getPromotion, or
     * to the list passed to setPromotion, show up in this object.
     */
    public List<String> promotion;
    public ShopVo shops;
    public String type;

    public boolean isReceive = false;         //是否領取了
    public boolean isSelection = false;          //優惠券選擇狀態标记值

    public Date getBeginTime() {
        return beginTime;
    }

    public String getCategory() {
        return category;
    }

    public String getCouponCodes() {
        return couponCodes;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Long getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public Boolean getIsExchange() {
        return isExchange;
    }

    public BigDecimal getMaxPrice() {
        return maxPrice;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public String getName() {
        return name;
    }

    public long getPoint() {
        return point;
    }

    public String getPriceExpression() {
        return priceExpression;
    }

    public String getProduct() {
        return product;
    }

    public Long getProductId() {
        return productId;
    }

    public List<String> getPromotion() {
        return promotion;
    }

    public ShopVo getShops() {
        return shops;
    }

    public String getType() {
        return type;
    }

    /**
     * Under JavaBean naming, isReceive() with setReceive describes a property called receive,
     * while the public field keeps the name isReceive; isSelection with setSelection follows the
     * same pattern.
     */
    public boolean isReceive() {
        return isReceive;
    }

    public boolean isSelection() {
        return isSelection;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCouponCodes(String couponCodes) {
        this.couponCodes = couponCodes;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setIsExchange(Boolean isExchange) {
        this.isExchange = isExchange;
    }

    public void setMaxPrice(BigDecimal maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public void setPriceExpression(String priceExpression) {
        this.priceExpression = priceExpression;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setPromotion(List<String> promotion) {
        this.promotion = promotion;
    }

    public void setReceive(boolean receive) {
        isReceive = receive;
    }

    public void setSelection(boolean selection) {
        isSelection = selection;
    }

    public void setShops(ShopVo shops) {
        this.shops = shops;
    }

    public void setType(String type) {
        this.type = type;
    }
}
