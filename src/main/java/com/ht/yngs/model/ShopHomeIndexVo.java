/*
 * Holds everything the shop home screen loads in one response: adverts, articles, several GoodsVo
 * lists, the product categories, a seckill item with its end dates, exchange goods, and the
 * shopping cart item count. It implements IModel so the xdroidmvp network layer can accept it. Its
 * IModel methods always report success, whatever value code holds. Every list starts empty and the
 * cart count starts at 0. The seckill item and the two dates stay null until set.
 */
package com.ht.yngs.model;

import cn.droidlover.xdroidmvp.net.IModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShopHomeIndexVo implements IModel {

    public List<AdvertsVo> getAdverts() {
        return adverts;
    }

    public void setAdverts(List<AdvertsVo> adverts) {
        this.adverts = adverts;
    }

    public List<ArticleVo> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticleVo> articles) {
        this.articles = articles;
    }

    /**
     * The getters return the live lists, so a caller that edits one changes the data this object
     * holds.
     */
    public List<GoodsVo> getHots() {
        return hots;
    }

    public void setHots(List<GoodsVo> hots) {
        this.hots = hots;
    }

    public List<GoodsVo> getHots1() {
        return hots1;
    }

    public void setHots1(List<GoodsVo> hots1) {
        this.hots1 = hots1;
    }

    public List<GoodsVo> getHots2() {
        return hots2;
    }

    public void setHots2(List<GoodsVo> hots2) {
        this.hots2 = hots2;
    }

    public List<GoodsVo> getHots3() {
        return hots3;
    }

    public void setHots3(List<GoodsVo> hots3) {
        this.hots3 = hots3;
    }

    public List<GoodsVo> getHots4() {
        return hots4;
    }

    public void setHots4(List<GoodsVo> hots4) {
        this.hots4 = hots4;
    }

    public List<GoodsVo> getHots5() {
        return hots5;
    }

    public void setHots5(List<GoodsVo> hots5) {
        this.hots5 = hots5;
    }

    public List<CategoryVo> getProductCategories() {
        return productCategories;
    }

    public void setProductCategories(List<CategoryVo> productCategories) {
        this.productCategories = productCategories;
    }

    public int getShoppingcartItemNumb() {
        return shoppingcartItemNumb;
    }

    public void setShoppingcartItemNumb(int shoppingcartItemNumb) {
        this.shoppingcartItemNumb = shoppingcartItemNumb;
    }

    public List<AdvertsVo> adverts=new ArrayList<>();
    public List<ArticleVo> articles=new ArrayList<>();
    /**
     * hots and hots1 through hots5 are six separate lists; nothing here links them or tells them
     * apart beyond their names.
     */
    public List<GoodsVo> hots=new ArrayList<>();
    public List<GoodsVo> hots1=new ArrayList<>();
    public List<GoodsVo> hots2=new ArrayList<>();
    public List<GoodsVo> hots3=new ArrayList<>();
    public List<GoodsVo> hots4=new ArrayList<>();
    public List<GoodsVo> hots5=new ArrayList<>();

    public Date getSecKillEndDate() {
        return secKillEndDate;
    }

    public void setSecKillEndDate(Date secKillEndDate) {
        this.secKillEndDate = secKillEndDate;
    }

    public Date getActivitiesEndDate() {
        return activitiesEndDate;
    }

    public void setActivitiesEndDate(Date activitiesEndDate) {
        this.activitiesEndDate = activitiesEndDate;
    }

    /**
     * Both dates stay null until set, so any countdown built on them must check for null first.
     */
    public Date secKillEndDate;
    public Date activitiesEndDate;

    public GoodsVo getSecKillGood() {
        return secKillGood;
    }

    public void setSecKillGood(GoodsVo secKillGood) {
        this.secKillGood = secKillGood;
    }

    /**
     * A single item rather than a list, and null until set.
     */
    public GoodsVo secKillGood;
    public List<GoodsVo> getExchangeGoods() {
        return exchangeGoods;
    }

    public void setExchangeGoods(List<GoodsVo> exchangeGoods) {
        this.exchangeGoods = exchangeGoods;
    }

    public List<GoodsVo> exchangeGoods =new ArrayList<>();
    public List<CategoryVo> productCategories=new ArrayList<>();

    /**
     * Starts at 0, so a screen shows an empty cart until the response supplies a count.
     */
    public int shoppingcartItemNumb =0;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stored and exposed, but none of the IModel methods below read it.
     */
    public int code;

    /**
     * Always returns false, so the network layer never treats this response as empty.
     */
    @Override
    public boolean isNull() {
        return false;
    }

    /**
     * Always returns null, paired with the two error checks below that both return false.
     */
    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }
}
