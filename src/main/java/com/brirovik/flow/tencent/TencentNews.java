/*
 * Describes a news source whose type is "news" and whose data source is "TXnews", and which is
 * disabled by default. Show type and news type come from fields it inherits.
 */
package com.brirovik.flow.tencent;

import com.brirovik.flow.base.NewsBase;

public class TencentNews extends NewsBase {
    /**
     * Nothing in this class sets the flag, so isEnable returns false unless other code in the
     * package changes it.
     */
    boolean enable = false;
    public TencentNews() {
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
        return this.newsShowtype;
    }

    @Override
    public int getNewsType() {
        return this.parentType;
    }
}
