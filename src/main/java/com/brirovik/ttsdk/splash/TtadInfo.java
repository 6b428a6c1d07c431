/*
 * Ad entry for a splash or reward ad that carries the app id and position id used to request it,
 * and reports its clicks and exposures through ReportUtils and AdsUtils. Both report paths read
 * the id, posTag, isClicked and isShown fields inherited from BaseBean. Once a flag is set, later
 * calls on the same object send no further report.
 */
package com.brirovik.ttsdk.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.ReportUtils;

/**
 * @desc：头条广告实体类
 */
public class TtadInfo extends BaseBean{
    public String appId;
    /**
     * Starts empty rather than null; TtadSplashLoader returns without requesting an ad while it is
     * empty.
     */
    public String posId = "";

    public String logourl;//广告商标

    public TtadInfo(String appId){
        this.appId = appId;
    }

    @Override
    public void onClicked(View view) {
        // Reporting runs only when isRepeatClick() returns false.
        if(!AdsUtils.isRepeatClick()){
            try {
                if (!isClicked) {
                    // The flag is set only after both reports run, so an empty id or posTag, or a
                    // report that throws, leaves it false and a later click may still report.
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(posTag)) {
                        ReportUtils.sendAdReport(1, view.getContext(), TtadInfo.this);
                        AdsUtils.reportDianouStat(view.getContext(), "click", TtadInfo.this);
                        isClicked = true;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onExposured(View view) {
        try {
            if (!isShown) {
                // Reports with code 0 where clicks use 1; isShown is set only after both reports
                // have run.
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(posTag)) {
                    ReportUtils.sendAdReport(0, view.getContext(), TtadInfo.this);
                    AdsUtils.reportDianouStat(view.getContext(), "show", TtadInfo.this);
                    isShown = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAdAvailable(Context context) {
        return false;
    }

    @Override
    public String getAdtype() {
        return type;
    }

    @Override
    public String getReportRefer() {
        return "AA_GDT";
    }

    @Override
    public String getShowType() {
        return "0";
    }

    @Override
    public String getGreenType() {
        return type;
    }

    @Override
    public String getId() {
        return id;
    }
}
