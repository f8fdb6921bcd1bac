package com.ht.yngs.model;

/** One image of a goods' gallery; the details banner shows the large one. */
public class ProductImageVo {
    public String large;

    public String getLarge() {
        return large;
    }
}
