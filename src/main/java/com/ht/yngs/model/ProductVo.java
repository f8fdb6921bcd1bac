/*
 * Describes one product or product variant: id, name, image, prices, stock, points, count and
 * specification values, plus flags marking it as default or selected. Fields are public and
 * mirrored by accessors. Nothing is computed or checked, so values such as stock and
 * allocatedStock are stored exactly as given. The two specification lists start empty. isSelected
 * starts false, while isDefault and every other wrapper field start null.
 */
package com.ht.yngs.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductVo {

    /**
     * Sets only the id and default flag; the name, prices, count and stock stay null.
     */
    public ProductVo(Long id, Boolean isDefault) {
        this.id = id;
        this.isDefault = isDefault;
    }

    public ProductVo() {
    }

    public Boolean isDefault;

    public Long id;

    public String name;

    public String image;

    public BigDecimal price;

    public BigDecimal marketPrice;

    public Integer stock;

    public Integer allocatedStock;

    public BigDecimal cost;

    public Long rewardPoint;

    public Long exchangePoint;

    public Integer count;

    /**
     * Starts false, so reading it and unboxing the result is safe on a new object, unlike
     * isDefault, which stays null until one of the constructors or setDefault assigns it.
     */
    public Boolean isSelected = false;

    /**
     * Returns the live list, so changes made through the result change this product.
     */
    public List<SpecificationValue> getSpecificationValues() {
        return specificationValues;
    }

    public void setSpecificationValues(List<SpecificationValue> specificationValues) {
        this.specificationValues = specificationValues;
    }

    public List<SpecificationValue> specificationValues = new ArrayList<>();

    /**
     * Reads the capitalised field SpecificationValueIds, so a bean-style tool sees the property as
     * specificationValueIds.
     */
    public List<Integer> getSpecificationValueIds() {
        return SpecificationValueIds;
    }

    public void setSpecificationValueIds(List<Integer> specificationValueIds) {
        SpecificationValueIds = specificationValueIds;
    }

    /**
     * Starts empty and is kept apart from specificationValues; changing one list never updates the
     * other.
     */
    public List<Integer> SpecificationValueIds = new ArrayList<>();

    /**
     * Fills the fields used when listing or choosing variants; stock, allocatedStock, cost and the
     * two point fields stay null.
     */
    public ProductVo(Long id, String name, String image, BigDecimal price, BigDecimal marketPrice, Integer count, Boolean isDefault, Boolean isSelected) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.price = price;
        this.marketPrice = marketPrice;
        this.count = count;
        this.isDefault = isDefault;
        this.isSelected = isSelected;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public Integer getStock() {
        return stock;
    }

    public Integer getAllocatedStock() {
        return allocatedStock;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public Long getRewardPoint() {
        return rewardPoint;
    }

    /**
     * The accessor name drops the "is" prefix of the field, so the property appears as "default"
     * to bean-style readers.
     */
    public Boolean getDefault() {
        return isDefault;
    }

    public Long getExchangePoint() {
        return exchangePoint;
    }

    public Integer getCount() {
        return count;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public void setAllocatedStock(Integer allocatedStock) {
        this.allocatedStock = allocatedStock;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public void setRewardPoint(Long rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public void setDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    public void setExchangePoint(Long exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
