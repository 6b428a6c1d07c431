/*
 * Wraps an SDK content-feed item (ContentAdData cast to ContentData) as a BaseBean so the news
 * feed can render and report it like its other items. The constructor fixes the type, source and
 * layout fields. The getters read title, images and source straight from the wrapped ContentData.
 * onClicked sends an analytics event through ReportUtils and then forwards the click to the SDK,
 * but only when AdsUtils does not flag a repeat click; onExposured only forwards the exposure.
 * getNewsShowType picks a layout from isBigPic and the image count.
 */
package com.jalmelio.gdlibrary.news;

import android.content.Context;
import android.view.View;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.ReportUtils;
import com.qq.e.ads.contentad.ContentAdData;
import com.qq.e.ads.contentad.ContentData;

import java.util.LinkedHashMap;
import java.util.List;

public class GdtContentData extends BaseBean{
    public ContentData mContentData;
    public String logourl;
    public String appId;
    public String posId = "";

    public GdtContentData(ContentAdData mData, String pos_tag,String channelName) {
        posTag = pos_tag;
        // The cast requires the passed ContentAdData to really be a ContentData; any other
        // implementation throws ClassCastException here.
        mContentData = (ContentData) mData;
        this.channelName = channelName;
        type = "ade";//广告类型
        dataSource = "TXnews";//数据来源
        parentType = 1;
        newsShowtype = 1;
        // Subtype is fixed to url here, whereas GdtMediaADData chooses app or url from isAPP.
        subtype = "url";
    }



    @Override
    public String getIconUrl() {
        // Always null: this item supplies no icon.
        return null;
    }

    @Override
    public String getDesc() {
        return mContentData.getTitle();
    }

    @Override
    public String getImgUrl() {
        return mContentData.getImages().get(0);
    }

    @Override
    public List<String> getCovers() {
        return mContentData.getImages();
    }


    @Override
    public void onClicked(View view) {
        // The if has no braces, so it guards the whole try: a repeat click skips both the
        // analytics report and the SDK click.
        if(!AdsUtils.isRepeatClick())
        try {
            LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
            hashMap.put("product", posTag);
            // A null channel is sent as an empty string, so the report map never holds a null
            // value.
            hashMap.put("which", (channelName==null?"":channelName));
            hashMap.put("sourse", dataSource);
            // The report goes out before the SDK click, so a failure in onClick cannot lose it;
            // any exception from either step is caught and printed and never reaches the view.
            ReportUtils.sendReportByAgent("Informationflow_News_Click_LZS", hashMap);

            if (mContentData != null) {
                mContentData.onClick(view);
            }
        } catch (Exception mm) {
            mm.printStackTrace();
        }
    }

    @Override
    public void onExposured(View view) {
        try {
                if (mContentData != null) {
                    mContentData.onExpouse(view);
                }
        } catch (Exception mm) {
            mm.printStackTrace();
        }
    }

    @Override
    public String getAdtype() {
        return type;
    }

    @Override
    public boolean isAdAvailable(Context mContext) {
        return false;
    }

    @Override
    public String getReportName() {
        // Builds "app|<title>|" or "url|<title>|" from the inherited isAPP and getTitle, for
        // example "url|Foo|" for a non-app item titled Foo; empty when there is no content data.
        return mContentData == null ? "" : (isAPP() ? "app|" + getTitle() + "|" : "url|" + getTitle() + "|");
    }

    @Override
    public String getReportRefer() {
        return "AA_GDT";
    }

    @Override
    public String getReportTitle() {
        // Encoded with AdsUtils.getEncodeStr; empty rather than null when there is no content
        // data.
        return mContentData == null ? "" : AdsUtils.getEncodeStr(mContentData.getTitle());
    }


    @Override
    public String getReportDesc() {
        return mContentData == null ? "" : AdsUtils.getEncodeStr(mContentData.getFrom());
    }

    @Override
    public String getAdMark() {
        return mark;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getGreenType() {
        return "adenews";
        //广告
    }

    @Override
    public String getShowType() {
        return super.getShowType();
    }

    @Override
    public int getNewsShowType() {


        // Big picture gives layout 3; otherwise 2 when there are at least three covers, else 1.
        // For example, a small-picture item with two images gets 1.
        if(!mContentData.isBigPic()){

            return   (getCovers()!=null&&getCovers().size()>=3)?2:1;
        }else{
            return 3;
        }
    }

    @Override
    public int getNewsType() {
        // Fixed at 1 for content items, against 2 in GdtMediaADData.
        return 1;
    }

    @Override
    public String getNewsSource() {
        return mContentData.getFrom();
    }
}
