package com.ht.yngs.model;

import java.math.BigDecimal;

/** One line of an order: the product's name, image and unit price, the quantity, and its pickup option. */
public class OrderItemVo {
    public String name;
    public String image;
    public BigDecimal unitPrice;
    public int qty;
    public boolean isziTi;
    public String ziTiAddress;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public int getQty() {
        return qty;
    }

    public boolean getIsziTi() {
        return isziTi;
    }

    public String getZiTiAddress() {
        return ziTiAddress;
    }
}
