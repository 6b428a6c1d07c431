/*
 * Adapts an SDK NativeMediaADData, received as ContentAdData, into a BaseBean feed item. Text,
 * images, app status, progress, download count and score all delegate to the wrapped object.
 * Equality compares wrapped objects, so a bean matches either the raw SDK ref or another wrapper
 * around the same ad. onExposured and onClicked each send at most one ad report per instance,
 * tracked by the inherited isShown and isClicked flags, and then forward the event to the SDK.
 * getNewsShowType maps ad pattern type 3 to layout 8.
 */
package com.jalmelio.gdlibrary.news;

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
    public NativeMediaADData mNativeMediaADData;
    public String logourl;
    public String appId;
    public String posId = "";

    public GdtMediaADData(ContentAdData mData, String pos_tag,String id) {
        posTag = pos_tag;
        this.id = id;
        // The cast requires the argument to be a NativeMediaADData, or it throws
        // ClassCastException.
        mNativeMediaADData = (NativeMediaADData) mData;
        type = "ade";
        // Logo returned by getAdMark.
        mark = "http://qzonestyle.gtimg.cn/qzone/biz/gdt/mob/sdk/v2/android02/images/tsa_ad_logo.png";
        dataSource = "TXnews";
        // isAPP reads mNativeMediaADData, so the assignment above must come first; the result
        // fixes subtype to app or url for the bean's lifetime.
        if (isAPP()){
            subtype = "app";
        }else {
            subtype = "url";
        }
    }

    /**
     * True only when this bean's wrapped data is non-null and equals either a NativeADDataRef
     * argument or another GdtMediaADData's wrapped data; false for null or any other type.
     */
    @Override
    public boolean equals(Object data) {
        boolean flag = false;

        if (data != null && data instanceof NativeADDataRef) {
            if (mNativeMediaADData != null) {
                flag = mNativeMediaADData.equals(data);
            }
        } else if (data != null && data instanceof GdtMediaADData) {
            if (mNativeMediaADData != null) {
                flag = mNativeMediaADData.equals(((GdtMediaADData) data).mNativeMediaADData);
            }
        }

        return flag;
    }


    @Override
    public String getIconUrl() {
        // A non-empty logourl overrides the SDK icon; with no wrapped data, logourl is returned as
        // is, possibly empty or null.
        if (!TextUtils.isEmpty(logourl)) {
            return logourl;
        }
        if (mNativeMediaADData != null)
            return mNativeMediaADData.getIconUrl();
        else
            return logourl;
    }

    @Override
    public String getDesc() {
        return mNativeMediaADData.getDesc();
    }

    @Override
    public String getTitle() {
        return mNativeMediaADData.getTitle();
    }

    @Override
    public String getImgUrl() {
        return mNativeMediaADData.getImgUrl();
    }

    @Override
    public List<String> getCovers() {
        return mNativeMediaADData.getImgList();
    }


    @Override
    public int getAPPStatus() {
        return mNativeMediaADData.getAPPStatus();
    }


    @Override
    public void onClicked(View view) {
        // The guard covers the whole try, so a repeat click neither reports nor reaches the SDK.
        if(!AdsUtils.isRepeatClick())
        try {
            // Reports once per instance and only when id and posTag are set. The flag is set after
            // sending, so if the report throws, the flag stays false and the next click retries;
            // the SDK onClicked is also skipped for that click.
            if (!isClicked && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(posTag)) {
                // This class passes 1 for clicks and 0 for exposures.
                ReportUtils.sendAdReport(1, view.getContext(), this);
                isClicked = true;
            }
            if (mNativeMediaADData != null) {
                mNativeMediaADData.onClicked(view);
            }
        } catch (Exception mm) {
            mm.printStackTrace();
        }
    }

    @Override
    public void onExposured(View view) {
        try {
            // Same once-only rule as onClicked, with isShown: the flag is set only after a
            // successful send.
            if (!isShown && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(posTag)) {
                ReportUtils.sendAdReport(0, view.getContext(), this);
                isShown = true;
            }
            if (mNativeMediaADData != null) {
                mNativeMediaADData.onExposured(view);
            }
        } catch (Exception mm) {
            mm.printStackTrace();
        }
    }

    @Override
    public boolean isAPP() {
        return mNativeMediaADData.isAPP();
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
    public int getProgress() {
        return mNativeMediaADData.getProgress();
    }


    @Override
    public String getDownloadCount() {
        // Concatenating with "" turns the SDK count into text, for example 1200 becomes "1200".
        return mNativeMediaADData.getDownloadCount() + "";
    }

    @Override
    public String getAPPScore() {
        return mNativeMediaADData.getAPPScore() + "";
    }

    @Override
    public String getReportName() {
        // Same "app|title|" or "url|title|" form as in GdtContentData, but isAPP here comes from
        // the SDK object.
        return mNativeMediaADData == null ? "" : (isAPP() ? "app|" + getTitle() + "|" : "url|" + getTitle() + "|");
    }

    @Override
    public String getReportRefer() {
        return "AA_GDT";
    }

    @Override
    public String getReportTitle() {
        return mNativeMediaADData == null ? "" : AdsUtils.getEncodeStr(mNativeMediaADData.getTitle());
    }


    @Override
    public String getReportDesc() {
        return mNativeMediaADData == null ? "" : AdsUtils.getEncodeStr(mNativeMediaADData.getDesc());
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

    @Override
    public String getShowType() {
        return super.getShowType();
    }

    @Override
    public int getNewsShowType() {

        // Pattern type 3 is mapped to layout 8; every other pattern falls back to the inherited
        // newsShowtype, which this constructor never sets.
        if(mNativeMediaADData.getAdPatternType()==3){
            return   8;

        }else{
          return newsShowtype;
        }
    }

    @Override
    public int getNewsType() {
        return 2;
    }
}
