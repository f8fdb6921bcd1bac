/*
 * Category tree node for goods listings: each category holds an id, a name and an image, an
 * optional advert, its child categories and the goods in it.
 */
package com.ht.yngs.model;

import java.util.ArrayList;
import java.util.List;

public class CategoryVo {
    public AdvertsVo advertsVo;
    /**
     * Both lists start empty, so a new instance returns non-null lists until a setter or the goods
     * constructor stores null.
     */
    public List<CategoryVo> children = new ArrayList();
    public List<GoodsVo> goodsVos = new ArrayList();
    public Long id;
    public String image;
    public String name;

    public CategoryVo() {
    }

    public CategoryVo(Long l, String str) {
        this.id = l;
        this.name = str;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up
     * here; id and image stay null.
     */
    public CategoryVo(String str, List<GoodsVo> list) {
        this.name = str;
        this.goodsVos = list;
    }

    public AdvertsVo getAdvertsVo() {
        return this.advertsVo;
    }

    public List<CategoryVo> getChildren() {
        return this.children;
    }

    public List<GoodsVo> getGoodsVos() {
        return this.goodsVos;
    }

    public Long getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    public void setAdvertsVo(AdvertsVo advertsVo) {
        this.advertsVo = advertsVo;
    }

    public void setChildren(List<CategoryVo> list) {
        this.children = list;
    }

    public void setGoodsVos(List<GoodsVo> list) {
        this.goodsVos = list;
    }

    public void setId(Long l) {
        this.id = l;
    }

    public void setImage(String str) {
        this.image = str;
    }

    public void setName(String str) {
        this.name = str;
    }
}
