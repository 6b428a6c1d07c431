/*
 * Holds the fields of one recommended app and maps them onto the BaseBean getters that the ad
 * framework reads. Exposure and click are each reported twice: once as an agent event through
 * ReportUtils and once through AppLog with its own event code.
 */
package com.brirovik.app;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.ReportUtils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * app数据基本类
 */
public class BaseApp extends BaseBean {

	public String appid;
	public String packageName;
	public String filesize;
	public String fileurl;
	public String downnum;
	public int grade;
	public String brief;
	public String icon;
	public String desc;
	public String title;
	public String callback = "";
	public List<String> covers;
	public String sourceIden;
	public String sourceName;
	public String sourceType;
    //扩展字段
	public String extraInfo;

	boolean offcial = true;
    @Override
    public String getFileSize() {
        return filesize;
    }

    @Override
    public String getCallback() {
        return callback;
    }

    @Override
	public List<String> getCovers() {
		return covers;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getIconUrl() {
		return icon;
	}

	@Override
	public String getDesc() {
		// Returns brief, not desc. The short text is what the framework shows.
		return brief;
	}

	@Override
	public String getJumpType() {
		return "nothing";
	}

	@Override
	public boolean isAPP() {
		return true;
	}

	@Override
	public int getNewsType() {
		return 0;
	}

	@Override
	public boolean isAdAvailable(Context mContext) {
		return true;
	}

	@Override
	public String getAdMark() {
		return mark;
	}

	@Override
	public int getAPPStatus() {
		return this.status;
	}

	@Override
	public String getDownloadCount() {
		return this.downnum;
	}

	@Override
	public String getAPPScore() {
		// An int field with no parser assignment, so a bean from AppParser reports "0".
		return this.grade + "";
	}

	@Override
	public String getPackageName() {
		return this.packageName;
	}


	@Override
	public String getDownloadUrl() {
		return this.fileurl;
	}
	@Override
	public String getReportUrl(){
		return AdsUtils.getEncodeStr(fileurl);
	}
	@Override
	public String getReportName(){
		// Null or empty parts become empty strings, so a bean with title "Maps" and no package
		// gives "app|Maps|".
		return "app|"+(TextUtils.isEmpty(title)?"":title)+"|"+(TextUtils.isEmpty(packageName)?"":packageName);
	}
	@Override
	public int getProgress() {
		return this.progress;
	}


	@Override
	public String getAdtype() {
		return type;
	}

	@Override
	public String getImgUrl() {
		// Uses the second screenshot. With covers ["a","b","c"] it returns "b", and with fewer
		// than two it returns "".
		if (covers != null && covers.size() > 1) {
			return covers.get(1);
		}
		return "";
	}

    @Override
    public void onClicked(View view) throws Throwable {
        // Repeated clicks and clicks with no view are dropped before any report is sent.
        if (AdsUtils.isRepeatClick() || view == null)
            return;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("entrance", this.placeid);
        map.put("source", getAdMark());
        map.put("appname", getTitle());
        map.put("packagename", getPackageName());
        ReportUtils.sendReportByAgent("Search_Recommend_Clickapp_YYN",map);
        AppLog.sendAppLog(1,view.getContext(),this);
    }

    @Override
    public void onExposured(View view) {
        try {
            // isShown is set only after both reports are sent, so exposure is reported once per
            // bean. If a report throws, isShown stays false and a later exposure tries again.
            if (view == null || isShown)
                return;
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("entrance", this.placeid);
            map.put("source", getAdMark());
            map.put("appname", getTitle());
            map.put("packagename", getPackageName());
            ReportUtils.sendReportByAgent("Search_Recommend_Showapp_YYN",map);
            AppLog.sendAppLog(0,view.getContext(),this);
            isShown = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getReportRefer() {
        return "AA_SELFRUN_Y";
    }

    @Override
    public String getReportTitle() {
        return AdsUtils.getEncodeStr(title);
    }

    @Override
    public String getReportDesc() {

        return AdsUtils.getEncodeStr(brief);
    }
}
