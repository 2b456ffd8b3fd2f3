package com.pridezo.bean;

import java.io.Serializable;

/**
 * 分享图片内容
 */
public class ShareInfo implements Serializable {
    public String imgUrl;//商品图片
    public String name;//商品名称
    public String info;//副标题
    public String money;//价格
    public String qrCode;//二维码内容
}
