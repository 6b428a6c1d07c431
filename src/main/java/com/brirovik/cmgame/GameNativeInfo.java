/*
 * A bean that reports one exposure and one click per instance through ReportUtils and AdsUtils,
 * using the isShown and isClicked flags as guards. Reports are skipped when id or posTag is empty,
 * and each flag is set only after both reports return, so a thrown exception leaves it clear for a
 * later attempt.
 */
package com.brirovik.cmgame;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.ReportUtils;

public class GameNativeInfo extends BaseBean {
	public String appId;
	public String posId = "";

	@Override
	public void onExposured(View v) {
		try {
			if (isShown) {
				return;
			}
			if (TextUtils.isEmpty(id) || TextUtils.isEmpty(posTag)) {
				return;
			}
			ReportUtils.sendAdReport(0, v.getContext(), this);
			AdsUtils.reportDianouStat(v.getContext(), "show", this);
			isShown = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClicked(View v) {
		// Clicks filtered by AdsUtils.isRepeatClick are dropped without setting isClicked, so a
		// later click can still report.
		if (AdsUtils.isRepeatClick() || isClicked) {
			return;
		}
		try {
			if (TextUtils.isEmpty(id) || TextUtils.isEmpty(posTag)) {
				return;
			}
			ReportUtils.sendAdReport(1, v.getContext(), this);
			AdsUtils.reportDianouStat(v.getContext(), "click", this);
			isClicked = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getAdtype() {
		return type;
	}

	@Override
	public boolean isAdAvailable(Context c) {
		return false;
	}

	@Override
	public String getReportRefer() {
		return "AA_GDT";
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
	public String getGreenTitle() {
		return title;
	}

	@Override
	public String getGreenIcon() {
		return logourl;
	}
}
