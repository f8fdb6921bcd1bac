/*
 * Value object for a linked image entry carrying an id, a name, an image and three target URLs,
 * which fastjson fills through its setters. The same class also serves as a plain id-and-name
 * pair: getDeliver parses the embedded deliverJson array into instances of AdvertsVo. On those
 * instances only id and name are set, and the image and URL fields stay null.
 */
package com.ht.yngs.model;

import java.util.List;

import com.alibaba.fastjson.JSON;

public class AdvertsVo {

    /**
     * JSON array of thirteen delivery options with ids 1 through 13 in order; each object has only
     * id and name keys, which match fields of this class.
     */
    public static String deliverJson="[\n" +
            "  {\n" +
            "    \"id\":1,\n" +
            "    \"name\":\"圆通速递\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\":2,\n" +
            "    \"name\":\"申通快递\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\":3,\n" +
            "    \"name\":\"顺丰速运\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\":4,\n" +
            "    \"name\":\"韵达快递\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\":5,\n" +
            "    \"name\":\"天天快递\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\":6,\n" +
            "    \"name\":\"飞快达物流\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\":7,\n" +
            "    \"name\":\"其他物流\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\":8,\n" +
            "    \"name\":\"中通快递\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\":9,\n" +
            "    \"name\":\"自提\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\":10,\n" +
            "    \"name\":\"EMS\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\":11,\n" +
            "    \"name\":\"邮政小包快递\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\":12,\n" +
            "    \"name\":\"百世快递\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\":13,\n" +
            "    \"name\":\"京东快递\"\n" +
            "  }\n" +
            "]";
    /**
     * Parses deliverJson afresh on every call, so each caller gets a new list it can modify
     * without affecting other callers. For example, finding id 9 means scanning the returned list
     * for the element whose getId() equals 9.
     */
    public static List<AdvertsVo> getDeliver(){
        return JSON.parseArray(deliverJson,AdvertsVo.class);
    }
    public String appUrl;
    public Long id;
    public String image;
    public String liteUrl;
    public String name;
    public String url;

    public String getAppUrl() {
        return this.appUrl;
    }

    public Long getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getLiteUrl() {
        return this.liteUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    public void setAppUrl(String str) {
        this.appUrl = str;
    }

    public void setId(Long l) {
        this.id = l;
    }

    public void setImage(String str) {
        this.image = str;
    }

    public void setLiteUrl(String str) {
        this.liteUrl = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }
}
