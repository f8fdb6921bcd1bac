package com.ht.yngs.model;

import java.util.Iterator;
import java.util.List;

/**
 * A delivery address, also used for a picked region alone. Sent to the server as it is (Gson field
 * names), so an address with an id is an update. area is the region path the server composes.
 */
public class ReceiverVo {
    public Long id;
    public String name;
    public String phone;
    public String zipCode;
    public String provice;
    public Long proviceId;
    public String city;
    public Long cityId;
    public String region;
    public Long regionId;
    public String area;
    public String address;
    public boolean defaultt;

    /** Removes from the list the entries whose id is the given one. */
    public static void removes(List<ReceiverVo> list, int id) {
        for (Iterator<ReceiverVo> it = list.iterator(); it.hasNext(); ) {
            ReceiverVo receiver = it.next();
            if (receiver.id != null && receiver.id == id) {
                it.remove();
            }
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public Long getProviceId() {
        return proviceId;
    }

    public void setProviceId(Long proviceId) {
        this.proviceId = proviceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isDefaultt() {
        return defaultt;
    }

    public void setDefaultt(boolean defaultt) {
        this.defaultt = defaultt;
    }
}
