/*
 * Serializable product detail holding image addresses, name, subtitle and sale price, all as
 * strings.
 */
package com.pridezo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情
 */
public class ProductDetails implements Serializable {
    public List<String> imageList;//商品图片
    public String name;//商品名称
    public String subtitle;//副标题
    public String salePrice;//售价
}
