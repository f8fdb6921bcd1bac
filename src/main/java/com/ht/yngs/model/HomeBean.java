/*
 * Groups five lists, of adverts, articles, two of GoodsVo and one of CategoryVo entries, each
 * passed through its getter and setter as the same reference. Every list starts null, so readers
 * must handle null as well as an empty list.
 */
package com.ht.yngs.model;

import java.util.List;

public class HomeBean {
    public List<AdvertsVo> adList;                 //广告图
    public List<ArticleVo> articleVoList;          //文章
    /**
     * Elements of newGoods and shopGoods are GoodsVo, whose getPrice throws when that element's
     * price is null.
     */
    public List<GoodsVo> newGoods;                 //新品
    public List<CategoryVo> productCategoryList;   //分类
    public List<GoodsVo> shopGoods;                //自营超市


    public List<AdvertsVo> getAdList() {
        return adList;
    }

    public List<ArticleVo> getArticleVoList() {
        return articleVoList;
    }

    public List<GoodsVo> getNewGoods() {
        return newGoods;
    }

    public List<CategoryVo> getProductCategoryList() {
        return productCategoryList;
    }

    public List<GoodsVo> getShopGoods() {
        return shopGoods;
    }

    public void setAdList(List<AdvertsVo> adList) {
        this.adList = adList;
    }

    public void setArticleVoList(List<ArticleVo> articleVoList) {
        this.articleVoList = articleVoList;
    }

    public void setNewGoods(List<GoodsVo> newGoods) {
        this.newGoods = newGoods;
    }

    public void setProductCategoryList(List<CategoryVo> productCategoryList) {
        this.productCategoryList = productCategoryList;
    }

    public void setShopGoods(List<GoodsVo> shopGoods) {
        this.shopGoods = shopGoods;
    }
}
