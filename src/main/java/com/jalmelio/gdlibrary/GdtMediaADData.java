package com.jalmelio.gdlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.ReportUtils;
import com.qq.e.ads.contentad.ContentAdData;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeMediaADData;

import java.util.List;

public class GdtMediaADData extends BaseBean {
    public String logourl;
    public String appId;
    public String posId = "";
    public NativeMediaADData mNativeMediaADData;
    /**
     * Needs a non-null NativeMediaADData, because the cast and the isAPP() call below both read
     * it.
     */
    public GdtMediaADData(ContentAdData contentAdData, String adPosId, String id) {
        this.posTag = adPosId;
        this.id = id;
        mNativeMediaADData = (NativeMediaADData) contentAdData;
        this.type = "ade";
        this.mark = "http://qzonestyle.gtimg.cn/qzone/biz/gdt/mob/sdk/v2/android02/images/tsa_ad_logo.png";
        this.dataSource = "TXnews";
        // isAPP() is overridden further down to read the wrapped data, so subtype becomes "app" or
        // "url" from the ad itself.
        if (isAPP()) {
            this.subtype = "app";
        } else {
            this.subtype = "url";
        }
    }

    /**
     * Builds a wrapper with no ad data, so mNativeMediaADData stays null and subtype is "". The
     * report getters then return "" and click and exposure skip forwarding, but getTitle, getDesc
     * and the other direct getters throw.
     */
    public GdtMediaADData(String adPosId, String id) {
        this.posTag = adPosId;
        this.id = id;
        this.type = "ade";
        this.mark = "http://qzonestyle.gtimg.cn/qzone/biz/gdt/mob/sdk/v2/android02/images/tsa_ad_logo.png";
        this.dataSource = "TXnews";
         this.subtype = "";

    }

    /**
     * Two wrappers are equal when their wrapped data is equal, and a wrapper also equals a raw
     * NativeADDataRef whose value equals its data. A wrapper with no data equals nothing.
     */
    public boolean equals(Object obj) {
        boolean isEquals = false;
        if (obj != null && (obj instanceof NativeADDataRef)) {
            if (mNativeMediaADData != null) {
                isEquals = mNativeMediaADData.equals(obj);
            }
        } else if (obj != null && (obj instanceof GdtMediaADData)) {
            if (mNativeMediaADData != null) {
                isEquals = mNativeMediaADData.equals(((GdtMediaADData) obj).mNativeMediaADData);
            }
        }
        return isEquals;
    }


    public String getIconUrl() {
        // A non-empty logourl wins. Otherwise the ad's icon URL is used, and if there is no ad
        // data the possibly empty logourl is returned.
        return (TextUtils.isEmpty(logourl) && mNativeMediaADData != null) ? mNativeMediaADData.getIconUrl() : logourl;
    }

    public String getDesc() {
        String desc = mNativeMediaADData.getDesc();
        return desc;
    }

    public String getTitle() {
        String title = mNativeMediaADData.getTitle();
        return title;
    }

    public String getImgUrl() {
        String imgUrl = mNativeMediaADData.getImgUrl();
        return imgUrl;
    }

    public List<String> getCovers() {
        List<String> imgLists = mNativeMediaADData.getImgList();
        return imgLists;

    }

    public int getAPPStatus() {
        return mNativeMediaADData.getAPPStatus();
    }

    public void onClicked(View view) {
        if (!AdsUtils.isRepeatClick()) {
            try {
                if (!isClicked) {
                    // The report needs both id and posTag. isClicked is set only after a report is
                    // sent, so a click without them sends nothing and a later click tries again.
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(posTag)) {
                        ReportUtils.sendAdReport(1, view.getContext(), this);
                        isClicked = true;
                    }

                }
          // Forwarding runs on every non-repeat click, even after the one-time report has already
          // gone out.
          if(mNativeMediaADData!=null){
              mNativeMediaADData.onClicked(view);
          }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onExposured(View view) {
        try {
            // Works like the click path: one report, sent with code 0 instead of 1, is guarded by
            // isShown, and the exposure is forwarded on every call.
            if (!isShown) {
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(posTag)) {
                    ReportUtils.sendAdReport(0, view.getContext(), this);
                    isShown = true;
                }
            }
            if(mNativeMediaADData!=null){
                mNativeMediaADData.onExposured(view);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAPP() {
        return mNativeMediaADData.isAPP();
    }

    @Override
    public String getAdtype() {
        return this.type;
    }

    public boolean isAdAvailable(Context context) {
        return false;
    }

    public int getProgress() {
         return mNativeMediaADData.getProgress();
    }

    public String getDownloadCount() {
         // The SDK value is turned into text by string concatenation, so 1200 becomes "1200".
         return mNativeMediaADData.getDownloadCount()+"";
    }

    public String getAPPScore() {
         return mNativeMediaADData.getAPPScore()+"";
    }

    @Override
    public String getReportName() {
        if (mNativeMediaADData == null) {
            return "";
        }
        if (isAPP()) {
            // For example, an app ad titled "Game" gives "app|Game|".
            return "app" + "|" + getTitle() + "|";
        } else {
            return "url" + "|" + getTitle() + "|";
        }
    }

    @Override
    public String getReportRefer() {
        return "AA_GDT";
    }

    @Override
    public String getReportTitle() {
        if (mNativeMediaADData == null) {
            return "";
        }
        return AdsUtils.getEncodeStr(mNativeMediaADData.getTitle());
    }

    @Override
    public String getReportDesc() {
        if (mNativeMediaADData == null) {
            return "";
        }
        return AdsUtils.getEncodeStr(mNativeMediaADData.getDesc());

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
        return "gdtad";
    }

    public String getShowType() {
        return super.getShowType();
    }

    // ad pattern 3 is shown as type 8, otherwise the configured show type
    public int getNewsShowType() {
      // For example, pattern type 3 gives 8, and any other pattern returns the newsShowtype field,
      // which neither constructor sets in this class.
      return (mNativeMediaADData.getAdPatternType()==3?8:this.newsShowtype);
    }
    public int getNewsType() {
        // Fixed at 2, which sets these media ads apart from GdtContentData items, which return 1.
        return 2;
    }

}
