/*
 * Holds a shop's page data: id, name, logo, image URL, address, type, and separate lists of hot,
 * new and all goods plus adverts. Its fields are public and mirrored by accessors. The four lists
 * start empty, while the strings and id stay null until set.
 */
package com.ht.yngs.model;

import java.util.ArrayList;
import java.util.List;

public class ShopVo {

    public ShopVo() {
    }

    /**
     * Sets only the id and name, so the four lists stay empty and the logo, image URL, address and
     * type stay null.
     */
    public ShopVo(Long shopId, String shopName) {
        this.shopId = shopId;
        this.shopName = shopName;

    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Long shopId;

    public String shopName;

    public String logo;

    public String imageUrl;

    /**
     * The snake_case names carry into the accessors, such as getHot_goods, so bean-style readers
     * see properties named hot_goods, new_goods and all_goods.
     */
    public List<GoodsVo> hot_goods=new ArrayList<>();
    public List<GoodsVo> new_goods=new ArrayList<>();
    public List<GoodsVo> all_goods=new ArrayList<>();
    public List<AdvertsVo> ads=new ArrayList<>();

    /**
     * Returns the live list; passing null to the matching setter makes later reads return null.
     */
    public List<GoodsVo> getNew_goods() {
        return new_goods;
    }

    public void setNew_goods(List<GoodsVo> new_goods) {
        this.new_goods = new_goods;
    }

    public List<GoodsVo> getAll_goods() {
        return all_goods;
    }

    public void setAll_goods(List<GoodsVo> all_goods) {
        this.all_goods = all_goods;
    }

    public List<AdvertsVo> getAds() {
        return ads;
    }

    public void setAds(List<AdvertsVo> ads) {
        this.ads = ads;
    }

    public String address;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String type;
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<GoodsVo> getHot_goods() {
        return hot_goods;
    }

    public void setHot_goods(List<GoodsVo> hot_goods) {
        this.hot_goods = hot_goods;
    }


}
