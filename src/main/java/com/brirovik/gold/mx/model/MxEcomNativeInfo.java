/*
 * Self-run e-commerce ad: extends the URL ad with price, discounted price and sales count, and
 * reports the green type "ecom".
 */
package com.brirovik.gold.mx.model;

import com.brirovik.gold.bean.MxUrlNativeInfo;

/**
 * 自投广告中的电商
 */
public class MxEcomNativeInfo extends MxUrlNativeInfo {
    public String price;
    public String disprice;
    public String sellcount;

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getDisPrice() {
        return disprice;
    }

    @Override
    public String getSellCount() {
        return sellcount;
    }

    @Override
    public String getGreenType() {
        return "ecom";
    }
}
