/*
 * Ad bean with little content of its own: most getters return empty strings, null covers, progress
 * 100 or position 0, while type, mark and adShape come from BaseBean fields. Exposure and click
 * each send one own report through ReportUtils. Each report is guarded by the isShown or isClicked
 * flag and needs a non-empty id and posTag.
 */
package com.brirovik.gold.mx.model;

import android.text.TextUtils;
import android.view.View;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.ReportUtils;

import java.util.List;

public class InmobiInfo extends BaseBean {
    public String appId;

    @Override
    public String getAdtype() {
        return type;
    }

    @Override
    public String getDownloadUrl() {
        return "";
    }

    @Override
    public String getTargetUrl() {
        return "";
    }

    @Override
    public int getProgress() {
        return 100;
    }

    @Override
    public String getDownloadCount() {
        return "";
    }

    @Override
    public String getAPPScore() {
        return "";
    }

    @Override
    public String getPrice() {
        return "";
    }

    @Override
    public String getDisPrice() {
        return "";
    }

    @Override
    public String getSellCount() {
        return "";
    }

    @Override
    public List<String> getCovers() {
        return null;
    }

    @Override
    public String getJumpType() {
        return "";
    }

    @Override
    public String getJumpUri() {
        return "";
    }

    @Override
    public String getJumpPackage() {
        return "";
    }

    @Override
    public String getJumpAction() {
        return "";
    }

    @Override
    public String getReportUrl() {
        return "";
    }

    @Override
    public String getAdMark() {
        return mark;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public boolean isHot() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public void onExposured(View view) {
        try {
            // isShown is set only after sendAdReport returns, so an exception leaves it false and
            // the next exposure tries the report again.
            if (!isShown && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(posTag)) {
                ReportUtils.sendAdReport(0, view.getContext(), this);
                isShown = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClicked(View view) {
        // The repeat-click check runs first, so a rejected click neither reports nor changes
        // isClicked.
        if (!AdsUtils.isRepeatClick()) {
            try {
                // Only the first accepted click with id and posTag set is reported; later clicks
                // see isClicked true.
                if (!isClicked && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(posTag)) {
                    ReportUtils.sendAdReport(1, view.getContext(), this);
                    isClicked = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getAdShape() {
        return adShape;
    }
}
