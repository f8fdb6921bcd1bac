/*
 * Bundles three lists, of AdvertsVo, ArticleVo and ShopVo, whose getters and setters pass each
 * reference through unchanged; all three are null until set, unlike the lists GoodsVo creates
 * empty.
 */
package com.ht.yngs.model;

import java.util.List;

public class FirstPageDetailVo {
    //广告图
    public List<AdvertsVo> ads;
    public List<ArticleVo> articleVoList;
    public List<ShopVo> shopVoList;

    public List<AdvertsVo> getAds() {
        return ads;
    }

    public List<ArticleVo> getArticleVoList() {
        return articleVoList;
    }

    public List<ShopVo> getShopVoList() {
        return shopVoList;
    }

    public void setAds(List<AdvertsVo> ads) {
        this.ads = ads;
    }

    public void setArticleVoList(List<ArticleVo> articleVoList) {
        this.articleVoList = articleVoList;
    }

    public void setShopVoList(List<ShopVo> shopVoList) {
        this.shopVoList = shopVoList;
    }
}
