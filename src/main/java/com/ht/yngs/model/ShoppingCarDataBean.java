package com.ht.yngs.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One shop of the cart with its goods. The select flags are the screen's own: the server sends
 * them false and nothing sends them back.
 */
public class ShoppingCarDataBean implements Cloneable {
    public String shop_name;
    public boolean isSelect_shop;
    public List<GoodsBean> goods = new ArrayList<>();

    public String getShop_name() {
        return shop_name;
    }

    public boolean getIsSelect_shop() {
        return isSelect_shop;
    }

    public void setIsSelect_shop(boolean isSelect_shop) {
        this.isSelect_shop = isSelect_shop;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /** A copy that shares the goods list until setGoods gives it its own. */
    @Override
    public ShoppingCarDataBean clone() {
        try {
            return (ShoppingCarDataBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** One cart item: id is the cart item's id, goods_num its quantity as text. */
    public static class GoodsBean {
        public String id;
        public String goods_name;
        public String goods_image;
        public String goods_price;
        public String goods_num;
        public boolean isSelect;

        public String getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public boolean getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
