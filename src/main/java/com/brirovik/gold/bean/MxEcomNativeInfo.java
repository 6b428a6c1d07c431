/*
 * E-commerce promotional item extending the URL item with price, discounted price and sales count
 * as strings, typed "ecom".
 */
package com.brirovik.gold.bean;

/**
 * 推广原生-电商信息
 */
public class MxEcomNativeInfo extends MxUrlNativeInfo {

    public String price;
    public String sellcount;
    public String disprice;

    @Override
    public String getPrice() {
        return this.price;
    }

    @Override
    public String getDisPrice() {
        return this.disprice;
    }

    @Override
    public String getSellCount() {
        return this.sellcount;
    }

    @Override
    public String getGreenType() {
        return "ecom";
    }

}
