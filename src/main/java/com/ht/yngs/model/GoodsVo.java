/*
 * Carries one product's data, including prices, shop details, specifications and images, and
 * implements MultiItemEntity so a multi-item list adapter can pick a row layout from item_type.
 * The two-argument constructor fills only name and item_type; the no-argument one leaves item_type
 * at 0. The five collection fields start as empty lists, while promotions and the other object
 * fields start null. Almost every accessor passes its field through unchanged; getPrice alone
 * derives a value, rounding the stored price to one decimal place.
 */
package com.ht.yngs.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GoodsVo implements MultiItemEntity {

    /**
     * Three delivery constants; a Deliver field holds null until set, so switching on it while
     * unset throws NullPointerException.
     */
    public enum Deliver {
        county, village, person
    }

    /**
     * The five collections below are created empty for every instance, so a list can be iterated
     * without a null check until a setter replaces it, possibly with null.
     */
    public List<ProductImageVo> productImageVos=new ArrayList<>();
    public List<SpecificationValue> specificationValues=new ArrayList<>();    //选规格
    /**
     * Each specification item is an untyped map from String to Object, so code reading its values
     * must cast them to the expected type.
     */
    public List<Map<String,Object>> specificationItems=new ArrayList<>();     //规格名字
    public List<String> tags=new ArrayList<>();                               //标签
    /**
     * Each element maps String keys to ProductVo entries; the list itself starts empty.
     */
    public List<Map<String,ProductVo>> productVo=new ArrayList<>();


    public String activity;
    public String caption;
    /**
     * Wrapper types such as Long, BigDecimal and Integer start null, while primitives such as
     * favorite, moq and qty start false or 0, so only the primitives can be read without a null
     * check before the data is filled in.
     */
    public BigDecimal costPrice;
    public String createDate;
    public Deliver deliver;
    public Long exchangeCount;
    public Long exchangePoint;
    public String expireTime;
    public boolean favorite;
    public BigDecimal freight;
    public boolean hasSpecification;
    public Long hits;
    public Long id;
    public String image;
    public String image2;
    public String introduction;
    public boolean isMarketable;
    public boolean isSeckill;
    public boolean isShop;
    public String keyword;
    public BigDecimal marketPrice;
    public Long monthSales;
    public int moq;
    public BigDecimal price;
    public BigDecimal pricingMoney;
    public BigDecimal rate;
    public Long sales;
    public String shopaddress;
    public Long shopid;
    public String shopname;
    public String shopphone;
    public String shopuser;
    public String sn;
    public Integer stock;
    public String title;
    public String type;
    public String unit;
    public int qty;
    public List<String> promotions;
    public String name;
    /**
     * item_type is what getItemType reports to the adapter; it stays 0 unless the two-argument
     * constructor or setItem_type sets it.
     */
    public int item_type;

    /**
     * Builds an entry with only a name and a row type; the collections are still the empty lists
     * from their initialisers and every other object field is null, so getPrice throws on this
     * object until setPrice is called.
     */
    public GoodsVo(String name, int item_type) {
        this.item_type=item_type;
        this.name=name;
    }

    public GoodsVo() {
    }

    public String getActivity() {
        return activity;
    }

    public String getCaption() {
        return caption;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Deliver getDeliver() {
        return deliver;
    }

    public Long getExchangeCount() {
        return exchangeCount;
    }

    public Long getExchangePoint() {
        return exchangePoint;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public Long getHits() {
        return hits;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImage2() {
        return image2;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * getItemType and getItem_type return the same field: the first fulfils MultiItemEntity, which
     * multi-item adapters call to choose a layout, and the second pairs with setItem_type as a
     * plain bean accessor.
     */
    @Override
    public int getItemType() {
        return item_type;
    }

    public int getItem_type() {
        return item_type;
    }

    public String getKeyword() {
        return keyword;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public Long getMonthSales() {
        return monthSales;
    }

    public int getMoq() {
        return moq;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        // Rounds to one decimal place with HALF_DOWN, where an exact tie rounds toward zero: 12.35
        // gives 12.3, 12.36 gives 12.4 and 12.351 gives 12.4. It returns a new BigDecimal, leaves
        // the field at full scale, and throws NullPointerException when price was never set.
        return price.setScale(1, BigDecimal.ROUND_HALF_DOWN);
    }

    public BigDecimal getPricingMoney() {
        return pricingMoney;
    }

    public List<ProductImageVo> getProductImageVos() {
        return productImageVos;
    }

    public List<Map<String, ProductVo>> getProductVo() {
        return productVo;
    }

    public List<String> getPromotions() {
        return promotions;
    }

    public int getQty() {
        return qty;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public Long getSales() {
        return sales;
    }

    public String getShopaddress() {
        return shopaddress;
    }

    public Long getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShopphone() {
        return shopphone;
    }

    public String getShopuser() {
        return shopuser;
    }

    public String getSn() {
        return sn;
    }

    public List<Map<String, Object>> getSpecificationItems() {
        return specificationItems;
    }

    public List<SpecificationValue> getSpecificationValues() {
        return specificationValues;
    }

    public Integer getStock() {
        return stock;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isHasSpecification() {
        return hasSpecification;
    }

    /**
     * isMarketable() with setMarketable names the bean property marketable while the field is
     * isMarketable; isSeckill with setSeckill and isShop with setShop follow the same pattern.
     */
    public boolean isMarketable() {
        return isMarketable;
    }

    public boolean isSeckill() {
        return isSeckill;
    }

    public boolean isShop() {
        return isShop;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDeliver(Deliver deliver) {
        this.deliver = deliver;
    }

    public void setExchangeCount(Long exchangeCount) {
        this.exchangeCount = exchangeCount;
    }

    public void setExchangePoint(Long exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public void setHasSpecification(boolean hasSpecification) {
        this.hasSpecification = hasSpecification;
    }

    public void setHits(Long hits) {
        this.hits = hits;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Changing item_type changes the value getItemType returns on its next call, and with it the
     * layout a multi-item adapter picks for this entry.
     */
    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMarketable(boolean marketable) {
        isMarketable = marketable;
    }

    public void setMonthSales(Long monthSales) {
        this.monthSales = monthSales;
    }

    public void setMoq(int moq) {
        this.moq = moq;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the price at its given scale; rounding happens only when getPrice reads it, so
     * setting 9.99 keeps 9.99 here while getPrice returns 10.0.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setPricingMoney(BigDecimal pricingMoney) {
        this.pricingMoney = pricingMoney;
    }

    /**
     * This and the other list setters replace the reference outright, so passing null discards the
     * empty default and later callers of the getter receive null.
     */
    public void setProductImageVos(List<ProductImageVo> productImageVos) {
        this.productImageVos = productImageVos;
    }

    public void setProductVo(List<Map<String, ProductVo>> productVo) {
        this.productVo = productVo;
    }

    public void setPromotions(List<String> promotions) {
        this.promotions = promotions;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public void setSales(Long sales) {
        this.sales = sales;
    }

    /*
        * 是否秒殺
         */
    public void setSeckill(boolean seckill) {
        isSeckill = seckill;
    }

    /*
    * 是否自營店
     */
    public void setShop(boolean shop) {
        isShop = shop;
    }

    public void setShopaddress(String shopaddress) {
        this.shopaddress = shopaddress;
    }

    public void setShopid(Long shopid) {
        this.shopid = shopid;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setShopphone(String shopphone) {
        this.shopphone = shopphone;
    }

    public void setShopuser(String shopuser) {
        this.shopuser = shopuser;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSpecificationItems(List<Map<String, Object>> specificationItems) {
        this.specificationItems = specificationItems;
    }

    public void setSpecificationValues(List<SpecificationValue> specificationValues) {
        this.specificationValues = specificationValues;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
