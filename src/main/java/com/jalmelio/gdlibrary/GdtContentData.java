/*
 * Adapts a content-feed ad item to the app's BaseBean so the news feed can show and report it next
 * to ordinary articles. The constructor casts the incoming ad to ContentData and fills fixed feed
 * fields. The display getters read the title, images and source from that wrapped item. onClicked
 * sends an agent click report and then forwards the click to the item, while onExposured only
 * forwards the exposure. The report getters build strings from the same item and return "" when it
 * is null.
 */
package com.jalmelio.gdlibrary;

import android.content.Context;
import android.view.View;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.ReportUtils;
import com.qq.e.ads.contentad.ContentAdData;
import com.qq.e.ads.contentad.ContentData;

import java.util.LinkedHashMap;
import java.util.List;

public class GdtContentData extends BaseBean {
    public String logourl;
    public String appId;
    public String posId = "";
    public ContentData  mContentData;

    public GdtContentData(ContentAdData contentData, String adPosId, String channelName) {
        posTag = adPosId;
        // The argument must really be a ContentData, or this cast throws ClassCastException.
        mContentData = (ContentData) contentData;
        this.channelName = channelName;
        type = "ade";
        dataSource = "TXnews";
        parentType = 1;
        newsShowtype = 1;
        subtype = "url";
    }
    public String getIconUrl() {
        return null;
    }

    public String getDesc() {
        String desc = mContentData.getTitle();
        return desc;
    }
    public String getImgUrl() {
        // Expects at least one image, because it reads index 0 of the list with no check.
        String imgUrl = mContentData.getImages().get(0);
        return imgUrl;
    }
    public List<String> getCovers() {
        List<String> imgLists = mContentData.getImages();
        return imgLists;

    }

    public void onClicked(View view) {
        // Proceeds only when AdsUtils.isRepeatClick() returns false.
        if (!AdsUtils.isRepeatClick()) {
            // Any exception from reporting or forwarding is printed and swallowed, so the caller
            // never sees a failed click.
            try {
                LinkedHashMap<String, String> agentMap = new LinkedHashMap<String, String>();
                agentMap.put("product", posTag);
                // A null channel is stored as "", so the map never holds a null value.
                agentMap.put("which", channelName == null ? "" : channelName);
                agentMap.put("sourse", dataSource);
                ReportUtils.sendReportByAgent("Informationflow_News_Click_LZS", agentMap);
                if (mContentData != null) {
                    mContentData.onClick(view);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onExposured(View view) {
        try {

            if (mContentData != null) {
                mContentData.onExpouse(view);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAdtype() {
        return this.type;
    }

    public boolean isAdAvailable(Context context) {
        // Always false, whatever the context.
        return false;
    }

    public String getReportName() {
        if (mContentData == null) {
            return "";
        }
        if (isAPP()) {
            // The format is kind, title and a trailing bar, e.g. "url|Some title|"; isAPP() and
            // getTitle() come from BaseBean, since this class does not override them.
            return "app" + "|" + getTitle() + "|";
        } else {
            return "url" + "|" + getTitle() + "|";
        }
    }
    public String getReportRefer() {
        return "AA_GDT";
    }
    public String getReportTitle() {
        if (mContentData == null) {
            return "";
        }
            // The raw title is passed through AdsUtils.getEncodeStr before it goes into the
            // report.
            return AdsUtils.getEncodeStr(mContentData.getTitle());

    }
    public String getReportDesc() {
        if (mContentData == null) {
            return "";
        }

            return AdsUtils.getEncodeStr(mContentData.getFrom());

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
    }

    public String getShowType() {
        return super.getShowType();
    }
    // 3: big picture, 2: three covers, 1: single picture
    public int getNewsShowType() {
              // The big-picture flag wins first; otherwise the cover count decides, e.g. 2 images
              // give 1 and 3 or more give 2, and a null list also gives 1.
              return mContentData.isBigPic()?3:(getCovers()==null||getCovers().size()<3?1:2);
    }
    public int getNewsType() {
        // Fixed at 1 for these items; GdtMediaADData returns 2.
        return 1;
    }

    public String getNewsSource() {
        return mContentData.getFrom();
    }
}
