/*
 * Describes a news item from the TXnews source. The constructor fixes its type and data source,
 * the ad type is always "news", and it stays disabled unless the enable field is changed.
 */
package com.brirovik.tencent;

import com.brirovik.flow.base.NewsBase;

public class TencentNews extends NewsBase {
    boolean enable = false;

    public TencentNews(){
        super();
        type = "news";
        dataSource = "TXnews";
    }

    @Override
    public String getAdtype() {
        return "news";
    }

    @Override
    public boolean isEnable() {
        return enable;
    }

    @Override
    public int getNewsShowType() {
        return newsShowtype;
    }

    @Override
    public int getNewsType() {
        return parentType;
    }
}
