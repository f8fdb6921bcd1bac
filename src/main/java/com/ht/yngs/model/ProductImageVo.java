package com.ht.yngs.model;

public class ProductImageVo {
}
