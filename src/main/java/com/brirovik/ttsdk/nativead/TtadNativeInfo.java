/*
 * Wraps one TTNativeAd as a BaseBean so feed code can read its title, description, images and
 * report fields, falling back to base-bean values or empty strings when the SDK ad is null.
 * onExposured registers the ad view with the SDK. Its show and click callbacks lead to reports
 * guarded by isShown and isClicked, so each report is sent at most once per instance, and only
 * when id and posTag are both set.
 */
package com.brirovik.ttsdk.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.ReportUtils;

import java.util.ArrayList;
import java.util.List;

public class TtadNativeInfo extends BaseBean {
    public TTNativeAd nativeTtad;
    public String posId = "";
    public String appId;

    /**
     * appId is copied from the source bean, while posId keeps its empty default.
     */
    public TtadNativeInfo(TTNativeAd nativeTtad, BaseBean baseBean) {
        super(baseBean);
        this.nativeTtad = nativeTtad;
        appId = baseBean.getAppId();
    }


    public String logourl = "";

    @Override
    public String getIconUrl() {
        // Falls back to logourl, which is empty unless set, when there is no SDK ad or icon.
        return nativeTtad != null && nativeTtad.getIcon() != null && nativeTtad.getIcon() != null ?
                nativeTtad.getIcon().getImageUrl() : logourl;
    }

    @Override
    public String getDesc() {
        return nativeTtad != null ? nativeTtad.getDescription() : super.getDesc();
    }

    @Override
    public String getTitle() {
        return nativeTtad != null ? nativeTtad.getTitle() : super.getTitle();
    }

    @Override
    public String getImgUrl() {
        // Only the first image is used. A null or empty image list falls back to the base bean's
        // image.
        return nativeTtad != null && nativeTtad.getImageList() != null && nativeTtad.getImageList().size() > 0
                ? nativeTtad.getImageList().get(0).getImageUrl() : super.getImgUrl();
    }

    @Override
    public void onClicked(View v) {
        // Rapid repeat taps are dropped before any other check. Exceptions from reporting are
        // printed rather than passed back to the SDK callback that triggered the click.
        if(AdsUtils.isRepeatClick())
            return;
        try {
            // isClicked is set only after a report is sent, so a click with an empty id or posTag
            // leaves a later click free to report.
            if (!isClicked && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(posTag)) {
                ReportUtils.sendAdReport(1, v.getContext(), this);
                AdsUtils.reportDianouStat(v.getContext(), "click", this);
                isClicked = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExposured(final View adView) {
        try {
            List<View> clickViewList = new ArrayList<View>();
            clickViewList.add(adView);
            List<View> creativeViewList = new ArrayList<View>();
            creativeViewList.add(adView);
            // The same view serves as both the click list and the creative list, so either SDK
            // click callback ends in onClicked. adView must be a ViewGroup; a failed cast or a
            // null nativeTtad is caught and printed.
            nativeTtad.registerViewForInteraction((ViewGroup) adView, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    onClicked(adView);
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    onClicked(adView);
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    // The show report fires on the SDK's onAdShow, not when onExposured is called,
                    // and isShown keeps repeated shows to one report.
                    if (!isShown && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(posTag)) {
                        ReportUtils.sendAdReport(0, adView.getContext(), TtadNativeInfo.this);
                        AdsUtils.reportDianouStat(adView.getContext(), "show", TtadNativeInfo.this);
                        isShown = true;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAdtype() {
        return type;
    }

    @Override
    public boolean isAdAvailable(Context context) {
        return false;
    }

    @Override
    public String getReportName() {
        if (nativeTtad == null)
            return "";
        // When isAPP is true and the title is T, this yields "app|T|"; otherwise it yields
        // "url|T|".
        return (isAPP() ? "app|" : "url|") + getTitle() + "|";
    }

    @Override
    public String getReportRefer() {
        return "AA_GDT";
    }

    @Override
    public String getReportTitle() {
        // Title and description go through AdsUtils.getEncodeStr for reports, while getTitle and
        // getDesc return them unencoded.
        return nativeTtad == null ? "" : AdsUtils.getEncodeStr(nativeTtad.getTitle());
    }

    @Override
    public String getReportDesc() {
        return nativeTtad == null ? "" : AdsUtils.getEncodeStr(nativeTtad.getDescription());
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
        return type;
    }

    @Override
    public String getShowType() {
        return "0";
    }

    @Override
    public int getNewsShowType() {
        // 新闻类型
        int newsType = 10;
        // 10 stays for a null ad or any image mode other than 3 and 4. For example, mode 3 gives
        // 11 and mode 5 gives 10.
        if (nativeTtad != null) {
            switch (nativeTtad.getImageMode()) {
                case 3:
                    //新闻大图
                    newsType = 11;
                    break;
                case 4:
                    //新闻组图
                    newsType = 12;
                    break;
                default:
                    break;
            }
        }
        return newsType;
    }

    @Override
    public int getNewsType() {
        return 0;
    }

    @Override
    public String getPackageName() {
        return "";
    }

    @Override
    public String getTargetUrl() {
        return nativeTtad == null ? "" : nativeTtad.getDescription();
    }
}
