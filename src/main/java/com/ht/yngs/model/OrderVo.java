/*
 * Holds one order as the app displays it: identity and status, money amounts, shop, payment and
 * delivery details, recipient data, line items, coupons and gift choices. Every field is public
 * and also has plain accessors, so callers can read or write either way with the same effect. No
 * method computes or checks anything, so the amounts never derive from one another; whoever fills
 * the object must keep them consistent. The lists for items, gift choices and shop sites start
 * empty, freight starts at zero, and every other reference field is null until set.
 */
package com.ht.yngs.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class OrderVo {


    public Long id;

    public String sn;

    public String status;

    /**
     * amount and balance are stored side by side with no rule linking them; neither is derived
     * from the other or from the totals further down.
     */
    public BigDecimal amount;
    
    public BigDecimal balance;
    
    public String memo;

    public String shipping;
    
    public String trackingNo;

    public String type;

    public Long shopId;

    public String shopName;

    public Long exchangePoint;

    public String activity;

    public String payment;

    public Date payDate;

    /**
     * isDelivery and isExpire are Boolean wrappers, so they can be null when never set, unlike the
     * primitive isInCart below, which reads false by default.
     */
    public Boolean isDelivery;

    public Boolean isExpire;
    
    public boolean isInCart;

    public String recipientArea;

    public String recipientAddress;

    public String recipientName;

    public String recipientPhone;

    /**
     * createDate is kept as text, while payDate is a Date, so the two cannot be compared without
     * parsing createDate first.
     */
    public String createDate;


    public String getShopName() {
        return shopName;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }


    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getPayment() {
        return payment;
    }
    
    public String getMemo() {
        return memo;
    }
    
    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public Date getPayDate() {
        return payDate;
    }

    public void setPayDate(Date payDate) {
        this.payDate = payDate;
    }

    /**
     * The accessor names drop the "is" prefix of their fields, so bean-style tools see the
     * properties as "expire" and "delivery" rather than as the field names.
     */
    public Boolean getExpire() {
        return isExpire;
    }

    public void setExpire(Boolean expire) {
        isExpire = expire;
    }
    
    /**
     * Returns false on a fresh object because the field is a primitive boolean that was never
     * assigned.
     */
    public boolean isInCart() {
		return isInCart;
	}
    
    public void setInCart(boolean isInCart) {
		this.isInCart = isInCart;
	}

    public Boolean getDelivery() {
        return isDelivery;
    }

    public void setDelivery(Boolean delivery) {
        isDelivery = delivery;
    }

    /**
     * Returns the live list rather than a copy, so callers that add or remove items change this
     * order directly.
     */
    public List<OrderItemVo> getItems() {
        return items;
    }

    /**
     * Replaces the list reference outright; passing null discards the empty list created at
     * construction, and later reads then return null.
     */
    public void setItems(List<OrderItemVo> items) {
        this.items = items;
    }

    /**
     * Starts as an empty list, so reading or iterating items on a new object works without a null
     * check.
     */
    public List<OrderItemVo> items = new ArrayList<>();

    /**
     * totalAmount, couponDiscount, amountPayable and amountPaid are independent fields; for
     * example, setting totalAmount to 100 and couponDiscount to 10 leaves amountPayable unchanged
     * until it is set separately.
     */
    public BigDecimal totalAmount;

    public BigDecimal couponDiscount;

    public BigDecimal amountPayable;

    /**
     * Freight is the only amount with a starting value, so adding it to another amount never meets
     * a null on a fresh object, while the other amounts stay null until set.
     */
    public BigDecimal freight = BigDecimal.ZERO;

    public BigDecimal amountPaid;

    public String image;

    public String name;

    /**
     * Coupon lists grouped under String keys; the map stays null until setCoupons runs, so callers
     * must guard against null before looking up a key.
     */
    public Map<String,List<CouponVo>> coupons;

    public List<chooseGiftVo> getChooseGiftVo() {
        return chooseGiftVo;
    }

    public Long getExchangePoint() {
        return exchangePoint;
    }

    public void setExchangePoint(Long exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    /**
     * Starts empty, and the getter above returns this same list, so changes made through it affect
     * the order.
     */
    public List<chooseGiftVo> chooseGiftVo=new ArrayList<>();

    /**
     * One gift choice: a product id, the gift product, and the int counts buyCount, miniBuy and
     * chooseCount, which read 0 until set because they are primitives.
     */
    public static class chooseGiftVo{

        public Long productId;
        public ProductVo gift;
        public int buyCount;
        public int miniBuy;
        public String buyName;

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public int getMiniBuy() {
            return miniBuy;
        }

        public void setMiniBuy(int miniBuy) {
            this.miniBuy = miniBuy;
        }

        public String getBuyName() {
            return buyName;
        }

        public void setBuyName(String buyName) {
            this.buyName = buyName;
        }

        public int getChooseCount() {
            return chooseCount;
        }

        public void setChooseCount(int chooseCount) {
            this.chooseCount = chooseCount;
        }

        /**
         * Starts at 0 explicitly, which is the same value a primitive int field gets by default.
         */
        public int chooseCount=0;

        public Long getProductId() {
            return productId;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }

        public ProductVo getGift() {
            return gift;
        }

        public void setGift(ProductVo gift) {
            this.gift = gift;
        }
    }

    public void setChooseGiftVo(List<chooseGiftVo> chooseGiftVo) {
        this.chooseGiftVo = chooseGiftVo;
    }

    public String getRecipientArea() {
        return recipientArea;
    }

    public void setRecipientArea(String recipientArea) {
        this.recipientArea = recipientArea;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
    
    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }
    
    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public void setRecipientPhone(String recipientPhone) {
        this.recipientPhone = recipientPhone;
    }



    public Long getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public BigDecimal getCouponDiscount() {
        return couponDiscount;
    }

    public BigDecimal getAmountPayable() {
        return amountPayable;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public String getCreateDate() {
        return createDate;
    }

    public BigDecimal getAmountPaid() {
        return amountPaid;
    }

    public Map<String, List<CouponVo>> getCoupons() {
        return coupons;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setCouponDiscount(BigDecimal couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setAmountPayable(BigDecimal amountPayable) {
        this.amountPayable = amountPayable;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public void setAmountPaid(BigDecimal amountPaid) {
        this.amountPaid = amountPaid;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCoupons(Map<String, List<CouponVo>> coupons) {
        this.coupons = coupons;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the live list of raw Map entries; their keys and value types are not fixed by this
     * class.
     */
    public List<Map> getShopSites() {
        return shopSites;
    }

    public void setShopSites(List<Map> shopSites) {
        this.shopSites = shopSites;
    }

    /**
     * Starts empty, so the getter never returns null unless a caller passes null to setShopSites.
     */
    public List<Map> shopSites =new ArrayList<>();
}
