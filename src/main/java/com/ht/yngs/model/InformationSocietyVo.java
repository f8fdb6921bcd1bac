/*
 * Holds one record's profile as plain public values with getters and setters and no logic between
 * them. Each administrative level from province down to village is kept as a Long code beside a
 * display String. The class can pass through Java serialization because it implements
 * Serializable.
 */
package com.ht.yngs.model;

import java.io.Serializable;

/**
 * Because the class is Serializable, every field type must stay serializable; all current fields
 * are String or Long, and both are.
 */
public class InformationSocietyVo implements Serializable {
    /**
     * Kept as text, so nothing here enforces a unit or checks that the value is numeric.
     */
    public String acreage; //土地面积

    /**
     * Codes are boxed Longs, so an unset level reads as null rather than 0, and unboxing it
     * without a check throws.
     */
    public Long cityCode;//城市
    public String cityString;
    public Long countyCode;//区
    public String countyString;
    public String crops;//主要农作物

    public String image;
    public String infoAdmin;

    public String leader;
    public String mobile;
    public String name;
    /**
     * Like acreage, held as a String with no numeric check in this class.
     */
    public String population;
    public Long provinceCode;
    public String provinceString;
    /**
     * The town level has only a code and townString, while the village level also has a separate
     * village field.
     */
    public Long townCode;


    public String townString;
    /**
     * Free text beside villageString, and nothing here ties the two together, so each must be set
     * on its own.
     */
    public String village;
    public Long villageCode;
    public String villageString;

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityString() {
        return cityString;
    }

    public void setCityString(String cityString) {
        this.cityString = cityString;
    }

    public Long getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(Long countyCode) {
        this.countyCode = countyCode;
    }

    public String getCountyString() {
        return countyString;
    }

    public void setCountyString(String countyString) {
        this.countyString = countyString;
    }

    public String getCrops() {
        return crops;
    }

    public void setCrops(String crops) {
        this.crops = crops;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getInfoAdmin() {
        return infoAdmin;
    }

    public void setInfoAdmin(String infoAdmin) {
        this.infoAdmin = infoAdmin;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPopulation() {
        return population;
    }

    public void setPopulation(String population) {
        this.population = population;
    }

    public Long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceString() {
        return provinceString;
    }

    public void setProvinceString(String provinceString) {
        this.provinceString = provinceString;
    }

    public Long getTownCode() {
        return townCode;
    }

    public void setTownCode(Long townCode) {
        this.townCode = townCode;
    }

    public String getTownString() {
        return townString;
    }

    public void setTownString(String townString) {
        this.townString = townString;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public Long getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(Long villageCode) {
        this.villageCode = villageCode;
    }

    public String getVillageString() {
        return villageString;
    }

    public void setVillageString(String villageString) {
        this.villageString = villageString;
    }
}
